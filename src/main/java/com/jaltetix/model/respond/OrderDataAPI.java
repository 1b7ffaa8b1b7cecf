/*
 * Models one page of the trip list: BaseEnty's data is a Data object holding the page count and a
 * list of DataBean orders. DataBean is declared beside Data rather than inside it. Every order
 * field, the codes, time and money included, is a String.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的行程 (Mytravel/travel): one page of the user's orders. num is the number of pages; times is
 * epoch seconds and price is in fen, both integer text.
 */
public class OrderDataAPI extends BaseEnty {

    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Overrides BaseEnty's getData; it returns null until setData is called.
     */
    @Override
    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * The number of pages, not of orders, held as text; parse it to an int before comparing it
         * with a page index.
         */
        private String num;
        /**
         * Starts empty, so a Data built without a list still iterates; setData may replace it with
         * null.
         */
        private List<DataBean> data = new ArrayList<>();

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Shares the name setData with the outer class, but here it sets the order list, not the
         * response payload.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }
    }

    public static class DataBean {

        private String ordernum;
        /**
         * Epoch seconds as text; e.g. "3600" becomes 3600 × 1000 = 3600000 ms for a Date.
         */
        private String times;
        /**
         * Fen as integer text; divide by 100 for yuan, e.g. "1250" is 12.50.
         */
        private String price;
        private String mobile;
        private String name;
        private String plate;
        private String fromwhere;
        private String towhere;
        /**
         * A text code; compare it with equals, not with ==.
         */
        private String status;
        private String passengerid;
        private String source;
        private String paystatus;

        public String getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPlate() {
            return plate;
        }

        public void setPlate(String plate) {
            this.plate = plate;
        }

        public String getFromwhere() {
            return fromwhere;
        }

        public void setFromwhere(String fromwhere) {
            this.fromwhere = fromwhere;
        }

        public String getTowhere() {
            return towhere;
        }

        public void setTowhere(String towhere) {
            this.towhere = towhere;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPassengerid() {
            return passengerid;
        }

        public void setPassengerid(String passengerid) {
            this.passengerid = passengerid;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getPaystatus() {
            return paystatus;
        }

        public void setPaystatus(String paystatus) {
            this.paystatus = paystatus;
        }
    }
}
