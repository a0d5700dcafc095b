/*
 * Holds a request result that carries only a status code and a message, with setters that return
 * the instance so calls can be chained.
 */
package com.eltavik.cardpass.http.YiKaTongHttp;

/**
 * 不返回data
 */

public class HttpResultNoData {
    int code = 1;//code = 1 是正常请求
    String msg = "";//描述信息

    public int getCode() {
        return code;
    }

    public HttpResultNoData setCode(int code) {
        this.code = code;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public HttpResultNoData setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
