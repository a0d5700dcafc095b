/*
 * Static helpers for account requests: balance, points, access token, pay-password status, setup
 * and check, app version, and identity status. Most go through HttpMethods with a
 * ProgressSubscriber and hand results to small listener interfaces; getAuthStatus uses the
 * separate ZYHttpMethods client. Some results are written into static MyApplication fields, and
 * the access token is also saved to the "userinfo" preferences file and announced with an EventBus
 * message. Setting a pay password chains a dialog and two password pop-ups before the server is
 * called.
 */
package com.eltavik.cardpass.common.commonrequest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

import com.eltavik.cardpass.MyApplication;
import com.eltavik.cardpass.bean.AccessTokenBean;
import com.eltavik.cardpass.bean.AppInfoBean;
import com.eltavik.cardpass.bean.AuthBean;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.UserFeeBean;
import com.eltavik.cardpass.dialog.NoPayPasswordDialog;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpResultNoData;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;
import com.eltavik.cardpass.http.ZYHttp.ZYHttpMethods;
import com.eltavik.cardpass.http.ZYHttp.ZYProgressSubscriber;
import com.eltavik.cardpass.http.ZYHttp.ZYResponseError;
import com.eltavik.cardpass.pages.mine.account.ChangePasswordMainActivity;
import com.eltavik.cardpass.popup.PayPasswordPopUp;
import com.eltavik.cardpass.tools.SharedPreferenceUtil;
import com.eltavik.cardpass.tools.Tools;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommonRequset {

    public interface UserMoney {
        void getUserMoneySuccess(UserFeeBean feeBean);

        void getUserMoneyError(ResponseError responseError);
    }

    public static void getUserMoney(Context context, final UserMoney userFeeBeanListener) {

        HttpMethods.getInstance().getUserFee()
                .subscribe(new ProgressSubscriber<UserFeeBean>(context) {
                    @Override
                    public void onSuccess(UserFeeBean userFeeBeen) {
                        // The fee bean is passed through unchanged.
                        userFeeBeanListener.getUserMoneySuccess(userFeeBeen);
                    }

                    @Override
                    public void onErrorH(ResponseError t) {
                        userFeeBeanListener.getUserMoneyError(t);
                    }
                });
    }

    public interface UserJiFen {
        void getUserJiFenSuccess(Double integral);

        void getUserJiFenError(ResponseError responseError);
    }

    public static void getUserJiFen(Context context, final UserJiFen userFeeBeanListener) {
        HttpMethods.getInstance().getUserIntergral()
                .subscribe(new ProgressSubscriber<Map<String, Double>>(context) {
                    @Override
                    public void onSuccess(Map<String, Double> intergral) {
                        // Passes the value stored under the exact key "Integral"; if the key is
                        // absent, the listener receives a null Double.
                        userFeeBeanListener.getUserJiFenSuccess(intergral.get("Integral"));
                    }

                    @Override
                    public void onErrorH(ResponseError t) {
                        userFeeBeanListener.getUserJiFenError(t);
                    }
                });
    }

    public static void getAccessToken(final Context context) {

        // The user token is cleared before a new access token is requested, and it stays empty
        // even if the request fails.
        MyApplication.user_token = "";
        // getDeviceId needs the READ_PHONE_STATE permission; without it, a SecurityException is
        // thrown here before any request is made.
        TelephonyManager tm = (TelephonyManager) MyApplication.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
        MyApplication.DeviceId = tm.getDeviceId();


        // The signature is built from the same 5-character random string and timestamp that are
        // sent with it, so all three must go out together.
        String ranStr = Tools.getRandomString(5);
        String time = Tools.getTimeStamp();
        String sign = Tools.getSignature(ranStr, time);
        HttpMethods.getInstance().getAcessToken(MyApplication.APPID, MyApplication.DeviceId, ranStr, time, sign)
                .subscribe(new ProgressSubscriber<AccessTokenBean>(context) {
                    @Override
                    public void onSuccess(AccessTokenBean accessTokenBean) {

                        // The in-memory token is set before the "token_refresh" event is posted,
                        // so handlers of that event already read the new value; the token is saved
                        // to preferences last.
                        MyApplication.access_token = accessTokenBean.getAccess_token();
                        EventBus.getDefault().post(new BusMessage().setMessage("token_refresh"));
                        SharedPreferenceUtil.saveString("userinfo", "access_token", accessTokenBean.getAccess_token());
                    }

                    @Override
                    public void onErrorH(ResponseError t) {
                        // On failure only a toast is shown; access_token is left unchanged and no
                        // event is posted.
                        Toast.makeText(MyApplication.applicationContext, "网络连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * 查询支付密码是否被设置
     */
    public static void isSetPayPassword(final Context context, final IsSetPayPassword isSetPayPassword) {
        HttpMethods.getInstance().isSetPassword()
                .subscribe(new ProgressSubscriber<Map<String, Boolean>>(context) {
                    @Override
                    public void onSuccess(Map<String, Boolean> isset) {
                        // get returns a Boolean that is unboxed here, so a response without an
                        // "isset" key throws a NullPointerException.
                        if (isset.get("isset")) {
                            isSetPayPassword.hasPassword();
                        } else {
                            isSetPayPassword.noPassword();
                        }
                    }

                    @Override
                    public void onErrorH(ResponseError t) {
                        // Errors are only shown as a toast; neither listener method is called.
                        Toast.makeText(context, t.getErrorResponse(), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    public interface IsSetPayPassword {
        void hasPassword();

        void noPassword();
    }

    /**
     * 设置支付密码，需两次输入一致
     * setPayPassword
     */
    public static void setPayPassword(final Activity context, final View view, final SetPayPassword setPayPassword) {
        // Flow: the no-password dialog's setting click opens a first password entry, then a second
        // entry for confirmation, and the server is called only when the two entries match.
        new NoPayPasswordDialog(context, new NoPayPasswordDialog.onClick() {
            @Override
            public void onSettingClick() {

                new PayPasswordPopUp(context, new PayPasswordPopUp.PasswordLintener() {
                    @Override
                    public void onPasswordFinish(final String password) {


                        Toast.makeText(context, "请再次输入密码", Toast.LENGTH_SHORT).show();
                        new PayPasswordPopUp(context, new PayPasswordPopUp.PasswordLintener() {
                            @Override
                            public void onPasswordFinish(String password_again) {
                                // On a mismatch the error is reported and the flow ends; the
                                // caller must start it again to retry.
                                if (!password.equals(password_again)) {
                                    Toast.makeText(context, "两次输入不一致", Toast.LENGTH_SHORT).show();
                                    setPayPassword.setPasswordError("两次输入不一致");
                                } else {
                                    // Only the first entry is sent, since at this point the two
                                    // entries are known to be equal.
                                    HttpMethods.getInstance().setPassword(password)
                                            .subscribe(new ProgressSubscriber<HttpResultNoData>(context) {
                                                @Override
                                                public void onSuccess(HttpResultNoData httpResultNoData) {
                                                    Toast.makeText(context, "设置密码成功", Toast.LENGTH_SHORT).show();
                                                    setPayPassword.setPasswordSuccess();
                                                }

                                                @Override
                                                public void onErrorH(ResponseError t) {
                                                    setPayPassword.setPasswordError(t.getErrorResponse());
                                                    Toast.makeText(context, t.getErrorResponse(), Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                }

                            }
                        }).showPopupWindow(view);

                    }
                }).showPopupWindow(view);
            }
        });

    }

    public interface SetPayPassword {
        void setPasswordSuccess();

        void setPasswordError(String errorMessage);
    }

    /**
     * 检验支付密码
     * checkPayssword
     */
    public static void checkPayssword(final Activity context, final View view, final CheckPayPassword checkPassword) {
        // A single password entry is checked by the server; on success the entered password is
        // handed back to the caller.
        new PayPasswordPopUp(context, new PayPasswordPopUp.PasswordLintener() {
            @Override
            public void onPasswordFinish(final String password) {
                HttpMethods.getInstance().checkPassword(password)
                        .subscribe(new ProgressSubscriber<HttpResultNoData>(context) {
                            @Override
                            public void onSuccess(HttpResultNoData httpResultNoData) {
                                checkPassword.checkPasswordSuccess(password);
                            }

                            @Override
                            public void onErrorH(ResponseError t) {
                                // On failure the listener is not called; instead, a dialog is
                                // built whose submit action opens ChangePasswordMainActivity with
                                // the extra "pay" set to true.
                                new TipsDialog(context)
                                        .setTitle("验证失败")
                                        .setSubText("忘记密码")
                                        .setContent(t.getErrorResponse())
                                        .setOnSubLintener(new TipsDialog.OnSubListener() {
                                            @Override
                                            public void OnSumbit() {
                                                Intent i = new Intent(context, ChangePasswordMainActivity.class);
                                                i.putExtra("pay", true);
                                                context.startActivity(i);
                                            }
                                        });
                            }

                        });
            }
        }).showPopupWindow(view);

    }

    public interface CheckPayPassword {
        void checkPasswordSuccess(String password);

    }

    public interface OnVersionChecked {
        void noNerVersionFound();
    }

    public static void checkNewVersion(final Context context, final OnVersionChecked onVersionChecked) {
        // Uses a plain ResourceSubscriber with no progress UI and no scheduler set.
        HttpMethods.getInstance().getAppInfo()
                .subscribe(new ResourceSubscriber<AppInfoBean>() {
                    @Override
                    public void onNext(AppInfoBean appInfoBean) {
                        // An update is offered only when the server's version code is strictly
                        // greater than the local one; an equal or lower code calls
                        // noNerVersionFound.
                        if (appInfoBean.getVersionCode() > Tools.getVersionCode()) {
                            // An update is forced when isforced is 1. The dialog then cannot be
                            // cancelled, and both submitting and cancelling end the process with
                            // System.exit(0); submitting opens the download page first.
                            final boolean isfoece = (appInfoBean.getIsforced() == 1) ;
                            new TipsDialog(context)
                                    .setTitle("发现新版本")
                                    .setContent("发现新版本，是否立即更新？")
                                    .setCancelAble(!isfoece)
                                    .setOnSubLintener(new TipsDialog.OnSubListener() {
                                        @Override
                                        public void OnSumbit() {
                                            Tools.openBrowser(context,"https://app.example/wx/download.html");
                                            if (isfoece){
                                                System.exit(0);
                                            }
                                        }
                                    }).setOnCancelLintener(new TipsDialog.OnCancelListener() {
                                @Override
                                public void OnCancel() {
                                    if (isfoece){
                                        System.exit(0);
                                    }
                                }
                            });
                        } else {
                            onVersionChecked.noNerVersionFound();
                        }


                    }

                    @Override
                    public void onError(Throwable t) {
                        // The listener is not notified on error; concatenating with "" makes a
                        // null message show as the text "null".
                        Toast.makeText(context, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Fetches identity status from the ZY client and stores it through MyApplication.setIdenfiy
     * without returning anything to the caller.
     */
    public static void getAuthStatus(Context context){
        ZYHttpMethods.getInstance().getAuthStatus()
                .subscribe(new ZYProgressSubscriber<AuthBean>(context,false,false) {
                    @Override
                    public void onSuccess(AuthBean o) {
                        // An auth_status of true stores 1 and false stores 2.
                        MyApplication.setIdenfiy(o.auth_status ? 1 : 2);

                    }

                    @Override
                    public void onErrorH(ZYResponseError t) {
                        // Error code 422 is treated like not authenticated and stores 2; any other
                        // error shows a toast and leaves the stored state unchanged.
                        if (t.getErrorCode() == 422){
                            MyApplication.setIdenfiy(2);
                        }else {
                            Toast.makeText(context,t.getErrorResponse(),Toast.LENGTH_LONG).show();

                        }
                    }
                });

    }

}
