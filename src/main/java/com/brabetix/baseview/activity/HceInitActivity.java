/*
 * Decides, from the caller's openid and the values saved in shared preferences, whether the user
 * must log in, must have a card cleaned, or can go straight on. It then starts the HCE SDK and
 * routes to the main screen, an open screen or showRootWarning. onCreate reads the extras, starts
 * GetInitService and calls routeByOpenid. login registers the user through HceInitLoginCallback.
 * saveLoginInfo takes a login JSON result, stores openid, user id, token and phone, and calls
 * initHceAndQueryCard, which initialises the SDK and queries the card through
 * HceInitCompleteCallback. handleCardQueryResult maps the query code to the next screen or action.
 * The preference values are the state that links these steps.
 */
package com.brabetix.baseview.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.tool.retain.ConfigUtil;
import com.tool.retain.SPrefUtil;
import com.brabetix.baseview.R;
import com.brabetix.baseview.common.ActivityStack;
import com.brabetix.baseview.common.HceApiClient;
import com.brabetix.baseview.common.LogUtil;
import com.brabetix.baseview.common.RootUtil;
import com.brabetix.baseview.common.RsaUtil;
import com.brabetix.baseview.common.SdkConstants;
import com.brabetix.baseview.common.UiUtils;
import com.brabetix.baseview.module.RealNameInfo;
import com.brabetix.baseview.module.UserInfo;
import com.brabetix.baseview.service.GetInitService;
import com.brabetix.baseview.service.HceService;
import com.brabetix.baseview.galnelin.VfcHceInfo;
import com.brabetix.baseview.galnelin.GalnelinHceApi;
import com.brabetix.baseview.galnelin.GalnelinHceApiFactory;
import com.galnelin.hce.sdk.model.LoginInfo;
import com.galnelin.hce.sdk.galnelin.HceSdkApi;
import com.galnelin.hce.sdk.galnelin.HceSdkFactory;
import com.galnelin.hce.sdk.galnelin.GalnelinHceInfo;

/**
 * @title 初始化界面
 */
public class HceInitActivity extends Activity {

    String cityCode;
    String cityName;
    String phone;
    /**
     * The HCE ids default to "" when a bundle exists but lacks them, and stay null when there is
     * no bundle at all. Every comparison puts the constant first, so null is tolerated.
     */
    String hceInstId;
    String hceMchntId;
    private GalnelinHceApi galnelinApi;
    String instId;
    String mchntId;
    /**
     * token is assigned only in saveLoginInfo. On routes that skip it, token stays null and is
     * sent as a null accountToken extra.
     */
    String token;
    String openid;
    RelativeLayout updateLayout;
    String userId;
    private ProgressBar loadingBar;
    LinearLayout errorLayout;
    /**
     * Holds the persisted openid, user id, token, phone and real-name values that routing reads
     * across launches.
     */
    SPrefUtil prefUtil;
    ActivityStack activityManager;
    HceSdkApi hceSdkApi;
    HceApiClient apiClient;

