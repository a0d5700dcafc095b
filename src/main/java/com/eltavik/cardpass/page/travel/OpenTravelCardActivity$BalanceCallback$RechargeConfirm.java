/*
 * Confirm listener of the recharge dialog. On confirm it opens the pay-password prompt labelled
 * with the amount and hands the result to a RechargePayCallback, which reaches back through
 * balanceCallback to the activity.
 */
package com.eltavik.cardpass.page.travel;

import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.helper.PayPasswordHelper;

import java.math.BigDecimal;

class OpenTravelCardActivity$BalanceCallback$RechargeConfirm implements MessageDialog.ConfirmListener {
    final OpenTravelCardActivity$BalanceCallback balanceCallback;
    final BigDecimal amount;
    OpenTravelCardActivity$BalanceCallback$RechargeConfirm(OpenTravelCardActivity$BalanceCallback balanceCallback, BigDecimal amount){
        this.balanceCallback = balanceCallback;this.amount = amount;
    }

    @Override
    public void onConfirm() {
        PayPasswordHelper helper = new PayPasswordHelper();
        // amount arrives already divided by 100 with two decimals, e.g. "15.00".
        helper.verifyPayPassword(balanceCallback.activity, "充值金额:" + amount.toString(), new OpenTravelCardActivity$BalanceCallback$RechargeConfirm$RechargePayCallback(this));
    }
}
