/*
 * Entry service that takes account and HCE ids, phone, openid and location from its start intent,
 * stores them in preferences, and then decides how to bring the HCE card up. Unless the NFC state
 * is 13000 or 13002, it compares the incoming openid with the stored one. A match with a stored
 * user reuses that user and either only initializes the SDK or also updates cards. Otherwise it
 * logs in through registerUser, or asks the SDK to clear cards first. handleLoginResult stores the
 * login reply and continues into updateCards, which starts GetInitService, initializes the SDK and
 * requests a card update.
 */
package com.brabetix.baseview.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tool.retain.SPrefUtil;
import com.brabetix.baseview.common.HceApiClient;
import com.brabetix.baseview.common.LogUtil;
import com.brabetix.baseview.common.SdkConstants;
import com.brabetix.baseview.galnelin.VfcHceInfo;
import com.brabetix.baseview.galnelin.GalnelinHceApi;
import com.brabetix.baseview.galnelin.GalnelinHceApiFactory;
import com.galnelin.hce.sdk.model.LoginInfo;
import com.galnelin.hce.sdk.galnelin.CardInfo;
import com.galnelin.hce.sdk.galnelin.HceSdkApi;
import com.galnelin.hce.sdk.galnelin.HceSdkFactory;
import com.galnelin.hce.sdk.galnelin.GalnelinHceInfo;

public class InitService extends Service {

    String logTag = InitService.class.getSimpleName();

    SPrefUtil prefUtil;

    /**
     * Set by onStartCommand or handleLoginResult, then read when building the login request and
     * the SDK info objects.
     */
    String openId;
    String phone;
    String userId;
    String token;
    private String instId;
    private String mchntId;
    private String instIdHce;
    private String mchntIdHce;
    /**
     * The three URLs are only read and logged in this class.
     */
    private String hceUrl;
    private String nfcUrl;
    private String accountUrl;
    private String locationCityCode;
    private String locationCityName;
    private GalnelinHceApi galnelinHceApi;
    private HceSdkApi hceSdkApi;
    private HceApiClient apiClient;

    /**
     * Registers the user with the account ids, openid, phone as user name, and the SDK device id;
     * the reply goes to LoginCallback. hceSdkApi is fetched again from the factory before use.
     */
    final void login2() {
        LogUtil.printError(logTag, "\u767b\u5f55");

        this.hceSdkApi = HceSdkFactory.getInstance(InitService.this);
        LoginInfo li = new LoginInfo();
        li.setInstid(instId);
        li.setMchntid(mchntId);
        li.setOpenid(openId);
        li.setUsername(phone);
        li.setMobile_imei(hceSdkApi.getDeviceId(this));
        apiClient.registerUser(li, new LoginCallback(this, this));
    }

    /**
     * Takes the register reply as JSON; with null or empty JSON, Gson returns null and the next
     * line throws. The openid, user id, token and phone are saved before updateCards, because
     * updateCards reads the user id back from preferences.
     */
    static void handleLoginResult(InitService service, String json) {
        LoginInfo info = new Gson().fromJson(json, LoginInfo.class);
        service.userId = info.getUser_id();
        info.setUser_id(service.userId);
        service.token = info.getToken();
        service.prefUtil.setValue(SdkConstants.openIdKey, service.openId);
        service.prefUtil.setValue(SdkConstants.userIdKey, service.userId);
        service.prefUtil.setValue(SdkConstants.accountTokenKey, service.token);
        service.prefUtil.setValue(SdkConstants.phoneKey, service.phone);
        service.updateCards();
    }

    final void updateCards() {
        // GetInitService receives only the account ids and works out the card city itself from the
        // stored user id.
        Intent getInitService = new Intent(InitService.this, GetInitService.class);

        getInitService.putExtra("INSTID_Account", instId);
        getInitService.putExtra("MCHNTID_Account", mchntId);
        startService(getInitService);

        // initHce hands the SDK the current ids, user and token before the card update request is
        // sent.
        initHce();

        GalnelinHceInfo galnelinHceInfo = new GalnelinHceInfo();
        galnelinHceInfo.setInstid(instIdHce);
        galnelinHceInfo.setMchntid(mchntIdHce);
        galnelinHceInfo.setPhone(phone);
        // Unlike initHce, this reads the user id from preferences. On both paths that reach here
        // it equals userId: handleLoginResult writes it first, and the reuse path copies userId
        // from the same key.
        galnelinHceInfo.setUserid(this.prefUtil.getValue(SdkConstants.userIdKey, ""));
        galnelinHceInfo.setLoginToken(token);
        galnelinHceInfo.setLocationCity(locationCityCode);

        hceSdkApi.galnelinUpdateCard(InitService.this, galnelinHceInfo, new UpdateCardCallback(this, this));

    }

    /**
     * Needs userId and token to be set first, otherwise null values are sent. The card city is
     * always "1" here, and only this call sends the location name.
     */
    private void initHce() {
        GalnelinHceInfo galnelinHceInfo = new GalnelinHceInfo();
        galnelinHceInfo.setInstid(instIdHce);
        galnelinHceInfo.setMchntid(mchntIdHce);
        galnelinHceInfo.setPhone(phone);
        galnelinHceInfo.setUserid(userId);
        galnelinHceInfo.setLoginToken(token);
        galnelinHceInfo.setLocationCity(locationCityCode);
        galnelinHceInfo.setCardCity("1");
        galnelinHceInfo.setLocationName(locationCityName);
        hceSdkApi.initHceApi(InitService.this, galnelinHceInfo);
    }

