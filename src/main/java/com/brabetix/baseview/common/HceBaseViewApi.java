/*
 * Implements GalnelinHceApi as a process-wide singleton that checks the caller's VfcHceInfo, keeps
 * identifiers in SPrefUtil preferences and drives the SDK obtained from HceSdkFactory. init and
 * loginHce both run configureHce, which saves channel, institution and H5 values, sets
 * ApiUrls.baseUrl and pushes a ConfigInfo to the SDK. After that, init starts the socket service
 * and, if a user id is stored, initialises the SDK and may request a card update, while loginHce
 * hands the rest to InitService. into compares the stored openid and user id with the caller's to
 * choose the main or init screen. getCardInfo, cleanCard and vfcCardQuery build a GalnelinHceInfo
 * from arguments and preferences and return asynchronous results through this package's callback
 * adapters.
 */
package com.brabetix.baseview.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tool.retain.ConfigUtil;
import com.tool.retain.SPrefUtil;
import com.brabetix.baseview.activity.HceInitActivity;
import com.brabetix.baseview.activity.HceMainActivity;
import com.brabetix.baseview.service.HceService;
import com.brabetix.baseview.service.InitService;
import com.brabetix.baseview.service.LocationService;
import com.brabetix.baseview.service.TimedSocketService;
import com.brabetix.baseview.galnelin.VfcHceInfo;
import com.brabetix.baseview.galnelin.GalnelinHceApi;
import com.brabetix.baseview.galnelin.GalnelinHceCallBack;
import com.galnelin.hce.sdk.model.PledgePayInfo;
import com.galnelin.hce.sdk.model.VfcCardInfo;
import com.galnelin.hce.sdk.galnelin.CardInfo;
import com.galnelin.hce.sdk.galnelin.ConfigInfo;
import com.galnelin.hce.sdk.galnelin.ConfigLogUtil;
import com.galnelin.hce.sdk.galnelin.HceSdkApi;
import com.galnelin.hce.sdk.galnelin.HceSdkFactory;
import com.galnelin.hce.sdk.galnelin.GalnelinHceInfo;

import java.util.List;

/**
 * 这里没做sdk初始化判断,数据检查只做非空判断，具体的业务逻辑不在这里判定
 */
public class HceBaseViewApi implements GalnelinHceApi {
    /**
     * Package-visible so that the callback adapters in this package log under the same tag.
     */
    static String LOG_TAG = "VfcHceBaseViewApiUtil";
    /**
     * Context captured by the first getInstance call; later calls with another context still use
     * this one for the SDK and preferences.
     */
    private Context context;
    private static HceBaseViewApi instance;

    /**
     * prefs is declared further down but is assigned here, so every method can read it once
     * getInstance has returned.
     */
    private HceBaseViewApi(Context context) {
        this.context = context;
        prefs = SPrefUtil.getInstance(context);
    }

    /**
     * Creates the single instance lazily, checking both outside and inside the class lock. The
     * inner check stops a thread that waited on the lock from building a second instance. After
     * the first call, the context argument is ignored.
     */
    public static HceBaseViewApi getInstance(Context context) {
        if (instance == null) {
            synchronized (HceBaseViewApi.class) {
                if (null == instance) {
                    instance = new HceBaseViewApi(context);
                }
            }
        }
        return instance;
    }

    private SPrefUtil prefs;

