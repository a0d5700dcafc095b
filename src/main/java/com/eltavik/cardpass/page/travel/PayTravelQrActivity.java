/*
 * Shows a short-lived payment QR code for the travel card. loadData asks the server for its
 * current time. generateQrCode then packs the session tokens, that time in seconds and a 60-second
 * validity into JSON, encrypts it with AES to Base64 and draws it as a bitmap. After each draw the
 * screen goes to full brightness and one shared 60-second CountDownTimer shows the time left, then
 * swaps the code for a refresh image. Tapping the code or the refresh view repeats the whole
 * cycle, and onDestroy cancels the timer.
 */
package com.eltavik.cardpass.page.travel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.helper.DateUtils;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.qr.QrCodeGenerator;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.travel.TravelHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

@Route(path = "/activity/travelcardpay")
public class PayTravelQrActivity extends BaseActivity {

    @BindView(R.id.qr_image)
    ImageView qr_image;
    @BindView(R.id.gone_time_tx)
    TextView gone_time_tx;

    /**
     * Encrypts c with AES in ECB mode with PKCS5 padding and returns the result as single-line
     * Base64, since NO_WRAP adds no newlines. Both strings become bytes in the platform default
     * charset. The key's byte count must be a valid AES key length (16, 24 or 32), or init throws
     * InvalidKeyException. Padding always adds 1 to 16 bytes, so 20 input bytes become 32, which
     * is 44 Base64 characters.
     */
    public static String encryptAes(String c, String AesKey) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] raw = AesKey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = null;
        cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(c.getBytes());
        String str = Base64.encodeToString(encrypted, Base64.NO_WRAP);
        return str;
    }

    /**
     * time is the server clock in milliseconds, passed in by loadData; the device clock is logged
     * beside it for comparison. Any failure in building the JSON, encrypting or drawing lands in
     * the catch, and then brightness and the timer are left untouched.
     */
    private void generateQrCode(long time) {
        Log.i("time", time + "  -----service");
        Log.i("time", new Date().getTime() + "  -----service");
        try {
            JSONObject data = new JSONObject();
            data.put("access_token", UserSession.getAccessToken());
            data.put("user_token", UserSession.getUserToken());
            // Sent as whole seconds in a string, with the division truncating: 12345678 ms becomes
            // "12345".
            data.put("create_time", (time / 1000) + "");
            // Matches the 60-second span of the countdown started below.
            data.put("valid_second", "60");

            String content = encryptAes(data.toString(), "YOUR_AES_KEY_16B");
            Bitmap qrCode = QrCodeGenerator.createQrBitmap(this, content, 200, 200, false);
            qr_image.setImageBitmap(qrCode);

            // 调高亮度
            setScreenBrightness(255);

            // 开启倒计时，结束后设置刷新按钮
            startCountDown();
        } catch (Exception e) {
            Log.e("PayTravelQrActivity", "generateQrCode failed", e);
            showShortToast("二维码生成失败");
        }
    }

    /**
     * One timer per activity, created on first use and reused for each later code, so refreshes
     * never stack several running timers.
     */
    private CountDownTimer countDownTimer;

    private void startCountDown() {
        // An existing timer is cancelled here and restarted from a full 60 seconds by the start
        // call below; a new one is built only the first time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        } else {
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    gone_time_tx.setText(getString(R.string.has_elapsed) + DateUtils.formatElapsed(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    gone_time_tx.setText(getString(R.string.poi_can_use_refresh_qr));
                    // The expired code is replaced by the refresh drawable so it can no longer be
                    // scanned; tapping the image then reloads.
                    qr_image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.refresh));
                }
            };
        }
        countDownTimer.start();
    }

    protected void setScreenBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Window brightness runs from 0.0 to 1.0, so 255 maps to 1.0 and 128 to about 0.5.
        lp.screenBrightness = brightness / 255.0f;
        window.setAttributes(lp);
    }

    @OnClick({R.id.qr_image, R.id.refresh, R.id.help_btn})
    public void onClick(View v) {
        // help_btn is bound to this method too, but it falls through to default and does nothing.
        switch (v.getId()) {
            case R.id.qr_image:
            case R.id.refresh:
                loadData();
                break;
            default:
                break;
        }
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
        return R.layout.activity_travel_card_pay;
    }

    @Override
    protected String getTitleText() {
        return "旅游卡支付";
    }

    @Override
    protected void initBinding() {
        super.initBinding();

        activityHelper.setTitleText("旅游卡支付");
        activityHelper.setTitleTextColor(getResources().getColor(R.color.white));
        activityHelper.tintIcon(getResources().getColor(R.color.white));
    }

    @Override
    protected void loadData() {
        super.loadData();

        // The QR timestamp comes from the server rather than the device, and the code is drawn
        // only once this reply arrives; a failed request just shows its error message.
        TravelHttpRequest.getInstance().getServiceTime()
                .subscribe(new HttpSubscriber<Long>() {
                    @Override
                    public void onSuccess(Long date) {
                        generateQrCode(date);
                    }

                    @Override
                    public void someThingWrong(ResponseErrorExcept e) {
                        showShortToast(e.errorMessage);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so they no longer write to this activity's views after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
