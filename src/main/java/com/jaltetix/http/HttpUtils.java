/*
 * Posts a form map through HttpUtil and turns the JSON reply into OnRequestListener calls. post
 * adds adcode and appos to the caller's map and resolves act against the base url, then postAB
 * sends the map to an absolute url. When the reply's status is "1", the body is parsed into
 * responseEntity and its data and code go to success; otherwise its code and message go to fail as
 * an Error. Parse failures and transport failures each map to a fixed code and are logged through
 * LogUtils with different flags.
 */
package com.jaltetix.http;

import android.text.TextUtils;

import com.jaltetix.Constants;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.utils.JsonUtils;
import com.jaltetix.utils.LogUtils;

import java.util.HashMap;

public class HttpUtils {

    private static HttpUtils httputils = null;

    private HttpUtils() {

    }

    public static HttpUtils getinstens() {
        if (httputils == null) {
            httputils = new HttpUtils();
        }
        return httputils;
    }

    /**
     * Mutates the caller's map: adcode from the stored preference and appos "0" overwrite any
     * entries with those names, and a null obj throws at the first put.
     */
    public void post(String act, HashMap<String, String> obj, final Events<Enum<?>> type, final OnRequestListener onrequestListrner, final Class<?> responseEntity) {
        obj.put("adcode", ShareManager.getString(Constants.SM_ADCODE));
        obj.put("appos", "0");
        postAB(HttpUtil.getInstance().getAbsoluteUrl(act), obj, type, onrequestListrner, responseEntity);
    }

    public void postAB(String url ,HashMap<String, String> obj, final Events<Enum<?>> type, final OnRequestListener onrequestListrner, final Class<?> responseEntity) {
        HttpUtil.getInstance().postAbsolute(url ,obj, new HttpCallBack() {
            @Override
            public void onSuccess(String url,String result) {
                try {
                    // If the status lookup yields null or the reply cannot be parsed, the
                    // exception lands in the catch below.
                    if (JsonUtils.get(result, "status").toString().equals("1")) {
                        // responseEntity must be BaseEnty or a subclass; otherwise the cast throws
                        // and the catch reports code 10000.
                        BaseEnty object = (BaseEnty) JsonUtils.getBean(result, responseEntity);
                        onrequestListrner.success(type, object.getData(), object.getCode());
                    } else {
                        BaseEnty object = JsonUtils.getBean(result, BaseEnty.class);
                        if (!TextUtils.isEmpty(object.getMsg())) {
                            onrequestListrner.fail(type, new com.jaltetix.http.Error(object.getCode(), object.getMsg()));
                        } else {
                            onrequestListrner.fail(type, new com.jaltetix.http.Error(object.getCode(), ""));
                        }
                    }
                } catch (Exception e) {
                    // Code "10000" marks an unreadable reply, and the raw result is logged with
                    // flag 0, while transport errors use flag 1.
                    onrequestListrner.fail(type, new com.jaltetix.http.Error("10000", "服务器返回错误" + e.getMessage()));
                    LogUtils.postLog(result,url,0);
                }
            }

            @Override
            public void onError(String url ,Throwable ex, boolean isOnCallback) {
                // Cancellations also arrive here through HttpUtil's adapter, so they too report
                // code 9999.
                onrequestListrner.fail(type, new com.jaltetix.http.Error("9999", "连接失败，请检查网络"));
                LogUtils.postLog(ex.getMessage(),url,1);
            }
        });
    }
}
