/*
 * Holds the parsed answer of the nearby-lots query. data carries the list of lots plus three order
 * slots that tell which kind of parking order the user has open. Callers read getData, which
 * narrows the BaseEnty return type to this DataBean, then branch on booking, going and pay and
 * show the lots. getData returns null until setData has been called.
 */
package com.jaltetix.model;

import com.jaltetix.http.BaseEnty;

import java.util.List;

/**
 * 附近停车场 (PassengerOrder/index): the lots around the given point, nearest first, and the user's
 * open parking orders: booking (booked), going (parking), pay (awaiting payment); "" when none.
 */
public class ParkInfoAPI extends BaseEnty {

    public static class DataBean {

        /**
         * This field has no initial value, so getList returns null when no lot list was set. A
         * null list and an empty list must both be handled before showing lots.
         */
        private List<ListBean> list;
        /**
         * These are three independent fields, so nothing in this class stops more than one from
         * being non-empty at once. A caller choosing a screen must decide which one to check
         * first. An empty string means none, and null means the field was never set, so both need
         * testing.
         */
        private String booking;
        private String going;
        private String pay;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getBooking() {
            return booking;
        }

        public void setBooking(String booking) {
            this.booking = booking;
        }

        public String getGoing() {
            return going;
        }

        public void setGoing(String going) {
            this.going = going;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        /**
         * One lot. Every value is text (it goes into String extras and ShareManager); carport_0
         * is the count of free spaces, distance is in km, free_time in minutes.
         */
        public static class ListBean {

            private String pid;
            private String sname;
            private String address;
            /**
             * Both coordinates are text. Double.parseDouble turns "31.23" into 31.23 before it can
             * be used as a map point, and an empty value throws NumberFormatException.
             */
            private String lat;
            private String lng;
            /**
             * The count of free spaces is text. Integer.parseInt("12") gives 12 for a comparison
             * with zero, and a non-numeric value throws NumberFormatException.
             */
            private String carport_0;
            /**
             * The price fields here (hour_price, one_day, start_price) are held as text and no
             * arithmetic is done on them in this class. Any sum or comparison needs parsing first.
             */
            private String hour_price;
            /**
             * The distance is text in km. Turning it into metres means parsing and multiplying, so
             * "1.5" gives 1500 m.
             */
            private String distance;
            /**
             * The free time is text in minutes, so "30" parses to 30 and then needs multiplying by
             * 60000 to get milliseconds.
             */
            private String free_time;
            private String one_day;
            private String start_price;
            private String mobile;
            private String portrait;

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getSname() {
                return sname;
            }

            public void setSname(String sname) {
                this.sname = sname;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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

            public String getCarport_0() {
                return carport_0;
            }

            public void setCarport_0(String carport_0) {
                this.carport_0 = carport_0;
            }

            public String getHour_price() {
                return hour_price;
            }

            public void setHour_price(String hour_price) {
                this.hour_price = hour_price;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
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

            public String getStart_price() {
                return start_price;
            }

            public void setStart_price(String start_price) {
                this.start_price = start_price;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }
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
