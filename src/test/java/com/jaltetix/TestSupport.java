package com.jaltetix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jaltetix.manager.ShareManager;
import com.jaltetix.stub.server.StandInServer;
import com.jaltetix.stub.server.User;

import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: the stand-in server in-process on a free loopback port, the app pointed at it, and a
 * bounded main-looper pump (xUtils posts its callbacks to the main looper).
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts a fresh stand-in server and points the app's base address at it. */
    public static StandInServer startServer() {
        StandInServer server = StandInServer.start(0);
        pointAt(server.baseUrl());
        return server;
    }

    public static void pointAt(String baseUrl) {
        ShareManager.put(Constants.PREF_BASEURL, baseUrl);
        Constants.BASE_URL = baseUrl;
    }

    /**
     * A user of the stand-in server, signed in on the device the way a login stores it (token, uid, mobile),
     * for tests whose job starts behind the login.
     */
    public static User signIn(StandInServer server, String mobile) {
        User user = server.store().addUser(mobile, "abc123456");
        server.store().signIn(user);
        ShareManager.put(Constants.SM_TOKEN, user.token);
        ShareManager.put(Constants.SM_UID, user.uid);
        ShareManager.put(Constants.SM_MOBILE, user.mobile);
        return user;
    }

    /** Pumps the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
