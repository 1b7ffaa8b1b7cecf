/*
 * Checks HttpUtils.post against a StandInServer for three outcomes: a reply that reaches success,
 * an error reply that reaches fail, and a stopped server. The listener stores what it receives in
 * fields and sets done. The post helper waits on done, so each test reads the fields only after a
 * callback has run.
 */
package com.jaltetix.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.jaltetix.TestSupport;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.stub.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** The request path every job rests on: HttpUtils.post → stand-in server → OnRequestListener. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    private StandInServer server;
    private Object data;
    private String code;
    private Error error;
    private boolean done;

    /**
     * JUnit builds a new instance for each test, so these fields start empty and hold only that
     * test's callback.
     */
    private final OnRequestListener listener = new OnRequestListener() {
        @Override
        public void success(Events<Enum<?>> events, Object d, String c) {
            data = d;
            code = c;
            done = true;
        }

        @Override
        public void fail(Events<Enum<?>> events, Object e) {
            error = (Error) e;
            done = true;
        }
    };

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void post(String act) {
        HttpUtils.getinstens().post(act, new HashMap<String, String>(), new Events<>(RequestMeth.getcheckvision),
                listener, BaseEnty.class);
        TestSupport.waitFor(() -> done);
    }

    @Test
    public void successReachesTheListenerWithDataAndCode() {
        // Seeds the version that the server's getVersion answer then carries back as data.
        server.command("version versionCode=3 versionName=1.2");
        post("Version/getVersion");
        assertNull(error);
        assertEquals("10100", code);
        assertEquals("1.2", ((JSONObject) data).getString("versionName"));
    }

    @Test
    public void failureReplyReachesFailWithTheServersCodeAndMessage() {
        post("No/suchThing");
        assertEquals("404", error.getId());
        assertEquals(false, error.getMsg().isEmpty());
    }

    @Test
    public void serverDownGives9999() {
        // The address is saved before stopping and set again, so the request goes where nothing
        // listens and fails with 9999.
        String base = server.baseUrl();
        server.stop();
        TestSupport.pointAt(base);
        post("Version/getVersion");
        assertEquals("9999", error.getId());
    }
}
