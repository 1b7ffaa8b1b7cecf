/*
 * Holds the two postage amounts for an invoice. getData narrows the BaseEnty return type to this
 * DataBean and is null until setData runs.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

/**
 * 发票邮费 (Invoice/postage): online (WeChat, Alipay) and offline (cash on delivery), in yuan.
 */
public class GetPostageAPI extends BaseEnty {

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
         * Both amounts are text in yuan. The amount to charge is picked by payment method, and a
         * value must be parsed before it takes part in any sum.
         */
        private String online;
        private String offline;

        public String getOnline() {
            return online;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public String getOffline() {
            return offline;
        }

        public void setOffline(String offline) {
            this.offline = offline;
        }
    }
}