    /**
     * Builds the API client, the preferences and both SDK handles that onStartCommand uses; the
     * system runs this before any onStartCommand.
     */
    public void onCreate() {
        super.onCreate();
        apiClient = new HceApiClient(this);
        prefUtil = SPrefUtil.getInstance(this);
        galnelinHceApi = GalnelinHceApiFactory.getInstance(this);

        this.hceSdkApi = HceSdkFactory.getInstance(this);
        LogUtil.printError(logTag, "onCreate");
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            hceUrl = intent.getStringExtra("hceUrl");
            // Keys are read exactly as spelled, "nfcUrL" and "accoutUrl", so callers must send the
            // same keys.
            nfcUrl = intent.getStringExtra("nfcUrL");
            accountUrl = intent.getStringExtra("accoutUrl");
            LogUtil.printError(logTag, "get hceUrl: "+hceUrl);
            LogUtil.printError(logTag, "get nfcUrL: "+nfcUrl);
            LogUtil.printError(logTag, "get accoutUrl: "+accountUrl);

            openId = intent.getStringExtra("openid");
            phone = intent.getStringExtra("phone");
            instId = intent.getStringExtra("INSTID_Account");
            mchntId = intent.getStringExtra("MCHNTID_Account");
            instIdHce = intent.getStringExtra("INSTID_HCE");
            mchntIdHce = intent.getStringExtra("MCHNTID_HCE");
            locationCityCode = intent.getStringExtra("locationCitycode");
            locationCityName = intent.getStringExtra("locationCityname");

            if (!TextUtils.isEmpty(openId)) {
                intent.putExtra("openid", openId);
            }

            // A non-empty extra replaces the stored location. An empty or missing extra falls back
            // to the stored value, which may itself be "".
            if (!TextUtils.isEmpty(locationCityCode)){
                this.prefUtil.setValue(SdkConstants.locationCityCodeKey,locationCityCode);
            }else {
                locationCityCode = this.prefUtil.getValue(SdkConstants.locationCityCodeKey,"");
            }

            if (!TextUtils.isEmpty(locationCityName)){
                this.prefUtil.setValue(SdkConstants.locationCityNameKey,locationCityName);
            }else {
                locationCityName = this.prefUtil.getValue(SdkConstants.locationCityNameKey,"");
            }

            // Phone and ids are written on every start, even when their extras are missing.
            this.prefUtil.setValue(SdkConstants.phoneKey, phone);
            this.prefUtil.setValue(SdkConstants.instIdHceKey, instIdHce);
            this.prefUtil.setValue(SdkConstants.mchntIdHceKey, mchntIdHce);
            this.prefUtil.setValue(SdkConstants.instIdAccountKey, instId);
            this.prefUtil.setValue(SdkConstants.mchntIdAccountKey, mchntId);

            int nfcState = HceSdkFactory.getInstance(this).getNFCState(this, (HceService.class.getCanonicalName()));

            // For NFC states 13000 and 13002 nothing happens beyond storing the extras.
            // GetInitService uses the same pair to skip starting the socket service.
            if (13000 == nfcState || 13002 == nfcState) {

            } else {
                {
                    String openIdOld = this.prefUtil.getValue(SdkConstants.openIdKey, "");
                    LogUtil.printError(logTag, "get openidOld: " + openIdOld + " ;new openid: " + openId);
                    // A missing openid extra does not match a stored one. With the same
                    // openid the stored user is reused; with a different one cards are cleared
                    // first, or a login is done if no user id is stored.
                    if (TextUtils.equals(openId, openIdOld)) {
                        String userIdOld = this.prefUtil.getValue(SdkConstants.userIdKey, "");
                        LogUtil.printError(logTag, "get userid: " + userIdOld);
                        if (!TextUtils.isEmpty(userIdOld)) {
                            userId = userIdOld;
                            // The stored token is reused together with the stored user id, so no
                            // login request is made on this path.
                            token = this.prefUtil.getValue(SdkConstants.accountTokenKey, "");

                            CardInfo cardInfo = hceSdkApi.vQuery(userIdOld);
                            int state = cardInfo.getState();

                            // State 224 only re-initializes the SDK. Any other state also starts
                            // GetInitService and requests a card update.
                            if (state == 224) {
                                initHce();
                            } else {
                                updateCards();
                            }
                        } else {
                            LogUtil.printError(logTag, "init ....login()..........");
                            login2();
                        }
                    } else {
                        LogUtil.printError(logTag, "init ....cleanCard()..........");
                        // With no stored user id, a changed openid leads straight to a login
                        // instead of a clean.
                        if (TextUtils.isEmpty(this.prefUtil.getValue(SdkConstants.userIdKey, ""))) {
                            LogUtil.printError(logTag, "cleanCard() action but empty user id !!!!");
                            login2();
                        } else {

                            // The clean request uses the new openid, phone, current HCE ids and
                            // location code; CleanCardCallback receives the outcome.
                            VfcHceInfo info = new VfcHceInfo();
                            info.setOpenid(openId);
                            info.setAccountPhone(phone);
                            info.setInstidHce(instIdHce);
                            info.setMchtinHce(mchntIdHce);
                            info.setLocationCitycode(locationCityCode);
                            galnelinHceApi.cleanCard(InitService.this, info, new CleanCardCallback(this, this));
                        }
                    }
                }
            }
        }
        // The default return lets the system restart the service with a null intent, which the
        // check at the top skips.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
