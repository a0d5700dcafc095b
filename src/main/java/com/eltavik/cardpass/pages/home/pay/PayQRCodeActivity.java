/*
 * Shows the payment QR panel only when the user's balance reaches min_fee, and otherwise shows the
 * hidden_qr view in its place. initView fetches the balance through CommonRequset.getUserMoney,
 * first on creation and again when EventBus delivers "charge" or "login_success". The charge
 * button opens the wallet top-up screen.
 */
package com.eltavik.cardpass.pages.home.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.eltavik.cardpass.pages.home.charge.ChargeToWalletActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayQRCodeActivity extends BaseActivity {
    @BindView(R.id.qr_image)
    ImageView qr_image;
    @BindView(R.id.hidden_qr)
    TextView hidden_qr;
    @BindView(R.id.charge)
    TextView charge;
    @BindView(R.id.fee)
    TextView fee;
    @BindView(R.id.qr_lin)
    LinearLayout qr_lin;
    /**
     * Minimum balance for showing the code: 29.99 is below 30.0, so the panel is hidden, while
     * 30.0 shows it.
     */
    float min_fee = 30.0f;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_qrcode);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy so top-up and login messages can refresh the
        // balance.
        EventBus.getDefault().register(this);
        setTitle("二维码");
        initView();

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * 初始化控件
     */
    private void initView() {
        CommonRequset.getUserMoney(this, new CommonRequset.UserMoney() {
            @Override
            public void getUserMoneySuccess(UserFeeBean userFeeBean) {
                fee.setText("" + userFeeBean.getFree());
                // Visibility is set on both branches, so a refresh after a top-up can switch the
                // panel back on.
                if (userFeeBean.getFree() < min_fee) {
                    qr_lin.setVisibility(View.GONE);
                    hidden_qr.setVisibility(View.VISIBLE);
                } else {
                    qr_lin.setVisibility(View.VISIBLE);
                    hidden_qr.setVisibility(View.GONE);
                }
            }

            @Override
            public void getUserMoneyError(ResponseError t) {
                // On error the panel keeps its previous visibility and only a toast with the error
                // text is shown.
                showToast(t.getErrorResponse());
            }
        });
    }

    @OnClick(R.id.charge)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.charge:
                startActivity(new Intent(PayQRCodeActivity.this, ChargeToWalletActivity.class));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusMessage message) {
        switch (message.getMessage()) {
            // Both messages fall through to the same balance refresh; any other message is
            // ignored.
            case "charge":
            case "login_success":
                initView();
                break;
        }
    }

}
