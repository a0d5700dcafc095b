/*
 * Lets a signed-in user apply for a travel card, either free or for a fee set by the server.
 * loadData fetches the charge config into chargeBean and labels the button. A click checks the
 * AppEnabled system setting, and a confirm dialog then leads to the nation picker. On a nation
 * choice, a positive fee goes through a balance check, a confirm dialog and a pay password to
 * openXinikaWithPay, while a zero, negative or empty fee calls openXuniCard directly. Both open
 * calls post bus message 19, open the travel card page and close this screen on success.
 */
package com.eltavik.cardpass.page.travel;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.NationBean;
import com.eltavik.cardpass.bean.travel.TravelCardBean;
import com.eltavik.cardpass.bean.travel.TravelCardChargeBean;
import com.eltavik.cardpass.bean.travel.TravelCardOpenCardPayBean;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.dialog.NationSelectDialog;
import com.eltavik.cardpass.helper.BusMessagePoster;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.http.travel.TravelHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import java.math.BigDecimal;
import java.util.Map;

@Route(path = "/activity/travelcardopen")
public class OpenTravelCardActivity extends BaseActivity {

    @BindView(R.id.open_card)
    TextView open_card;

    /**
     * Fee config from loadData; its fee getter returns a string in hundredths, and every method
     * that reads it assumes the load has succeeded.
     */
    TravelCardChargeBean chargeBean;

    private void showNationPicker() {

        NationSelectDialog dialog = new NationSelectDialog(this, new NationSelectDialog.OnNationSelectListener() {
            @Override
            public void onSelect(NationBean nation) {
                // Only a non-empty fee above zero needs the balance check; "0", a negative value
                // or an empty string opens without payment.
                if(!TextUtils.isEmpty(chargeBean.getOpenAmt()) && new BigDecimal(chargeBean.getOpenAmt()).compareTo(new BigDecimal("0")) > 0) {
                    checkBalance(nation.getNationCode());
                }
                else {
                    openXuniCard(nation.getNationCode());
                }
            }
        });
    }

    private void checkBalance(String nationCode){
        showLoadingDialog();
        // The balance callback keeps this activity and the nation code so the paid path can resume
        // after the reply.
        HSHttpRequest.getInstance().getUserMoney().subscribe(new OpenTravelCardActivity$BalanceCallback(this, nationCode));
    }

    /**
     * Same fee rule as onSelect: an empty fee or one not above zero shows the free label, while
     * "250" shows 2.50.
     */
    private void updateOpenFeeText() {
        if(TextUtils.isEmpty(chargeBean.getOpenAmt())) {
            open_card.setText("申领旅游卡（限时免费）");
            return;
        }
        BigDecimal b1 = new BigDecimal(chargeBean.getOpenAmt());
        if(b1.compareTo(new BigDecimal("0")) > 0) {
            open_card.setText("申领旅游卡 开卡费用:" + b1.divide(new BigDecimal("100"),2, BigDecimal.ROUND_HALF_UP).toString() + "元");
        }
        else {
            open_card.setText("申领旅游卡（限时免费）");
        }
    }

    private void openXuniCard(String nationCode) {
        showLoadingDialog();
        // Sends the fee string unchanged, which on this path may be empty, zero or negative.
        TravelHttpRequest.getInstance().openTravelXuniCard(nationCode, chargeBean.getOpenAmt())
                .subscribe(new HttpSubscriber<TravelCardBean>() {
                    @Override
                    public void someThingWrong(ResponseErrorExcept except) {
                        dismissLoadingDialog();
                        showShortToast(except.errorMessage);
                    }

                    @Override
                    public void onSuccess(TravelCardBean data) {
                        BusMessagePoster.postMessage19();
                        dismissLoadingDialog();
                        showShortToast("开卡成功");
                        AppRouter.openTravelCard();
                        finish();
                    }
                });
    }

