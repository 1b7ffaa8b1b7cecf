/*
 * Part of the STAND-IN for the app's backend server (see StandInServer): lifts (car-pool).
 * Endpoints it will hold: Ride/*, taxi/prePrice.
 */
package com.jaltetix.stub.server;

public class LiftApi implements Area {

    @Override
    public void register(Routes routes, Store store) {
    }
}
