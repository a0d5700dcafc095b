/*
 * An unchecked exception that carries a numeric code and two message fields through RxJava error
 * paths. Its static catchError maps throwables the same way ResponseErrorCatcher does, but it
 * never logs out or opens the login screen.
 */
package com.eltavik.cardpass.http.result;

import retrofit2.HttpException;

public class ResponseErrorExcept extends RuntimeException {
    public int code;
    /**
     * This field shadows Throwable's message, and no constructor passes text to super, so
     * getMessage() returns null.
     */
    public String message;
    public String errorMessage;
    public static ResponseErrorExcept catchError(Throwable throwable) {
        if (throwable instanceof ResponseErrorExcept) {
            ResponseErrorExcept except = (ResponseErrorExcept) throwable;

            return except;
        } else {
            ResponseErrorExcept except = new ResponseErrorExcept();

            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                except.code = httpException.code();
                except.message = httpException.message();
                except.errorMessage = httpException.message();
            } else {
                except.code = 500;
                except.message = "网络连接失败,请稍后再试";
                except.errorMessage = "网络连接失败,请稍后再试";
            }
            return except;
        }
    }

    public ResponseErrorExcept(int code, String message) {
        this.code = code;
        this.message = message;
        this.errorMessage = message;
    }

    /**
     * With this constructor, code stays at 0.
     */
    public ResponseErrorExcept(String message) {
        this.message = message;
        this.errorMessage = message;
    }

    public ResponseErrorExcept() {

    }
}
