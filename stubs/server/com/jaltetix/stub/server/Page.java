/*
 * Part of the STAND-IN for the app's backend server (see StandInServer): a plain (non-JSON) answer,
 * such as an HTML page or an image.
 */
package com.jaltetix.stub.server;

import java.nio.charset.StandardCharsets;

public class Page {

    public final String contentType;
    public final byte[] bytes;

    public Page(String contentType, byte[] bytes) {
        this.contentType = contentType;
        this.bytes = bytes;
    }

    public static Page html(String html) {
        return new Page("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
