/*
 * Holds a result code and message for server replies that carry no data; HttpResultNoDataFun
 * treats code 1, the default here, as success.
 */
package com.eltavik.cardpass.http.ZYHttp;

/**
 * 自己服务器返回的没有Data的空数据时的实体类
 */


public class ZYHttpResultNoData {
    int code = 1;
    String msg = "";

    public int getCode() {
        return code;
    }

    public ZYHttpResultNoData setCode(int code) {
        this.code = code;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public ZYHttpResultNoData setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
