/*
 * Holds an unanswered order: its number, its ride type and the start and end points, each point
 * given as latitude, longitude and a readable place text. UnFinshPay extends this class, so these
 * fields also describe an order that a driver has taken. Every field is text, including the
 * numbers.
 */
package com.jaltetix.model;

/**
 * taxi/unfinish code 40700: an order still waiting for a driver. source is the ride type (1 taxi, 2 special car, 4 designated driver).
 */
public class UnFinshOrderCall {

    private String ordernum;
    /**
     * The ride type is text, so it must be compared with equals("2") and not parsed as a number. A
     * value outside the listed ride types is stored as it comes.
     */
    private String source;
    /**
     * The coordinates are text. Double.parseDouble("39.9") gives 39.9 for a map point, and an
     * empty string throws NumberFormatException.
     */
    private String from_latitude;
    private String from_longitude;
    /**
     * This is the readable place text for the start point, kept apart from its coordinates. Either
     * one can be set without the other.
     */
    private String from_word;
    private String to_latitude;
    private String to_longitude;
    private String to_word;

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getFrom_latitude() {
        return from_latitude;
    }

    public void setFrom_latitude(String from_latitude) {
        this.from_latitude = from_latitude;
    }

    public String getFrom_longitude() {
        return from_longitude;
    }

    public void setFrom_longitude(String from_longitude) {
        this.from_longitude = from_longitude;
    }

    public String getFrom_word() {
        return from_word;
    }

    public void setFrom_word(String from_word) {
        this.from_word = from_word;
    }

    public String getTo_latitude() {
        return to_latitude;
    }

    public void setTo_latitude(String to_latitude) {
        this.to_latitude = to_latitude;
    }

    public String getTo_longitude() {
        return to_longitude;
    }

    public void setTo_longitude(String to_longitude) {
        this.to_longitude = to_longitude;
    }

    public String getTo_word() {
        return to_word;
    }

    public void setTo_word(String to_word) {
        this.to_word = to_word;
    }
}
