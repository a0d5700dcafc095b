/*
 * Shows the user's QR code, account balance, an ad banner and the nearest bus station. QrPresenter
 * produces the code and reports back through the QrCallback methods. A new bitmap is shown after a
 * half-turn flip and starts a 60-second countdown, after which an offline image replaces it. Error
 * and tip callbacks show the offline image with a message and stop the countdown. loadData
 * restarts the presenter, the ads and the station lookup together. It runs on a throttled tap on
 * the QR image and on bus message id 4, and a failed location fix is retried every 3 s.
 */
package com.eltavik.cardpass.page.busqr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.AdBean;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.bus.BusStationBean;
import com.eltavik.cardpass.helper.BannerImageLoader;
import com.eltavik.cardpass.helper.DateUtils;
import com.eltavik.cardpass.helper.LocationHelper;
import com.eltavik.cardpass.qr.QrCallback;
import com.eltavik.cardpass.qr.QrPresenter;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;
import com.eltavik.cardpass.http.http.zhiye.ZYHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/activity/busqr")
public class BusQrActivity extends BaseActivity implements QrCallback {
    @BindView(R.id.account_money)
    TextView account_money;
    @BindView(R.id.qr_image)
    ImageView qr_image;
    @BindView(R.id.ad_banner)
    Banner ad_banner;
    @BindView(R.id.gone_time_tx)
    TextView gone_time_tx;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.station_name)
    TextView station_name;
    @BindView(R.id.line_num)
    TextView line_num;
    private QrPresenter presenter;
    /**
     * Holds the newest QR bitmap until the flip animation ends and shows it.
     */
    private Bitmap qrBitmap;
    private ObjectAnimator rotateAnimator;
    /**
     * Created on the first QR code and reused after that, so only one countdown ever runs.
     */
    private CountDownTimer countDownTimer;
    /**
     * Kept in the same order as the banner images, so a banner click position indexes straight
     * into this list.
     */
    private List<AdBean> ads = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_qr;
    }

    @Override
    protected String getTitleText() {
        return "公交二维码";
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
    protected void initBinding() {
        super.initBinding();
        activityHelper.setTitleText(getString(R.string.app_name));
        activityHelper.setContentText(getString(R.string.text_7));
        activityHelper.tintIcon(getResources().getColor(R.color.white));
        activityHelper.setRootBackgroundColor(getResources().getColor(R.color.red_card));
        activityHelper.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openCharge();
            }
        });
        presenter = new QrPresenter(this, this);
        ad_banner.setBannerStyle(1);
        ad_banner.setIndicatorGravity(6);
        ad_banner.setBannerAnimation(Transformer.BackgroundToForeground);
        ad_banner.setImageLoader(new BannerImageLoader(10));

        // Flip the QR image and show the new bitmap once the flip ends
        rotateAnimator = ObjectAnimator.ofFloat(qr_image, "rotationY", 0, 180);
        rotateAnimator.setDuration(500);
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                qr_image.setImageBitmap(qrBitmap);
                qr_image.setRotationY(0);
            }
        });
        // Tapping the QR image reloads it, at most once per second
        RxView.clicks(qr_image)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        loadData();
                    }
                });

        ad_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Ignores positions beyond the loaded ads, for example a click that arrives before
                // any ads have loaded.
                if (ads != null&&ads.size() > position) {
                    AppRouter.openAdPage(ads.get(position));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating views after the activity is
        // destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unregisters the shake listener held by the base class each time the screen resumes.
        sensorManager.unregisterListener(shakeListener);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The three loads run independently; a failure in one does not stop the others.
        presenter.start();
        loadAds();
        loadNearbyStationInfo();
    }

    private void loadAds() {
        ZYHttpRequest.getInstance()
                .getAds(1)
                .subscribe(new HttpSubscriber<List<AdBean>>() {
                    @Override
                    public void onSuccess(List<AdBean> data) {
                        // Ads are replaced as a whole; an empty result clears the list but leaves
                        // the banner images unchanged, because the loop body never runs.
                        ads.clear();
                        ads.addAll(data);
                        List<String> adImgs = new ArrayList<>();
                        for (AdBean ad : ads) {
                            adImgs.add(ad.getAdImg());
                            ad_banner.setImages(adImgs);
                            ad_banner.start();
                        }
                    }

                    @Override
                    public void someThingWrong(ResponseErrorExcept except) {

                    }
                });
    }

    private void loadNearbyStationInfo() {
        LocationHelper.locate(this, new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(AMapLocation location) {
                CardHttpRequest.getInstance()
                        .getNearByBusStations(location.getLatitude(), location.getLongitude(), 1000)
                        .subscribe(new HttpSubscriber<List<BusStationBean>>() {
                            @Override
                            public void onSuccess(List<BusStationBean> data) {
                                // Only the first station in the response is shown; for example, 3
                                // routes give the route-count text with 3 in it.
                                if (data != null && data.size() > 0) {
                                    BusStationBean stationBean = data.get(0);
                                    distance.setText(stationBean.getDistanceMe() + "m");
                                    station_name.setText(stationBean.getStationName());
                                    station_name.setTextColor(getResources().getColor(R.color.black_204));
                                    if (stationBean.getRoutes() != null && stationBean.getRoutes().size() > 0) {
                                        line_num.setText("途径" + stationBean.getRoutes().size() + "条线路");
                                    } else {
                                        line_num.setText("当前站点暂无线路");
                                    }

                                } else {
                                    // An empty or null list shows placeholder texts instead of
                                    // station data.
                                    distance.setText("获取中");
                                    station_name.setText("正在查找附近公交...");
                                    station_name.setTextColor(getResources().getColor(R.color.black_204));
                                    line_num.setText("请稍后");
                                }
                            }

                            @Override
                            public void someThingWrong(ResponseErrorExcept except) {

                            }
                        });
            }

            @Override
            public void onError() {
                // Located again 3 s later, while the screen is open.
                station_name.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) loadNearbyStationInfo();
                    }
                }, 3000);
            }
        });
    }

    /**
     * Replaces the QR image with the offline picture and shows the tip, and stops the countdown so
     * a later tick does not overwrite the tip.
     */
    private void showQrMessage(String tip) {
        qr_image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_offline_network));
        gone_time_tx.setText(tip);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The first call creates a 60 s timer that ticks each second; later calls cancel and restart
     * the same timer, so each new code gets a full 60 s.
     */
    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        } else {
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // For example, at 45000 ms left the label shows text_11 followed by
                    // DateUtils.formatElapsed(45000).
                    gone_time_tx.setText(getString(R.string.text_11) + DateUtils.formatElapsed(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    gone_time_tx.setText(getString(R.string.text_c));
                    // The offline image is shown with CENTER_INSIDE scaling once the 60 s run out.
                    qr_image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    qr_image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_offline_network));
                }
            };
        }
        countDownTimer.start();

    }

    @Override
    public void showTip(String tip) {
        showQrMessage(tip);
    }

    @Override
    public void showBalance(Double balance) {
        // Java string concatenation gives e.g. "¥12.5" for 12.5, and "¥null" for a null balance.
        account_money.setText("¥" + balance);
    }

    @Override
    public void showLoginError(String msg) {
        showQrMessage(msg);
    }

    @Override
    public void showQrCode(Bitmap bitmap) {
        // The bitmap is stored first because the animator's end listener reads this field.
        this.qrBitmap = bitmap;
        rotateAnimator.start();
        startCountDown();
    }

    @Override
    public void showError(ResponseErrorExcept except) {
        showQrMessage(except.errorMessage);
    }

    @Override
    public void showWarning(String tip) {
        showQrMessage(tip);
    }

    @OnClick(R.id.nearby_station)
    void toNearByBusStation() {
        AppRouter.openBusNearbyStation();
    }

    @Override
    protected void onBusMessage(BusMessage message) {
        super.onBusMessage(message);
        // Message id 4 triggers a full reload of code, ads and station.
        if (message.id == 4) {
            loadData();
        }
    }
}
