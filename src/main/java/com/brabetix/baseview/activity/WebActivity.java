/*
 * Hosts a bridge WebView that loads a card page with the caller's identifiers. onCreate reads the
 * identifiers from the intent extras and appends the account ids, SDK version and city code to the
 * given url as a query. It hands the same values to JavaSctiptMethods as a UserInfoUtil, exposes
 * that object to the page as jsInterface and loads the url. Listeners set at the end of onCreate
 * route the page's default-payment-app check and quit requests back here. onResume delivers a pay
 * result left in shared preferences, but only for one institution.
 */
package com.brabetix.baseview.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.tool.retain.SPrefUtil;
import com.brabetix.baseview.R;
import com.brabetix.baseview.common.ActivityStack;
import com.brabetix.baseview.common.LogUtil;
import com.brabetix.baseview.common.SdkConstants;
import com.brabetix.baseview.common.UiUtils;
import com.brabetix.baseview.customviwe.BridgeWebView;
import com.brabetix.baseview.module.UserInfoUtil;
import com.brabetix.baseview.galnelin.JavaSctiptMethods;
import com.brabetix.baseview.galnelin.MyJavaScriptMethod;
import com.brabetix.baseview.galnelin.GalnelinHceApi;
import com.brabetix.baseview.galnelin.GalnelinHceApiFactory;
import com.galnelin.hce.sdk.galnelin.CardInfo;
import com.galnelin.hce.sdk.galnelin.HceSdkApi;
import com.galnelin.hce.sdk.galnelin.HceSdkFactory;

public class WebActivity extends Activity  {

    private String logTag = "WebActivity";
    private BridgeWebView webView;
    /**
     * Private preferences holding user info. onResume reads its third_business entry and clears
     * it.
     */
    private SharedPreferences userInfoPrefs;
    private String instIdHce;
    private String mchntIdHce;
    private String instIdAccount;
    private String mchntIdAccount;
    /**
     * The URL first loaded; back navigation treats it as the start page.
     */
    private String loadedUrl;
    private String locationCitycode;
    private String locationCityname;
    private String phone;
    private String userId;

    private String accountToken;
    private String sdkVersion;

    private ActivityStack appManager;
    private GalnelinHceApi hceApi;

    private HceSdkApi hceSdkApi;
    private ProgressBar progressBar;

    // 检查是否为默认支付应用，不是则请求设为默认
    static void checkDefaultPaymentApp(WebActivity activity, String serviceClassName) {
        // Below API 19, or on a device without NFC, nothing happens and the page gets no answer.
        // If the service is already the default for the payment category, the page is told true.
        // Otherwise the system dialog for changing the default is started with request code 10,
        // and onActivityResult only passes its result to the superclass.
        if (Build.VERSION.SDK_INT >= 19) {
            NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
            if (nfcAdapter == null) {
                return;
            }
            CardEmulation cardEmulation = CardEmulation.getInstance(nfcAdapter);
            ComponentName cName = new ComponentName(activity.getApplicationContext(), serviceClassName);
            if (cardEmulation.isDefaultServiceForCategory(cName, "payment")) {
                activity.jsMethods.isDefaultApp(true);
            } else {
                Intent intent = new Intent(CardEmulation.ACTION_CHANGE_DEFAULT);
                intent.putExtra(CardEmulation.EXTRA_CATEGORY, "payment");
                intent.putExtra(CardEmulation.EXTRA_SERVICE_COMPONENT, cName);
                activity.startActivityForResult(intent, 10);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts this package's main activity, named in SdkConstants, with the extra outHce=true. It
     * then finishes every activity held by the ActivityStack.
     */
    public final void exitApp() {
        String hceMainActivity = SdkConstants.mainActivityName;
        String myPackageName = this.getPackageName();

        Intent intent = new Intent();
        ComponentName comp = new ComponentName(myPackageName, hceMainActivity);
        intent.setComponent(comp);
        intent.putExtra("outHce",true);
        this.startActivity(intent);

        appManager.finishAll();
    }

    /**
     * Bridge object the page calls. It is created before the extras are read because the user info
     * and listeners are set on it afterwards.
     */
    JavaSctiptMethods jsMethods;

    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_activity_web);
        UiUtils.setStatusBarDark(this);

        this.hceApi = GalnelinHceApiFactory.getInstance(this);

        hceSdkApi = HceSdkFactory.getInstance(this);

        appManager = ActivityStack.getInstance();
        appManager.push(this);

        this.webView = (BridgeWebView) this.findViewById(R.id.web_activity_webview);

        jsMethods = new JavaSctiptMethods(this, this.webView);



        Bundle bundle;
        Intent intent = getIntent();
        String url = "";

        if (null != intent) {
            bundle = intent.getExtras();
            if (null != bundle) {
                instIdHce = bundle.getString("INSTID_HCE");
                mchntIdHce = bundle.getString("MCHNTID_HCE");
                instIdAccount = bundle.getString("INSTID_Account");
                mchntIdAccount = bundle.getString("MCHNTID_Account");

                locationCitycode = bundle.getString("locationCitycode");
                locationCityname = bundle.getString("locationCityname");
                phone = bundle.getString("phone");
                userId = bundle.getString("userid");
                accountToken = bundle.getString("accountToken");
                String citycode = bundle.getString("citycode");
                LogUtil.printError(logTag,"citycode="+citycode);
                // When no citycode was passed and the HCE institution matches this id, the city
                // comes from the SDK's vQuery for the user. A null answer leaves it empty.
                if(TextUtils.isEmpty(citycode) && "10000031".equals(instIdHce)){
                    CardInfo info = hceSdkApi.vQuery(userId);
                    if(info!=null){
                        citycode = info.getCity();
                    }else {
                        citycode = "";
                    }
                }


                // The parameters start with '?', so the url is expected to have no query yet. For
                // url P, ids A and M, version 1.2 and city C, the result is
                // P?INSTID_Account=A&MCHNTID_Account=M&SDKversion=1.2&citycode=C.
                url = bundle.getString("url");
                url += "?INSTID_Account=" + instIdAccount + "&MCHNTID_Account=" + mchntIdAccount;

                // An empty version or an empty city code is simply left out of the query.
                sdkVersion = this.hceApi.getVersion(this);
                        if(!TextUtils.isEmpty(sdkVersion)){
                            url += "&SDKversion=" + sdkVersion;
                        }
                if(!TextUtils.isEmpty(citycode)){
                    url += "&citycode=" +citycode;
                }

                // The same identifiers and the SDK version go to the bridge object that the page
                // calls.
                UserInfoUtil userInfoUtil = new UserInfoUtil();
                userInfoUtil.setINSTID_HCE(instIdHce);//实例id
                userInfoUtil.setMCHNTID_HCE(mchntIdHce);//商户示例id
                userInfoUtil.setINSTID_Account(instIdAccount);//系统id
                userInfoUtil.setMCHNTID_Account(mchntIdAccount);//商户id
                userInfoUtil.setLocationCitycode(locationCitycode);//当前的定位中的城市code
                userInfoUtil.setLocationCityname(locationCityname);//当前定位中的城市名称
                userInfoUtil.setAccountPhone(phone);//下载卡所在平台用户的手机号
                userInfoUtil.setUserid(userId);//下载卡所在平台用户的userid
                userInfoUtil.setAccountToken(accountToken);//下载卡所在平台登录表示

                userInfoUtil.setSDKversion(sdkVersion);
                jsMethods.setUserInfoUtil(userInfoUtil);


                LogUtil.printError(logTag,"web activity get userid: "+userId);
            }
        }

        // This stays an empty string when the intent had no extras, so an empty URL is loaded.
        this.loadedUrl = url;
        userInfoPrefs = this.getSharedPreferences("yct_travel_card_user_info", Context.MODE_PRIVATE);

        progressBar = findViewById(R.id.loading_wait);
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbar_gray));
        webView.attachActivity(this,progressBar);


