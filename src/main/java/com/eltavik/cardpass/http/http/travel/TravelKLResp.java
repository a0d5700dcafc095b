package com.eltavik.cardpass.http.http.travel;

/**
 * Envelope of the travel pay server: code 200 is success.
 */
public class TravelKLResp<T> {
    private int code;
    private String msg;
    private T data;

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
