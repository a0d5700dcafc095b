/*
 * Success-or-throw pair for ZYHttpResult: any rs_code from 200 to 299 counts as success, and
 * catchResponse throws with rs_code and rs_msg.
 */
package com.eltavik.cardpass.http.result.zhiye;

import com.eltavik.cardpass.http.result.ResponseErrorExcept;

public class ZYHttpResponseCatcher {
    public static void catchResponse(ZYHttpResult result) {
        ResponseErrorExcept except = new ResponseErrorExcept();
        except.code = result.rs_code;
        except.errorMessage = except.message = result.rs_msg;
        throw except;
    }

    public static boolean isResponseSuccess(ZYHttpResult result) {
        // Example: 204 passes, while 0 and 300 fail.
        return result.rs_code != 0 && (result.rs_code >= 200 && result.rs_code < 300);
    }
}
