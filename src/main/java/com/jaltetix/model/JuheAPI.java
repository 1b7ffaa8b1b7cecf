package com.jaltetix.model;

import com.jaltetix.http.BaseEnty;

/**
 * 聚合支付 (Taxipay/repay with paytype 5): url is the payment address handed to the CCB SDK.
 */
public class JuheAPI extends BaseEnty {

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    private DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public DataBean getData() {
        return data;
    }
}
