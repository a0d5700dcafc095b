/*
 * Screen where the user types an electricity account number and queries the fee for it. On
 * success, the returned data is handed to the user-info screen through AppRouter. initViews wires
 * the submit button to queryPowerFee. That method shows a loading dialog, sends the number, and
 * dismisses the dialog in both the error callback and the success callback. needLogin and
 * needNetwork both return true.
 */
package com.eltavik.cardpass.page.power;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.internal.LinkedTreeMap;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.newreadcard.CardCMDResponse;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

@Route(path = "/activity/powercheckhouse")
public class PowerCheckHouseActivity extends BaseActivity {

    @BindView(R.id.no_edit)
    EditText no_edit;
    @BindView(R.id.submit)
    TextView submit;

    /**
     * 按输入的户号查询电费，成功后打开户主信息页
     */
    private void queryPowerFee() {
        // Empty or blank text is rejected here. The number that is sent is the trimmed text.
        if (TextUtils.isEmpty(no_edit.getText().toString().trim())) {
            showShortToast("请输入户号");
            return;
        }
        showLoadingDialog();
        // response.getData() goes straight to openPowerCheckUser, so the map the server returns
        // becomes the next screen's input without any checks here.
        CardHttpRequest.getInstance().getPowerFee(no_edit.getText().toString().trim()).subscribe(new HttpSubscriber<CardCMDResponse<LinkedTreeMap<String, Object>>>() {
            @Override
            public void someThingWrong(ResponseErrorExcept responseErrorException) {
                // The loading dialog is dismissed before the error toast, so a failed query does
                // not leave it showing.
                dismissLoadingDialog();
                showShortToast(responseErrorException.errorMessage);
            }

            @Override
            public void onSuccess(CardCMDResponse<LinkedTreeMap<String, Object>> response) {
                dismissLoadingDialog();
                AppRouter.openPowerCheckUser(response.getData());
            }
        });
    }


    @Override
    protected void initViews() {
        super.initViews();

        // Each tap runs queryPowerFee again, so the blank check and the request happen once per
        // tap.
        submit.setOnClickListener((View v) -> {
            queryPowerFee();
        });
    }


    @Override
    protected boolean needNetwork() {
        return true;
    }

    @Override
    protected boolean needLogin() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "电力缴费输入";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_power_check_house;
    }
}
