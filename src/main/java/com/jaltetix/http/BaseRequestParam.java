/*
 * Extends the xUtils RequestParams so that the uri given to the constructor wins over the
 * parent's, the HTTP method can be set after construction, and one addParameter call sends a value
 * to the body or the query string depending on that method. getRequestBody builds the body once
 * and then keeps returning that same object.
 */
package com.jaltetix.http;

import android.text.TextUtils;

import java.io.IOException;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;
import org.xutils.http.app.ParamsBuilder;
import org.xutils.http.body.RequestBody;

/**
 * 指定Request基本参数
 */
public class BaseRequestParam extends RequestParams {
    protected HttpRequest httpRequest;
    private RequestBody mRequestBody;
    private HttpMethod httpMethod;
    private String uri = "";

    public BaseRequestParam(String uri, ParamsBuilder builder, String[] signs, String[] cacheKeys) {
        super(uri, builder, signs, cacheKeys);
        this.uri = uri;
    }

    public BaseRequestParam(String uri) {
        this(uri, null, null, null);
    }

    @Override
    public String getUri() {
        if (!TextUtils.isEmpty(uri)) {
            return uri;
        }
        return super.getUri();
    }

    protected HttpRequest getHttpRequest() {
        if (httpRequest == null) {
            Class<?> thisCls = this.getClass();
            if (thisCls != BaseRequestParam.class) {
                httpRequest = thisCls.getAnnotation(HttpRequest.class);
            }
        }
        return httpRequest;
    }

    /**
     * Null values are dropped. With a body-capable method, a named String becomes a body parameter
     * and other named objects are added with no content type, while an empty name makes the
     * value's toString the whole body. Otherwise only named values go into the query string, as
     * toString; an empty name is ignored.
     */
    @Override
    public void addParameter(String s, Object o) {
        if (o == null)
            return;

        if (HttpMethod.permitsRequestBody(getMethod())) {//请求协议 如get or post
            if (!TextUtils.isEmpty(s)) {
                if (o instanceof String) {
                    addBodyParameter(s, (String) o);
                } else {
                    addBodyParameter(s, o, null);
                }
            } else {
                if (TextUtils.isEmpty(s)) {//若关键字为空，则认为它是 body
                    setBodyContent(o.toString());
                }
            }
        } else {
            if (!TextUtils.isEmpty(s)) {
                addQueryStringParameter(s, o.toString());
            }
        }
    }

    public void setHttpMethod(HttpMethod httpMethod) {
        this.httpMethod = httpMethod;
    }

    @Override
    public HttpMethod getMethod() {
        // A method already held by RequestParams takes precedence, and the field set through
        // setHttpMethod is only a fallback.
        return super.getMethod() == null ? httpMethod : super.getMethod();
    }


    /**
     * The first body built is cached, so parameters added after the first call are not reflected
     * in it.
     */
    @Override
    public RequestBody getRequestBody() throws IOException {
        if (mRequestBody != null) {
            return mRequestBody;
        } else {
            mRequestBody = super.getRequestBody();
            return mRequestBody;
        }
    }
}
