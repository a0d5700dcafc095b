/*
 * Entry screen for applying for a DIY card. onCreate loads settings: the letter text, the minimum
 * price, the minimum points and the notice HTML. The offer button shows the notice dialog only
 * once those settings are loaded, and otherwise fetches them again. Confirming the dialog fetches
 * the user's money, then their points, then either offers a recharge or opens CreatNewDIYActivity
 * with the four values. A "charge" bus message adds the charged amount to the cached money.
 */
package com.eltavik.cardpass.pages.mine.diy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.DIYSettingBean;
import com.eltavik.cardpass.bean.UserFeeBean;
import com.eltavik.cardpass.common.commonrequest.CommonRequset;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;
import com.eltavik.cardpass.http.ZYHttp.ZYHttpMethods;
import com.eltavik.cardpass.pages.home.charge.ChargeToWalletActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DIYMainActivity extends BaseActivity {

    @BindView(R.id.check)
    TextView check;
    @BindView(R.id.offer)
    TextView offer;
    @BindView(R.id.creat_info)
    TextView creat_info;

    /**
     * -1 marks a value that is not yet loaded; showTips tests the two minimums against this.
     */
    double userJifen = -1;
    double userMoney = -1;
    float minJifen = -1;
    float minMoney = -1;
    String tipInfo = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_main);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy so the "charge" message can reach this
        // screen.
        EventBus.getDefault().register(this);
        setTitle("DIY卡片申请");
        getSettings();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * check opens the history list; offer starts the application flow.
     */
    @OnClick({R.id.check, R.id.offer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check:
                startActivity(new Intent(this, DIYHistoryActivity.class));
                break;
            case R.id.offer:
                showTips();
                break;
        }
    }

    private void getSettings() {
        ZYHttpMethods.getInstance().getDIYSettings().subscribe(new ProgressSubscriber<DIYSettingBean>(this) {

            @Override
            public void onSuccess(DIYSettingBean diySettingBean) {
                creat_info.setText(diySettingBean.getLetter_text());
                // Price and points arrive as strings; Float.parseFloat throws on any non-numeric
                // text.
                minMoney = Float.parseFloat(diySettingBean.getPrice_number());
                minJifen = Float.parseFloat(diySettingBean.getPoints_number());
                tipInfo = diySettingBean.getMustknow_editor();
            }

            @Override
            public void onErrorH(ResponseError responseError) {
                showToast(responseError.getErrorResponse());
            }
        });
    }

    private void showTips() {
        // If any setting is missing, settings are only refetched; the user must tap offer again to
        // see the dialog.
        if (minJifen < 0 || minMoney < 0 || TextUtils.isEmpty(tipInfo)) {
            getSettings();
        } else {
            new TipsDialog(this).setTitle("申请须知").setWebContent(tipInfo).setOnSubLintener(new TipsDialog.OnSubListener() {
                @Override
                public void OnSumbit() {
                    getUserMoney();
                }
            });
        }
    }

    /**
     * Extras are typed: the user values are doubles and the minimums are floats, so the receiver
     * must read them with matching getters.
     */
    private void creatNewCard() {
        Intent intent = new Intent(this, CreatNewDIYActivity.class);
        intent.putExtra("userJifen", userJifen);
        intent.putExtra("userMoney", userMoney);
        intent.putExtra("minJifen", minJifen);
        intent.putExtra("minMoney", minMoney);
        startActivity(intent);
    }

    /**
     * First step of the chain: the points request starts only after money succeeds, and an error
     * in either step stops the chain after a toast.
     */
    private void getUserMoney() {
        CommonRequset.getUserMoney(this, new CommonRequset.UserMoney() {

            @Override
            public void getUserMoneySuccess(UserFeeBean userFeeBean) {
                userMoney = userFeeBean.getFree();
                getUesrJiFen();
            }

            @Override
            public void getUserMoneyError(ResponseError responseError) {
                showToast(responseError.getErrorResponse());
            }
        });
    }

    private void getUesrJiFen() {
        CommonRequset.getUserJiFen(this, new CommonRequset.UserJiFen() {
            @Override
            public void getUserJiFenSuccess(Double jifen) {
                userJifen = jifen;
                // The recharge dialog appears only when both balances fall short. With minJifen
                // 100 and minMoney 20, points 50 and money 30 proceed; points 50 and money 10
                // prompt a recharge.
                if (userJifen < minJifen && userMoney < minMoney) {
                    new TipsDialog(DIYMainActivity.this).setTitle("请充值").setContent("您的积分余额不足，是否前往充值")
                            .setOnSubLintener(new TipsDialog.OnSubListener() {
                                @Override
                                public void OnSumbit() {
                                    startActivity(new Intent(DIYMainActivity.this, ChargeToWalletActivity.class));
                                }
                            });
                } else {
                    creatNewCard();
                }
            }

            @Override
            public void getUserJiFenError(ResponseError responseError) {
                showToast(responseError.getErrorResponse());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusMessage busMessage) {
        switch (busMessage.getMessage()) {
            case "charge":
                // The bean must be a numeric String or the cast or parse throws; for example,
                // userMoney 5.0 plus "10" gives 15.0.
                String price = (String) busMessage.getBean();
                userMoney = userMoney + Double.parseDouble(price);
                break;
        }
    }

}
