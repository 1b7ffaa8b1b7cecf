/*
 * Models the in-trip taxi status: BaseEnty's data is a Serializable Data holding the car's
 * coordinates, an onboard text value, a status int and the running fare. The coordinates are
 * primitives, while the fare is text.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

import java.io.Serializable;

/**
 * taxi/getinfo (has=1) during the trip: the car's position, the fare so far (yuan) and whether
 * the meter runs (status 2 = paused).
 */
public class TravelingAPI extends BaseEnty {

    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        /**
         * Primitive doubles default to 0.0, so an unset position reads as 0,0 rather than null.
         */
        private double latitude;
        private double longitude;
        private String onboard;
        /**
         * An int, so compare it with 2 directly, without parsing.
         */
        private int status;
        /**
         * Yuan, unlike the fen prices in the other responses; e.g. "12.5" is already 12.50 yuan,
         * so do not divide by 100.
         */
        private String price;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getOnboard() {
            return onboard;
        }

        public void setOnboard(String onboard) {
            this.onboard = onboard;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
