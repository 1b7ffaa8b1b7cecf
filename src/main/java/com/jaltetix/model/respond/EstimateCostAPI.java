/*
 * Holds the parsed price estimate. getData narrows the BaseEnty return type to this DataBean and
 * returns null until setData is called.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

/**
 * 顺风车预估价格 (taxi/prePrice): data.share is the price shown as it comes.
 */
public class EstimateCostAPI extends BaseEnty {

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
         * The price is kept as text and is never parsed here, so any formatting it carries reaches
         * the display unchanged.
         */
        private String share;

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }
    }
}