    /**
     * Outcomes by input: an empty or null openid finishes the activity, and no stored openid leads
     * to login. A stored openid equal to the new one leads to a vQuery check on the stored user
     * id. A different stored openid leads to cleanCard.
     */
    void routeByOpenid() {
        if (TextUtils.isEmpty(openid)) {
            finish();
            return;
        }
        String openidOld = prefUtil.getValue(SdkConstants.openIdKey, "");
        if (TextUtils.isEmpty(openidOld)) {
            login();
            return;
        }
        LogUtil.printError(tag, "openid=" + openid);
        LogUtil.printError(tag, "openidOld=" + openidOld);
        if (openid.equals(openidOld)) {
            // This local shadows the field userId. The stored value is used here because the field
            // is set only by saveLoginInfo.
            String userId = prefUtil.getValue(SdkConstants.userIdKey, "");
            // State 0 opens the main screen with only userid and intoType. Any other state
            // re-initialises the SDK and queries the card.
            if (hceSdkApi.vQuery(userId).getState() == 0) {
                Intent intent1 = new Intent();
                intent1.setClass(HceInitActivity.this, HceMainActivity.class);
                intent1.putExtra("userid", userId);
                intent1.putExtra("intoType", "2");
                startActivity(intent1);
            } else {
                initHceAndQueryCard();
            }
        } else {
            LogUtil.printDebug(tag, "旧的openid不为空且与新的openid不相等时,视为新用户，进行清卡后再登录");
            // The clean request carries the new openid with the current phone, HCE ids and city.
            // Its result goes to HceInitCallback.
            VfcHceInfo hceInfo = new VfcHceInfo();
            hceInfo.setOpenid(openid);
            hceInfo.setAccountPhone(phone);
            hceInfo.setInstidHce(hceInstId);
            hceInfo.setMchtinHce(hceMchntId);
            hceInfo.setLocationCitycode(cityCode);
            galnelinApi.cleanCard(HceInitActivity.this, hceInfo, new HceInitCallback(HceInitActivity.this, HceInitActivity.this));
        }
    }

    /**
     * result must be a JSON object. Gson returns null for an empty string, and getUser_id would
     * then throw. Preferences are written before initHceAndQueryCard because that method reads the
     * user id and token from them, not from the fields.
     */
    void saveLoginInfo(String result) {
        LoginInfo loginInfo = new Gson().fromJson(result, LoginInfo.class);
        userId = loginInfo.getUser_id();
        loginInfo.setUser_id(userId);
        token = loginInfo.getToken();
        prefUtil.setValue(SdkConstants.openIdKey, openid);
        prefUtil.setValue(SdkConstants.userIdKey, userId);
        prefUtil.setValue(SdkConstants.accountTokenKey, token);
        prefUtil.setValue(SdkConstants.phoneKey, phone);
        initHceAndQueryCard();
    }

    /**
     * Sends the account ids, the openid, the phone as the user name and the SDK's device id. It
     * replaces apiClient with a new instance.
     */
    void login() {
        apiClient = new HceApiClient(HceInitActivity.this);
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setInstid(instId);
        loginInfo.setMchntid(mchntId);
        loginInfo.setOpenid(openid);
        loginInfo.setUsername(phone);
        loginInfo.setMobile_imei(hceSdkApi.getDeviceId(this));
        apiClient.registerUser(loginInfo, new HceInitLoginCallback(HceInitActivity.this, HceInitActivity.this));
    }

