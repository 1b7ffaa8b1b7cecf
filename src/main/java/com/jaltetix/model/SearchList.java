/*
 * Stores a search location as lat, lot, addess and formtaddess, built from doubles or from
 * strings, and compared by lat, lot and addess only.
 */
package com.jaltetix.model;

import java.io.Serializable;
import java.util.Objects;

public class SearchList implements Serializable{
    private double lat;
    private double lot;
    private String addess;

    public SearchList() {
    }

    public SearchList(double lat, double lot, String addess, String formtaddess) {
        this.lat = lat;
        this.lot = lot;
        this.addess = addess;
        this.formtaddess = formtaddess;
    }

    /**
     * Double.parseDouble throws NumberFormatException for text that is not a number and
     * NullPointerException for null, so no object is built from bad input. Surrounding whitespace
     * is accepted, e.g. " 31.2 " parses to 31.2.
     */
    public SearchList(String lat, String lot, String addess, String formtaddess) {
        this.lat = Double.parseDouble(lat);
        this.lot = Double.parseDouble(lot);
        this.addess = addess;
        this.formtaddess = formtaddess;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLot() {
        return lot;
    }

    public void setLot(double lot) {
        this.lot = lot;
    }

    public String getAddess() {
        return addess;
    }

    public void setAddess(String addess) {
        this.addess = addess;
    }

    public String getFormtaddess() {
        return formtaddess;
    }

    public void setFormtaddess(String formtaddess) {
        this.formtaddess = formtaddess;
    }

    private String formtaddess;

    /*同名同坐标即同一地点, 历史记录以此去重*/
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SearchList))
            return false;
        SearchList other = (SearchList) o;
        // Coordinates compare with exact ==, so 31.2 and 31.20000001 differ. formtaddess is left
        // out, so entries that differ only there count as equal.
        return lat == other.lat && lot == other.lot && Objects.equals(addess, other.addess);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal entries hash alike.
        return Objects.hash(lat, lot, addess);
    }
}
