/*
 * Turns cancellation into onError with isOnCallback false, leaving subclasses to implement
 * onSuccess and onError.
 */
package com.jaltetix.http;

import org.xutils.common.Callback;

public abstract class ResponseCallBack<ResultType> implements Callback.CommonCallback<ResultType> {

    @Override
    public void onCancelled(Callback.CancelledException cex){
        onError(cex,false);
    }

    @Override
    public void onFinished() {

    }

}
