/*
 * Bottom popup that shows a bus-ride QR code with a validity countdown, the user's balance, and an
 * ad image. showPopupWindow asks BusQRCreater for a 200 by 200 code and loads the ad before
 * showing. BusQRCreater reports back through the BusQRCallBack methods here, which show the code
 * and start the timer, replace the code with a rejection message, or show an error image. Tapping
 * the code area requests a new code. Dismissing cancels the timer and hands screen brightness back
 * to the system.
 */
package com.eltavik.cardpass.popup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.AppSettingBean;
import com.eltavik.cardpass.bean.UserFeeBean;
import com.eltavik.cardpass.glide.GlideTool;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;
import com.eltavik.cardpass.http.ZYHttp.ZYHttpMethods;
import com.eltavik.cardpass.helper.DateUtils;
import com.eltavik.cardpass.tools.Tools;
import com.eltavik.cardpass.tools.busqr.BusQRCreater;

import io.reactivex.functions.Function;

public class BusQrCodePopUp extends BaseBottomPopUp implements BusQRCreater.BusQRCallBack {

    TextView fee;
    ImageView qr_image;
    TextView time;

    LinearLayout qr_lin;

    TextView hidden_qr;

    ImageView ad;

    CountDownTimer timer;

    /**
     * Validity window in milliseconds. It is read only when the timer is first built, so a later
     * change does not affect an existing timer.
     */
    long refresh_time = 60000;

    boolean couldClick = true;

    BusQRCreater busQRCreater;

    public BusQrCodePopUp(Activity context) {
        super(context);
        //构造二维码的工具
        busQRCreater = new BusQRCreater(context, this);
        // Replaces the base class's wrap-content height with full screen.
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_busqr;
    }

    @Override
    protected void initView(View parent) {

        fee = parent.findViewById(R.id.fee);
        qr_lin = parent.findViewById(R.id.qr_lin);
        qr_image = parent.findViewById(R.id.qr_image);
        hidden_qr = parent.findViewById(R.id.hidden_qr);
        time = parent.findViewById(R.id.time);
        ad = parent.findViewById(R.id.ad);


        parent.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        qr_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击刷新
                    busQRCreater.getBusQR(true, 200, 200);
            }
        });
    }


    private void getQRAd() {
        ZYHttpMethods.getInstance().getAppSettings()
                .map(new Function<AppSettingBean, AppSettingBean.ListBean>() {
                    @Override
                    public AppSettingBean.ListBean apply(AppSettingBean appSettingBean) throws Exception {
                        // Takes the second entry of the settings list. A list with fewer than two
                        // items makes get throw inside map, which ends the stream with an error
                        // instead of loading an ad.
                        return appSettingBean.getList().get(1);
                    }
                })
                .subscribe(new ProgressSubscriber<AppSettingBean.ListBean>(context, false, true) {
                    @Override
                    public void onSuccess(AppSettingBean.ListBean listBean) {
                        GlideTool.load(context, listBean.getImage_img(), ad);
                        ad.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An ad with empty link content stays tappable but does nothing.
                                if (!TextUtils.isEmpty(listBean.getContent_text())) {
                                    Tools.openWebInside(context, listBean.getName_text(), listBean.getContent_text());
                                }

                            }
                        });
                    }

                    @Override
                    public void onErrorH(ResponseError t) {

                    }
                });

    }


    @Override
    public void moneyReject(String message) {
        // Both rejection callbacks hide the whole QR block and show the message text in its place.
        qr_lin.setVisibility(View.GONE);
        hidden_qr.setVisibility(View.VISIBLE);
        hidden_qr.setText(message);
    }

    @Override
    public void authReject(String message) {
        qr_lin.setVisibility(View.GONE);
        hidden_qr.setVisibility(View.VISIBLE);
        hidden_qr.setText(message);
    }

    @Override
    public void onError(ResponseError t) {

    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        // Each new code restarts the countdown from the full refresh_time.
        qr_image.setImageBitmap(bitmap);
        startCounter();
    }

    @Override
    public void onUserMoneyChange(UserFeeBean userFeeBean) {
        fee.setText(userFeeBean.getFree() + "元");
    }

    @Override
    public void onCreatQRError(Bitmap bitmap) {
        // On failure the countdown stops, the label changes to the tap-to-refresh text, and the
        // bitmap supplied by BusQRCreater replaces the code.
        couldClick=true;
        time.setText("点击刷新");
        if (timer != null) {
            timer.cancel();
        }
        qr_image.setImageBitmap(bitmap);
    }

    @Override
    public void onCreating() {

    }

    /**
     * The timer is built once and then reused. The first call creates it; later calls cancel the
     * running one, and start() then restarts it from 60000 ms, ticking every 1000 ms. For example,
     * 15 s in, onTick gets 45000.
     */
    private void startCounter() {
        couldClick = false;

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
                    time.setText("点击刷新");
                    // On expiry the code is swapped for the expired image, centred inside the
                    // view.
                    qr_image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    qr_image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.qr_gone));
                }
            };
        }
        timer.start();
    }

    @Override
    public BaseBottomPopUp showPopupWindow(View parent) {
        // These run on every call, including a call made while the popup is already showing, which
        // the base method turns into a dismiss.
        busQRCreater.getBusQR(true, 200, 200);
        getQRAd();
        return super.showPopupWindow(parent);
    }

    @Override
    public void dismiss() {
        //恢复系统默认亮度
        setWindowBrightness(-1);
        //取消定时器
        if (timer != null) {
            // Stops further ticks from writing into the hidden views.
            timer.cancel();
        }
        super.dismiss();
    }

    /**
     * 设置窗口亮度
     *
     * @param brightness 亮度值
     */
    protected void setWindowBrightness(int brightness) {
        Window window = context.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Maps 0 to 255 onto the 0 to 1 range of screenBrightness; for example 255 gives 1.0 and
        // 128 gives about 0.50.
        lp.screenBrightness = brightness / 255.0f;
        window.setAttributes(lp);
    }
}