    /*
     * 实现逻辑 1,保存h5和机构信息。 2,生成appchannel 3,调用setconfig
     */
    private void configureHce(VfcHceInfo vfcHceInfo) {
        // save param
        prefs.setValue(SdkConstants.channelKey, "consume_" + vfcHceInfo.getInstidHce());
        // The channel saved just above is "consume_" followed by the HCE institution id; for
        // example, institution 1234 gives consume_1234.
        prefs.setValue(SdkConstants.instIdHceKey, vfcHceInfo.getInstidHce());
        prefs.setValue(SdkConstants.h5Tag, vfcHceInfo.getH5());

        // Publishes the H5 base URL right away; into() restores it from the saved h5Tag value
        // whenever this static is still empty.
        ApiUrls.baseUrl = vfcHceInfo.getH5();
        // do setconfig
        HceSdkApi hceapi = HceSdkFactory.getInstance(context);
        // Each key component is passed through UiUtils.decodeValue before it is set. The three
        // platform URLs below come straight from the caller.
        ConfigInfo cfg = new ConfigInfo();
        cfg.setPublicModulus(UiUtils.decodeValue("KWvLWfYQEwIJZpsTfz8DuJJK1Z/0Jmv/m/oU1yT6Lf/LMXk2JGfIdGjjLnoFIOwFa+zUmYY6An0pU96zk/O8cTYaAE0u6k1cF62TeDYyJEnuNxNhgEvVsYwOnxBin+zBELZjhvw77uALdXQW+jeuD9CvRTrbnfZCHjoLJiAcEYIu81hPxdkssEJDyCizRCeyLrBU8FiVRVCT3ChzqBRYNRQsehfES8qpP7z1mHZOsNeMTZ9RvnJ4nA70p6Vn8U9lEYvTVROyUxzoP0KREH5wRsiwXgtwLbJJD1ca1lc+8UM9oSHsvmDeSlHE5SCjFwPFej3lYV5mTXmgdZrPSEx6cppnNCuqgNBJYX8E7U5JVLc="));
        cfg.setPrivateModulus(UiUtils.decodeValue("KR3AJoJsFHUPZu5jD0x+s/ST0d1XprqYm9NUolIl/mNTpTpAxdKrJlBJyVmaBORgqsiHYVUj7lnxtWIJKK3dXU9KdRjfLKc42WZagxcW6kcBAXg7Y8MteqVV/6wBWlCbbRKTgZssilsqE1eY8633kBqmbkSWlw05efyXElk/xbwDCWzKiUqBguTmZdRltlGrhItBrQlhyIKcYkqaADrMtRlY0o6R44mU3dbph4SE+wCEe6+G0w//dM3ndKh3WLif/SiJToZRHWZX3qQXKEYLWSEVs8x+Zy5TYQRujYkf37ZRhyDHnxBup+Ar+TwyicK4zB0PzNpaRbBTkQGf5Je0QnWxcCsXV99vn2FfoAnsF2M="));
        cfg.setPrivateExponent(UiUtils.decodeValue("JR29LvFlFgZ+FuFhBEl/sztSwSXsko7qZKQ0p085X8YPFKg8HR1XtFcckpLWZbRqod1xDml9OWVqDEK8uizqqHeMwhiPKzHdqZR7+dmOOUTPbAxqnV/+9TbQthW1nYm5nucoa7rSyWxb3qQwXA5hQM0BVCQ0EDS/cEZacX3sq4HmZTJEbMO/nLrwLP2G4FZekpg5tQkvPHReCwgGWelDaSApLCzNbI5VMILBSDPqgE3cFedfbEAq+OkuMmYnZTQLUCJIacKsYDuJNWc+IJttCawLkH/D+S7ReRY3cKlg96kP1U4jeULe8Fod7S+F/TPWjALJ9/Yrg40M/+E//FIt7uAdtm6S0pT2vTESjE4sgyc="));

        // 平台环境变量
        cfg.setNfcUrl(vfcHceInfo.getNfcUrL());
        cfg.setAccoutUrl(vfcHceInfo.getAccoutUrl());
        cfg.setHceUrl(vfcHceInfo.getHceUrl());
        // The setConfig status code is only logged. configureHce carries on regardless, and init
        // and loginHce still return 000000.
        String retCode = hceapi.setConfig(cfg);
        LogUtil.printError(LOG_TAG, "setConfig code=" + retCode);

    }

    @Override
    public int getNFCState(Context context) {
        // The NFC state comes straight from the SDK; the canonical name of HceService is passed
        // along with the context.
        return HceSdkFactory.getInstance(context).getNFCState(context, HceService.class.getCanonicalName());
    }

    @Override
    public int initNFC(Activity activity, int requestCode) {

        // The SDK instance comes from the stored singleton context, while the given activity, the
        // request code and HceService's name are passed through to it.
        return HceSdkFactory.getInstance(context).initNFC(activity, requestCode, HceService.class.getCanonicalName());
    }

