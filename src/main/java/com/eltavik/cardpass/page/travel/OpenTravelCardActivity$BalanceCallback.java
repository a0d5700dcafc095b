/*
 * Handles the account balance reply in the paid card opening flow. It compares the balance with
 * the opening fee and builds either a recharge-offer dialog or a confirm dialog whose listener
 * continues to the pay-password step. It holds the activity and the chosen nation code so later
 * steps can finish the opening.
 */
package com.eltavik.cardpass.page.travel;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import java.math.BigDecimal;

class OpenTravelCardActivity$BalanceCallback extends HttpSubscriber<Double> {
    final OpenTravelCardActivity activity;
    final String nationCode;
    OpenTravelCardActivity$BalanceCallback(OpenTravelCardActivity activity, String nationCode){
        this.activity = activity;
        this.nationCode = nationCode;
    }

    @Override
    public void onSuccess(final Double balance) {
        activity.dismissLoadingDialog();
        // String.valueOf keeps the Double's decimal text, e.g. 12.5 becomes "12.5".
        BigDecimal b1 = new BigDecimal(String.valueOf(balance));
        // getOpenAmt is in hundredths; "1500" divides to 15.00 with two places, rounding half-up.
        BigDecimal openAmount = new BigDecimal(activity.chargeBean.getOpenAmt()).divide(new BigDecimal("100"),2, BigDecimal.ROUND_HALF_UP);
        // A balance of 12.5 against a fee of 15.00 compares greater, so the low-balance branch is
        // taken; equal amounts continue.
        if(openAmount.compareTo(b1) > 0) {
            MessageDialog cancelDialog = new MessageDialog( activity);
            cancelDialog.setTitle("余额不足");
            cancelDialog.setContent("您的账户余额不足，是否前往充值?");
            cancelDialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    AppRouter.openCharge();
                }
            });
            return;
        }
        MessageDialog dialog = new MessageDialog( activity);
        dialog.setTitle("开卡充值" + openAmount.toString() + "元");
        dialog.setContent("您的账户将扣除" + openAmount.toString() + "元");
        dialog.setConfirmText("确定充值");
        dialog.setOnConfirmListener(new OpenTravelCardActivity$BalanceCallback$RechargeConfirm(this, openAmount));
    }

    @Override
    public void someThingWrong(ResponseErrorExcept except) {
        activity.dismissLoadingDialog();
        activity.showShortToast("获取余额失败，请稍后重试");
    }
}
