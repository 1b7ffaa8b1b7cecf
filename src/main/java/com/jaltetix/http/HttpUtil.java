/*
 * Funnels every GET, POST and upload overload into requestAbsolute. That method either uses a
 * caller-built BaseRequestParam as is, or builds one from a string map: it merges in the shared
 * parameters added through put, serialises them to one JSON string, and stores that string under
 * the single configured key, plain or passed through RSAUtil. Files are appended as body
 * parameters; GET goes through x.http().get and every other method through post. A plain
 * HttpCallBack is wrapped in an adapter that reports the url relative to baseUrl. The singleton's
 * baseUrl, key, encryptType and shared map are read per request, so init and put must run before
 * the requests that depend on them.
 */
package com.jaltetix.http;

import android.text.TextUtils;

import com.jaltetix.Constants;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.utils.JsonUtils;
import com.jaltetix.utils.RSAUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.x;

public class HttpUtil {

    /**
     * Selects what requestAbsolute does to the JSON string: DEFUALT sends it unchanged, RAS_PUBLIC
     * passes it through RSAUtil.encryptByPublic, and RAS_PRIVATE through encryptByPrivate.
     */
    public enum EncryptType {
        DEFUALT,
        RAS_PUBLIC,
        RAS_PRIVATE;
    }

    public static final int ENCRYPTTYPE_RAS_PUBLIC = 1;
    public static final int ENCRYPTTYPE_RAS_PRIVATE = 2;

    /**
     * Created lazily by getInstance; this one instance holds all the configuration below.
     */
    private static HttpUtil httpUtil = null;
    /**
     * Prefix for relative urls, and the prefix stripped from urls reported to HttpCallBack; when
     * it is empty, getAbsoluteUrl uses the stored preference Constants.PREF_BASEURL instead.
     */
    private String baseUrl = "";
    /**
     * Name of the single parameter that carries the whole JSON payload; an empty key makes
     * requestAbsolute throw whenever a map is given.
     */
    private String key = "d";
    private EncryptType encryptType = EncryptType.RAS_PUBLIC;
    /**
     * Shared parameters merged into the JSON of every map-based request; no method in this class
     * removes them, so they persist until overwritten by put.
     */
    private HashMap<String,Object> map=new HashMap<>();

    private HttpUtil() {
    }

   public static HttpUtil getInstance() {
        if (httpUtil == null) {
           httpUtil = new HttpUtil();
       }
       return httpUtil;
   }

    /**
     * The adapters read baseUrl when a response arrives, so changing it while requests are in
     * flight changes the url those callbacks report.
     */
    public void init(String baseUrl, String key, EncryptType encryptType) {
        this.baseUrl = baseUrl;
        this.key = key;
        this.encryptType = encryptType;
    }

    /**
     * 添加公用参数
     * @param key
     * @param val
     */
    public void put(String key,Object val){
        // The value is merged only into requests built from a map, never into a caller-supplied
        // BaseRequestParam.
        map.put(key,val);
    }

    /**
     * Overloads taking a BaseRequestParam pass no url and no map, so that param's own uri and
     * parameters are sent without the shared map or encryption.
     */
    public <T> Callback.Cancelable get(BaseRequestParam requestParam, Callback.CommonCallback<T> callback) {
        return requestAbsolute(HttpMethod.GET, null, requestParam, null, null, callback, null);
    }

    public Callback.Cancelable get(BaseRequestParam requestParam, HttpCallBack httpCallBack) {
        return requestAbsolute(HttpMethod.GET, null, requestParam, null, null, null, httpCallBack);
    }

    /**
     * Relative-url overloads prefix the url through getAbsoluteUrl, while the Absolute variants
     * send the url unchanged.
     */
    public Callback.Cancelable get(String url, HashMap<String, String> obj, HttpCallBack httpCallBack) {
        return requestAbsolute(HttpMethod.GET, getAbsoluteUrl(url), null, obj, null, null, httpCallBack);
    }

    public <T>Callback.Cancelable get(String url, HashMap<String, String> obj, Callback.CommonCallback<T> callback) {
        return requestAbsolute(HttpMethod.GET, getAbsoluteUrl(url), null, obj, null, callback, null);
    }

    public <T>Callback.Cancelable getAbsolute(String url, HashMap<String, String> obj, Callback.CommonCallback<T> callback) {
        return requestAbsolute(HttpMethod.GET, url, null, obj, null, callback, null);
    }

    public Callback.Cancelable getAbsolute(String url, HashMap<String, String> obj, HttpCallBack httpCallBack) {
        return requestAbsolute(HttpMethod.GET, url, null, obj, null, null, httpCallBack);

    }

    public Callback.Cancelable post(String url, HashMap<String, String> obj, HttpCallBack httpCallBack) {
        return requestAbsolute(HttpMethod.POST, getAbsoluteUrl(url), null, obj, null, null, httpCallBack);
    }

