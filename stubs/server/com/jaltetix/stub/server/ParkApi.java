/*
 * Part of the STAND-IN for the app's backend server (see StandInServer): parking.
 * Endpoints it will hold: PassengerOrder/*; and the commands for cars entering and leaving lots.
 */
package com.jaltetix.stub.server;

public class ParkApi implements Area {

    @Override
    public void register(Routes routes, Store store) {
    }
}
