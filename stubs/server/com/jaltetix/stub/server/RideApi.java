/*
 * Part of the STAND-IN for the app's backend server (see StandInServer): ordering a ride (taxi, special car, designated driver).
 * Endpoints it will hold: taxi/create, taxi/getinfo, taxi/cancel, Subscribe/sendNeed, Message/getCancel,
 * Taxipay/*, comment/* and Comment/*; and the commands for what the driver does.
 */
package com.jaltetix.stub.server;

public class RideApi implements Area {

    @Override
    public void register(Routes routes, Store store) {
    }
}
