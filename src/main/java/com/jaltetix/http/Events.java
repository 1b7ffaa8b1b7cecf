/*
 * Wraps a caller-chosen tag that HttpUtils hands back unchanged to OnRequestListener.
 */
package com.jaltetix.http;

public class Events<T> {
    public T type;

    public Events(T type) {
        this.type = type;
    }
}
