/*
 * Holds the reply of the order-info query once a driver has accepted: the BaseEnty envelope plus a
 * nested Data payload with the driver's contact, car details and coordinates. The JSON parser
 * fills Data through its setters, and callers read it back through getData, which overrides the
 * base accessor with the narrower Data type so no cast is needed.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

import java.io.Serializable;

/**
 * taxi/getinfo (has=0) once a driver has taken the order (code 40302): the driver, the car and
 * the driver's position.
 */
public class WaitingForReplySuccessAPI extends BaseEnty {

    /**
     * Stays null until setData is called, so getData returns null for a reply that never carried a
     * payload.
     */
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public Data getData() {
        return data;
    }

    /**
     * Can be written with Java serialization because every field is a primitive or a String, and
     * both of those serialize too.
     */
    public static class Data implements Serializable {

        /**
         * The coordinates stay 0.0 when never set, and that cannot be told apart from a real zero
         * coordinate.
         */
        private double latitude;
        private double longitude;
        private String mobile;
        private String name;
        private String plate;
        private String type;
        private String face;
        private String source;
        private String safe_star;
        private String num;
        /**
         * Held as an int here, while WaitingForTakeAPI.Data holds a field of the same name as a
         * String, so code moving the value between the two must convert it.
         */
        private int onboard;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getSafe_star() {
            return safe_star;
        }

        public void setSafe_star(String safe_star) {
            this.safe_star = safe_star;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public int getOnboard() {
            return onboard;
        }

        public void setOnboard(int onboard) {
            this.onboard = onboard;
        }
    }
}
