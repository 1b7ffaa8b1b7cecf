/*
 * Holds a failed request's id and message as a read-only pair, both fixed by the constructor.
 */
package com.jaltetix.http;

/**
 * 请求失败：服务器的 code 和 msg（9999 连接失败，10000 返回错误）
 */
public class Error {

    private String id;
    private String msg;

    public Error(String id, String msg) {
        this.id = id;
        this.msg = msg;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }
}
