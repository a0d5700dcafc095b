/*
 * Shows the user's wallet balance and lets the user pick one of three charge targets before
 * opening the matching charge screen. The balance is fetched through CommonRequset.getUserMoney on
 * creation, on pull-to-refresh, and whenever an EventBus message reports a charge or a login.
 * Three radio buttons act as one group: each listener stores a mode in charge_way and unchecks the
 * other two. The charge button reads that mode through toChargePagr. Devices without NFC get the
 * card option greyed out, and picking it disables the charge button.
 */
package com.eltavik.cardpass.pages.mine.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.UserFeeBean;
import com.eltavik.cardpass.common.commonrequest.CommonRequset;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;
import com.eltavik.cardpass.nfc.zyreader.Utils;
import com.eltavik.cardpass.pages.home.charge.ChargeNoCardActivity;
import com.eltavik.cardpass.pages.home.charge.ChargeToWalletActivity;
import com.eltavik.cardpass.pages.home.readcard.wallet.ReadCardActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineWalletActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.charge_wallet_radio)
    RadioButton charge_wallet_radio;
    @BindView(R.id.charge_card_radio)
    RadioButton charge_card_radio;
    @BindView(R.id.charge_no_card_radio)
    RadioButton charge_no_card_radio;
    @BindView(R.id.charge_wallet)
    LinearLayout charge_wallet;
    @BindView(R.id.charge_card)
    LinearLayout charge_card;
    @BindView(R.id.charge_no_card)
    LinearLayout charge_no_card;
    @BindView(R.id.fee)
    TextView fee;
    @BindView(R.id.id_swipe_ly)
    SwipeRefreshLayout id_swipe_ly;
    @BindView(R.id.charge)
    TextView charge;
    @BindView(R.id.charge_card_img)
    ImageView charge_card_img;
    @BindView(R.id.charge_card_tx)
    TextView charge_card_tx;
    /**
     * Selected charge mode: 1 is wallet, 2 is card via ReadCardActivity, 3 is no-card. It starts
     * at 1, so wallet mode is in effect before any radio has been checked.
     */
    int charge_way = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_wallet);
        // Must stay paired with the unregister in onDestroy; while registered, onMessageEvent
        // receives BusMessage posts on the main thread.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        setTitle("我的钱包");

        initView();
        getUserfee();

    }

    private void initView() {
        id_swipe_ly.setOnRefreshListener(this);
        id_swipe_ly.setColorSchemeResources(R.color.app_color, R.color.type_red, R.color.mine_image_border_red);

        // Only the card option's look and label change here; its radio can still be checked, and
        // its listener then disables the charge button.
        if (!Utils.hasNFC(this)) {
            charge_card_img.setColorFilter(Color.parseColor("#cbcbcb") );
            charge_card_tx.setTextColor(Color.parseColor("#cbcbcb") );
            charge_card_tx.setText("您的手机不支持NFC,无法向卡片充值");
        }

        // Unchecking the other two radios re-enters their listeners with isChecked false, which
        // they ignore, so there is no loop. Choosing wallet also re-enables the charge button
        // after the card option may have disabled it.
        charge_wallet_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    charge_way = 1;
                    charge_card_radio.setChecked(false);
                    charge_no_card_radio.setChecked(false);
                    charge.setClickable(true);
                    charge.setBackgroundColor(Color.parseColor("#e24845") );

                }
            }
        });

        charge_card_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Without NFC the card mode is still selected, but the charge button turns
                    // grey and unclickable until the wallet or no-card radio restores it.
                    if (!Utils.hasNFC(MineWalletActivity.this)) {
                        charge.setClickable(false);
                        charge.setBackgroundColor(Color.parseColor("#cbcbcb") );

                    }
                    charge_way = 2;
                    charge_wallet_radio.setChecked(false);
                    charge_no_card_radio.setChecked(false);

                }
            }
        });

        charge_no_card_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    charge_way = 3;
                    charge.setClickable(true);
                    charge_card_radio.setChecked(false);
                    charge_wallet_radio.setChecked(false);
                    charge.setBackgroundColor(Color.parseColor("#e24845") );

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The spinner is shown for every fetch, including the one from onCreate, and cleared in both
     * callbacks so a failed request does not leave it spinning. Errors surface as a toast of the
     * server's error response.
     */
    private void getUserfee() {
        id_swipe_ly.setRefreshing(true);
        CommonRequset.getUserMoney(this, new CommonRequset.UserMoney() {
            @Override
            public void getUserMoneySuccess(UserFeeBean userFeeBean) {
                // Concatenating with an empty string passes setText a String; if getFree returns
                // an int, passing it directly would select the setText(int) resource-id overload.
                fee.setText("" + userFeeBean.getFree());
                id_swipe_ly.setRefreshing(false);
            }

            @Override
            public void getUserMoneyError(ResponseError t) {
                showToast(t.getErrorResponse());
                id_swipe_ly.setRefreshing(false);
            }

        });
    }

    /**
     * Tapping a whole option row checks its radio, which runs the listener set in initView; the
     * charge button goes through the NFC check instead.
     */
    @OnClick({R.id.charge_wallet, R.id.charge_card, R.id.charge_no_card, R.id.charge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.charge_wallet:
                charge_wallet_radio.setChecked(true);
                break;
            case R.id.charge_card:
                charge_card_radio.setChecked(true);
                break;
            case R.id.charge_no_card:
                charge_no_card_radio.setChecked(true);
                break;
            case R.id.charge:
                // Only the no-NFC plus wallet-mode case builds a TipsDialog, whose submit callback
                // opens the same page toChargePagr picks. Every other combination goes straight
                // there.
                if (!Utils.hasNFC(this) && charge_way == 1) {
                    new TipsDialog(this)
                            .setTitle("您的手机不支持NFC功能")
                            .setContent("充值后您可以进行二维码乘车、购买电影票等消费")
                            .setSubText("充值")
                            .setOnSubLintener(new TipsDialog.OnSubListener() {
                                @Override
                                public void OnSumbit() {
                                    toChargePagr();
                                }
                            });
                } else {
                    toChargePagr();
                }
                break;
        }
    }

    /**
     * Maps charge_way to a screen: 1 gives ChargeToWalletActivity, 2 gives ReadCardActivity, 3
     * gives ChargeNoCardActivity; any other value starts nothing.
     */
    private void toChargePagr() {
        switch (charge_way) {
            case 1:
                startActivity(new Intent(this, ChargeToWalletActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, ReadCardActivity.class));
                break;
            case 3:
                startActivity(new Intent(this, ChargeNoCardActivity.class));
                break;
        }
    }


    /**
     * Only the "charge" and "login_success" messages reload the balance; other texts match no
     * case. A null message text would throw NullPointerException, since a switch on a String
     * dereferences it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusMessage message) {
        switch (message.getMessage()) {
            case "charge":
            case "login_success":
                getUserfee();
                break;
        }
    }

    @Override
    public void onRefresh() {
        getUserfee();
    }
}
