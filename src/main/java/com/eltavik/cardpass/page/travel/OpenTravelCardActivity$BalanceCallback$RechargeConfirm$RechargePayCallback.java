/*
 * Password callback for the paid card opening. An entered password is passed, together with the
 * nation code kept by the balance callback, to the activity's openXinikaWithPay, and a password
 * check error is shown as a toast.
 */
package com.eltavik.cardpass.page.travel;

import com.eltavik.cardpass.helper.PayPasswordHelper;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

class OpenTravelCardActivity$BalanceCallback$RechargeConfirm$RechargePayCallback implements PayPasswordHelper.PayPasswordInputCallback {
    final OpenTravelCardActivity$BalanceCallback$RechargeConfirm confirm;

    OpenTravelCardActivity$BalanceCallback$RechargeConfirm$RechargePayCallback(OpenTravelCardActivity$BalanceCallback$RechargeConfirm confirm) {
        this.confirm = confirm;
    }

    @Override
    public void onPasswordEntered(String password) {
        confirm.balanceCallback.activity.openXinikaWithPay(confirm.balanceCallback.nationCode, password);
    }

    @Override
    public void checkError(ResponseErrorExcept except) {
        confirm.balanceCallback.activity.showShortToast(except.errorMessage);
    }
}
