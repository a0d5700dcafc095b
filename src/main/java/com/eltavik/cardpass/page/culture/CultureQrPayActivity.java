/*
 * Shows a payment QR code for the culture card that stays valid for sixty seconds and can be
 * refreshed. loadData first requests user info, then chains the account lookup, and uses only the
 * server timestamp from that result. showQrCode packs the session tokens, creation time and
 * validity into JSON, then AES-encrypts and Base64-encodes it. It draws the result as a QR bitmap,
 * raises screen brightness and starts a countdown whose end swaps in a refresh image. Tapping the
 * image or the refresh button repeats the whole load, and the back button opens the card charge
 * page.
 */
package com.eltavik.cardpass.page.culture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.helper.ActivityViewHelper;
import com.eltavik.cardpass.helper.DateUtils;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.qr.QrCodeGenerator;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.culture.CultureHttpRequest;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;
import com.eltavik.cardpass.http.result.culture.CultureResult;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

@Route(path = "/activity/culturecardqrpay")
public class CultureQrPayActivity extends BaseActivity {
    @BindView(R.id.qr_image)
    ImageView qr_image;
    @BindView(R.id.gone_time_tx)
    TextView gone_time_tx;
    /**
     * One timer is reused across refreshes. It is cancelled in onDestroy so its ticks stop
     * touching views after the activity is gone.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_culture_pay;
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
    protected String getTitleText() {
        return "文惠卡支付";
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        ActivityViewHelper view = activityHelper;
        view.setTitleText(getString(R.string.culture_pay_title));
        view.setTitleTextColor(getResources().getColor(R.color.white));
        view.tintIcon(getResources().getColor(R.color.white));
    }

    @OnClick({R.id.refresh, R.id.back, R.id.qr_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                AppRouter.openCultureCardCharge();
                break;
            case R.id.qr_image:
            case R.id.refresh:
                loadData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // flatMap makes the account request wait for user info. The user info result itself is
        // discarded.
        HSHttpRequest.getInstance().getUserInfo().flatMap(new io.reactivex.functions.Function<Object, org.reactivestreams.Publisher<CultureResult>>() {
            @Override
            public org.reactivestreams.Publisher<CultureResult> apply(Object o) {
                return CultureHttpRequest.getInstance().getAccount(UserSession.getUser().idenfiycardno);

            }
        }).subscribe(new HttpSubscriber<CultureResult>() {
            @Override
            public void someThingWrong(ResponseErrorExcept error) {
                showShortToast(error.errorMessage);
            }

            @Override
            public void onSuccess(CultureResult cultureResult) {
                showQrCode(cultureResult.getTimeStamp());
            }
        });
    }

    private void showQrCode(long time) {
        try {
            JSONObject o = new JSONObject();
            o.put("access_token", UserSession.getAccessToken());
            o.put("user_token", UserSession.getUserToken());
            // The timestamp is divided by 1000, treating it as milliseconds. Example: 1234567
            // becomes "1234".
            o.put("create_time", (time / 1000) + "");
            // Sixty seconds matches the length of the countdown started below.
            o.put("valid_second", "60");

            // Produces Base64 text, so the QR code carries a printable string.
            String encode = encryptAes(o.toString(), "YOUR_AES_KEY_16B");
            Bitmap bitmap = QrCodeGenerator.createQrBitmap(this, encode, 200, 200, false);
            qr_image.setImageBitmap(bitmap);
            // 0xFF maps to a brightness of 1.0, so the code is shown at full brightness.
            setScreenBrightness(0xFF);
            startCountdown();
        } catch (Exception e) {
        }
    }

    private void startCountdown() {
        // The first call creates the timer. Later calls cancel the running one and start the same
        // instance again, which restarts the full minute.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        } else {
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    gone_time_tx.setText(getString(R.string.qr_gone) + DateUtils.formatElapsed(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // On expiry the code is replaced by a refresh image, and tapping qr_image
                    // reloads.
                    gone_time_tx.setText(getString(R.string.qr_timeout));
                    qr_image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.refresh_img));
                }
            };
        }
        countDownTimer.start();
    }


    /**
     * aes加密
     */
    public static String encryptAes(String content, String key)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // getBytes uses the platform default charset. AES accepts only 16, 24 or 32 key bytes, and
        // any other length makes init throw InvalidKeyException.
        byte[] raw = key.getBytes();//转码
        SecretKeySpec keySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//算法/模式/补码方式
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        byte[] encrypted = cipher.doFinal(content.getBytes());

        // NO_WRAP keeps the output on one line with no newline characters.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * 设置屏幕亮度
     */
    protected void setScreenBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // screenBrightness takes 0 to 1, so the 0 to 255 input is divided by 255. Example: 128
        // gives about 0.5.
        lp.screenBrightness = brightness / 255f;
        window.setAttributes(lp);
    }
}
