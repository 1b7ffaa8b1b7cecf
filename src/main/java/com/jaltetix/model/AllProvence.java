/*
 * Maps one entry of a province-city-area JSON tree: a province name, its cities, and for each city
 * its area names as plain strings.
 */
package com.jaltetix.model;

import java.util.List;

/**
 * One province of assets/cities.json: its name and its cities, each city with its areas.
 */
public class AllProvence {

    private String name;
    /**
     * Stays null when the JSON has no city key, so check it before iterating.
     */
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    /**
     * Static, so a parser can build it without a province instance.
     */
    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
