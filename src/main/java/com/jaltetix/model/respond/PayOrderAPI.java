/*
 * Wraps one Data payload holding a name, plate, model and several price fields, returned through a
 * getData override narrowed to Data. Most fields are strings, but time is a primitive long and
 * distance a boxed Double. Only setTip and setNight_service return the Data object for chaining;
 * every other setter returns void.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

public class PayOrderAPI extends BaseEnty {
    /**
     * Inner, not static, so each Data belongs to an enclosing PayOrderAPI and must be created with
     * outer.new Data() from outside this class.
     */
    public class Data {

        private String name;
        private String img;
        private String star;
        private String num;
        private String plate;
        private String model;
        /**
         * Price fields are text with no format check, so arithmetic on them needs parsing first.
         */
        private String price;
        private String start_price;
        private String unit_price;
        private String pass_time;
        private String empty_attach;// 空驶
        /**
         * Primitive, so it reads 0 when never set rather than null.
         */
        private long time;
        private String multiple;
        /**
         * Boxed, so it can be null. Passing getDistance() where a double is expected unboxes it
         * and throws NullPointerException when it is unset.
         */
        private Double distance;
        private String night_service;
        private String tip;

        public String getTip() {
            return tip;
        }

        /**
         * Returns this, so a chain such as data.setTip(t).setNight_service(n) compiles; a chain
         * cannot continue past any of the void setters.
         */
        public Data setTip(String tip) {
            this.tip = tip;
            return this;
        }

        public String getNight_service() {
            return night_service;
        }

        public Data setNight_service(String night_service) {
            this.night_service = night_service;
            return this;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg() {
            return img;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getStar() {
            return star;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getNum() {
            return num;
        }

        public void setPlate(String plate) {
            this.plate = plate;
        }

        public String getPlate() {
            return plate;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMobile() {
            return mobile;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getModel() {
            return model;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice() {
            return price;
        }

        public String getStart_price() {
            return start_price;
        }

        public void setStart_price(String start_price) {
            this.start_price = start_price;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        public String getPass_time() {
            return pass_time;
        }

        public void setPass_time(String pass_time) {
            this.pass_time = pass_time;
        }

        public String getEmpty_attach() {
            return empty_attach;
        }

        public void setEmpty_attach(String empty_attach) {
            this.empty_attach = empty_attach;
        }

        public void setMultiple(String multiple) {
            this.multiple = multiple;
        }

        public String getMultiple() {
            return multiple;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }


        /**
         * Declared after the other fields and methods, but it is an ordinary private field, read
         * by getMobile and written by setMobile.
         */
        private String mobile;

        public void setDistance(Double distance) {
            this.distance = distance;
        }

        public Double getDistance() {
            return distance;
        }
    }

    private Data data;

    public void setData(Data data) {
        this.data = data;
    }


    @Override
    public Data getData() {
        return data;
    }
}
