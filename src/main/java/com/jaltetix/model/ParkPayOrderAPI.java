/*
 * Carries one order as a Data payload, on top of whatever BaseEnty holds. getData overrides the
 * BaseEnty method with the narrower Data type, so callers read the order fields without a cast.
 */
package com.jaltetix.model;

import com.jaltetix.http.BaseEnty;

/**
 * 停车支付订单
 */

public class ParkPayOrderAPI extends BaseEnty {

    /**
     * Null until setData is called; getData returns it as is.
     */
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public Data getData() {
        return data;
    }

    /**
     * Declared as an inner class, not a static one, so each Data instance is tied to an enclosing
     * ParkPayOrderAPI and must be created with outer.new Data() from outside this class.
     */
    public class Data {

        /**
         * Amount, prices and times are all kept as strings and nothing here checks their format,
         * so callers must parse them before doing arithmetic.
         */
        private String amount;
        private String ordernum;
        private String sname;
        private String pname;
        private String aname;
        private String star;
        private String start_price;
        private String free_time;
        private String hour_price;
        private String one_day;
        private String free_off_time;
        private String detail_start_price;
        /**
         * The only int field. It reads 0 when never set, while the string fields read null, so a 0
         * here cannot be told apart from a missing value.
         */
        private int detail_time_price;

        public String getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getAname() {
            return aname;
        }

        public void setAname(String aname) {
            this.aname = aname;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getStart_price() {
            return start_price;
        }

        public void setStart_price(String start_price) {
            this.start_price = start_price;
        }

        public String getFree_time() {
            return free_time;
        }

        public void setFree_time(String free_time) {
            this.free_time = free_time;
        }

        public String getHour_price() {
            return hour_price;
        }

        public void setHour_price(String hour_price) {
            this.hour_price = hour_price;
        }

        public String getOne_day() {
            return one_day;
        }

        public void setOne_day(String one_day) {
            this.one_day = one_day;
        }

        public String getFree_off_time() {
            return free_off_time;
        }

        public void setFree_off_time(String free_off_time) {
            this.free_off_time = free_off_time;
        }

        public String getDetail_start_price() {
            return detail_start_price;
        }

        public void setDetail_start_price(String detail_start_price) {
            this.detail_start_price = detail_start_price;
        }

        public int getDetail_time_price() {
            return detail_time_price;
        }

        public void setDetail_time_price(int detail_time_price) {
            this.detail_time_price = detail_time_price;
        }
    }
}
