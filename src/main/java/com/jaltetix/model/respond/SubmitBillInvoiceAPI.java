/*
 * Models the invoice-apply response: BaseEnty's data is a DataBean whose only field is the new id,
 * held as a String.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

/**
 * 申请发票 (Invoice/apply): the id of the new invoice.
 */
public class SubmitBillInvoiceAPI extends BaseEnty {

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
         * Null until set.
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
