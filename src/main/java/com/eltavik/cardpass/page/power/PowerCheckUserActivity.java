/*
 * Shows one household's electricity account, read from the "user_house" extra, and runs a top-up
 * in four steps: input checks, a confirmation dialog, a charge-order request, then the
 * pay-password flow. initViews fills the labels and stores totalfee as payableFee. submitPayment
 * uses payableFee as a second lower bound next to the fixed minimum of 10. The amount text, consno
 * and orgno go to createChargeOrder, and the orderno it returns goes to startPayment. houseInfo is
 * shared by initViews and the confirm callback.
 */
package com.eltavik.cardpass.page.power;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.internal.LinkedTreeMap;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.newreadcard.CardCMDResponse;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.helper.PayPasswordHelper;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import java.util.HashMap;

@Route(path = "/activity/powercheckuser")
public class PowerCheckUserActivity extends BaseActivity {


    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.user_no)
    TextView user_no;
    @BindView(R.id.user_address)
    TextView user_address;
    @BindView(R.id.need_pay)
    TextView need_pay;
    @BindView(R.id.money_edit)
    EditText money_edit;
    @BindView(R.id.pay)
    TextView pay;

    /**
     * Amount owed, parsed from totalfee. It stays 0 when totalfee is empty, and then only the
     * minimum of 10 applies.
     */
    float payableFee = 0.0F;

    /**
     * Raw map from the intent extra. The keys read from it are username, consno, totalfee, address
     * and orgno.
     */
    HashMap houseInfo;

    /**
     * The checks run in this order: empty text, text that is not a number, below 10, below
     * payableFee. The first check that fails stops the method. Example: with payableFee 25.5, an
     * input of 20 passes the 10 check but is stopped by the 25.5 check.
     */
    private void submitPayment() {
        if (TextUtils.isEmpty(money_edit.getText().toString().trim())) {
            showShortToast("请输入充值金额");
            return;
        }
        float money;
        try {
            // Text such as "12.5" parses to 12.5. Text that is not a number lands in the catch and
            // gets the same prompt as empty input.
            money = Float.parseFloat(money_edit.getText().toString().trim());
        } catch (NumberFormatException e) {
            showShortToast("请输入充值金额");
            return;
        }
        if (money < 10.0F) {
            showShortToast("充值金额不得低于10元");
            return;
        }
        if (money < payableFee) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setTitle("充值提示");
            dialog.setContent("您的当前账户存在应交金额:" + payableFee + "元，您当前的充值金额不得低于应交金额");
            return;
        }
        //缴费确认弹窗
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle("缴费确认");
        dialog.setContent("请您仔细核对户号等信息是否正确，因信息错误导致充值失败造成的经济损失将由您个人承担");
        dialog.setCancelText("取消");
        dialog.setConfirmText("我已核对");
        //确定充值
        dialog.setOnConfirmListener(() -> {
            showLoadingDialog();
            // The amount sent is the untrimmed EditText text as it reads at confirm time, not the
            // parsed money value.
            CardHttpRequest.getInstance().createChargeOrder(houseInfo.get("consno").toString(), money_edit.getText().toString(), houseInfo.get("orgno").toString()).subscribe(new HttpSubscriber<CardCMDResponse<LinkedTreeMap<String, Object>>>() {
                @Override
                public void someThingWrong(ResponseErrorExcept responseErrorException) {
                    dismissLoadingDialog();
                    showShortToast(responseErrorException.errorMessage);
                }

                @Override
                public void onSuccess(CardCMDResponse<LinkedTreeMap<String, Object>> response) {
                    dismissLoadingDialog();
                    startPayment(response.getData().get("orderno").toString());
                }
            });
        });
    }

    /**
     * Hands the order to PayPasswordHelper with a description built from the current amount text.
     * On success, the notice dialog finishes the activity when it is dismissed. On failure, only a
     * toast appears, so the screen stays open.
     */
    private void startPayment(String orderNo) {
        PayPasswordHelper passwordHelper = new PayPasswordHelper();
        passwordHelper.payOrder(this, orderNo, "支付电力缴费订单" + money_edit.getText().toString() + "元", new PayPasswordHelper.PayCallback() {
            @Override
            public void onPaySuccess() { //弹出支付通知，关闭后结束页面
                showShortToast("支付成功");
                MessageDialog dialog = new MessageDialog(PowerCheckUserActivity.this);
                dialog.setTitle("支付成功");
                dialog.setContent("您已成功支付充值订单，您的订单正在处理中，电费到账可能存在延迟，请耐心等待");
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
            }

            @Override
            public void onPayFailure(ResponseErrorExcept responseErrorException) {  //显示错误
                showShortToast(responseErrorException.errorMessage);
            }
        });
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        activityHelper.setTitleText(getString(R.string.activity_title_power_main));
        activityHelper.setRootBackgroundColor(getResources().getColor(R.color.white_text));
    }

    @Override
    protected void initViews() {
        super.initViews();
        //读取户主详情信息
        houseInfo = (HashMap) getIntent().getSerializableExtra("user_house");
        // The extra is cast to HashMap. If it is null or lacks username, consno or totalfee, a
        // toast appears and the activity finishes before any label is filled.
        if (houseInfo == null || !houseInfo.containsKey("username") || !houseInfo.containsKey("consno") || !houseInfo.containsKey("totalfee")) {
            showShortToast("账户信息有误，请重试");
            finish();
            return;
        }
        name.setText(houseInfo.get("username").toString());
        user_no.setText(houseInfo.get("consno").toString());
        need_pay.setText(houseInfo.get("totalfee").toString());
        StringBuilder address = new StringBuilder(houseInfo.get("username").toString());
        address = new StringBuilder(houseInfo.get("address").toString());
        user_address.setText(address.toString());

        if (!TextUtils.isEmpty(houseInfo.get("totalfee").toString())) {
            payableFee = Float.parseFloat(houseInfo.get("totalfee").toString());
        }
        // The field is prefilled only when the amount owed is at least 10. For example, 35.0
        // prefills "35.0", while 8.0 leaves the field empty.
        if (payableFee > 0.0F && payableFee >= 10.0F) {
            money_edit.setText(payableFee + "");
        }
        // The listener is set only after the checks above pass, so a screen that finished early
        // never gets a working pay button.
        pay.setOnClickListener((View v) -> {
            submitPayment();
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
        return "电力缴费查询";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_power_check_user;
    }
}
