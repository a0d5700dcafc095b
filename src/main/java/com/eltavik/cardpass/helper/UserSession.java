package com.eltavik.cardpass.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.eltavik.cardpass.App;
import com.eltavik.cardpass.bean.UserBean;
import com.eltavik.cardpass.bean.UserInfoBean;
import com.eltavik.cardpass.bean.UserLoginBean;
import com.eltavik.cardpass.db.DaoHolder;
import com.eltavik.cardpass.db.UserBeanDao;
import com.eltavik.cardpass.dialog.PrivacyDialog;

import java.util.List;

/**
 * The signed-in user and the tokens sent with every request, kept in the USER_BEAN table (one
 * row). Login posts bus message 1, logout bus message 0.
 */
public final class UserSession {
    private static UserBean user;

    /**
     * Reads the stored user; without one the session is logged out with empty tokens.
     */
    public static void loadUser() {
        List<UserBean> users = dao().loadAll();
        user = users.isEmpty() ? new UserBean() : users.get(0);
    }

    public static UserBean getUser() {
        if (user == null) {
            loadUser();
        }
        return user;
    }

    /**
     * Logged in means the stored user has a mobile number and a user token.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getUser().mobile) && !TextUtils.isEmpty(getUser().user_token);
    }

    public static boolean isIdenFly() {
        return getUser().isIdenFly;
    }

    public static void setIdenFly(boolean idenFly) {
        getUser().isIdenFly = idenFly;
        saveUser();
    }

    public static String getMobile() {
        return getUser().mobile;
    }

    /**
     * Never null: request headers cannot carry null.
     */
    public static String getAccessToken() {
        return getUser().access_token == null ? "" : getUser().access_token;
    }

    public static String getUserToken() {
        return getUser().user_token == null ? "" : getUser().user_token;
    }

    /**
     * Token lifetime asked for at login (days); empty leaves it to the server.
     */
    public static String getExpiresIn() {
        return "";
    }

    /**
     * Speed above which a movement counts as a shake: 1400 at the default sensitivity 2, lower as
     * the sensitivity goes up.
     */
    public static float getShakeInterval() {
        return 4200f / (getUser().shakeSens + 1);
    }

    /**
     * Keeps the tokens of a login reply (an anonymous one brings the app token only).
     */
    public static void saveTokens(UserLoginBean bean) {
        if (!TextUtils.isEmpty(bean.access_token)) {
            getUser().access_token = bean.access_token;
        }
        if (!TextUtils.isEmpty(bean.user_token)) {
            getUser().user_token = bean.user_token;
        }
        saveUser();
    }

    /**
     * Takes the user and tokens of a login reply, keeping the local settings, and posts bus message 1.
     */
    public static void login(UserLoginBean bean) {
        UserBean old = getUser();
        if (bean.user != null) {
            user = bean.user;
            user.setDatabaseId(old.getDatabaseId());
            user.userSettingShowQrWhenOpen = old.userSettingShowQrWhenOpen;
            user.shakeShowQr = old.shakeShowQr;
            user.shakeSens = old.shakeSens;
            user.access_token = old.access_token;
            user.user_token = old.user_token;
        }
        saveTokens(bean);
        BusMessagePoster.postMessage1();
    }

    public static void updateUserInfo(UserInfoBean info) {
        getUser().id = info.getId();
        getUser().username = info.getUsername();
        getUser().mobile = info.getMobile();
        getUser().truename = info.getTruename();
        getUser().idenfiycardno = info.getIdenfiycardno();
        saveUser();
    }

    public static void saveUser() {
        getUser().setDatabaseId(dao().insertOrReplace(getUser()));
    }

    /**
     * Forgets the user, the tokens and the user's cached bus QR codes and posts bus message 0.
     */
    public static void logout() {
        dao().deleteAll();
        DaoHolder.getSession().getBusQrBeanDao().deleteAll();
        user = new UserBean();
        BusMessagePoster.postMessage0();
    }

    /**
     * Asks for consent to the privacy terms until it has been given once.
     */
    public static void showPrivacyDialogIfNeeded(Activity activity) {
        if (!App.appContext.getSharedPreferences("app_info", Context.MODE_PRIVATE).getBoolean("showed_privacy_dialog", false)) {
            new PrivacyDialog(activity);
        }
    }

    private static UserBeanDao dao() {
        return DaoHolder.getSession().getUserBeanDao();
    }
}
