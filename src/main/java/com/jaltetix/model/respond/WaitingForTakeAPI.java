/*
 * Holds the reply of the same query while the driver is on the way: the BaseEnty envelope plus a
 * small Data with the on-board flag and the driver's coordinates, read through the overriding
 * getData.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

/**
 * taxi/getinfo (has=1) while the driver comes: whether the rider is on board ("1") and where
 * the driver is.
 */
public class WaitingForTakeAPI extends BaseEnty {

    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public Data getData() {
        return data;
    }

    /**
     * Unlike the Data in WaitingForReplySuccessAPI, this class is not Serializable.
     */
    public static class Data {

        /**
         * Text rather than a number, and null until set, so "1".equals(onboard) handles a missing
         * value without throwing.
         */
        private String onboard;
        private double latitude;
        private double longitude;

        public String getOnboard() {
            return onboard;
        }

        public void setOnboard(String onboard) {
            this.onboard = onboard;
        }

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
    }
}
