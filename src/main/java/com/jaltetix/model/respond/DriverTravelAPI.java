/*
 * Holds one page of a car owner's ride list. data wraps a list of rows, and each row carries the
 * order number, the owner's profile (nickname, plate, img, sex, finish_num, star), the route as
 * texts and coordinates, the start time, the seats left, the distance and a phone number. getData
 * narrows the BaseEnty return type to this DataBean and returns null until setData is called. Rows
 * are Serializable, so a single row can be handed on whole.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

import java.io.Serializable;
import java.util.List;

/**
 * 车主的顺风车行程 (Ride/rideList), one page of them.
 */
public class DriverTravelAPI extends BaseEnty {

    /**
     * This field stays null until setData runs, so getData must be null-checked.
     */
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
         * This field has no initial value, so a page without a list leaves getList null rather
         * than empty.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * sex 1 male, 2 female; starttime in unix seconds; seat the seats left; distance in km.
         */
        public static class ListBean implements Serializable {

            /**
             * The order number is text. It is the key for any later request about this ride.
             */
            private String ordernum;
            private String nickname;
            private String plate;
            private String img;
            /**
             * As a Java int, sex defaults to 0, which is neither of the two listed values. A
             * display must fall through to a neutral case for it.
             */
            private int sex;
            /**
             * The count and the star score are text, so "4.5" needs Float.parseFloat before it can
             * feed a rating display.
             */
            private String finish_num;
            private String star;
            private String tc_name;
            private String fword;
            private String tword;
            /**
             * The start time is text in seconds. Long.parseLong("1500000000") times 1000 gives
             * 1500000000000 ms for java.util.Date, and forgetting that factor shows a date in
             * 1970.
             */
            private String starttime;
            /**
             * The seats left are text, so "0" must be parsed or compared with equals to detect a
             * full ride.
             */
            private String seat;
            /**
             * The distance is text in km, so "2.5" parses to 2.5, which is 2500 m.
             */
            private String distance;
            private String mobile;
            /**
             * These four coordinates are doubles, unlike the text coordinates of the other models.
             * A missing value reads 0.0, which cannot be told apart from a real point at 0.0.
             */
            private double flat;
            private double flong;
            private double tlat;
            private double tlong;

            public String getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(String ordernum) {
                this.ordernum = ordernum;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPlate() {
                return plate;
            }

            public void setPlate(String plate) {
                this.plate = plate;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getFinish_num() {
                return finish_num;
            }

            public void setFinish_num(String finish_num) {
                this.finish_num = finish_num;
            }

            public String getStar() {
                return star;
            }

            public void setStar(String star) {
                this.star = star;
            }

            public String getTc_name() {
                return tc_name;
            }

            public void setTc_name(String tc_name) {
                this.tc_name = tc_name;
            }

            public String getFword() {
                return fword;
            }

            public void setFword(String fword) {
                this.fword = fword;
            }

            public String getTword() {
                return tword;
            }

            public void setTword(String tword) {
                this.tword = tword;
            }

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }

            public String getSeat() {
                return seat;
            }

            public void setSeat(String seat) {
                this.seat = seat;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public double getFlat() {
                return flat;
            }

            public void setFlat(double flat) {
                this.flat = flat;
            }

            public double getFlong() {
                return flong;
            }

            public void setFlong(double flong) {
                this.flong = flong;
            }

            public double getTlat() {
                return tlat;
            }

            public void setTlat(double tlat) {
                this.tlat = tlat;
            }

            public double getTlong() {
                return tlong;
            }

            public void setTlong(double tlong) {
                this.tlong = tlong;
            }
        }
    }
}
