/*
 * Part of the STAND-IN for the app's backend server (see StandInServer): one area of the app's
 * backend; it registers its endpoints, pages and commands. StandInServer lists every area.
 */
package com.jaltetix.stub.server;

public interface Area {
    void register(Routes routes, Store store);
}