    public <T>Callback.Cancelable post(String url, HashMap<String, String> obj, Callback.CommonCallback<T> callback) {
        return requestAbsolute(HttpMethod.POST, getAbsoluteUrl(url), null, obj, null, callback, null);
    }


    public <T>Callback.Cancelable post(BaseRequestParam requestParam, Callback.CommonCallback<T> callback) {
        return requestAbsolute(HttpMethod.POST, null,  requestParam, null, null, callback, null);
    }

    public Callback.Cancelable post(BaseRequestParam requestParam, HttpCallBack httpCallBack) {
        return requestAbsolute(HttpMethod.POST, null,  requestParam, null, null, null, httpCallBack);

    }

    public <T>Callback.Cancelable postAbsolute(String url, HashMap<String, String> obj, Callback.CommonCallback<T> callback) {
        return requestAbsolute(HttpMethod.POST, url, null, obj, null, callback, null);
    }

    public Callback.Cancelable postAbsolute(String url, HashMap<String, String> obj, HttpCallBack httpCallBack) {
        return requestAbsolute(HttpMethod.POST, url, null, obj, null, null, httpCallBack);

    }


    /**
     * Uploads are always sent as POST, with the file as a body parameter beside the encoded map
     * parameter.
     */
    public Callback.Cancelable upload(String url, HashMap<String, String> obj, String fileKey, File file, HttpCallBack httpCallBack) {
        return uploadAbsolute(getAbsoluteUrl(url), obj, fileKey, file, null, httpCallBack);
    }

    public Callback.Cancelable uploadAbsolute(String url, HashMap<String, String> obj, String fileKey, File file, HttpCallBack httpCallBack) {
        return uploadAbsolute(url, obj, fileKey, file, null, httpCallBack);
    }


    public <T>Callback.Cancelable upload(String url, HashMap<String, String> obj, String fileKey, File file, Callback.CommonCallback<T> callback) {
        return uploadAbsolute(getAbsoluteUrl(url), obj, fileKey, file, callback, null);
    }

    public <T>Callback.Cancelable uploadAbsolute(String url, HashMap<String, String> obj, String fileKey, File file, Callback.CommonCallback<T> callback) {
        return uploadAbsolute(url, obj, fileKey, file, callback, null);
    }

    /**
     * Each entry of files becomes a body parameter named by its key.
     */
    public Callback.Cancelable uploadFiles(String url, HashMap<String, String> obj,Map<String,File> files,  HttpCallBack httpCallBack) {
        return uploadFilesAbsolute(getAbsoluteUrl(url), obj,files, null, httpCallBack);
    }

    public Callback.Cancelable uploadFilesAbsolute(String url, HashMap<String, String> obj,Map<String,File> files, HttpCallBack httpCallBack) {
        return uploadFilesAbsolute(url, obj, files,null, httpCallBack);
    }


    public <T>Callback.Cancelable uploadFiles(String url, HashMap<String, String> obj, Map<String,File> files,Callback.CommonCallback<T> callback) {
        return uploadFilesAbsolute(getAbsoluteUrl(url), obj, files, callback, null);
    }

    public <T>Callback.Cancelable uploadFilesAbsolute(String url, HashMap<String, String> obj,Map<String,File> files, Callback.CommonCallback<T> callback) {
        return uploadFilesAbsolute(url, obj, files,callback, null);
    }

    private <T>Callback.Cancelable uploadFilesAbsolute(String url, HashMap<String, String> obj, Map<String,File> files, Callback.CommonCallback<T> callback, HttpCallBack httpCallBack){
        return  requestAbsolute(HttpMethod.POST, url, null, obj, files, callback, httpCallBack);
    }

    /**
     * An empty or null fileKey falls back to "file" as the parameter name.
     */
    private <T>Callback.Cancelable uploadAbsolute(String url, HashMap<String, String> obj, String fileKey, File file, Callback.CommonCallback<T> callback, HttpCallBack httpCallBack) {
        if(TextUtils.isEmpty(fileKey))
            fileKey="file";
        // A missing file fails here with IllegalAccessError, before any request object is built
        // and without reaching any callback.
        if (file == null || !file.exists())
            throw new IllegalAccessError("file can not be null or file not found");
        Map<String,File> map=new HashMap<>();
        map.put(fileKey, file);
        return requestAbsolute(HttpMethod.POST, url, null, obj, map, callback, httpCallBack);
    }

