/*
 * Receives the reply text or failure, with the url shortened relative to baseUrl.
 */
package com.jaltetix.http;

public interface HttpCallBack {
    public void onSuccess(String url, String result);

    public void onError(String url, Throwable ex, boolean isOnCallback) ;
}
