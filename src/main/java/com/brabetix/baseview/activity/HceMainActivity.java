/*
 * Runs the main screen of a host-card-emulation (HCE) transit card. It shows the virtual card's
 * balance, grouped card number, state, metro and bus status, banner and notice, and it drives
 * consume and update calls through the SDK object held in hceSdkApi. onCreate reads user and
 * institution values from SPrefUtil, sets up NFC and the SDK, registers receivers and starts the
 * init and socket services. onResume calls refreshCardState(1), which queries the card and then
 * either submits pending consume data or asks for a card update through consumeOrUpdate. SDK
 * results come back through callback and listener objects and through ConsumeBroadcastReceiver,
 * which posts message codes to handler or updates the view directly.
 */
package com.brabetix.baseview.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.tool.retain.SPrefUtil;
import com.brabetix.baseview.R;
import com.brabetix.baseview.common.ActivityNames;
import com.brabetix.baseview.common.ActivityStack;
import com.brabetix.baseview.common.ApiUrls;
import com.brabetix.baseview.common.DialogHelper;
import com.brabetix.baseview.common.LogUtil;
import com.brabetix.baseview.common.RootUtil;
import com.brabetix.baseview.common.SdkConstants;
import com.brabetix.baseview.common.UiUtils;
import com.brabetix.baseview.customviwe.vfuchongbanner.Banner;
import com.brabetix.baseview.customviwe.vfuchongbanner.view.UriImageHolder;
import com.brabetix.baseview.module.BannerImgInfo;
import com.brabetix.baseview.module.NoticeInfo;
import com.brabetix.baseview.module.RideCardIconInfo;
import com.brabetix.baseview.service.GetInitService;
import com.brabetix.baseview.service.HceService;
import com.brabetix.baseview.service.TimedSocketService;
import com.brabetix.baseview.galnelin.VfcHceInfo;
import com.brabetix.baseview.galnelin.GalnelinHceApiFactory;
import com.galnelin.hce.sdk.model.PledgePayInfo;
import com.galnelin.hce.sdk.model.VfcCardInfo;
import com.galnelin.hce.sdk.galnelin.CardInfo;
import com.galnelin.hce.sdk.galnelin.HceSdkApi;
import com.galnelin.hce.sdk.galnelin.HceSdkFactory;
import com.galnelin.hce.sdk.galnelin.GalnelinHceInfo;
import com.galnelin.sdk.cardCos.model.CloudDataKey;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HceMainActivity extends Activity {

    private TextView balanceView;
    private String intoType;
    HceSdkApi hceSdkApi;

    String cardBalance;
    Dialog cardDialog;
    RideCardIconInfo cardIconInfo;
    Dialog tipDialog;
    int cardHeight;
    int cardWidth;
    ImageView cardImage;
    ActivityStack appManager;
    ProgressBar loadingView;
    private TextView titleView;
    private ConsumeBroadcastReceiver consumeReceiver;
    String consumeMoney;
    private TextView cardStateView;
    private LinearLayout cardStateLinear;
    private TextView metroStateView;
    private TextView busStateView;
    private LinearLayout metroStateLinear;
    private LinearLayout busStateLinear;
    private TextView cardNumView;
    private Banner banner;
    /**
     * Log tag, the simple class name; the inner receiver reads it through its activity reference.
     */
    private String tag = getClass().getSimpleName();
    private LinearLayout byBusStateLayout;
    Gson gson = new Gson();
    SPrefUtil prefUtil;
    DecimalFormat moneyFormat = new DecimalFormat("0.00");
    /**
     * When true, the next showCardInfo prints the freshly queried balance directly instead of
     * using the zero-balance fallback, and then clears the flag; showConsumeSuccessDialog sets it.
     */
    boolean balanceUpdatePending = false;
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Set by consumeOrUpdate and updateCard for any type other than "1"; autoUpdateCard checks it
     * so the automatic type "3" request is issued only while no such call has run yet.
     */
    public boolean hasUpdated = false;
    /**
     * handler, networkReceiver and delayHandler are built in field initialisers with this
     * activity, so they exist before onCreate runs.
     */
    private Handler handler = new MainActivityMessageHandler(this);
    private BroadcastReceiver networkReceiver = new NetworkStateReceiver(this);
    private Handler delayHandler = new MainActivityHandler(this);
    /**
     * These identity fields start null and are filled from preferences in onCreate; initHceApi,
     * buildWebIntent and the update methods read them, so they must be loaded before any of those
     * run.
     */
    String instId;
    String accountInstId;
    String mchntId;
    String accountMchntId;
    String locationCity;
    String locationCityName;
    String userId;
    String phone;
    String loginToken;

    /**
     * 判断最近任务中是否有其他匹配的activity在运行
     */
    private boolean hasOtherActivityRunning() {
        // Compares the base activity of each of up to four running tasks with this class; the
        // method returns true on the first task whose base is a different class whose name
        // contains ActivityNames.vfcPackagePrefix.
        String className = this.getClass().getName();
        ActivityManager am = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(4);
        if (list != null && !list.isEmpty()) {
            for (int index = 0; index < list.size(); index++) {
                String activityBase = list.get(index).baseActivity.getClassName();
                if (!className.equals(activityBase)) {
                    if (activityBase.indexOf(ActivityNames.vfcPackagePrefix) != -1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    static void showConsumeSuccessDialog(HceMainActivity activity) {
        // Set before querying so showCardInfo below writes this query's balance to the screen even
        // when it is zero.
        activity.balanceUpdatePending = true;
        CardInfo cardInfo = activity.hceSdkApi.vQuery(activity.userId);
        if (cardInfo != null) {
            cardInfo.getState();
            activity.showCardInfo(cardInfo);
            // Balance is in hundredths: 850 means 8.50, which is below the 1000 threshold checked
            // further down, so the recharge entry is shown.
            int balance = cardInfo.getBalance();
            try {
                // Only one consume dialog is kept; a previous one is dismissed before the field is
                // replaced.
                if (null != activity.cardDialog) {
                    activity.cardDialog.dismiss();
                    activity.cardDialog.cancel();
                }
                activity.cardDialog = new Dialog(activity);
                activity.cardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                activity.cardDialog.setContentView(R.layout.dialog_tip_nfc_layout);
                activity.cardDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                activity.cardDialog.setCanceledOnTouchOutside(false);
                Button sureButt = (Button) activity.cardDialog.findViewById(R.id.dialog_tip_nfc_layout_sure);
                TextView tipText = (TextView) activity.cardDialog.findViewById(R.id.dialog_tip_nfc_layout_text);
                TextView moneyText = (TextView) activity.cardDialog.findViewById(R.id.dialog_tip_nfc_layout_money);
                TextView rechargeText = (TextView) activity.cardDialog.findViewById(R.id.dialog_tip_nfc_layout_recharge);
                TextView rechargeTipText = (TextView) activity.cardDialog.findViewById(R.id.dialog_tip_nfc_layout_re_tip);
                LinearLayout rechargeLayout = (LinearLayout) activity.cardDialog.findViewById(R.id.dialog_tip_nfc_layout_recharge_main);
                UiUtils.applyButtonBackground(activity, sureButt);
                tipText.setText("刷卡成功");
                // consumeMoney comes from the consumeSuccess broadcast as a string in hundredths,
                // for example "200", which is shown as "2.00"; a parse failure lands in the catch
                // and no dialog appears.
                int money = Integer.parseInt(activity.consumeMoney);
                moneyText.setText(activity.moneyFormat.format(money / 100.0));
                //余额低于10元时显示充值入口
                if (balance < 1000) {
                    rechargeLayout.setVisibility(View.VISIBLE);
                }
                if (activity.instId.equals("10000031")) {
                    rechargeTipText.setVisibility(View.VISIBLE);
                }
                sureButt.setOnClickListener(new MainActivityDismissClickListener(activity));
                rechargeText.setOnClickListener(new MainActivityRefreshDismissClickListener(activity));
                activity.cardDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static void exitHce(HceMainActivity activity) {
        // For instId "10000030" the outHce activity in this package is launched with the flag
        // outHce=true before every activity on the stack is finished; other institutions only
        // finish the stack.
        if ("10000030".equals(activity.instId)) {
            try {
                String packageName = activity.getPackageName();
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageName, ActivityNames.outHceActivityName));
                intent.putExtra("outHce", true);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activity.appManager.finishAll();
    }

    static void checkNfcState(HceMainActivity activity) {
        try {
            // The SDK returns a state code for NFC and HCE support: 13000 gets the no-NFC message,
            // 13002 the no-HCE message, 13001 setup steps naming this app as default payment app,
            // and any other code shows nothing.
            int nfcState = activity.hceSdkApi.getNFCState(activity, HceService.class.getCanonicalName());
            DialogHelper dialogHelper = new DialogHelper();
            if (13000 == nfcState) {
                dialogHelper.showTipDialog(activity, "当前手机型号暂不支持使用\n仅支持具有NFC功能的安卓手机", 0);
            } else if (13002 == nfcState) {
                dialogHelper.showTipDialog(activity, "当前手机型号暂不支持使用\n仅支持具有HCE功能的安卓手机", 0);
            } else if (13001 == nfcState) {
                String appName = UiUtils.getAppName(activity);
                dialogHelper.showTipDialog(activity,
                        "1、请先打开NFC;\n2、设置NFC默认钱包（如有）为“使用HCE钱包”；\n3、设置默认付款应用为"
                                + (!TextUtils.isEmpty(appName) ? "“" + appName + "”" : "当前APP"), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void autoUpdateCard(HceMainActivity activity) {
        Bundle bundleData = activity.getIntent().getExtras();
        // Runs a type "3" update (with loading spinner) only when the intent's activityType extra
        // isn't "1" and no update has run yet in this activity.
        if ((bundleData == null || !"1".equals(bundleData.getString("activityType"))) && !activity.hasUpdated) {
            activity.consumeOrUpdate("3", null);
        }
    }

    /**
     * Builds the WebActivity intent with the user, location and both institution/merchant pairs;
     * the extra keys must match what the web activity reads, and openWebOther repeats the same set
     * for WebOtherActivity.
     */
    Intent buildWebIntent(String urlParameter, String urlType) {
        Intent webIntent = new Intent(this, WebActivity.class);
        webIntent.putExtra("url", urlParameter);
        webIntent.putExtra("urlType", urlType);
        webIntent.putExtra("phone", phone);
        webIntent.putExtra("userid", userId);
        webIntent.putExtra("accountToken", loginToken);
        webIntent.putExtra("locationCitycode", locationCity);
        webIntent.putExtra("locationCityname", locationCityName);
        webIntent.putExtra("INSTID_HCE", instId);
        webIntent.putExtra("MCHNTID_HCE", mchntId);
        webIntent.putExtra("INSTID_Account", accountInstId);
        webIntent.putExtra("MCHNTID_Account", accountMchntId);
        return webIntent;
    }

    /**
     * Passes the current identity fields to the SDK with card city fixed at "1"; updateCard calls
     * this again before each update so the SDK gets the latest values.
     */
    private void initHceApi() {
        GalnelinHceInfo galnelinHceInfo = new GalnelinHceInfo();
        galnelinHceInfo.setInstid(instId);
        galnelinHceInfo.setMchntid(mchntId);
        galnelinHceInfo.setPhone(phone);
        galnelinHceInfo.setUserid(userId);
        galnelinHceInfo.setLoginToken(loginToken);
        galnelinHceInfo.setLocationCity(locationCity);
        galnelinHceInfo.setLocationName(locationCityName);
        galnelinHceInfo.setCardCity("1");
        hceSdkApi.initHceApi(this, galnelinHceInfo);
    }

    /**
     * code 1 (from onResume) may start a consume or update; any other code, such as 5 from the
     * consumeAndUpdateSuccess broadcast, only refreshes the view.
     */
    final void refreshCardState(int code) {
        // Whatever the outcome, the spinner is hidden first, since this runs after updates finish
        // as well.
        loadingView.setVisibility(View.GONE);
        final CardInfo cardInfo = hceSdkApi.vQuery(this.userId);
        if (null != cardInfo) {
            final int cardState = cardInfo.getState();
            LogUtil.printError(tag, "卡片状态 state=" + cardState);
            showCardInfo(cardInfo);
            // State 0 is the usable card: status rows are filled from the SDK's metro and bus
            // strings, each hidden when empty; any other state shows the abnormal label and hides
            // the ride status block.
            if (cardState == 0) {
                if (!"10000034".equals(instId)) {
                    byBusStateLayout.setVisibility(View.VISIBLE);
                }
                cardStateLinear.setVisibility(View.GONE);
                String metroState = hceSdkApi.getMetroState(this);
                String busState = hceSdkApi.getBusState(this);
                LogUtil.printError(tag, "MetroState=" + metroState);
                LogUtil.printError(tag, "busState=" + busState);
                if (!TextUtils.isEmpty(metroState)) {
                    metroStateLinear.setVisibility(View.VISIBLE);
                    metroStateView.setText(metroState);
                } else {
                    metroStateLinear.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(busState)) {
                    busStateLinear.setVisibility(View.VISIBLE);
                    busStateView.setText(busState);
                } else {
                    busStateLinear.setVisibility(View.GONE);
                }
            } else {
                cardStateView.setText("异常");
                cardStateView.setTextColor(this.getResources().getColor(R.color.color_FB7B7D));
                cardStateLinear.setVisibility(View.VISIBLE);
                byBusStateLayout.setVisibility(View.GONE);
            }
            // For instId "10000030" both the ride status block and the card-state row stay hidden
            // regardless of card state.
            if ("10000030".equals(instId)) {
                byBusStateLayout.setVisibility(View.GONE);
                cardStateLinear.setVisibility(View.GONE);
            }
            // A usable card with code 1 goes to consumeOrUpdate with type "1", which neither marks
            // hasUpdated nor shows the spinner.
            if (cardState == 0) {
                if (1 == code) {
                    consumeOrUpdate("1", cardInfo);
                }
                return;
            }
        }
        // Reached when the query returned null or the card isn't usable; an intent with
        // activityType "1" stops here without requesting an update.
        Bundle bundleData = this.getIntent().getExtras();
        if (bundleData != null) {
            final String tag = bundleData.getString("activityType");
            if ("1".equals(tag)) {
                return;
            }
        }
        if (1 == code) {
            // Type "3" shows the spinner; cardInfo may be null here, in which case consumeOrUpdate
            // queries the card itself.
            consumeOrUpdate("3", cardInfo);
        }
    }

    static void requestConsumeOrUpdate(HceMainActivity activity, String type, CardInfo cardInfo) {
        // Passes null for the card, so consumeOrUpdate always re-queries the SDK.
        activity.consumeOrUpdate(type, null);
    }

    private void loadCardImage(RideCardIconInfo rideCardIconInfo) {
        if (null != rideCardIconInfo) {
            try {
                LogUtil.printError(tag, "get image url: " + rideCardIconInfo.getCard_image());
                // Loads the card artwork URL into MainActivityImageTarget, falling back to the
                // default background image on load error.
                Glide.with(this)
                        .load(rideCardIconInfo.getCard_image())
                        .apply(new RequestOptions()
                                .error(R.mipmap.default_loading_background))
                        .into(new MainActivityImageTarget(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    final void showCardInfo(CardInfo cardInfo) {
        if (null != cardInfo) {
            final int balance = cardInfo.getBalance();
            // Normal path without the pending flag: a zero balance on a card whose state isn't 0
            // is replaced by cardBalance, the cloud balance saved by parseCardBalance, e.g. "1500"
            // shows "15.00", or "-.--" when none was saved.
            if (this.balanceUpdatePending) {
                this.balanceUpdatePending = false;
                final String money = this.moneyFormat.format(((double) balance) / 100);
                if (!TextUtils.isEmpty(money)) {
                    this.balanceView.setText(money);
                } else {
                    this.balanceView.setText("-.--");
                }
            } else {
                if (balance == 0 && cardInfo.getState() != 0) {
                    final String money = !TextUtils.isEmpty(this.cardBalance) ? this.moneyFormat.format(Double.parseDouble(this.cardBalance) / 100) : "-.--";
                    this.balanceView.setText(money);
                } else {
                    this.balanceView.setText(this.moneyFormat.format(((double) balance) / 100));
                }
            }
            final String cardId = cardInfo.getCardId();
            //卡号分组显示，余下的位数并入最后一组或单独成组
            String cardNum = "";
            if (!TextUtils.isEmpty(cardId)) {
                int length = cardId.length();
                // IDs of 8 or more characters use groups of 4, shorter ones groups of 8; for
                // example 16 characters give four groups of 4 separated by spaces.
                int base = length >= 8 ? 4 : 8;
                if (length % base == 0) {
                    int group = length / base;
                    for (int index = 1; index <= group; index++) {
                        if (index == 1) {
                            cardNum = cardId.substring(0, index * base);
                        } else {
                            cardNum = cardNum + " " + cardId.substring((index - 1) * base, index * base);
                        }
                    }
                } else {
                    // Remainder of 2 or more becomes its own final group: 19 characters give
                    // group=4, so "xxxx xxxx xxxx xxxx" plus " xxx".
                    if (length % base > 1) {
                        int group = length / base;
                        for (int index = 1; index <= group; index++) {
                            if (index == 1) {
                                cardNum = cardId.substring(0, index * base);
                            } else {
                                cardNum = cardNum + " " + cardId.substring((index - 1) * base, index * base);
                            }
                            if (index == group) {
                                cardNum = cardNum + " " + cardId.substring(index * base, length);
                            }
                        }
                    } else {
                        // Remainder of exactly 1 is folded into the last group: 17 characters give
                        // group=4, and index 4 takes substring(12, 17), a five-character tail.
                        int group = length / base;
                        for (int index = 1; index <= group; index++) {
                            if (index == 1) {
                                cardNum = cardId.substring(0, index * base);
                            } else if (index == group) {
                                cardNum = cardNum + " " + cardId.substring((index - 1) * base, length);
                            } else {
                                cardNum = cardNum + " " + cardId.substring((index - 1) * base, index * base);
                            }
                        }
                    }
                }
            }
            // IDs shorter than 8 give group=0, so no loop runs and an empty string is shown; a
            // null or empty ID also clears the view.
            this.cardNumView.setText(cardNum);
        }
    }

    /**
     * consumeOrUpdate calls this with type "2" when there is no consume record; type "3" would
     * also show the spinner here.
     */
    final void updateCard(String type) {
        if (!"1".equals(type)) {
            if (!this.hasUpdated) {
                this.hasUpdated = true;
            }
        }
        if ("3".equals(type)) {
            showLoading();
        }
        // This info has no location name or card city; initHceApi just before the update call
        // supplies those to the SDK separately.
        GalnelinHceInfo galnelinHceInfo = new GalnelinHceInfo();
        galnelinHceInfo.setInstid(instId);
        galnelinHceInfo.setMchntid(mchntId);
        galnelinHceInfo.setPhone(phone);
        galnelinHceInfo.setUserid(userId);
        galnelinHceInfo.setLoginToken(loginToken);
        galnelinHceInfo.setLocationCity(locationCity);
        galnelinHceInfo.setType(type);
        initHceApi();
        // The result comes back on MainActivityCallback, which receives the same type string.
        this.hceSdkApi.galnelinUpdateCard(this, galnelinHceInfo, new MainActivityCallback(this, this, type));
    }

    /**
     * Types seen here: "1" for a quiet check on resume, "3" for a visible update, "4" for a
     * visible data update; types other than "1" mark hasUpdated and "3"/"4" show the spinner.
     */
    final void consumeOrUpdate(String type, CardInfo cardInfo) {
        LogUtil.printError(tag, "type=" + type);
        try {
            if (!"1".equals(type)) {
                if (!this.hasUpdated) {
                    this.hasUpdated = true;
                }
            }
            if ("3".equals(type) || "4".equals(type)) {
                showLoading();
            }
            String citycode;
            // The city code decides whether a consume record can be built; a given card with an
            // empty city is replaced by a fresh query.
            if (cardInfo == null) {
                cardInfo = this.hceSdkApi.vQuery(this.userId);
                citycode = cardInfo.getCity();
            } else {
                citycode = cardInfo.getCity();
                if (TextUtils.isEmpty(citycode)) {
                    cardInfo = this.hceSdkApi.vQuery(this.userId);
                    citycode = cardInfo.getCity();
                }
            }
            String record = "";
            if (!TextUtils.isEmpty(citycode)) {
                // seqno is a 20-character timestamp-based id; time is 14 characters, so
                // substring(0, 8) gives year-month-day and substring(8, 14) gives
                // hours-minutes-seconds.
                final String seqno = UiUtils.generateTimestampId(20, 0);
                final String time = UiUtils.formatTime("yyyyMMddHHmmss");
                if (!TextUtils.isEmpty(citycode)) {
                    final CloudDataKey cloudKeyData = new CloudDataKey();
                    cloudKeyData.setCitycode(citycode);
                    cloudKeyData.setSeqno(seqno);
                    cloudKeyData.setImei(this.hceSdkApi.getDeviceId(this));
                    cloudKeyData.setTxndate(time.substring(0, 8));
                    cloudKeyData.setTxntime(time.substring(8, 14));
                    // The record lookup uses the user id stored in preferences rather than the
                    // userId field; both are read from the same key in onCreate.
                    record = this.hceSdkApi.getRecord(this, prefUtil.getValue(SdkConstants.userIdKey, ""), cloudKeyData);
                }
            }
            // A pending record means consume data is sent first and the update is left to
            // MainActivityQueryCallback; only without a record does the update start here.
            if (!TextUtils.isEmpty(record)) {
                this.hceSdkApi.sendConsumeData(this, "0", new MainActivityQueryCallback(this, this, type));
                return;
            }
            // Type "4" refreshes card data through the SDK, while every other type asks for a card
            // update as type "2".
            if ("4".equals(type)) {
                updateCardData();
            } else {
                updateCard("2");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same identity values as updateCard but without a type or initHceApi call; the result goes to
     * HceOpen2Callback.
     */
    final void updateCardData() {
        final GalnelinHceInfo galnelinHceInfo = new GalnelinHceInfo();
        galnelinHceInfo.setInstid(instId);
        galnelinHceInfo.setMchntid(mchntId);
        galnelinHceInfo.setPhone(phone);
        galnelinHceInfo.setUserid(userId);
        galnelinHceInfo.setLoginToken(loginToken);
        galnelinHceInfo.setLocationCity(locationCity);
        this.hceSdkApi.updateCardData(this, galnelinHceInfo, new HceOpen2Callback(this, this));
    }

    /**
     * bannerImages is appended to without being cleared, and onCreate runs this once.
     */
    private void setupBanner(RideCardIconInfo rideCardIconInfo) {
        try {
            if (rideCardIconInfo != null) {
                BannerImgInfo[] bannerImgInfo = rideCardIconInfo.getBanner_img();
                if (bannerImgInfo != null) {
                    int size = bannerImgInfo.length;
                    if (size > 0) {
                        this.banner.setVisibility(View.VISIBLE);
                        for (int i = 0; i < size; i++) {
                            this.bannerImages.add(bannerImgInfo[i].getImg());
                        }
                    } else {
                        this.banner.setVisibility(View.INVISIBLE);
                    }
                } else {
                    this.banner.setVisibility(View.INVISIBLE);
                }
            } else {
                this.banner.setVisibility(View.INVISIBLE);
            }
            // The carousel switch overrides the visibility set above: "0" hides, "1" shows, any
            // other value keeps the earlier choice.
            String carousel_switch = rideCardIconInfo.getCarousel_switch();
            if ("0".equals(carousel_switch)) {
                this.banner.setVisibility(View.INVISIBLE);
            } else if ("1".equals(carousel_switch)) {
                this.banner.setVisibility(View.VISIBLE);
            }
            BannerPageClickListener bannerListener = new BannerPageClickListener(this, rideCardIconInfo);
            // Images are loaded by UriImageHolder, auto-played every 5000 ms, and clicks go to
            // BannerPageClickListener with the same icon info.
            this.banner.setImageLoader(new UriImageHolder());
            this.banner.setImages(this.bannerImages);
            this.banner.setBannerStyle(1);
            this.banner.setIndicatorGravity(6);
            this.banner.isAutoPlay(true);
            this.banner.setDelayTime(5000);
            this.banner.setOnBannerListener(bannerListener);
            this.banner.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the open id, phone, both institution/merchant pairs and location city to the
     * clean-card call; onCreate runs it when root is detected, just before the root warning
     * dialog.
     */
    final void cleanCard2() {
        VfcHceInfo vfcHceInfo = new VfcHceInfo();
        vfcHceInfo.setOpenid(prefUtil.getValue(SdkConstants.openIdKey, ""));
        vfcHceInfo.setAccountPhone(phone);
        vfcHceInfo.setInstidAccount(accountInstId);
        vfcHceInfo.setMchntinAccount(accountMchntId);
        vfcHceInfo.setInstidHce(instId);
        vfcHceInfo.setMchtinHce(mchntId);
        vfcHceInfo.setLocationCitycode(locationCity);
        GalnelinHceApiFactory.getInstance(this).cleanCard(this, vfcHceInfo, new MainHceCallBack(this, this));
    }

    /**
     * Recharge opens only for a queried card in state 0; otherwise a refresh-data toast is shown.
     */
    static void openRecharge(HceMainActivity activity) {
        CardInfo cardInfo = activity.hceSdkApi.vQuery(activity.userId);
        if (cardInfo == null) {
            UiUtils.showToastRes(activity, R.string.data_error_refresh_please);
            return;
        }
        if (cardInfo.getState() != 0) {
            UiUtils.showToastRes(activity, R.string.data_error_refresh_please);
            return;
        }
        activity.startActivity(activity.buildWebIntent(ApiUrls.getRechargeUrl(), "2"));
    }

    /**
     * Keeps the cloud balance of the first entry in the query list; a null or empty list leaves
     * cardBalance unchanged.
     */
    static void parseCardBalance(HceMainActivity activity, String json) {
        List<VfcCardInfo> querylist = activity.gson.fromJson(json, PledgePayInfo.class).getQuerylist();
        if (querylist != null && querylist.size() > 0) {
            activity.cardBalance = querylist.get(0).getCloudCardBal();
        }
    }

    private void showLoading() {
        // Posted to the main looper so SDK callbacks on other threads can call it safely for the
        // view.
        new Handler(Looper.getMainLooper()).post(new HceMainVisibleShower(this));
    }

    /**
     * Hides the loading spinner. Posted to the main looper like showLoading, so SDK callbacks off
     * the UI thread can call it.
     */
    static void hideLoading(HceMainActivity activity) {
        new Handler(Looper.getMainLooper()).post(new HceMainHideTask(activity));
    }

    /**
     * An empty URL does nothing; otherwise WebOtherActivity gets urlType "1" and the same identity
     * extras as buildWebIntent.
     */
    static void openWebOther(HceMainActivity activity, String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(activity, WebOtherActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("urlType", "1");
            intent.putExtra("phone", activity.phone);
            intent.putExtra("userid", activity.userId);
            intent.putExtra("accountToken", activity.loginToken);
            intent.putExtra("locationCitycode", activity.locationCity);
            intent.putExtra("locationCityname", activity.locationCityName);
            intent.putExtra("INSTID_HCE", activity.instId);
            intent.putExtra("MCHNTID_HCE", activity.mchntId);
            intent.putExtra("INSTID_Account", activity.accountInstId);
            intent.putExtra("MCHNTID_Account", activity.accountMchntId);
            activity.startActivity(intent);
        }
    }

    /**
     * The notice comes from cached JSON; an empty or unparsable string hides the notice bar, and a
     * show_type other than "1" leaves it untouched.
     */
    private void setupNotice() {
        try {
            LinearLayout cardNoticeLinear = (LinearLayout) findViewById(R.id.hce_main_activity_card_notice_linear);
            String noticeInfoString = prefUtil.getValue(SdkConstants.noticeInfoKey, "");
            if (TextUtils.isEmpty(noticeInfoString)) {
                cardNoticeLinear.setVisibility(View.GONE);
                return;
            }
            NoticeInfo noticeInfo = gson.fromJson(noticeInfoString, NoticeInfo.class);
            if (noticeInfo == null) {
                cardNoticeLinear.setVisibility(View.GONE);
                return;
            }
            if ("1".equals(noticeInfo.getShow_type())) {
                final String title = noticeInfo.getTitle();
                // Status "0" hides the bar; a non-empty title shows it only for status "1"; an
                // empty title hides it; other statuses keep the layout's visibility.
                if ("0".equals(noticeInfo.getStatus())) {
                    cardNoticeLinear.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(title)) {
                        if ("1".equals(noticeInfo.getStatus())) {
                            cardNoticeLinear.setVisibility(View.VISIBLE);
                        }
                    } else {
                        cardNoticeLinear.setVisibility(View.GONE);
                    }
                }
                ViewFlipper viewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
                ((TextView) findViewById(R.id.hce_main_activity_card_notice)).setText(title);
                // The flipper is started and then set to a 15000 ms interval; tapping the notice
                // text passes content_url to MainActivityItemClickListener.
                viewFlipper.startFlipping();
                viewFlipper.setFlipInterval(15000);
                final String contentUrl = noticeInfo.getContent_url();
                findViewById(R.id.hce_main_activity_card_notice).setOnClickListener(new MainActivityItemClickListener(this, contentUrl));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only one tip dialog is kept; code goes to both the button and key listeners so they can
     * react to the reason it was shown, e.g. 2 for the root warning.
     */
    public final void showTipDialog(Context env, int code, String txt) {
        try {
            if (null != this.tipDialog) {
                this.tipDialog.dismiss();
                this.tipDialog.cancel();
            }
            this.tipDialog = new Dialog(env);
            this.tipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.tipDialog.setContentView(R.layout.dialog_tip_layout);
            this.tipDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            this.tipDialog.setCanceledOnTouchOutside(false);

            final Button sureButt = (Button) this.tipDialog.findViewById(R.id.dialog_tip_layout_sure);
            UiUtils.applyButtonBackground(this, sureButt);
            ((TextView) this.tipDialog.findViewById(R.id.dialog_tip_layout_text)).setText(txt);
            sureButt.setOnClickListener(new MainActivityDialogClickListener(this, code));
            this.tipDialog.setOnKeyListener(new MainActivityKeyListener(this, code));
            this.tipDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles both the SDK channel broadcasts and connectivity changes; it is registered in
     * onCreate and unregistered in onDestroy.
     */
    final class ConsumeBroadcastReceiver extends BroadcastReceiver {
        private HceMainActivity activity;

        private ConsumeBroadcastReceiver() {
            this.activity = HceMainActivity.this;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            final String type = intent.getStringExtra("type");
            LogUtil.printError(activity.tag, "ConsumeBroadcastReceiver type=" + type + " ; action: " + action);
            // The action must equal the channel name stored in preferences; the type extra then
            // selects the event.
            if (this.activity.prefUtil.getValue(SdkConstants.channelKey, "").equals(action)) {
                if ("consumeSuccess".equals(type)) {
                    // consumeMoney is stored before message 111 is sent so the handler sees the
                    // amount.
                    this.activity.consumeMoney = intent.getStringExtra("consumeMoney");
                    this.activity.handler.obtainMessage(111).sendToTarget();
                } else if ("consumeError".equals(type)) {
                    // A consume error only raises a no-network toast when the device is offline;
                    // otherwise nothing is shown.
                    if (!UiUtils.isNetworkConnected(this.activity)) {
                        UiUtils.showToast(this.activity, this.activity.getResources().getString(R.string.text_toolunit_no_network));
                    }
                } else if ("consumeAndUpdateSuccess".equals(type)) {
                    // After a combined consume and update, the spinner is hidden, the view is
                    // refreshed with code 5 so no further request starts, and the cloud card is
                    // queried with type "1".
                    new Handler(Looper.getMainLooper()).post(new HceMainHideTask(activity));
                    activity.refreshCardState(5);
                    final GalnelinHceInfo chargeHceInfo = new GalnelinHceInfo();
                    chargeHceInfo.setInstid(activity.instId);
                    chargeHceInfo.setMchntid(activity.mchntId);
                    chargeHceInfo.setPhone(activity.phone);
                    chargeHceInfo.setUserid(activity.userId);
                    chargeHceInfo.setLoginToken(activity.loginToken);
                    chargeHceInfo.setLocationCity(activity.locationCity);
                    chargeHceInfo.setType("1");
                    activity.hceSdkApi.queryVfcCard(activity, chargeHceInfo, new MainActivityStringCallback(activity, activity));
                } else if ("consumeError".equals(type)) {
                } else if ("whiteUserFlag".equals(type)) {
                    this.activity.handler.obtainMessage(112).sendToTarget();
                } else if ("exsitDialog".equals(type)) {
                    this.activity.handler.obtainMessage(113).sendToTarget();
                } else if ("notLogin".equals(type)) {
                    this.activity.handler.obtainMessage(114).sendToTarget();
                }
            } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                activity.findViewById(R.id.lay_network_error).setVisibility(UiUtils.isNetworkConnected(activity) ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // For instId "10000030" the HCE activity in this package is started only when no other
        // matching task is running; every institution then finishes the whole activity stack.
        super.onBackPressed();
        if ("10000030".equals(instId)) {
            try {
                String packageName = this.getPackageName();
                Intent intent = new Intent();
                if (!hasOtherActivityRunning()) {
                    intent.setComponent(new ComponentName(packageName, ActivityNames.hceActivityName));
                    this.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.appManager.finishAll();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The view lookups come first because the loaders below write to these views.
        super.onCreate(bundle);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.hce_main_activity);
        this.metroStateView = (TextView) findViewById(R.id.metroState);
        this.busStateView = (TextView) findViewById(R.id.busState);
        this.byBusStateLayout = (LinearLayout) findViewById(R.id.hce_main_activity_byBusState);
        this.cardStateView = (TextView) findViewById(R.id.cardState);
        this.cardStateLinear = (LinearLayout) findViewById(R.id.cardstate_linear);
        this.metroStateLinear = (LinearLayout) findViewById(R.id.metroState_linear);
        this.busStateLinear = (LinearLayout) findViewById(R.id.busState_linear);
        // Pushing onto ActivityStack lets finishAll in exitHce and onBackPressed close this
        // activity with the rest.
        this.appManager = ActivityStack.getInstance();
        this.appManager.push(this);
        prefUtil = SPrefUtil.getInstance(this);
        UiUtils.setStatusBarDark(HceMainActivity.this);
        this.cardImage = (ImageView) findViewById(R.id.hce_main_activity_card_image);
        this.balanceView = (TextView) findViewById(R.id.hce_main_activity_blance);
        this.titleView = (TextView) findViewById(R.id.layout_title_title);
        this.cardNumView = (TextView) findViewById(R.id.tv_card_num);
        this.loadingView = (ProgressBar) findViewById(R.id.loading_wait);
        this.loadingView.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbar_gray));
        this.banner = (Banner) findViewById(R.id.hce_main_activity_banner);
        String titleName = TextUtils.isEmpty(prefUtil.getValue(SdkConstants.productNameKey, "")) ? getResources().getString(R.string.hce_main_title) : prefUtil.getValue(SdkConstants.productNameKey, "");
        this.titleView.setText(titleName);
        balanceUpdatePending = false;
        this.hceSdkApi = HceSdkFactory.getInstance(this);
        // NFC is set up through the SDK with HceService as the card-emulation service, the same
        // class passed to getNFCState.
        this.hceSdkApi.initNFC(this, 10, HceService.class.getCanonicalName());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The filter holds the connectivity action, the preference channel action and the
        // main-activity action, matching what ConsumeBroadcastReceiver checks.
        intentFilter.addAction(prefUtil.getValue(SdkConstants.channelKey, ""));
        intentFilter.addAction(SdkConstants.mainActivityAction);
        this.consumeReceiver = new ConsumeBroadcastReceiver();
        this.registerAppReceiver(this.consumeReceiver, intentFilter);
        // baseUrl is set here before any recharge or web URL is built from ApiUrls.
        ApiUrls.baseUrl = prefUtil.getValue(SdkConstants.h5Tag, "");
        //初始化设置卡片的宽高
        this.cardWidth = getResources().getDisplayMetrics().widthPixels - 40;
        this.cardHeight = this.cardWidth * 54 / 85;
        ((TextView) findViewById(R.id.hce_main_activity_tip)).setText(prefUtil.getValue(SdkConstants.copyrightKey, ""));
        try {
            final String jsonString = prefUtil.getValue(SdkConstants.rideCardIconKey, "");
            if (!TextUtils.isEmpty(jsonString)) {
                this.cardIconInfo = gson.fromJson(jsonString, RideCardIconInfo.class);
                if (null != cardIconInfo) {
                    loadCardImage(cardIconInfo);
                    this.setupBanner(cardIconInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Identity values are loaded only here; initHceApi further down and every request method
        // depend on them, so nothing using them may move above this block.
        userId = prefUtil.getValue(SdkConstants.userIdKey, "");
        instId = prefUtil.getValue(SdkConstants.instIdHceKey, "");
        mchntId = prefUtil.getValue(SdkConstants.mchntIdHceKey, "");
        accountInstId = prefUtil.getValue(SdkConstants.instIdAccountKey, "");
        accountMchntId = prefUtil.getValue(SdkConstants.mchntIdAccountKey, "");
        locationCity = prefUtil.getValue(SdkConstants.locationCityCodeKey, "");
        locationCityName = prefUtil.getValue(SdkConstants.locationCityNameKey, "");
        phone = prefUtil.getValue(SdkConstants.phoneKey, "");
        loginToken = prefUtil.getValue(SdkConstants.accountTokenKey, "");
        Bundle bundleIntent = this.getIntent().getExtras();
        if (bundleIntent != null) {
            intoType = bundleIntent.getString("intoType");
        }
        // Outside instId "10000030" the title bar shows the location city with an icon when one is
        // stored, and hides that area otherwise.
        if (!"10000030".equals(instId)) {
            String locationCityName = this.locationCityName;
            this.titleView = (TextView) findViewById(R.id.layout_title_title);
            LinearLayout titleRightText = (LinearLayout) findViewById(R.id.layout_title_right);
            TextView location = (TextView) findViewById(R.id.layout_title_right_text);
            ImageView locationImg = (ImageView) findViewById(R.id.layout_title_right_image);
            if (!TextUtils.isEmpty(locationCityName)) {
                titleRightText.setVisibility(View.VISIBLE);
                location.setText(locationCityName);
                locationImg.setImageResource(R.mipmap.positioning_icon);
            } else {
                titleRightText.setVisibility(View.GONE);
            }
        }
        TextView cardIdText = this.cardNumView;
        // Card number colour depends on instId; unlisted institutions keep the layout's default
        // colour.
        if ("10000030".equals(this.instId)) {
            cardIdText.setTextColor(this.getResources().getColor(R.color.white));
        } else if ("10000034".equals(this.instId)) {
            cardIdText.setTextColor(this.getResources().getColor(R.color.color_c75b00));
        } else if ("10000038".equals(this.instId)) {
            cardIdText.setTextColor(this.getResources().getColor(R.color.white));
        } else if ("10000039".equals(this.instId)) {
            cardIdText.setTextColor(this.getResources().getColor(R.color.white));
        } else if ("10000040".equals(this.instId)) {
            cardIdText.setTextColor(this.getResources().getColor(R.color.white));
        } else if ("10000041".equals(this.instId)) {
            cardIdText.setTextColor(this.getResources().getColor(R.color.white));
        }
        initHceApi();
        this.setupNotice();
        // intoType "1" starts GetInitService only when no ride card icon JSON is cached; intoType
        // "2" always starts it.
        if ("1".equals(this.intoType)) {
            if (TextUtils.isEmpty(prefUtil.getValue(SdkConstants.rideCardIconKey, ""))) {
                Intent intent = new Intent(this, GetInitService.class);
                intent.putExtra("INSTID_Account", prefUtil.getValue(SdkConstants.instIdAccountKey, ""));
                intent.putExtra("MCHNTID_Account", prefUtil.getValue(SdkConstants.mchntIdAccountKey, ""));
                startService(intent);
            }
        } else if ("2".equals(this.intoType)) {
            Intent intent = new Intent(this, GetInitService.class);
            intent.putExtra("INSTID_Account", prefUtil.getValue(SdkConstants.instIdAccountKey, ""));
            intent.putExtra("MCHNTID_Account", prefUtil.getValue(SdkConstants.mchntIdAccountKey, ""));
            this.startService(intent);
        }
        final IntentFilter netWorkFilter = new IntentFilter();
        netWorkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // A second connectivity receiver is registered here with plain registerReceiver and
        // removed in onDestroy.
        this.registerReceiver(this.networkReceiver, netWorkFilter);
        this.findViewById(R.id.lay_network_error).setOnClickListener(new MainActivitySettingsClickListener(this));
        this.findViewById(R.id.hce_main_activity_explain).setOnClickListener(new RideCardClickListener(this));
        this.findViewById(R.id.hce_main_activity_card_recharge).setOnClickListener(new MainActivityLoginClickListener(this));
        this.findViewById(R.id.hce_main_activity_card_account).setOnClickListener(new MainActivityPayClickListener(this));
        this.findViewById(R.id.layout_title_back).setOnClickListener(new MainActivityBackClickListener(this));
        this.findViewById(R.id.hce_main_activity_update).setOnClickListener(new MainActivityPayOpenClickListener(this));
        Intent socketIntent = new Intent(this, TimedSocketService.class);
        startService(socketIntent);
        // On a rooted device the card is cleaned and a tip dialog with code 2 shows the root
        // reminder.
        if (RootUtil.checkRoot(prefUtil)) {
            cleanCard2();
            showTipDialog(this, 2, getResources().getString(R.string.text_reminder_root));
        }
    }

    /**
     * On API 33 and above the receiver is registered as not exported, so only this app's
     * broadcasts and system broadcasts reach it.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onDestroy() {
        // Both receivers registered in onCreate are removed here, pairing each registerReceiver
        // call.
        super.onDestroy();
        this.unregisterReceiver(this.consumeReceiver);
        this.unregisterReceiver(this.networkReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume refreshes the card with code 1, which may start a consume or update, then
        // sends message 0 to delayHandler after 500 ms.
        refreshCardState(1);
        this.delayHandler.sendEmptyMessageDelayed(0, 500);
    }
}