    /**
     * 缺省参数检查,具体业务不检查,仅做非空检查
     * 处理：1,初始化轮询sdk 部分参数 轮询服务开启
     */
    @Override
    public String init(Context context, VfcHceInfo vfcHceInfo) {
        // Debug logging for the SDK, the tool library and LogUtil is switched off on every call,
        // overriding any earlier setting.
        ConfigLogUtil.DEBUG = false;
        ConfigUtil.LOGDEBUG = false;
        LogUtil.debugEnabled = false;
        // Checks run in a fixed order and the first empty field decides the code; for example,
        // with both the HCE URL and H5 empty, 000007 is returned. Unlike loginHce, openid and
        // phone are not required here.
        if (vfcHceInfo == null) {
            return "000001";
        }
        if (TextUtils.isEmpty(vfcHceInfo.getHceUrl())) {
            return "000007";
        }
        if (TextUtils.isEmpty(vfcHceInfo.getNfcUrL())) {
            return "000008";
        }
        if (TextUtils.isEmpty(vfcHceInfo.getAccoutUrl())) {
            return "000009";
        }
        if (TextUtils.isEmpty(vfcHceInfo.getInstidHce())) {
            return "000010";
        }
        if (TextUtils.isEmpty(vfcHceInfo.getMchtinHce())) {
            return "000011";
        }
        if (TextUtils.isEmpty(vfcHceInfo.getInstidAccount())) {
            return "000012";
        }
        if (TextUtils.isEmpty(vfcHceInfo.getMchntinAccount())) {
            return "000013";
        }
        if (TextUtils.isEmpty(vfcHceInfo.getH5())) {
            return "000015";
        }
        // 设置hce字段
        configureHce(vfcHceInfo);
        vfcHceInfo.getLocationCitycode();
        // If starting the socket service throws, the exception is printed and init still goes on.
        try {
            Intent socket = new Intent(context, TimedSocketService.class);
            context.startService(socket);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The user id comes from preferences, not from vfcHceInfo. If none is stored, init only
        // logs this and returns success, so the SDK is not initialised.
        String userId = prefs.getValue(SdkConstants.userIdKey, "");
        if (TextUtils.isEmpty(userId)) {
            LogUtil.printError(LOG_TAG, "user id empty !");
        }else{
	        // The SDK is initialised with identifiers from the argument plus the stored user id
	        // and token; the card city is fixed at "1".
	        HceSdkApi hceSdk=HceSdkFactory.getInstance(this.context);
	        GalnelinHceInfo info=new GalnelinHceInfo();
	        info.setInstid(vfcHceInfo.getInstidHce());
	        info.setMchntid(vfcHceInfo.getMchtinHce());
	        info.setPhone(vfcHceInfo.getAccountPhone());
	        info.setUserid(userId);
	        info.setLoginToken(prefs.getValue(SdkConstants.accountTokenKey, ""));
	        info.setLocationCity(vfcHceInfo.getLocationCitycode());
	        info.setCardCity("1");
	        info.setLocationName(vfcHceInfo.getLocationCityname());
	
	        hceSdk.initHceApi(this.context, info);
	        if(!TextUtils.isEmpty(userId)){
		        // The SDK's current card state for the stored user decides whether an update is
		        // requested.
		        CardInfo c = hceSdk.vQuery(userId);
		        int state = c.getState();
		        // For states 104, 203, 207, 208, 209 and 210, a new info object without card city
		        // or location name is sent to galnelinUpdateCard. Its outcome goes to
		        // CardValidityCallback, which only logs it, and init does not wait for it.
		        if (state == 104 || state == 203 || state == 207 || state == 208 || state == 209
		            || state == 210) {
		        	info=new GalnelinHceInfo();
			        info.setInstid(vfcHceInfo.getInstidHce());
			        info.setMchntid(vfcHceInfo.getMchtinHce());
			        info.setPhone(vfcHceInfo.getAccountPhone());
			        info.setUserid(userId);
			        info.setLoginToken(prefs.getValue(SdkConstants.accountTokenKey, ""));
			        info.setLocationCity(vfcHceInfo.getLocationCitycode());                    
			        hceSdk.galnelinUpdateCard(this.context, info,new CardValidityCallback(this, this.context));
		        }
	        }		 
        }
        // 000000 here only means the parameters passed; the results of the SDK config, the service
        // start and the card update do not change it.
        return "000000";
    }

    /**
     * 进入主体界面
     */
    @Override
    public String into(Context context, VfcHceInfo vfcHceInfo) {
        ConfigLogUtil.DEBUG = false;
        // Unlike init and loginHce, this call turns ConfigUtil.LOGDEBUG on.
        ConfigUtil.LOGDEBUG = true;
        LogUtil.debugEnabled = false;
        // Openid and phone are required, but URLs and H5 are not checked here; the H5 base URL is
        // restored from preferences further down.
        if (vfcHceInfo == null) {
            return "000001";
        }
        if (TextUtils.isEmpty(vfcHceInfo.getOpenid())) {
            return "000002";
        }
        if (TextUtils.isEmpty(vfcHceInfo.getAccountPhone())) {
            return "000003";
        }
        if (TextUtils.isEmpty(vfcHceInfo.getInstidHce())) {
            return "000010";
        }
        if (TextUtils.isEmpty(vfcHceInfo.getMchtinHce())) {
            return "000011";
        }
        if (TextUtils.isEmpty(vfcHceInfo.getInstidAccount())) {
            return "000012";
        }
        if (TextUtils.isEmpty(vfcHceInfo.getMchntinAccount())) {
            return "000013";
        }
        // Id card number and true name are stored as given, without an emptiness check.
        prefs.setValue(SdkConstants.idCardNoKey, vfcHceInfo.getIdenfiycardno());
        prefs.setValue(SdkConstants.trueNameKey, vfcHceInfo.getTruename());
        // One intent carries location and identifiers to whichever activity is chosen below; only
        // its target class and a few extras differ between the two routes.
        Intent toMainActivityIntent = new Intent();
        toMainActivityIntent.putExtra("locationCitycode", vfcHceInfo.getLocationCitycode());
        toMainActivityIntent.putExtra("locationCityname", vfcHceInfo.getLocationCityname());
        toMainActivityIntent.putExtra("phone", vfcHceInfo.getAccountPhone());
        toMainActivityIntent.putExtra("openid", vfcHceInfo.getOpenid());
        toMainActivityIntent.putExtra("INSTID_HCE", vfcHceInfo.getInstidHce());
        toMainActivityIntent.putExtra("MCHNTID_HCE", vfcHceInfo.getMchtinHce());
        toMainActivityIntent.putExtra("INSTID_Account", vfcHceInfo.getInstidAccount());
        toMainActivityIntent.putExtra("MCHNTID_Account", vfcHceInfo.getMchntinAccount());

        // The openid saved by an earlier step; below it must equal the caller's openid before the
        // main screen is chosen.
        final String openid = prefs.getValue(SdkConstants.openIdKey, "");
        // 缓存定位信息
        if (!TextUtils.isEmpty(vfcHceInfo.getLocationCitycode())) {
            // An empty city code or name leaves the previously cached value in place.
            prefs.setValue(SdkConstants.locationCityCodeKey, vfcHceInfo.getLocationCitycode());
        }
        if (!TextUtils.isEmpty(vfcHceInfo.getLocationCityname())) {
            prefs.setValue(SdkConstants.locationCityNameKey, vfcHceInfo.getLocationCityname());
        }
        prefs.setValue(SdkConstants.phoneKey, vfcHceInfo.getAccountPhone());
        prefs.setValue(SdkConstants.instIdHceKey, vfcHceInfo.getInstidHce());
        prefs.setValue(SdkConstants.mchntIdHceKey, vfcHceInfo.getMchtinHce());
        prefs.setValue(SdkConstants.instIdAccountKey, vfcHceInfo.getInstidAccount());
        prefs.setValue(SdkConstants.mchntIdAccountKey, vfcHceInfo.getMchntinAccount());
        // LocationService is started on every into call that passes validation, whichever screen
        // follows.
        context.startService(new Intent(context, LocationService.class));
        // h5接口缓存
        if (TextUtils.isEmpty(ApiUrls.baseUrl)) {
            // Restores the H5 base URL when configureHce has not set it in this process.
            ApiUrls.baseUrl = prefs.getValue(SdkConstants.h5Tag, "");
        }
        String userId = prefs.getValue(SdkConstants.userIdKey, "");
        // 查询卡状态
        if (vfcHceInfo.getOpenid().equals(openid) && !TextUtils.isEmpty(userId)) {
            /**
             * 如果卡创建了，进入主界面，否则进入初始化界面
             */
            HceSdkApi sdkInstance = HceSdkFactory.getInstance(context);
            // The main screen is chosen only when the openids match, a user id is stored and the
            // SDK reports state 0. For example, a different openid always leads to
            // HceInitActivity, even if a card exists.
            CardInfo cardInfo = sdkInstance.vQuery(userId);
            LogUtil.printError(LOG_TAG, "cardInfo.getState=" + cardInfo.getState());
            if (cardInfo.getState() == 0) {
                toMainActivityIntent.setClass(context, HceMainActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because the given context may not be an
                // Activity.
                toMainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                toMainActivityIntent.putExtra("userid", userId);
                toMainActivityIntent.putExtra("intoType", "2");
                context.startActivity(toMainActivityIntent);
                return "000000";
            }
        }
        // 进入初始化流程
        toMainActivityIntent.setClass(context, HceInitActivity.class);
        // Every other case, including a stored card in any non-zero state, goes to
        // HceInitActivity.
        toMainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(toMainActivityIntent);
        return "000000";
    }

    /**
     * 参数检查 参数配置 初始化服务开启
     */

    @Override
    public String loginHce(Context context, VfcHceInfo vfcHceInfo) {
        ConfigLogUtil.DEBUG = false;
        ConfigUtil.LOGDEBUG = false;
        LogUtil.debugEnabled = false;
        // Validates everything init does plus openid and phone, with the same first-failure
        // ordering of codes.
        if (vfcHceInfo == null) {
            return "000001";
        }
        if (TextUtils.isEmpty(vfcHceInfo.getOpenid())) {
            return "000002";
        }
        if (TextUtils.isEmpty(vfcHceInfo.getAccountPhone())) {
            return "000003";
        }
        if (TextUtils.isEmpty(vfcHceInfo.getHceUrl())) {
            return "000007";
        }
        if (TextUtils.isEmpty(vfcHceInfo.getNfcUrL())) {
            return "000008";
        }
        if (TextUtils.isEmpty(vfcHceInfo.getAccoutUrl())) {
            return "000009";
        }
        if (TextUtils.isEmpty(vfcHceInfo.getInstidHce())) {
            return "000010";
        }
        if (TextUtils.isEmpty(vfcHceInfo.getMchtinHce())) {
            return "000011";
        }
        if (TextUtils.isEmpty(vfcHceInfo.getInstidAccount())) {
            return "000012";
        }
        if (TextUtils.isEmpty(vfcHceInfo.getMchntinAccount())) {
            return "000013";
        }
        if (TextUtils.isEmpty(vfcHceInfo.getH5())) {
            return "000015";
        }
        // Configuration and the channel and H5 preferences are written before InitService is
        // started.
        configureHce(vfcHceInfo);
        // The rest of the login is handed to InitService through these extras. loginHce returns
        // 000000 once the service start is requested, so the caller gets no login outcome from
        // this call.
        Intent service = new Intent(context, InitService.class);
        service.putExtra("openid", vfcHceInfo.getOpenid());
        service.putExtra("phone", vfcHceInfo.getAccountPhone());
        service.putExtra("locationCitycode", vfcHceInfo.getLocationCitycode());
        service.putExtra("locationCityname", vfcHceInfo.getLocationCityname());
        service.putExtra("INSTID_HCE", vfcHceInfo.getInstidHce());
        service.putExtra("MCHNTID_HCE", vfcHceInfo.getMchtinHce());
        service.putExtra("INSTID_Account", vfcHceInfo.getInstidAccount());
        service.putExtra("MCHNTID_Account", vfcHceInfo.getMchntinAccount());
        service.putExtra("hceUrl", vfcHceInfo.getHceUrl());
        service.putExtra("nfcUrL", vfcHceInfo.getNfcUrL());
        service.putExtra("accoutUrl", vfcHceInfo.getAccoutUrl());
        service.putExtra("H5", vfcHceInfo.getH5());
        context.startService(service);
        return "000000";
    }

    @Override
    public String getVersion(Context context) {
        return "2.5.0";
    }

    /**
     * 查询卡信息 openid，loginToken
     */
    @Override
    public void getCardInfo(Context context, VfcHceInfo vfcHceInfo, GalnelinHceCallBack callback) {
        // prefs is normally set by the constructor; this only re-creates it from the given context
        // if it is null.
        if (prefs == null) {
            prefs = SPrefUtil.getInstance(context);
        }
        final GalnelinHceCallBack mCallback = callback;
        HceSdkApi hceSdk = HceSdkFactory.getInstance(context);

        // vfcHceInfo must be non-null, because its getters are called without a check.
        final String openId = vfcHceInfo.getOpenid();

        // Each failed check reports a code and a fixed message through callback.onCode and returns
        // without calling onComplete.
        if (TextUtils.isEmpty(openId)) {
            mCallback.onCode("000002", "openid\u4e3a\u7a7a");
            return;
        }
        // Returns 000014 when the caller's openid differs from the stored one, including when no
        // openid is stored.
        if (!prefs.getValue(SdkConstants.openIdKey, "").equals(openId)) {
            mCallback.onCode("000014", "openid\u4e0d\u4e00\u81f4");
            return;
        }
        if (TextUtils.isEmpty(vfcHceInfo.getInstidHce())) {
            mCallback.onCode("000010", "HCE\u673a\u6784\u53f7\u4e3a\u7a7a");
            return;
        }
        if (TextUtils.isEmpty(vfcHceInfo.getMchtinHce())) {
            mCallback.onCode("000011", "HCE\u5546\u6237\u53f7\u4e3a\u7a7a");
            return;
        }

        // The user id and, below, the phone and token come from preferences, not from the
        // argument.
        final String userId = prefs.getValue(SdkConstants.userIdKey, "");
        CardInfo cardInfo = hceSdk.vQuery(userId);
        // A local card in state 0 skips the network query: notifyCardResult then reports status 2
        // synchronously with the local card id, balance and city.
        if (cardInfo != null && cardInfo.getState() == 0) {
            notifyCardResult(cardInfo, "", mCallback);
            return;
        }
        // Otherwise queryVfcCard runs with type "2", and CardStateCallback later passes the JSON
        // to notifyCardResult.
        GalnelinHceInfo info = new GalnelinHceInfo();
        info.setInstid(vfcHceInfo.getInstidHce());
        info.setMchntid(vfcHceInfo.getMchtinHce());
        info.setPhone(prefs.getValue(SdkConstants.phoneKey, ""));
        info.setLocationCity(vfcHceInfo.getLocationCitycode());
        info.setUserid(userId);
        info.setType("2");
        info.setLoginToken(prefs.getValue(SdkConstants.accountTokenKey, ""));
        hceSdk.queryVfcCard(context, info, new CardStateCallback(this, context, mCallback));
    }

    /**
     * 将本地卡信息或查询结果转换为卡片状态并回调
     */
    static void notifyCardResult(CardInfo cardInfo, String result, GalnelinHceCallBack callback) {
        // Only one source is used: a non-null cardInfo wins and result is ignored, otherwise
        // result is parsed as PledgePayInfo JSON. resultInfo always reaches onComplete, even after
        // an exception, carrying whatever fields were set before it.
        VfcHceInfo resultInfo = new VfcHceInfo();
        if (cardInfo != null) {
            String cardNo = cardInfo.getCardId();
            int balance = cardInfo.getBalance();
            String city = cardInfo.getCity();
            resultInfo.setCardNo(cardNo);
            // A local card is always reported as status 2, whatever its own state.
            resultInfo.setCardStatus(String.valueOf(2));
            resultInfo.setBalance("" + balance);
            resultInfo.setCardType(city);
        } else {
            // 查询业务数据
            try {
                Gson gson = new Gson();
                // Malformed JSON, or a parse that yields no object, throws here or on the next
                // line and ends in the catch below.
                PledgePayInfo pledgeInfo = gson.fromJson(result, PledgePayInfo.class);

                List<VfcCardInfo> list = pledgeInfo.getQuerylist();
                String defaultCity = pledgeInfo.getDefaultcity();
                LogUtil.printDebug(LOG_TAG, "Querylist:" + list);
                // If the query list is missing, status 1 is reported without a card number or
                // balance.
                if (list == null) {
                    resultInfo.setCardStatus(String.valueOf(1));
                } else {

                String cloudCardState = "";
                String cloudCardNo = "";
                String busiCardState = "";

                // 赋nfc卡内余额
                String cloudCardBal;
                String cardCity = "";
                // Only the first card whose city equals defaultcity is used. With no default city
                // or no match, all three states stay empty and the checks below fall through to
                // status 1, with no card number or balance set.
                if (!TextUtils.isEmpty(defaultCity)) {
                    for (int i = 0; i < list.size(); i++) {
                        VfcCardInfo vfcCardInfo = list.get(i);

                        if (defaultCity.equals(vfcCardInfo.getCardCity())) {
                            cloudCardNo = vfcCardInfo.getCloudCardNo();
                            cloudCardState = vfcCardInfo.getCloudCardState();
                            busiCardState = vfcCardInfo.getState();

                            resultInfo.setCardNo(cloudCardNo);
                            cloudCardBal = vfcCardInfo.getCloudCardBal();
                            resultInfo.setBalance(cloudCardBal);
                            cardCity = vfcCardInfo.getCardCity();
                            resultInfo.setCardType(cardCity);
                            break;
                        }
                    }
                }

                // 业务状态优先级 > 核心卡业务状态
                if ("01".equals(busiCardState) || "02".equals(busiCardState)) {
                    // The business state is checked first: 01 or 02 gives status 5 and 99 gives 3,
                    // whatever the cloud state is. For example, business 01 with cloud 02 reports
                    // 5, not 2.
                    resultInfo.setCardStatus(String.valueOf(5));
                } else if ("99".equals(busiCardState)) {
                    resultInfo.setCardStatus(String.valueOf(3));
                } else {

                // 核心卡业务状态
                ConfigLogUtil.e(LOG_TAG, "cloudCardState: " + cloudCardState);
                // Cloud state mapping: 02 gives 2, 03 gives 4, 04 gives 3, and anything else,
                // including empty, gives 1.
                if ("02".equals(cloudCardState)) {
                    resultInfo.setCardStatus(String.valueOf(2));
                } else if ("03".equals(cloudCardState)) {
                    resultInfo.setCardStatus(String.valueOf(4));
                } else if ("04".equals(cloudCardState)) {
                    resultInfo.setCardStatus(String.valueOf(3));
                } else {
                    resultInfo.setCardStatus(String.valueOf(1));
                }
                }
                }
            } catch (Exception e) {
                // Exceptions are only printed; the callback below still runs.
                e.printStackTrace();
            }
        }
        // The callback must be non-null and receives a VfcHceInfo object, not JSON.
        callback.onComplete(resultInfo);
    }

    @Override
    public void cleanCard(Context context, VfcHceInfo vfcHceInfo, GalnelinHceCallBack callback) {
        final GalnelinHceCallBack mCallback = callback;
        // Phone, user id and token are copied into info before UiUtils.clearPrefs runs; moving
        // these reads after it could pick up cleared values.
        GalnelinHceInfo info = new GalnelinHceInfo();
        info.setInstid(vfcHceInfo.getInstidHce());
        info.setMchntid(vfcHceInfo.getMchtinHce());
        info.setPhone(prefs.getValue(SdkConstants.phoneKey, ""));
        info.setUserid(prefs.getValue(SdkConstants.userIdKey, ""));
        info.setLoginToken(prefs.getValue(SdkConstants.accountTokenKey, ""));
        info.setLocationCity(vfcHceInfo.getLocationCitycode());
        // 清除缓存文件
        UiUtils.clearPrefs(prefs);
        // Local preferences are cleared before the SDK request is even made, so they stay cleared
        // whatever the SDK later reports.
        HceSdkApi hceSdk = HceSdkFactory.getInstance(context);
        hceSdk.cleanCard(context, info, new CleanCardCallback(this, context, mCallback));
    }

    @Override
    public void vfcCardQuery(Context context, VfcHceInfo vfcHceInfo, GalnelinHceCallBack callback) {
        final GalnelinHceCallBack mCallback = callback;
        // Unlike getCardInfo, nothing is validated, the phone comes from the argument, no type is
        // set and there is no local shortcut.
        GalnelinHceInfo info = new GalnelinHceInfo();
        info.setInstid(vfcHceInfo.getInstidHce());
        info.setMchntid(vfcHceInfo.getMchtinHce());
        info.setPhone(vfcHceInfo.getAccountPhone());
        info.setLocationCity(vfcHceInfo.getLocationCitycode());
        info.setUserid(prefs.getValue(SdkConstants.userIdKey, ""));
        info.setLoginToken(prefs.getValue(SdkConstants.accountTokenKey, ""));
        HceSdkFactory.getInstance(context).queryVfcCard(context, info, new VfcCardQueryCallback(this, context, mCallback));
    }
}
