/*
 * Models the response that feeds a driver rating: BaseEnty's data is one DataBean holding the
 * driver's details and the amount paid. All of these are String fields. None has a default, so
 * each stays null until set.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

/**
 * comment/queryDriverColl: the driver of a paid order and what was paid (price in fen).
 */
public class RateAPI extends BaseEnty {

    private DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Overrides BaseEnty's getData; it returns null until setData is called.
     */
    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String img;
        private String name;
        private String plate;
        private String model;
        private String mobile;
        /**
         * Held as text; parse it before any numeric use, such as drawing a partial score.
         */
        private String star;
        private String finish;
        /**
         * Fen as text; e.g. "2300" divided by 100 is 23.00 yuan.
         */
        private String price;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getFinish() {
            return finish;
        }

        public void setFinish(String finish) {
            this.finish = finish;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
