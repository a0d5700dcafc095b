/*
 * Shows a bus-ride QR code produced by BusQRCreater and counts down its validity with a
 * CountDownTimer. BusQRCreater reports back through the BusQRCallBack methods here: onSuccess
 * shows the bitmap and starts the countdown, onCreatQRError shows an error bitmap and stops it,
 * and moneyReject and authReject hide the code panel behind a message. An advertising image from
 * the app settings is loaded next to the code. EventBus messages "login_success" and "charge"
 * rebuild the creator and request a fresh code.
 */
package com.eltavik.cardpass.pages.home.pay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.AppSettingBean;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.UserFeeBean;
import com.eltavik.cardpass.glide.GlideTool;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;
import com.eltavik.cardpass.http.ZYHttp.ZYHttpMethods;
import com.eltavik.cardpass.pages.home.charge.ChargeToWalletActivity;
import com.eltavik.cardpass.helper.DateUtils;
import com.eltavik.cardpass.tools.Tools;
import com.eltavik.cardpass.tools.busqr.BusQRCreater;
import com.eltavik.cardpass.view.ScaleRaduisImageView370;

import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusQRCodeActivity extends BaseActivity implements BusQRCreater.BusQRCallBack {
    @BindView(R.id.qr_image)
    ImageView qr_image;
    @BindView(R.id.hidden_qr)
    TextView hidden_qr;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.charge)
    TextView charge;
    @BindView(R.id.fee)
    TextView fee;
    @BindView(R.id.ad)
    ScaleRaduisImageView370 ad;
    @BindView(R.id.qr_lin)
    LinearLayout qr_lin;
    BusQRCreater busQRCreater;

    /**
     * Validity window of 60 * 1000 = 60,000 ms; with a 1,000 ms tick the label updates about 60
     * times before onFinish.
     */
    long refresh_time = 60 * 1000;

    CountDownTimer timer;
    /**
     * Set to false when a countdown starts and back to true when code creation fails.
     */
    boolean couldClick = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_qrcode);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; the subscriber receives BusMessage events on the
        // main thread.
        EventBus.getDefault().register(this);
        setTitle("二维码");
        initView();
        getQRAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, taking busShakeListener off mSensorManager so it gets no sensor
        // events while this screen is showing.
        mSensorManager.unregisterListener(busShakeListener);

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Null when no code was ever created, because the timer is built only in startCounter.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        // A new creator each time, so initView from an EventBus message replaces the previous one
        // and asks for a new code.
        busQRCreater = new BusQRCreater(this, this);
        getBusQRCode();
    }

    /**
     * 获取二维码广告
     */
    private void getQRAd() {
        ZYHttpMethods.getInstance().getAppSettings()
                .map(new Function<AppSettingBean, AppSettingBean.ListBean>() {
                    @Override
                    public AppSettingBean.ListBean apply(AppSettingBean appSettingBean) throws Exception {
                        // Takes the second entry of the settings list; a list with fewer than two
                        // entries throws here, which ends the stream with an error instead of
                        // reaching onSuccess.
                        return appSettingBean.getList().get(1);
                    }
                })
                .subscribe(new ProgressSubscriber<AppSettingBean.ListBean>(this, false, true) {
                    @Override
                    public void onSuccess(final AppSettingBean.ListBean listBean) {
                        GlideTool.load(BusQRCodeActivity.this, listBean.getImage_img(), ad);
                        ad.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The ad opens only when content_text is non-empty, passing
                                // name_text and content_text to Tools.openWebInside.
                                if (!TextUtils.isEmpty(listBean.getContent_text())) {
                                    Tools.openWebInside(BusQRCodeActivity.this, listBean.getName_text(), listBean.getContent_text());
                                }
                            }
                        });
                    }

                    @Override
                    public void onErrorH(ResponseError t) {

                    }
                });
    }

    private void getBusQRCode() {
        // Each tap on the code and each initView re-requests it with the same arguments.
        busQRCreater.getBusQR(true, 200, 200);
    }

    /**
     * 余额不足
     */
    @Override
    public void moneyReject(String message) {
        // Hides the code panel and shows the rejection message in its place; authReject does the
        // same.
        qr_lin.setVisibility(View.GONE);
        hidden_qr.setVisibility(View.VISIBLE);
        hidden_qr.setText(message);
    }

    /**
     * 鉴权被拒绝
     */
    @Override
    public void authReject(String message) {
        qr_lin.setVisibility(View.GONE);
        hidden_qr.setVisibility(View.VISIBLE);
        hidden_qr.setText(message);
    }

    /**
     * 请求失败
     */
    @Override
    public void onError(ResponseError t) {

    }

    /**
     * 创建二维码成功
     */
    @Override
    public void onSuccess(Bitmap bitmap) {
        // FIT_XY stretches a real code over the view, while the error and expired images use
        // CENTER_INSIDE.
        qr_image.setScaleType(ImageView.ScaleType.FIT_XY);
        qr_image.setImageBitmap(bitmap);
        startCounter();
    }

    /**
     * 用户余额发生改变
     */
    @Override
    public void onUserMoneyChange(UserFeeBean userFeeBean) {
        // Concatenating with "" turns the balance value into its text form.
        fee.setText("" + userFeeBean.getFree());
    }

    @Override
    public void onCreatQRError(Bitmap bitmap) {
        couldClick = true;
        time.setText("点击刷新");
        if (timer != null)
            timer.cancel();
        qr_image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        qr_image.setImageBitmap(bitmap);
    }

    @Override
    public void onCreating() {

    }

    /**
     * 二维码有效期计时器
     */
    private void startCounter() {
        couldClick = false;
        // The first call builds the timer; later calls cancel the running countdown and restart
        // the same timer from the full 60 s, e.g. a refresh with 20 s left starts again at 60 s.
        if (timer != null) {
            timer.cancel();
        } else {
            timer = new CountDownTimer(refresh_time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    time.setText("有效期 " + DateUtils.formatElapsed(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // On expiry the code is swapped for the qr_gone image and the label asks for a
                    // tap, which calls getBusQRCode.
                    time.setText("点击刷新");
                    qr_image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    qr_image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.qr_gone));
                }
            };
        }
        timer.start();
    }

    @OnClick({R.id.qr_image, R.id.charge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qr_image:
                getBusQRCode();
                break;
            case R.id.charge:
                startActivity(new Intent(BusQRCodeActivity.this, ChargeToWalletActivity.class));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusMessage message) {
        switch (message.getMessage()) {
            // Both messages fall through to initView; any other message is ignored.
            case "login_success":
            case "charge":
                initView();
                break;
        }
    }
}
