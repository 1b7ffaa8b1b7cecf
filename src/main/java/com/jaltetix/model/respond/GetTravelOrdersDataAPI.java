/*
 * Holds the user's order list. Unlike most answers here, data is the list itself rather than a
 * wrapper, and getData narrows the BaseEnty return type to ArrayList<GetTravelOrdersData>. Each
 * row holds the time, the driver's name and plate, the start and end texts, the price, the order
 * number and a status, all as text.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

import java.util.ArrayList;

/**
 * The user's orders as OrderAdapter shows them: times in epoch seconds, price as shown.
 */
public class GetTravelOrdersDataAPI extends BaseEnty {

    /**
     * This field starts as an empty ArrayList, so getData is not null unless setData is given
     * null, and an empty answer renders as an empty list.
     */
    private ArrayList<GetTravelOrdersData> data = new ArrayList<>();

    public void setData(ArrayList<GetTravelOrdersData> data) {
        this.data = data;
    }

    @Override
    public ArrayList<GetTravelOrdersData> getData() {
        return data;
    }

    public static class GetTravelOrdersData {

        /**
         * The time is text in seconds. Long.parseLong("1500000000") times 1000 gives the
         * milliseconds that Date and formatters expect.
         */
        private String times;
        private String name;
        private String plate;
        private String fromwhere;
        private String towhere;
        /**
         * The price is shown as it comes. It is text, so the row adds no currency sign or
         * rounding.
         */
        private String price;
        private String ordernum;
        /**
         * The status is text, so it must be branched on with equals; == on Strings compares
         * references.
         */
        private String status;

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
