/*
 * Types the finished-order reply as a list of flat records on top of the shared status, code and
 * msg. Every field is a string, so callers convert times, durations and amounts themselves, and a
 * field the reply omits stays null.
 */
package com.jaltetix.model;

import com.jaltetix.http.BaseEnty;

import java.util.List;

/**
 * 历史停车订单 (PassengerOrder/finished): the user's finished (status "2") and cancelled ("-1")
 * parking orders. Times are epoch seconds as text, use_time seconds, amounts in yuan.
 */
public class CompleteInfoAPI extends BaseEnty {

    public static class DataBean {

        /**
         * Null when the JSON has no list key.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One finished or cancelled order.
         */
        public static class ListBean {

            private String sname;
            /**
             * Compare as text, for example "-1".equals(status), which stays false on null rather
             * than throwing.
             */
            private String status;
            /**
             * Epoch seconds need multiplying by 1000 for java.util.Date: "60" becomes 60000 ms.
             */
            private String in_time;
            private String out_time;
            /**
             * pre_time and off_time follow the same epoch-second rule as in_time.
             */
            private String pre_time;
            private String off_time;
            private String payment;
            /**
             * Parse with new BigDecimal(amount) rather than float to keep cents exact; "12.5"
             * becomes 12.50 after setScale(2).
             */
            private String amount;
            private String address;
            private String aname;
            private String pname;
            /**
             * Seconds as text: "5400" / 3600 gives 1 h, and the remainder 1800 / 60 gives 30 min.
             */
            private String use_time;

            public String getSname() {
                return sname;
            }

            public void setSname(String sname) {
                this.sname = sname;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getIn_time() {
                return in_time;
            }

            public void setIn_time(String in_time) {
                this.in_time = in_time;
            }

            public String getOut_time() {
                return out_time;
            }

            public void setOut_time(String out_time) {
                this.out_time = out_time;
            }

            public String getPre_time() {
                return pre_time;
            }

            public void setPre_time(String pre_time) {
                this.pre_time = pre_time;
            }

            public String getOff_time() {
                return off_time;
            }

            public void setOff_time(String off_time) {
                this.off_time = off_time;
            }

            public String getPayment() {
                return payment;
            }

            public void setPayment(String payment) {
                this.payment = payment;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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

            public String getUse_time() {
                return use_time;
            }

            public void setUse_time(String use_time) {
                this.use_time = use_time;
            }
        }
    }

    private DataBean data;

    /**
     * Overloads BaseEnty.setData(Object); call it with a DataBean-typed argument so getData
     * returns the value.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Covariant override: callers get a DataBean without a cast, while BaseEnty's own data field
     * is not read here.
     */
    @Override
    public DataBean getData() {
        return data;
    }
}
