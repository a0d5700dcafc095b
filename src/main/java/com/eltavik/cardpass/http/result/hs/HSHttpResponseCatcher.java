/*
 * Decides success for an HSHttpResult, true only when code is 1, and otherwise lets catchResponse
 * throw a ResponseErrorExcept carrying that code and msg.
 */
package com.eltavik.cardpass.http.result.hs;

import com.eltavik.cardpass.http.result.ResponseErrorExcept;

public class HSHttpResponseCatcher {
    public static void catchResponse(HSHttpResult result) {
        ResponseErrorExcept except = new ResponseErrorExcept();
        except.code = result.code;
        // The chained assignment puts msg into both errorMessage and message.
        except.errorMessage = except.message = result.msg;
        throw except;
    }

    public static boolean isResponseSuccess(HSHttpResult result) {
        return result.code == 1;
    }
}
