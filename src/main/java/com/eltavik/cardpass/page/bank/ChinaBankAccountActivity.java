/*
 * Hub page for the bank electronic account. charge requests a charge URL and passes it to
 * AppRouter.openChinaBankAccountH5. The other three buttons call openChinaBankResult,
 * openChinaBankRefund and openRelationChinaBankResult. Like ChargeChinaBankActivity, it finishes
 * on bus message 17 or 18, the ids handled after ChargeChinaBankWeb calls postMessage17 or
 * postMessage18.
 */
package com.eltavik.cardpass.page.bank;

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

@Route(path = "/activity/chinabankaccount")
public class ChinaBankAccountActivity extends BaseActivity {

    @OnClick(R.id.charge_button)
    void charge() {
        // Unlike ChargeChinaBankActivity.charge, no input is checked here; the same
        // getChargeBankUrlNew request runs straight away.
        showLoadingDialog();
        CardHttpRequest.getInstance().getChargeBankUrlNew().subscribe(new HttpSubscriber<CardCMDResponse<String>>() {
            @Override
            public void someThingWrong(ResponseErrorExcept error) {
                dismissLoadingDialog();
                showShortToast(error.errorMessage);
            }

            @Override
            public void onSuccess(CardCMDResponse<String> result) {
                dismissLoadingDialog();
                // This page stays open behind the opened page; only the id 17 or 18 bus message
                // below closes it.
                AppRouter.openChinaBankAccountH5(result.getData());
            }
        });
    }

    @OnClick(R.id.tranfers_result_button)
    void chargeResult() {
        AppRouter.openChinaBankResult();
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        activityHelper.setTitleText("中行电子账户");
    }

    @OnClick(R.id.refund_button)
    void refund() {
        AppRouter.openChinaBankRefund();
    }

    @OnClick(R.id.relation_result_refund_button)
    void relationResult() {
        AppRouter.openRelationChinaBankResult();
    }

    @Override
    protected void onBusMessage(BusMessage message) {
        super.onBusMessage(message);
        // Both ids close the hub whatever the charge outcome, so the user returns to the screen
        // that opened it.
        if(message.id == 17) {
            finish();
        }
        if(message.id == 18) {
            finish();
        }
    }

    @Override
    protected String getPageName() {
        return "中行账户";
    }

    @Override
    protected boolean needLogin() {
        return true;
    }

    @Override
    protected boolean needNetwork() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_china_bank_account;
    }
}
