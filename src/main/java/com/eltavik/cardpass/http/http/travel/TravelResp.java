/*
 * Holds the JSON envelope that the travel card endpoints reply with. A non-zero errorId marks a
 * failed request described by errorDesc, and data holds the payload. TravelCardTransformer reads
 * these fields, and a non-empty error_description makes it request a new token.
 */
package com.eltavik.cardpass.http.http.travel;

public class TravelResp<T> {

    /**
     * Null when the server sends no payload, which TravelCardTransformer treats as an error.
     */
    private T data;
    /**
     * 0 means success; TravelCardTransformer throws on any other value.
     */
    private int errorId;
    private String errorDesc;
    private String error;
    /**
     * The underscore in the field name lets Gson map this field directly to the error_description
     * key in the JSON.
     */
    private String error_description;


    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getErrorId() {
        return errorId;
    }

    public void setErrorId(int errorId) {
        this.errorId = errorId;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }
}
