/*
 * Part of the STAND-IN for the app's backend server (see StandInServer): messages and notices.
 * Endpoints it will hold: Message/getNotice, Message/getMessage, Message/readNotice, Message/readMessage.
 */
package com.jaltetix.stub.server;

public class MessageApi implements Area {

    @Override
    public void register(Routes routes, Store store) {
    }
}
