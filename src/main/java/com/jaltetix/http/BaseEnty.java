package com.jaltetix.http;

/**
 * 接口返回的公共部分 {status, code, msg, data}. Parsed as BaseEnty, data keeps the raw JSON value;
 * subclasses declare their own typed data with setData(X) and override getData().
 */
public class BaseEnty {

    private String status;
    private String code;
    private String msg;
    private Object data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
