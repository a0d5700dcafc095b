package com.eltavik.cardpass.http.ZYHttp;

import com.eltavik.cardpass.http.result.zhiye.ZYHttpResult;

/**
 * The app server's error body (rs_code, rs_msg), read through getters.
 */
public class ZYResponse extends ZYHttpResult<Object> {

    public int getRs_code() {
        return rs_code;
    }

    public String getRs_msg() {
        return rs_msg;
    }
}