    /**
     * Codes "3" and "4" lead to a real-name submission or the open screen, and "001", "004" and
     * "999999" lead to showRootWarning. Any other code, null included, opens the main screen. For
     * example "004" calls showRootWarning, while "0" starts HceMainActivity.
     */
    void handleCardQueryResult(String code) {
        Intent intent = new Intent();
        LogUtil.printError(tag, "vfcCardQueryResult  code=" + code);
        if (!"3".equals(code) && !"4".equals(code)) {
            if (!"001".equals(code) && !"004".equals(code) && !"999999".equals(code)) {
                // getNFCState is called with the HceService class name before the main screen is
                // started.
                hceSdkApi.getNFCState(this, HceService.class.getCanonicalName());
                intent.setClass(HceInitActivity.this, HceMainActivity.class);
                intent.putExtra("locationCitycode", cityCode);
                intent.putExtra("locationCityname", cityName);
                intent.putExtra("phone", phone);
                intent.putExtra("userid", prefUtil.getValue(SdkConstants.userIdKey, ""));
                intent.putExtra("accountToken", token);
                intent.putExtra("INSTID_HCE", hceInstId);
                intent.putExtra("MCHNTID_HCE", hceMchntId);
                intent.putExtra("INSTID_Account", instId);
                intent.putExtra("MCHNTID_Account", mchntId);
                intent.putExtra("intoType", "2");
                startActivity(intent);
                overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit);
                // This screen is removed from the stack only after the main screen has been
                // launched.
                activityManager.finishActivity(this);
                return;
            }
            showRootWarning();
            return;
        }
        // Only HCE institution "10000031" submits real-name data. Other institutions go straight
        // to startOpenActivity.
        if ("10000031".equals(hceInstId)) {
            Gson gson = new Gson();
            UserInfo userInfo = new UserInfo();
            userInfo.setIdenfiycardno(prefUtil.getValue(SdkConstants.idCardNoKey, ""));
            userInfo.setTruename(prefUtil.getValue(SdkConstants.trueNameKey, ""));
            userInfo.setMobile(prefUtil.getValue(SdkConstants.phoneKey, ""));
            // The stored id card number, true name and phone are serialised to JSON bytes. These
            // bytes are then RSA-encrypted with a key built from the configured modulus and a hex
            // exponent string.
            byte[] userBytes = gson.toJson(userInfo).getBytes();
            // 用配置的公钥加密实名信息
            String verifiedInfo;
            try {
                verifiedInfo = RsaUtil.bytesToString(RsaUtil.encrypt(RsaUtil.getPublicKey(ConfigUtil.publicModulus,
                        "10001", 16), userBytes));
            } catch (Exception e) {
                e.printStackTrace();
                verifiedInfo = "";
            }
            RealNameInfo realNameInfo = new RealNameInfo();
            realNameInfo.setInstid(hceInstId);
            realNameInfo.setMchntid(hceMchntId);
            realNameInfo.setMch_userid(prefUtil.getValue(SdkConstants.userIdKey, ""));
            realNameInfo.setVerifiedinfo(verifiedInfo);
            if ("10000031".equals(hceInstId)) {
                realNameInfo.setCity("09918300");
            }
            // apiClient is non-null here because onCreate creates it. The reply goes to
            // HceInitErrorCallback.
            apiClient.submitRealName(realNameInfo, new HceInitErrorCallback(HceInitActivity.this, HceInitActivity.this));
            return;
        }
        startOpenActivity();
    }

    /**
     * Two info objects are built. The first one, without a city, initialises the SDK. The second
     * adds the located city for the card query. The user id and token are read from preferences so
     * that they reflect the latest saveLoginInfo.
     */
    void initHceAndQueryCard() {
        GalnelinHceInfo galnelinHceBaseInfo = new GalnelinHceInfo();
        galnelinHceBaseInfo.setInstid(hceInstId);
        galnelinHceBaseInfo.setMchntid(hceMchntId);
        galnelinHceBaseInfo.setPhone(phone);
        galnelinHceBaseInfo.setUserid(prefUtil.getValue(SdkConstants.userIdKey, ""));
        galnelinHceBaseInfo.setLoginToken(prefUtil.getValue(SdkConstants.accountTokenKey, ""));
        hceSdkApi.initHceApi(this, galnelinHceBaseInfo);

        GalnelinHceInfo galnelinHceInfo = new GalnelinHceInfo();
        galnelinHceInfo.setInstid(hceInstId);
        galnelinHceInfo.setMchntid(hceMchntId);
        galnelinHceInfo.setUserid(prefUtil.getValue(SdkConstants.userIdKey, ""));
        galnelinHceInfo.setPhone(phone);
        galnelinHceInfo.setLoginToken(prefUtil.getValue(SdkConstants.accountTokenKey, ""));
        galnelinHceInfo.setLocationCity(cityCode);
        hceSdkApi.queryVfcCard(HceInitActivity.this, galnelinHceInfo, new HceInitCompleteCallback(HceInitActivity.this, this));
    }

    /**
     * Passes the account ids and the city to GetInitService. onCreate starts the service before
     * routing, whatever the route turns out to be.
     */
    void startInitService() {
        Intent intentSer = new Intent(HceInitActivity.this, GetInitService.class);
        intentSer.putExtra("INSTID_Account", instId);
        intentSer.putExtra("MCHNTID_Account", mchntId);
        intentSer.putExtra("locationCitycode", cityCode);
        startService(intentSer);
    }

    void showLoading() {
        updateLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
    }

    /**
     * Posts HceInitVisibilityRunnable to the main looper, so it runs on the UI thread even when
     * called from another thread.
     */
    void showRootWarning() {
        new Handler(Looper.getMainLooper()).post(new HceInitVisibilityRunnable(this));
    }

    /**
     * Institutions "10000038", "10000034", "10000031" and "10000030" open HceOpenActivity. Any
     * other id, "" or null included, opens HceOpenActivity2. The extras use the keys that
     * HceOpenActivity reads.
     */
    void startOpenActivity() {
        Intent intent = new Intent();
        if (!"10000038".equals(hceInstId) && !"10000034".equals(hceInstId) && !"10000031".equals(hceInstId)
                && !"10000030".equals(hceInstId)) {
            intent.setClass(HceInitActivity.this, HceOpenActivity2.class);
        } else {
            intent.setClass(HceInitActivity.this, HceOpenActivity.class);
        }
        intent.putExtra("locationCitycode", cityCode);
        intent.putExtra("locationCityname", cityName);
        intent.putExtra("phone", phone);
        intent.putExtra("userid", prefUtil.getValue(SdkConstants.userIdKey, ""));
        intent.putExtra("accountToken", token);
        intent.putExtra("INSTID_HCE", hceInstId);
        intent.putExtra("MCHNTID_HCE", hceMchntId);
        intent.putExtra("INSTID_Account", instId);
        intent.putExtra("MCHNTID_Account", mchntId);
        intent.putExtra("intoType", "2");
        startActivity(intent);
        overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit);
        activityManager.finishActivity(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, this also removes the activity from the shared
        // ActivityStack.
        activityManager.finishActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // On API 21 and up, this clears the translucent bar flags and lets the layout draw under
        // transparent status and navigation bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_hce_init);
        activityManager = ActivityStack.getInstance();
        activityManager.push(this);
        prefUtil = SPrefUtil.getInstance(this);
        loadingBar = findViewById(R.id.loading_wait);
        loadingBar.setIndeterminateDrawable((getResources().getDrawable(R.drawable.progressbar_gray)));
        errorLayout = findViewById(R.id.activity_hce_init_error);
        updateLayout = findViewById(R.id.activity_hce_init_updata);
        galnelinApi = GalnelinHceApiFactory.getInstance(HceInitActivity.this);
        hceSdkApi = HceSdkFactory.getInstance(HceInitActivity.this);
        apiClient = new HceApiClient(HceInitActivity.this);
        // The loading panel is shown before any request starts.
        showLoading();
        // Extras must be read before startInitService and routeByOpenid, which use them. With no
        // extras every field stays null, and routeByOpenid then finishes the activity.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            cityCode = bundle.getString("locationCitycode");
            cityName = bundle.getString("locationCityname");
            phone = bundle.getString("phone");
            openid = bundle.getString("openid");
            hceInstId = bundle.getString("INSTID_HCE", "");
            hceMchntId = bundle.getString("MCHNTID_HCE", "");
            instId = bundle.getString("INSTID_Account");
            mchntId = bundle.getString("MCHNTID_Account");
        }
        startInitService();
        routeByOpenid();
        Button buttonRefresh = (Button) findViewById(R.id.activity_hce_init_error_retry);
        UiUtils.applyButtonBackground(this, buttonRefresh);
        buttonRefresh.setOnClickListener(new HceInitRefreshClickListener(this));
        // A rooted result only produces a toast. The init flow has already started by this point.
        if (RootUtil.checkRoot(prefUtil)) {
            UiUtils.showToast(this, getResources().getString(R.string.text_reminder_root));
        }
    }

    /**
     * Set by a field initialiser, so tag is ready before onCreate and before every log call.
     */
    String tag = "HceInitActivity";

}
