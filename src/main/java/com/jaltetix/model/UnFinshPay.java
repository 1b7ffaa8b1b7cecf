package com.jaltetix.model;

/**
 * taxi/unfinish code 40704: an order a driver has taken; onboard 0 while the driver is on the way.
 */
public class UnFinshPay {

    private String ordernum;
    private String source;
    private String from_latitude;
    private String from_longitude;
    private String from_word;
    private String to_latitude;
    private String to_longitude;
    private String to_word;
    private String latitude;
    private String longitude;
    private String mobile;
    private String name;
    private String num;
    private String safe_star;
    private String plate;
    private String type;
    private int onboard;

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