        webView.getSettings().setJavaScriptEnabled(true);
        // Pages loaded here can call the MyJavaScriptMethod wrapper under the name jsInterface.
        // The @SuppressLint on onCreate covers this call.
        webView.addJavascriptInterface(new MyJavaScriptMethod(jsMethods), "jsInterface");

        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setSupportMultipleWindows(true);
        // File access and password saving are turned off, and on API 21 and above, insecure
        // content inside secure pages is blocked.
        this.webView.getSettings().setAllowFileAccess(false);
        this.webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        this.webView.getSettings().setTextZoom(100);
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        this.webView.getSettings().setSavePassword(false);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        this.webView.loadUrl(this.loadedUrl);
        LogUtil.printError(logTag,"url="+this.loadedUrl);

        // These listeners route the page's default-app check to checkDefaultPaymentApp and its
        // quit request to exitApp.
        this.jsMethods.setListener(new WebDefaultAppListener(this));
        this.jsMethods.setQuitListener(new WebQuitAllListener(this));


    }

    @Override
    public void onBackPressed() {

        // Steps back in WebView history unless the current page is the first loaded URL or
        // about:blank, in which case the activity closes. With no history, back always closes the
        // activity.
        String urlNow = webView.getUrl();

        if (webView.canGoBack()) {
            if (urlNow.equals(this.loadedUrl) || urlNow.equals("about:blank")) {
                super.onBackPressed();
            } else {
                webView.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // After super, the history is cleared and the WebView destroyed, so the WebView must not
        // be used after this point.
        super.onDestroy();

        this.webView.clearHistory();
        this.webView.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the institution id stored under instIdHceKey that equals this value continues;
        // every other id returns at once.
        String hceIid = SPrefUtil.getInstance(this).getValue(SdkConstants.instIdHceKey, "");
        if (!"10000034".equals(hceIid)){
            return;
        }
        if(userInfoPrefs==null){
            userInfoPrefs = this.getSharedPreferences("yct_travel_card_user_info", Context.MODE_PRIVATE);
        }
        // The stored value is blanked before it is used, so each saved result reaches the page at
        // most once.
        String value = userInfoPrefs.getString("third_business","");
        if(!TextUtils.isEmpty(value)){
            userInfoPrefs.edit().putString("third_business","").apply();
            // Only values containing vfc_ go on. The second underscore-separated part picks the
            // code: vfc_0 gives 101, while vfc_1 or any other second part gives 102.
            if (!value.contains("vfc_")){
                return;
            }
            String[] split = value.split("_");
            int wechatePayBack;

            if ("0".equals(split[1])) {
                wechatePayBack = 101;
            }else {
                wechatePayBack = 102;
            }

            jsMethods.wechatePayBack(wechatePayBack);
        }
    }
}
