/*
 * Extends UnFinshOrderCall, so one object carries the order number, ride type and route plus the
 * driver's details and position. The inherited getters work on this object unchanged. Only onboard
 * is a primitive; every other added field is text.
 */
package com.jaltetix.model;

/**
 * taxi/unfinish code 40704: an order (as UnFinshOrderCall) that a driver has taken, with the driver; onboard 0 while the driver is on the way.
 */
public class UnFinshPay extends UnFinshOrderCall {

    /**
     * These coordinates have no prefix and are separate from the inherited from_ and to_ pairs, so
     * setting them leaves the route untouched.
     */
    private String latitude;
    private String longitude;
    private String mobile;
    private String name;
    private String num;
    /**
     * The safety score is numeric text and needs parsing before display as a rating, so
     * Float.parseFloat("4.8") gives 4.8.
     */
    private String safe_star;
    private String plate;
    private String type;
    /**
     * As a Java int, onboard starts at 0. If it is never set, it reads the same as the driver
     * being on the way.
     */
    private int onboard;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSafe_star() {
        return safe_star;
    }

    public void setSafe_star(String safe_star) {
        this.safe_star = safe_star;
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

    public int getOnboard() {
        return onboard;
    }

    public void setOnboard(int onboard) {
        this.onboard = onboard;
    }
}
