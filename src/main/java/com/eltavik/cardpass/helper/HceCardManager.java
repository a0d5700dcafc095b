/*
 * Drives a host card emulation SDK. It builds the account and location info the SDK needs,
 * initialises the SDK and logs in, queries the card and reports its type, clears the card, and
 * opens the SDK's card screen. hceApi and hceInfo are static and shared by every method.
 * initHceApi or openHceCard must run, and its location callback must finish, before queryCardInfo
 * or cleanCard do any work. Those two call initHceApi and return without reporting anything when
 * the state is missing, so callers must try again after setup. Only logged-in, identity-verified
 * users pass the session checks.
 */
package com.eltavik.cardpass.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.brabetix.baseview.galnelin.VfcHceInfo;
import com.brabetix.baseview.galnelin.GalnelinHceApi;
import com.brabetix.baseview.galnelin.GalnelinHceApiFactory;
import com.brabetix.baseview.galnelin.GalnelinHceCallBack;
import com.eltavik.cardpass.App;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.bean.VfcHceCardBean;
import com.eltavik.cardpass.dialog.MessageDialog;

public class HceCardManager {

    /**
     * Assigned only inside location callbacks, so it stays null until the first location attempt
     * completes.
     */
    private static GalnelinHceApi hceApi;
    /**
     * Replaced by every buildHceInfo call that passes the session checks; SDK calls read whatever
     * object was built last.
     */
    private static VfcHceInfo hceInfo;

    public static void queryCardInfo(final Context context, final CardCallback callback) {
        // When either is missing this starts setup and returns without invoking any callback
        // method.
        if (hceApi == null || hceInfo==null){
            initHceApi(context);
            return;
        }
        // Rebuilds the shared hceInfo with empty city fields, so getCardInfo below receives this
        // object rather than the one built with the location.
        VfcHceInfo vfcHceInfo = buildHceInfo("", "");
        hceApi.vfcCardQuery(context, vfcHceInfo, new GalnelinHceCallBack<String>(context) {
            @Override
            public void onCode(String code, String msg) {
                super.onCode(code, msg);
                // Only the code "000000" counts as success; any other code goes to onQueryFailed.
                if (code.equals("000000")){
                    callback.onCardVerified();
                    hceApi.getCardInfo(context, hceInfo, new GalnelinHceCallBack<VfcHceInfo>(context) {
                        @Override
                        public void onComplete(VfcHceInfo result) {
                            super.onComplete(result);
                            VfcHceCardBean b = new VfcHceCardBean(result.getCardNo(), result.getCardType(), result.getCardStatus(), result.getBalance());
                            // Only these two type strings produce a typed callback; any other type
                            // ends after onCardVerified with just the log lines.
                            switch (result.getCardType()){
                                case "09928300":
                                    callback.onCardTypeA(b);
                                    break;
                                case "09918300":
                                    callback.onCardTypeB(b);
                                    break;
                            }
                            Log.i("vfcCard", "getCardInfo CardNo " + result.getCardNo());
                            Log.i("vfcCard", "getCardInfo CardStatus " + result.getCardStatus());
                            Log.i("vfcCard", "getCardInfo CardType " + result.getCardType());
                            Log.i("vfcCard", "getCardInfo Balance " + result.getBalance());
                        }
                    });
                }else {
                    callback.onQueryFailed();
                }
            }
        });
    }



    private static VfcHceInfo buildHceInfo(String cityCode, String cityName){
        // Without a logged-in, verified user this returns null and leaves the previous hceInfo in
        // place.
        if (!UserSession.isLoggedIn()||!UserSession.isIdenFly())
            return null;
        hceInfo = new VfcHceInfo();
        try {
            // The open id is CryptoUtils.bytesToHex of the platform-default bytes of the user id
            // followed by "HSTAPP", for example of "42HSTAPP" when the id is 42.
            String netUserId = CryptoUtils.bytesToHex((UserSession.getUser().id+"HSTAPP").getBytes());
            hceInfo.setOpenid(netUserId);
            hceInfo.setAccountPhone(UserSession.getMobile());
            hceInfo.setInstidAccount("YOUR_INSTID_ACCOUNT");
            hceInfo.setMchntinAccount("YOUR_MCHNTIN_ACCOUNT");
            hceInfo.setInstidHce("YOUR_INSTID_HCE");
            hceInfo.setMchtinHce("YOUR_MCHTIN_HCE");
            hceInfo.setNfcUrL("https://hce.galnelin.cn:60330/wfc/hce/sdk01");
            hceInfo.setHceUrl("https://hce.galnelin.cn/hce/app");
            hceInfo.setAccoutUrl("https://hce.galnelin.cn/user/");
            hceInfo.setH5("https://m.galnelin.cn:8000/");

            hceInfo.setIdenfiycardno(UserSession.getUser().idenfiycardno);
            hceInfo.setTruename(UserSession.getUser().truename);

            hceInfo.setLocationCitycode(cityCode);
            hceInfo.setLocationCityname(cityName);


        }catch (Exception e){
            e.printStackTrace();
        }
        return hceInfo;
    }

