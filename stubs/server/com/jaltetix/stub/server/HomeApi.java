/*
 * Part of the STAND-IN for the app's backend server (see StandInServer): the home screen.
 * Endpoints it will hold: Message/getAd, Member/locds, taxi/preSpecial, taxi/unfinish, Taxi/historyDriver.
 */
package com.jaltetix.stub.server;

public class HomeApi implements Area {

    @Override
    public void register(Routes routes, Store store) {
    }
}
