/*
 * HttpUtils passes parsed data and code to success, and an Error to fail.
 */
package com.jaltetix.http;

public interface OnRequestListener {
    void success(Events<Enum<?>> type, Object data, String code);

    void fail(Events<Enum<?>> type, Object obj);

}