    //清卡
    public static void cleanCard(Context context){
        // Same gate as queryCardInfo: without state, the first call only starts setup and clears
        // nothing.
        if (hceApi == null || hceInfo==null) {
            initHceApi(context);
            return;
        }
        hceApi.cleanCard(context, hceInfo, new GalnelinHceCallBack<String>(context) {
            @Override
            public void onCode(String code, String msg) {
                super.onCode(code, msg);
            }

            @Override
            public void onComplete(String result) {
                super.onComplete(result);
            }
        });
    }

    public static void initHceApi(final Context context){
        // Checked here and again in onLocation, because the session can change while the location
        // request is pending.
        if (!UserSession.isLoggedIn() || !UserSession.isIdenFly())
            return;
        LocationHelper.locate(App.appContext, new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(AMapLocation location) {
                if (!UserSession.isLoggedIn() || !UserSession.isIdenFly())
                    return;
                // Location supplies the area code and city name; the error path below uses empty
                // strings and skips the session re-check.
                buildHceInfo(location.getAdCode(), location.getCity());
                hceApi = GalnelinHceApiFactory.getInstance(context);
                hceApi.init(context, hceInfo);
                // init runs before loginHce, and both use the hceInfo just built.
                hceApi.loginHce(App.appContext, hceInfo);
            }

            @Override
            public void onError() {
                buildHceInfo("", "");
                hceApi = GalnelinHceApiFactory.getInstance(context);
                hceApi.init(context, hceInfo);
                hceApi.loginHce(App.appContext, hceInfo);
            }
        });
    }

    /**
     * 打开 HCE 卡面入口
     */
    public static void openHceCard(final Activity activity) {
        // Gates run in order (login, identity verification, NFC support), and the first one that
        // fails redirects or warns and stops the flow.
        if (!UserSession.isLoggedIn()) {
            AppRouter.openLogin();
            return;
        }

        if (!UserSession.isIdenFly()) {
            AppRouter.openAuth();
            return;
        }

        // NFC 不支持检测
        if (!AppInfoHelper.hasNfcFeature(activity)) {
            MessageDialog messageDialog = new MessageDialog(activity);
            messageDialog.setTitle("不支持NFC");
            messageDialog.setContent("您的手机尚不支持NFC功能");
            return;
        }

        LocationHelper.locate(App.appContext, new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(AMapLocation location) {
                // Repeated after locating, since the session may have changed during the request.
                if (!UserSession.isLoggedIn()) {
                    AppRouter.openLogin();
                    return;
                }
                if (!UserSession.isIdenFly()) {
                    AppRouter.openAuth();
                    return;
                }
                buildHceInfo(location.getAdCode(), location.getCity());
                hceApi = GalnelinHceApiFactory.getInstance(activity);
                hceApi.init(activity, hceInfo);
                // into opens the SDK's card screen where initHceApi calls loginHce instead.
                hceApi.into(activity, hceInfo);
            }

            @Override
            public void onError() {
                buildHceInfo("", "");
                hceApi = GalnelinHceApiFactory.getInstance(activity);
                hceApi.init(activity, hceInfo);
                hceApi.into(activity, hceInfo);
            }
        });

    }

    /**
     * Results of queryCardInfo: on success onCardVerified fires first, then at most one of the two
     * type callbacks; any other result code gives onQueryFailed.
     */
    public interface CardCallback {
        void onCardVerified();
        void onCardTypeA(VfcHceCardBean cardBean);
        void onCardTypeB(VfcHceCardBean cardBean);
        void onQueryFailed();
    }

}
