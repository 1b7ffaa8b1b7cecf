/*
 * Holds the rider list stored on the device as one object wrapping a list of Passenger name and
 * phone pairs. Nothing here keeps phone numbers unique, so code that adds a Passenger must check
 * tel against the list first.
 */
package com.jaltetix.model.respond;

import java.util.ArrayList;
import java.util.List;

/**
 * The riders kept on the device (ShareManager "passengerinfo"), unique by phone number.
 */
public class NativePassenger {

    /**
     * Starts empty, so a newly created holder can be appended to without a null check;
     * setPassengers may replace it with null.
     */
    private List<Passenger> passengers = new ArrayList<>();

    public List<Passenger> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }

    public static class Passenger {

        private String name;
        private String tel;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
