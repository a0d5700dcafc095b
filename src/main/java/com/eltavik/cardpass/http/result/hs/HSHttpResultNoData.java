/*
 * Carries just a status code and message, for responses without a payload.
 */
package com.eltavik.cardpass.http.result.hs;

public class HSHttpResultNoData {
    public int code;
    public String msg;
}
