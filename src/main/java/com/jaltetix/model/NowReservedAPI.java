/*
 * Types the current-order reply as one flat record on top of the shared status, code and msg.
 * Every field is text, so screens convert times, durations and prices themselves and can hand lat
 * and lng straight to String intent extras. A field the reply leaves out stays null, which any
 * parsing step has to allow for.
 */
package com.jaltetix.model;

import com.jaltetix.http.BaseEnty;

/**
 * 当前停车订单 (PassengerOrder/bookingDetail and goingDetail). status "0" booked, else parking;
 * pre_time epoch seconds, usetime seconds since booking (or since the car entered), free_off_time
 * minutes; price is the amount so far in yuan. All text, lat/lng too (they go into String extras).
 */
public class NowReservedAPI extends BaseEnty {

    /**
     * Not Serializable, so it cannot go into an intent extra whole; pass its fields instead.
     */
    public static class DataBean {

        private String ordernum;
        private String sname;
        private String aname;
        private String pname;
        private String address;
        /**
         * Epoch seconds: "60" times 1000 gives 60000 ms for java.util.Date.
         */
        private String pre_time;
        private String hour_price;
        /**
         * Test with "0".equals(status), which is false for null, so a missing status falls to the
         * parking branch.
         */
        private String status;
        private String car_number;
        /**
         * Minutes, while usetime is seconds: "15" times 60 gives 900 seconds to compare against
         * usetime.
         */
        private String free_off_time;
        /**
         * Seconds as text: "3700" is 61 min 40 s, since 3700 / 60 = 61 remainder 40.
         */
        private String usetime;
        /**
         * Decimal text; new BigDecimal(price) keeps cents exact, and Double.parseDouble fails on
         * null.
         */
        private String price;
        private String start_price;
        private String free_time;
        private String one_day;
        /**
         * Parse with Double.parseDouble only when a number is needed; as text they pass unchanged
         * to extras.
         */
        private String lat;
        private String lng;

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPre_time() {
            return pre_time;
        }

        public void setPre_time(String pre_time) {
            this.pre_time = pre_time;
        }

        public String getHour_price() {
            return hour_price;
        }

        public void setHour_price(String hour_price) {
            this.hour_price = hour_price;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCar_number() {
            return car_number;
        }

        public void setCar_number(String car_number) {
            this.car_number = car_number;
        }

        public String getFree_off_time() {
            return free_off_time;
        }

        public void setFree_off_time(String free_off_time) {
            this.free_off_time = free_off_time;
        }

        public String getUsetime() {
            return usetime;
        }

        public void setUsetime(String usetime) {
            this.usetime = usetime;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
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

        public String getOne_day() {
            return one_day;
        }

        public void setOne_day(String one_day) {
            this.one_day = one_day;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }

    private DataBean data;

    /**
     * Overload, not override: an argument typed as Object lands in BaseEnty's field instead.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Covariant override that returns the typed field hiding BaseEnty's data.
     */
    @Override
    public DataBean getData() {
        return data;
    }
}
