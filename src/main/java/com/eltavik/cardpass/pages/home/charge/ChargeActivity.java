/*
 * Charge menu screen: it shows the user's balance and opens one of three charging screens. The
 * balance is fetched through CommonRequset.getUserMoney when the screen is created. It is fetched
 * again whenever an EventBus message with text "login_success" or "charge" arrives, so other
 * screens can refresh it by posting such a message. The card option is shown only when
 * Utils.hasNFC reports NFC on the device.
 */
package com.eltavik.cardpass.pages.home.charge;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.UserFeeBean;
import com.eltavik.cardpass.common.commonrequest.CommonRequset;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;
import com.eltavik.cardpass.nfc.zyreader.Utils;
import com.eltavik.cardpass.pages.home.readcard.wallet.ReadCardActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargeActivity extends BaseActivity {

    @BindView(R.id.userfee)
    TextView userfee;
    @BindView(R.id.charge_card)
    TextView charge_card;
    @BindView(R.id.charge_wallet)
    TextView charge_wallet;
    @BindView(R.id.charge_nocard)
    TextView charge_nocard;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        // Registered here and unregistered in onDestroy; the pair keeps the bus from delivering
        // to, or holding on to, a destroyed activity.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        setTitle("充值");
        checkNFC();

        getUserfee();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void checkNFC() {
        // Hides the entry that opens ReadCardActivity on devices where Utils.hasNFC returns false.
        if (Utils.hasNFC(this)) {
            charge_card.setVisibility(View.VISIBLE);
        } else {
            charge_card.setVisibility(View.GONE);
        }
    }

    private void getUserfee() {
        CommonRequset.getUserMoney(this, new CommonRequset.UserMoney() {
            @Override
            public void getUserMoneySuccess(UserFeeBean userFeeBean) {
                // If getFree returns a number, appending "" forces the CharSequence overload of
                // setText; an int passed alone would be taken as a string resource id.
                userfee.setText(userFeeBean.getFree() + "");
            }

            // Failures are ignored, so the last shown balance, or the layout's default text, stays
            // on screen.
            @Override
            public void getUserMoneyError(ResponseError t) {

            }
        });
    }

    @OnClick({R.id.charge_card, R.id.charge_wallet, R.id.charge_nocard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.charge_card:
                startActivity(new Intent(this, ReadCardActivity.class));
                break;
            case R.id.charge_wallet:
                startActivity(new Intent(this, ChargeToWalletActivity.class));
                break;
            case R.id.charge_nocard:
                startActivity(new Intent(this, ChargeNoCardActivity.class));
                break;
        }
    }

    /**
     * Runs on the main thread because it updates the balance view; any other message text is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusMessage message) {
        switch (message.getMessage()) {
            case "login_success":
            case "charge":
                getUserfee();
                break;
        }
    }
}
