/*
 * Part of the STAND-IN for the app's backend server (see StandInServer): the passenger's trips.
 * Endpoints it will hold: Mytravel/*, Subscribe/cancel.
 */
package com.jaltetix.stub.server;

public class TripsApi implements Area {

    @Override
    public void register(Routes routes, Store store) {
    }
}
