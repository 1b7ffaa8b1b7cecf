/*
 * Holds the parsed list of cancel reasons, each with an id and its text. getData narrows the
 * BaseEnty return type to this DataBean and is null until setData is called.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

import java.util.List;

/**
 * Message/getCancel: the reasons a rider may give for cancelling.
 */
public class CancleDataAPI extends BaseEnty {

    private DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This field has no initial value, so getList returns null when the answer carried no
         * list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * The id is text, and the shown reason is paired with this id when a choice is passed
             * on.
             */
            private String id;
            private String reason;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }
        }
    }
}
