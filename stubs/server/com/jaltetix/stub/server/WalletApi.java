/*
 * Part of the STAND-IN for the app's backend server (see StandInServer): the wallet and invoices.
 * Endpoints it will hold: Member/getBalance, Invoice/*.
 */
package com.jaltetix.stub.server;

public class WalletApi implements Area {

    @Override
    public void register(Routes routes, Store store) {
    }
}
