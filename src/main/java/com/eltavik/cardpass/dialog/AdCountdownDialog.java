/*
 * Shows a non-cancelable, full-width dialog with a QR code, a balance, a countdown hint and an ad
 * banner. Each time the dialog appears, and on taps of the QR image (at most one per second), it
 * starts the QR presenter and fetches ads. The presenter answers through the QrCallback methods. A
 * new code is swapped in at the end of a 180-degree flip and starts a 60-second countdown, while
 * any tip or error shows an offline image and stops the countdown.
 */
package com.eltavik.cardpass.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.AdBean;
import com.eltavik.cardpass.helper.BannerImageLoader;
import com.eltavik.cardpass.helper.DateUtils;
import com.eltavik.cardpass.qr.QrCallback;
import com.eltavik.cardpass.qr.QrPresenter;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.zhiye.ZYHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AdCountdownDialog extends Dialog implements QrCallback {
    private Banner banner;
    private ImageView flipImageView;
    private TextView amountView;
    private TextView hintView;
    private Activity activity;
    private QrPresenter adPresenter;
    /**
     * Bitmap from the latest showQrCode call, held until the flip animation ends and then put on
     * the image view.
     */
    private Bitmap pendingBitmap;
    private CountDownTimer countDownTimer;
    private ObjectAnimator flipAnimator;
    private List<AdBean> adList = new ArrayList<>();

    public AdCountdownDialog(Activity context) {
        super(context, R.style.dialog);
        Window win = this.getWindow();

        win.setContentView(R.layout.dialog_ad_countdown);
        setCancelable(false);
        activity = context;
        WindowManager.LayoutParams lp;
        lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        initViews();
        adPresenter = new QrPresenter(context, this);

        // Turns the image 180 degrees around its vertical axis in 500 ms; when it ends, the
        // listener sets the pending bitmap and resets rotation to 0, so the new code never stays
        // mirrored.
        flipAnimator = ObjectAnimator.ofFloat(flipImageView, "rotationY", 0, 180);
        flipAnimator.setDuration(500);
        flipAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                flipImageView.setImageBitmap(pendingBitmap);
                flipImageView.setRotationY(0f);
            }
        });
        // throttleFirst passes the first tap and ignores further taps for one second, so a burst
        // of taps triggers one reload.
        RxView.clicks(flipImageView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                reloadData();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        });

        // Data loads on every show, not once in the constructor, so reopening the same dialog
        // fetches a fresh code and fresh ads.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                reloadData();
            }
        });

        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setBannerAnimation(Transformer.BackgroundToForeground);
        banner.setImageLoader(new BannerImageLoader(10));
        // The size check skips clicks whose position is past the current ad list, which loadAds
        // may have just replaced.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (adList != null && adList.size() > position) {
                    AppRouter.openAdPage(adList.get(position));
                }
            }
        });

    }

    /**
     * Fetches ads and replaces adList with the result; image URLs are collected in list order so a
     * banner position matches the same index in adList. Failures are ignored and leave the
     * previous ads in place.
     */
    private void loadAds() {
        ZYHttpRequest.getInstance().getAds(1).subscribe(new HttpSubscriber<List<AdBean>>() {
            @Override
            public void onSuccess(List<AdBean> beans) {
                adList.clear();
                adList.addAll(beans);
                List<Object> imageUrls = new ArrayList<>();
                for (AdBean adBean : adList) {
                    imageUrls.add(adBean.getAdImg());
                    banner.setImages(imageUrls);
                    banner.start();
                }
            }

            @Override
            public void someThingWrong(ResponseErrorExcept s) {
            }

        });
    }

    private void reloadData() {
        adPresenter.start();
        loadAds();
    }

    private void initViews() {
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        amountView = (TextView) findViewById(R.id.tv_balance);
        flipImageView = (ImageView) findViewById(R.id.qr_iamge);
        hintView = (TextView) findViewById(R.id.qr_hint);
        banner = (Banner) findViewById(R.id.banner);


    }

    /**
     * Used for every non-code callback: it puts the offline image in place of the code and cancels
     * the countdown, so a later tick cannot overwrite the hint.
     */
    private void showHint(String hint) {
        flipImageView.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_offline_network));
        hintView.setText(hint);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Reuses one timer: an existing one is cancelled and restarted from the full 60 seconds, and a
     * new one is built only when none exists, as after dismiss. Ticks come each second; at 45000
     * ms left, for example, the hint shows the countdown label followed by
     * DateUtils.formatElapsed(45000).
     */
    private void startCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        } else{
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    hintView.setText(getContext().getString(R.string.text_qrcode_time) + DateUtils.formatElapsed
                            (millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    hintView.setText(getContext().getString(R.string.text_qrcode_time_gone));
                    flipImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    flipImageView.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(),
                            R.mipmap.ic_offline_network));
                }
            };
        }

        countDownTimer.start();
    }

    @Override
    public void showTip(String tip) {
        showHint(tip);
    }

    @Override
    public void showBalance(Double balance) {
        amountView.setText(balance + "");
    }

    @Override
    public void showLoginError(String msg) {
        showHint(msg);
    }

    @Override
    public void showError(ResponseErrorExcept e) {
        showHint(e.errorMessage);
    }

    /**
     * The bitmap must be stored before the flip starts, because the animation's end listener reads
     * it.
     */
    @Override
    public void showQrCode(Bitmap bitmap) {
        pendingBitmap = bitmap;
        flipAnimator.start();
        startCountdown();
    }

    @Override
    public void showWarning(String message) {
        showHint(message);
    }

    /**
     * Maps a 0 to 255 value onto the window's 0 to 1 brightness, so 255 gives 1.0; a negative
     * result such as -1/255 tells the window to use the user's preferred brightness.
     */
    protected void setScreenBrightness(int value) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = value / 255f;
        window.setAttributes(lp);
    }

    /**
     * Resets the host activity's brightness and nulls the timer, so the next startCountdown builds
     * a fresh one.
     */
    @Override
    public void dismiss() {
        setScreenBrightness(-1);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.dismiss();
    }
}
