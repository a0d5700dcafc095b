/*
 * Asks for a card number. When the charge button is tapped, it requests a charge URL and passes
 * the returned data to AppRouter.openChinaBankAccountH5. The page finishes itself when a bus
 * message with id 17 or 18 arrives. ChargeChinaBankWeb calls postMessage17 or postMessage18 when
 * its result page is reached.
 */
package com.eltavik.cardpass.page.bank;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.newreadcard.CardCMDResponse;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

@Route(path = "/activity/chargechinabankaccount")
public class ChargeChinaBankActivity extends BaseActivity {

    @BindView(R.id.card_no_edit)
    EditText card_no_edit;

    @OnClick(R.id.charge_button)
    void charge() {
        // Only an empty field is rejected; whitespace-only text passes because it is not trimmed
        // here.
        if(TextUtils.isEmpty(card_no_edit.getText().toString())) {
            showShortToast("请输入卡号");
            return;
        }
        showLoadingDialog();
        // The loading dialog is dismissed in both callbacks, before the toast or the navigation.
        CardHttpRequest.getInstance().getChargeBankUrlNew().subscribe(new HttpSubscriber<CardCMDResponse<String>>() {
            @Override
            public void someThingWrong(ResponseErrorExcept error) {
                dismissLoadingDialog();
                showShortToast(error.errorMessage);
            }

            @Override
            public void onSuccess(CardCMDResponse<String> result) {
                dismissLoadingDialog();
                // result.getData() is handed to AppRouter as is, with no null or empty check.
                AppRouter.openChinaBankAccountH5(result.getData());
            }
        });
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        activityHelper.setTitleText("充值");
    }

    @Override
    protected void onBusMessage(BusMessage message) {
        super.onBusMessage(message);
        // Both ids end this page, so it closes whether the charge succeeded or failed. Any other
        // id only reaches the base handler.
        if(message.id == 17) {
            finish();
        }
        if(message.id == 18) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_china_bank_charge;
    }

    @Override
    protected String getPageName() {
        return "中行入金输入一类输入";
    }

    @Override
    protected boolean needLogin() {
        return true;
    }

    @Override
    protected boolean needNetwork() {
        return true;
    }
}
