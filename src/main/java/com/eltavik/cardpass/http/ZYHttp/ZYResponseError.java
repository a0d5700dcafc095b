/*
 * Carries a failure as a checked exception with a numeric code, a response text, an HTTP flag and
 * its own message. Each setter returns this so calls chain, e.g. new
 * ZYResponseError().setErrorCode(404).setErrorResponse(text).
 */
package com.eltavik.cardpass.http.ZYHttp;

public class ZYResponseError extends Exception {
    boolean isHttpError = false;
    String errorResponse = "";
    int errorCode = 0;
    String message = "";

    public ZYResponseError() {
    }

    public boolean isHttpError() {
        return this.isHttpError;
    }

    public ZYResponseError setHttpError(boolean httpError) {
        this.isHttpError = httpError;
        return this;
    }

    public String getErrorResponse() {
        return this.errorResponse;
    }

    public ZYResponseError setErrorResponse(String errorResponse) {
        this.errorResponse = errorResponse;
        return this;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public ZYResponseError setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    /**
     * Overrides Throwable.getMessage with the field written by setMessage, so the message is the
     * empty string until it is set.
     */
    public String getMessage() {
        return this.message;
    }

    public ZYResponseError setMessage(String message) {
        this.message = message;
        return this;
    }
}
