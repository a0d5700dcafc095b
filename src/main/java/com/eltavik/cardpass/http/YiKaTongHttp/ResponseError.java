/*
 * Carries a request failure as an Exception: a status code, the raw error body, a flag for
 * HTTP-level errors, and a message that getMessage returns in place of Throwable's own. Setters
 * return this for chaining.
 */
package com.eltavik.cardpass.http.YiKaTongHttp;

public class ResponseError extends Exception {
    boolean isHttpError = false;
    String errorResponse = "";
    /**
     * Stays 0 until setErrorCode is called.
     */
    int errorCode = 0;
    String message = "";
//-996固定为token失效
//500 为服务器错误

    public boolean isHttpError() {
        return isHttpError;
    }

    public ResponseError setHttpError(boolean httpError) {
        isHttpError = httpError;
        return this;
    }

    public String getErrorResponse() {
        return errorResponse;
    }

    public ResponseError setErrorResponse(String errorResponse) {
        this.errorResponse = errorResponse;
        return this;
    }

    /**
     * @return 状态码
     */
    public int getErrorCode() {
        return errorCode;
    }


    public ResponseError setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public ResponseError setMessage(String message) {
        this.message = message;
        return this;
    }

}
