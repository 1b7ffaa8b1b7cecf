/*
 * Models one page of the user's published ride-share trips: BaseEnty's data is a DataBean holding
 * a list of ListBean trips. ListBean is Serializable, so a single trip can travel as one object,
 * while DataBean cannot. status is the only int field. Every other value, codes and money
 * included, is text.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

import java.io.Serializable;
import java.util.List;

/**
 * 我发布的顺风车行程 (Ride/rideTravel), one page of them.
 */
public class PublishedTravelAPI extends BaseEnty {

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
         * Has no initializer, so it is null until set; unlike the trip list in OrderDataAPI, it
         * does not start empty.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * times is in unix seconds and price in fen; status: 0 未开始, 1 行程中, 2 已发布, 3 已完成,
         * 4 已取消, 5 未支付, 6 已过期.
         */
        public static class ListBean implements Serializable {

            private String ordernum;
            /**
             * Unix seconds as text; e.g. "120" becomes 120000 ms after parsing and multiplying by
             * 1000L.
             */
            private String times;
            private String fromwhere;
            private String towhere;
            /**
             * Held as text; parse it before doing any arithmetic.
             */
            private String seat;
            /**
             * Fen as text; e.g. "800" divided by 100 is 8.00 yuan.
             */
            private String price;
            /**
             * An int, so a switch can use it directly; values outside 0 to 6 match none of the
             * listed states and need a default branch.
             */
            private int status;
            /**
             * Text, unlike status, and no codes are listed for it; compare it with equals.
             */
            private String paystatus;
            private String mobile;
            private String plate;
            private String name;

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

            public String getSeat() {
                return seat;
            }

            public void setSeat(String seat) {
                this.seat = seat;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getPaystatus() {
                return paystatus;
            }

            public void setPaystatus(String paystatus) {
                this.paystatus = paystatus;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getPlate() {
                return plate;
            }

            public void setPlate(String plate) {
                this.plate = plate;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
