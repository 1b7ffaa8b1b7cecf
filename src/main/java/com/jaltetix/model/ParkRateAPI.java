/*
 * Holds the parsed answer of the rating query for a paid order. data carries the lot, area and
 * space names, the star score and the amount. getData narrows the BaseEnty return type to this
 * DataBean and returns null until setData is called.
 */
package com.jaltetix.model;

import com.jaltetix.http.BaseEnty;

/**
 * 评价信息 (PassengerOrder/evaluateInfo): the paid order's lot, area, space, the lot's star score
 * (numeric text) and the amount paid.
 */
public class ParkRateAPI extends BaseEnty {

    public static class DataBean {

        private String sname;
        private String aname;
        private String pname;
        /**
         * The star score is text. Float.parseFloat("4.5") gives 4.5 for a rating display, while an
         * empty or null value throws, so check it first.
         */
        private String star;
        /**
         * The amount is text and is shown as given. No rounding or currency formatting happens
         * here.
         */
        private String amount;

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public String getAname() {
            return aname;
        }

        public void setAname(String aname) {
            this.aname = aname;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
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
