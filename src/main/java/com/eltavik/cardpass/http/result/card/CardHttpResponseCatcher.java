/*
 * Gives a success test for a card command response, true only for code 200, and catchResponse,
 * which always throws a ResponseErrorExcept copying the response's code and putting its msg into
 * both message fields.
 */
package com.eltavik.cardpass.http.result.card;

import com.eltavik.cardpass.bean.newreadcard.CardCMDResponse;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

public class CardHttpResponseCatcher {
    public static void catchResponse(CardCMDResponse response) {
        ResponseErrorExcept except = new ResponseErrorExcept();
        except.code = response.getCode();
        except.errorMessage = response.getMsg();
        except.message = response.getMsg();
        throw except;
    }

    public static boolean isResponseSuccess(CardCMDResponse response) {
        return response.getCode() == 200;
    }
}
