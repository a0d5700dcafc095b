package com.eltavik.cardpass.http.YiKaTongHttp;

import com.eltavik.cardpass.http.result.hs.HSHttpResult;

/**
 * The card server's envelope (code 1 is success, msg, data), read through getters.
 */
public class HttpResult<T> extends HSHttpResult<T> {

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
