package com.eltavik.cardpass.bean.newreadcard;

/**
 * Envelope of the card service: code 200 is success, msg the message, data the payload and total
 * the row count of a paged list.
 */
public class CardCMDResponse<T> {
    private int code;
    private String msg;
    private T data;
    private int total;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