    /**
     * Package-private and final so the recharge password callback can call it with the entered
     * password; success handling matches openXuniCard.
     */
    final void openXinikaWithPay(String nationCode, String payPassword){
        showLoadingDialog();
        TravelHttpRequest.getInstance().openTravelXinikaWithPay(nationCode, chargeBean.getOpenAmt(),payPassword)
                .subscribe(new HttpSubscriber<TravelCardOpenCardPayBean>() {
                    @Override
                    public void onSuccess(TravelCardOpenCardPayBean data) {
                        BusMessagePoster.postMessage19();
                        dismissLoadingDialog();
                        showShortToast("开卡成功");
                        AppRouter.openTravelCard();
                        finish();
                    }

                    @Override
                    public void someThingWrong(ResponseErrorExcept except) {
                        dismissLoadingDialog();
                        showShortToast(except.errorMessage);
                    }
                });
    }

    @OnClick(R.id.open_card)
    void checkServiceOpen() {
        showLoadingDialog();
        TravelHttpRequest.getInstance().getSystemSetting("AppEnabled")
                .subscribe(new HttpSubscriber<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> result) {
                        dismissLoadingDialog();
                        // Opening goes on only when the reply's key is AppEnabled and its value is
                        // the string "1"; any other reply builds the closed dialog.
                        if(result.containsKey("key") && result.get("key").equals("AppEnabled")) {
                            if(result.containsKey("value") && result.get("value").equals("1")) {
                                confirmOpenCard();
                                return;
                            }
                        }
                        String remark = "开卡业务暂时关闭";
                        // A non-empty remark from the server replaces the default closed message.
                        if(result.containsKey("remark") && !TextUtils.isEmpty(result.get("remark"))) {
                            remark = result.get("remark");
                        }
                        MessageDialog dialog = new MessageDialog(OpenTravelCardActivity.this);
                        dialog.setTitle("开卡业务已关闭");
                        dialog.setContent(remark);
                    }

                    @Override
                    public void someThingWrong(ResponseErrorExcept except) {
                        dismissLoadingDialog();
                        showShortToast(except.errorMessage);
                    }
                });
    }

    void confirmOpenCard() {
        // The default text promises a free card; only a fee above zero replaces it, e.g. "1500"
        // gives 15.00.
        String content = "您将免费申领一张旅游卡";
        if(!TextUtils.isEmpty(chargeBean.getOpenAmt())) {
            BigDecimal b1 = new BigDecimal(chargeBean.getOpenAmt());
            if(b1.compareTo(new BigDecimal("0")) > 0) {
                content = "您确定申领一张旅游卡，开卡将收取" + b1.divide(new BigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP).toString() + "元开卡费";
            }
        }
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle("开通旅游卡");
        dialog.setContent(content);
        dialog.setConfirmText("确定");
        dialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The nation choice comes after this confirm, and the fee decision happens in the
                // picker's listener.
                showNationPicker();
            }
        });

    }

    @Override
    protected void initBinding() {
        super.initBinding();
        activityHelper.setTitleText("申领旅游卡");
    }

    @Override
    protected void loadData() {
        // Loading is shown until the config reply, since the fee label and every later step depend
        // on chargeBean.
        super.loadData();
        showLoadingDialog();
        TravelHttpRequest.getInstance().getChargeConfig().subscribe(new HttpSubscriber<TravelCardChargeBean>() {
            @Override
            public void onSuccess(TravelCardChargeBean bean) {
                dismissLoadingDialog();
                chargeBean = bean;
                updateOpenFeeText();
            }

            @Override
            public void someThingWrong(ResponseErrorExcept except) {
                dismissLoadingDialog();
                MessageDialog dialog = new MessageDialog(OpenTravelCardActivity.this);
                dialog.setTitle("开卡信息获取失败");
                dialog.setContent("获取开卡信息失败，请检查网络链接重试");
                dialog.setConfirmText("重试");
                dialog.setCancelText("关闭");
                dialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Retry repeats the whole request; cancelling the dialog finishes the
                        // screen.
                        loadData();
                    }
                });
                dialog.setOnCancelListener(new MessageDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "旅游卡开卡";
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
        return R.layout.activity_travel_open_card;
    }
}
