/*
 * Wraps one Data payload with three string fields and a list of Double arrays, returned through a
 * getData override narrowed to Data.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

import java.util.List;

public class LocalCarsAPI extends BaseEnty{

    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public Data getData() {
        return data;
    }

    public static class Data {

        private String business;
        private String luxury;
        private String cosy;
        /**
         * Each element is an array of boxed Double. Array length is not checked here and elements
         * may be null, so unboxing one to double can throw NullPointerException.
         */
        private List<Double[]> locds;

        public void setBusiness(String business) {
            this.business = business;
        }

        public String getBusiness() {
            return business;
        }

        public void setCosy(String cosy) {
            this.cosy = cosy;
        }

        public String getCosy() {
            return cosy;
        }

        public void setLuxury(String luxury) {
            this.luxury = luxury;
        }

        public String getLuxury() {
            return luxury;
        }

        public List<Double[]> getLocds() {
            return locds;
        }

        public void setLocds(List<Double[]> locds) {
            this.locds = locds;
        }
    }
}
