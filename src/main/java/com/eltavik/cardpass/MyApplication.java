/*
 * Application subclass holding process-wide static state: the current user, tokens, cost and
 * charge keys, and the bus QR display settings. onCreate registers with EventBus, starts JPush,
 * caches the context, app name and package name, then loads settings and the stored user from the
 * "userinfo" preferences. After that it binds the push alias, requests the keys and starts
 * BusQrWidgetService. The static helpers (login, logout, auth checks) read and replace the shared
 * user field, so they rely on getUser_2 having run, which leaves user and its inner UserBean
 * non-null. Login and logout persist or wipe the user, notify listeners, and set or clear the push
 * alias.
 */
package com.eltavik.cardpass;

import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.UserBean;
import com.eltavik.cardpass.bean.UserLoginBean;
import com.eltavik.cardpass.common.commonrequest.CardRequest;
import com.eltavik.cardpass.common.commonrequest.CommonRequset;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.pages.mine.account.auth.AuthMainActivity;
import com.eltavik.cardpass.tools.SharedPreferenceUtil;
import com.eltavik.cardpass.widget.service.BusQrWidgetService;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyApplication extends android.support.multidex.MultiDexApplication {

    public static String APPID = "YOUR_APP_ID";
    public static String AppSecret = "YOUR_APP_SECRET";
    public static String DeviceId = "";
    public static String app_name;

    public static String package_name;
    Object HOPE = new Object();
    public static Context applicationContext;
    public static UserLoginBean user;
    public static String access_token = "";
    public static String user_token = "";
    public static String costKey = "";
    public static String chargeKey = "";
    public static String jifen="";

    /**
     * These initial values match the fallbacks used when reading preferences, so they apply until
     * initSettings runs.
     */
    public static boolean autoShowBusQR = true;
    public static boolean shakeShowBusQR = true;
    public static float linminShowBusQR = 1400f;


    /**
     * Saves the flag and then reads it back, so the static field holds the stored value; the
     * setters below for shake and the 1400 threshold work the same way.
     */
    public static void setAutoShowBusQR(boolean show) {
        SharedPreferenceUtil.saveBoolean("userinfo", "autoShowBusQR", show);
        autoShowBusQR = SharedPreferenceUtil.getBoolean("userinfo", "autoShowBusQR", true);
    }
    public static void setShakeShowBusQR(boolean shake) {
        SharedPreferenceUtil.saveBoolean("userinfo", "shakeShowBusQR", shake);
        shakeShowBusQR = SharedPreferenceUtil.getBoolean("userinfo", "shakeShowBusQR", true);
    }
    public static void setLinminShowBusQR(float linmin) {
        SharedPreferenceUtil.saveFloat("userinfo", "linminShowBusQR", linmin);
        linminShowBusQR = SharedPreferenceUtil.getFloat("userinfo", "linminShowBusQR", 1400f);
    }

    /**
     * Loads the three bus QR settings from "userinfo", falling back to true, true and 1400 when a
     * key is absent.
     */
    private void initSettings() {
        autoShowBusQR = SharedPreferenceUtil.getBoolean("userinfo", "autoShowBusQR", true);
        linminShowBusQR = SharedPreferenceUtil.getFloat("userinfo", "linminShowBusQR", 1400f);
        shakeShowBusQR = SharedPreferenceUtil.getBoolean("userinfo", "shakeShowBusQR", true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Lets onMessageEvent receive BusMessage posts.
        EventBus.getDefault().register(this);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        applicationContext = getApplicationContext();
        app_name = getResources().getString(R.string.app_name);
        package_name = getPackageName();

        initSettings();

        // getUser_2 must run before setAlias, which reads the user's mobile to choose the alias.
        getUser_2();
        setAlias();
        getCostKey();
        startService(new Intent(this, BusQrWidgetService.class));

    }


    /**
     * Restores the bean saved under "userinfo"/"user". When nothing is stored it builds an empty
     * UserLoginBean wrapping an empty UserBean, so isLogin, isAuthActivity and getAuthString can
     * call user.getUser() without null checks. user_token falls back to "" when the bean has no
     * token.
     */
    private void getUser_2() {

        user = ((UserLoginBean) SharedPreferenceUtil.get("userinfo", "user"));
        if (user == null) {
            user = new UserLoginBean();
            UserBean us = new UserBean();
            user.setUser(us);
        }
        access_token = SharedPreferenceUtil.getString("userinfo", "access_token", "");
        if (user != null)
            user_token = user.getUser_login_token();
        if (user_token == null) user_token = "";

    }


    /**
     * An empty user from getUser_2 or loginOut has no mobile, so this returns false until
     * userLogin supplies one.
     */
    public static boolean isLogin() {

        return user.getUser().getMobile() != null;
    }



    /**
     * Returns true only for auth_status 1. Status 0 shows a toast saying review is pending, and
     * any other status sets up a TipsDialog whose submit opens AuthMainActivity. Both branches
     * return false.
     */
    public static boolean isAuthActivity(final Context context) {
        if (user.getUser().getAuth_status() == 1) {
            return true;
        } else {
            if (user.getUser().getAuth_status() == 0) {
                Toast.makeText(applicationContext, "您已提交实名审核，请等待审核", Toast.LENGTH_LONG).show();
            } else {
                new TipsDialog(context).setTitle("未实名").setContent("您还未实名认证，部分功能不能正常使用，为了您更好的用户体验，请前往实名认证")
                        .setSubText("前往实名")
                        .setOnSubLintener(new TipsDialog.OnSubListener() {
                            @Override
                            public void OnSumbit() {
                                context.startActivity(new Intent(context, AuthMainActivity.class));
                            }
                        });
            }
            return false;
        }

    }

    /**
     * Maps -1, 0, 1 and 2 to status text; any other value returns an empty string.
     */
    public static String getAuthString() {
        String authString = "";
        switch (user.getUser().getAuth_status()) {
            case -1:
                authString = "实名认证失败";
                break;
            case 0:
                authString = "实名审核中";
                break;
            case 1:
                authString = "实名认证通过";
                break;
            case 2:
                authString = "尚未实名认证";
                break;
        }
        return authString;
    }

    /**
     * Updates the stored auth status, sends a "login_success" broadcast, persists the user so the
     * status survives a restart, then posts "idenfiy_success".
     */
    public static void setIdenfiy(int i) {
        user.getUser().setAuth_status(i);
        applicationContext.sendBroadcast(new Intent("login_success"));
        SharedPreferenceUtil.save("userinfo", "user", user);
        EventBus.getDefault().post(new BusMessage().setMessage("idenfiy_success"));

    }

    /**
     * Replaces the shared user and token and posts "login_success". It saves the bean so getUser_2
     * restores it on the next launch, then binds the push alias to the new mobile.
     */
    public static void userLogin(UserLoginBean loginUser) {
        user = loginUser;
        user_token = user.getUser_login_token();
        EventBus.getDefault().post(new BusMessage().setMessage("login_success"));
        SharedPreferenceUtil.save("userinfo", "user", user);
        setAlias();

    }

    /**
     * Swaps in an empty user so isLogin returns false and later calls don't hit null. It clears
     * "userinfo" and "data", then writes showboundagain into "userconfig", which this method does
     * not clear. The push alias is cleared last.
     */
    public static void loginOut() {
        applicationContext.sendBroadcast(new Intent("login_out"));
        user = new UserLoginBean();
        UserBean us = new UserBean();
        user.setUser(us);
        user_token = "";
        EventBus.getDefault().post(new BusMessage().setMessage("login_out"));
        SharedPreferenceUtil.clearFile("userinfo");
        SharedPreferenceUtil.clearFile("data");
        SharedPreferenceUtil.saveBoolean("userconfig", "showboundagain", true);
        cancelAlias();
    }

    public static String getUser_token() {
        return user_token;
    }

    public static String getAccess_token() {
        return access_token;
    }


    /**
     * Runs on the main thread; every message, "login" included, falls through without action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusMessage message) {
        switch (message.getMessage()) {
            case "login":
                break;
            default:
                break;
        }
    }


    /**
     * Does nothing when there is no user or mobile. Otherwise it sets the JPush alias to the
     * mobile, and each callback with result code 6002 calls setAlias again.
     */
    public static void setAlias() {
        if (user == null || user.getUser() == null || user.getUser().getMobile() == null || TextUtils.isEmpty(user.getUser().getMobile())) {
            return;
        }
        JPushInterface.setAlias(applicationContext, user.getUser().getMobile(), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                switch (i) {
                    case 6002:
                        setAlias();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    public static void isIdenFiySet(Context context) {
        CommonRequset.getAuthStatus(context);
    }

    /**
     * Sets the alias to an empty string. On 6002 it calls setAlias, not itself; after loginOut the
     * user has no mobile, so that call returns at its guard.
     */
    public static void cancelAlias() {
        JPushInterface.setAlias(applicationContext, "", new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                switch (i) {
                    case 6002:
                        setAlias();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Shows the forced-offline toast and then performs the full loginOut.
     */
    public static void getLoginOutPush( Context context) {
        Toast.makeText(context, "您的账号再别处登录,您已被迫下线", Toast.LENGTH_LONG).show();
        loginOut();
    }


    /**
     * The request is asynchronous: costKey and chargeKey stay "" until onSuccess fires.
     */
    public static void getCostKey() {
        CardRequest.getCostKey(new CardRequest.CostKeyListener() {
            @Override
            public void onSuccess(String cost_Key, String charge_Key) {
                costKey = cost_Key;
                chargeKey = charge_Key;
            }
        });
    }
}
