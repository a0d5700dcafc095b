/*
 * Holds one response as a data string, an error description, an error id and a timestamp, each
 * exposed through a plain getter and setter with no checks.
 */
package com.eltavik.cardpass.http.result.culture;

public class CultureResult {

    String data;

    String errorDesc;

    String errorId;

    /**
     * Primitive long, so it reads 0 until set rather than null.
     */
    long timeStamp;

    public String getData() {
        return data;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public String getErrorId() {
        return errorId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public void setErrorId(String errorId) {
        this.errorId = errorId;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
