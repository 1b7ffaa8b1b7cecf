/*
 * Wraps one PreSpecial payload holding two strings, share and notShare, returned through a getData
 * override narrowed to PreSpecial.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

public class PreSpecialAPI extends BaseEnty {

    private PreSpecial data;
    public void setData(PreSpecial data) {
        this.data = data;
    }
    @Override
    public PreSpecial getData() {
        return data;
    }

    public static class PreSpecial {

        /**
         * Both values are strings with no format check, so callers comparing them as numbers must
         * parse them first.
         */
        private String share;
        private String notShare;

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public String getNotShare() {
            return notShare;
        }

        public void setNotShare(String notShare) {
            this.notShare = notShare;
        }
    }
}