    /**
     * Only one callback is used: a non-null callback goes straight to xUtils and httpCallBack is
     * then ignored, otherwise httpCallBack is wrapped in a String adapter.
     */
    private <T> Callback.Cancelable requestAbsolute(HttpMethod method, String url, BaseRequestParam requestParam, HashMap<String, String> obj, Map<String,File> files,Callback.CommonCallback<T> callback, final HttpCallBack httpCallBack) {
        // A supplied requestParam is used as given apart from added files; obj, the shared map,
        // the key and encryption apply only when a new one is built here.
        if (requestParam == null) {
            requestParam = new BaseRequestParam(url);
            // This must precede addParameter, which picks body or query string from getMethod: for
            // GET the encoded payload becomes a query parameter, and for POST a body parameter.
            requestParam.setHttpMethod(method);
            if (obj != null) {
                // The map is serialised first, then each shared entry is merged into that JSON
                // text through JsonUtils.put.
                String params = JsonUtils.put(obj).toJSONString();
                for (String k : map.keySet()){
                    params= JsonUtils.put(params,k,map.get(k));
                }
                // An empty key is rejected only when there is a map to send; a null obj skips
                // encoding entirely, so such a request carries no payload parameter.
                if (!TextUtils.isEmpty(key)) {
                    switch (encryptType) {
                        case DEFUALT:
                            requestParam.addParameter(key, params);
                            break;
                        case RAS_PUBLIC:
                            requestParam.addParameter(key, RSAUtil.encryptByPublic(params));
                            break;
                        case RAS_PRIVATE:
                            requestParam.addParameter(key, RSAUtil.encryptByPrivate(params));
                            break;
                    }
                } else {
                    throw new IllegalAccessError("key can not be null");
                }
            }
        }
        // Files are added with no content type, even when a ready-made requestParam was supplied.
        if(files != null){
            Set<String> set = files.keySet();
            for(String fileKey:set){
                requestParam.addBodyParameter(fileKey, files.get(fileKey), null);
            }
        }

        // requests built from a ready-made param carry their url there
        final String absoluteUrl = url != null ? url : requestParam.getUri();

        Callback.Cancelable cancelable = null;

        // Any method other than GET, including the POST used by every upload, goes through
        // x.http().post.
        if (method == HttpMethod.GET) {
            if (callback == null) {
                // The adapter reports cancellation as onError with isOnCallback false and strips
                // "baseUrl/" from the url. For example, baseUrl "B" and url "B/user/info" report
                // "user/info", because substring(2) drops "B/", while a url without that prefix is
                // passed whole.
                cancelable = x.http().get(requestParam, new Callback.CommonCallback<String>() {
                    @Override
                    public void onCancelled(CancelledException arg0) {
                        if (httpCallBack != null) {
                            httpCallBack.onError(absoluteUrl.startsWith(baseUrl + "/") ? absoluteUrl.substring(baseUrl.length() + 1) : absoluteUrl, arg0, false);
                        }
                    }
                    @Override
                    public void onError(Throwable arg0, boolean arg1) {
                        if (httpCallBack != null) {
                            httpCallBack.onError(absoluteUrl.startsWith(baseUrl + "/") ? absoluteUrl.substring(baseUrl.length() + 1) : absoluteUrl, arg0, arg1);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(String arg0) {
                        if (httpCallBack != null) {
                            httpCallBack.onSuccess(absoluteUrl.startsWith(baseUrl + "/") ? absoluteUrl.substring(baseUrl.length() + 1) : absoluteUrl, arg0);
                        }
                    }
                });
            } else {
                // With a caller callback, the result type T is set by that callback rather than
                // forced to String.
                cancelable = x.http().get(requestParam, callback);
            }
        } else {
            if (callback == null) {
                // Same adapter as the GET branch; onFinished does nothing in either.
                cancelable = x.http().post(requestParam, new Callback.CommonCallback<String>() {
                    @Override
                    public void onCancelled(CancelledException arg0) {
                        if (httpCallBack != null) {
                            httpCallBack.onError(absoluteUrl.startsWith(baseUrl + "/") ? absoluteUrl.substring(baseUrl.length() + 1) : absoluteUrl, arg0, false);
                        }
                    }
                    @Override
                    public void onError(Throwable arg0, boolean arg1) {
                        if (httpCallBack != null) {
                            httpCallBack.onError(absoluteUrl.startsWith(baseUrl + "/") ? absoluteUrl.substring(baseUrl.length() + 1) : absoluteUrl, arg0, arg1);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(String arg0) {
                        if (httpCallBack != null) {
                            httpCallBack.onSuccess(absoluteUrl.startsWith(baseUrl + "/") ? absoluteUrl.substring(baseUrl.length() + 1) : absoluteUrl, arg0);
                        }
                    }
                });
            } else {
                cancelable = x.http().post(requestParam, callback);
            }

        }
        // Returns the handle from xUtils, which the caller can use to cancel the request.
        return cancelable;
    }

    /**
     * Example: baseUrl "B" and url "user/info" give "B/user/info"; with an empty baseUrl, the
     * stored preference value followed by "/" is used as the base.
     */
    public String getAbsoluteUrl(String url) {
        return new StringBuilder(TextUtils.isEmpty(baseUrl)?ShareManager.getString(Constants.PREF_BASEURL)+"/": baseUrl + "/").append(url).toString();
    }

    public String getAbsoluteUrl(String actModule,String actClass) {
        // No "/" is inserted here: base "B" with actModule "m" and actClass "c" gives "Bmc".
        return new StringBuilder(TextUtils.isEmpty(baseUrl)?ShareManager.getString(Constants.PREF_BASEURL):baseUrl).append(actModule).append(actClass).toString();
    }
}
