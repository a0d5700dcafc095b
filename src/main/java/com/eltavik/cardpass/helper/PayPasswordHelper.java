/*
 * Runs the payment password flows against the server. It asks whether a password exists, lets the
 * user create one or type it into a dialog, checks the entry on the server, and pays an order with
 * the checked password. Each step is asynchronous and is started from the previous step's success
 * callback, so results arrive only through the callback interfaces. payOrder wraps
 * verifyPayPassword in a loading dialog and a PayOrderCallback that calls the pay endpoint. The
 * helper has no fields; per-flow state lives in the listener and subscriber objects.
 */
package com.eltavik.cardpass.helper;

import android.app.Activity;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.dialog.ImageInfoDialog;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.dialog.PasswordDialog;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

/**
 * 支付密码验证辅助类
 * 统一处理支付密码相关的业务逻辑（校验、设置、支付流程）
 */
public class PayPasswordHelper {

    /**
     * 回调接口 - 密码验证结果
     */
    public interface PayPasswordInputCallback {
        /**
         * 用户输入正确的支付密码
         * @param password 已验证的支付密码原文
         */
        void onPasswordEntered(String password);

        /**
         * 密码验证失败
         * @param e 异常信息
         */
        void checkError(ResponseErrorExcept e);
    }

    /**
     * 回调接口 - 支付密码检查结果
     */
    public interface PasswordCheckCallback {
        /**
         * 用户没有设置支付密码
         */
        void onNoPassword();

        /**
         * 用户已设置支付密码
         */
        void onHasPassword();

        /**
         * 密码检查失败
         * @param e 异常信息
         */
        void checkError(ResponseErrorExcept e);
    }

    /**
     * 回调接口 - 支付密码设置结果
     */
    public interface PasswordResultCallback {
        /**
         * 密码设置成功
         * @param password 设置的支付密码原文
         */
        void onPasswordSet(String password);

        /**
         * 密码设置失败
         * @param e 异常信息
         */
        void onFailure(ResponseErrorExcept e);
    }

    /**
     * 回调接口 - 支付流程结果
     */
    public interface PayCallback {
        /**
         * 支付成功
         */
        void onPaySuccess();

        /**
         * 支付失败
         * @param e 异常信息
         */
        void onPayFailure(ResponseErrorExcept e);
    }

    /**
     * 验证支付密码
     */
    public void verifyPayPassword(Activity activity, String content, final PayPasswordInputCallback callback) {
        // The server decides the path: no password leads to creating one, an existing one leads to
        // the entry dialog, and a failed check goes straight to checkError.
        checkHasPayPassword(new PasswordCheckCallback() {
            @Override
            public void onNoPassword() {
                setPayPassword(activity, new PasswordResultCallback() {
                    @Override
                    public void onPasswordSet(String pwd) {
                        // A newly created password is passed on as entered without a separate
                        // server check.
                        callback.onPasswordEntered(pwd);
                    }

                    @Override
                    public void onFailure(ResponseErrorExcept e) {
                        callback.checkError(e);
                    }
                });
            }

            @Override
            public void onHasPassword() {
                showPayPasswordDialog(activity, content, callback);
            }

            @Override
            public void checkError(ResponseErrorExcept e) {
                callback.checkError(e);
            }
        });
    }

    /**
     * 检查是否设置过支付密码
     */
    public void checkHasPayPassword(final PasswordCheckCallback callback) {
        HSHttpRequest.getInstance().hasPayPassword().subscribe(new HttpSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean has) {
                if(has) {
                    callback.onHasPassword();
                } else {
                    callback.onNoPassword();
                }
            }

            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                callback.checkError(e);
            }
        });
    }

    /**
     * 验证支付密码后支付订单
     */
    public void payOrder(final Activity activity, final String osn, final String content, final PayCallback callback) {
        // Shown before any request, so it spans the password check, the dialog entry and the pay
        // request; PayOrderCallback dismisses it on failure and on both pay outcomes.
        final ImageInfoDialog loadingDialog = new ImageInfoDialog(activity);
        loadingDialog.show();

        verifyPayPassword(activity, content, new PayOrderCallback(osn, loadingDialog, callback, activity));
    }

    /**
     * 显示支付密码输入对话框
     */
    private void showPayPasswordDialog(Activity activity, String content, final PayPasswordInputCallback callback) {
        final PasswordDialog passwordDialog = new PasswordDialog(activity);
        // Completing entry hands the password to PasswordCheckListener, which checks it on the
        // server before the caller sees it.
        passwordDialog.setTitle("请输入支付密码").setContent(content).setPassEnterFinishListener(new PasswordCheckListener(callback, activity));
    }

    /**
     * 设置支付密码
     */
    public void setPayPassword(Activity activity, final PasswordResultCallback callback) {
        final PasswordDialog passwordDialog = new PasswordDialog(activity, true);
        // Entry goes to SetPasswordListener, so the callback fires only after the server has
        // answered the save request.
        passwordDialog.setPassEnterFinishListener(new SetPasswordListener(callback));
    }

    // ───────────── 具体实现逻辑 ─────────────

    /**
     * 密码检查监听器
     */
    static class PasswordCheckListener implements PasswordDialog.PasswordEnterListener {
        private final PayPasswordInputCallback callback;
        private final Activity activity;

        PasswordCheckListener(PayPasswordInputCallback callback, Activity activity) {
            this.callback = callback;
            this.activity = activity;
        }

        @Override
        public void onPasswordEntered(final String password) {
            // The subscriber keeps the typed password so it can be passed on once the server
            // accepts it.
            HSHttpRequest.getInstance().checkPayPassword(password).subscribe(new PasswordCheckSubscriber(this, password));
        }

        class PasswordCheckSubscriber extends HttpSubscriber<Object> {
            final PasswordCheckListener outer;
            final String password;

            PasswordCheckSubscriber(PasswordCheckListener outer, String password) {
                this.outer = outer;
                this.password = password;
            }

            @Override
            public void onSuccess(Object o) {
                outer.callback.onPasswordEntered(password);
            }

            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                // On a failed check the user sees the server's error text and a confirm button
                // that opens the change-password screen; checkError is still called so callers
                // such as PayOrderCallback stop waiting.
                MessageDialog messageDialog = new MessageDialog(outer.activity);
                messageDialog.setTitle("验证失败");
                messageDialog.setConfirmText("忘记密码");
                messageDialog.setContent(e.errorMessage);
                messageDialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        AppRouter.openChangePayPass();
                    }
                });
                outer.callback.checkError(e);
            }
        }
    }

    /**
     * 设置密码监听器
     */
    static class SetPasswordListener implements PasswordDialog.PasswordEnterListener {
        final PasswordResultCallback callback;

        SetPasswordListener(PasswordResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onPasswordEntered(final String password) {
            HSHttpRequest.getInstance().setPayPassword(password).subscribe(new SetPasswordSubscriber(this, password));
        }

        class SetPasswordSubscriber extends HttpSubscriber<Object> {
            final SetPasswordListener outer;
            final String password;

            SetPasswordSubscriber(SetPasswordListener outer, String password) {
                this.outer = outer;
                this.password = password;
            }

            @Override
            public void onSuccess(Object o) {
                // Reports the password the user typed; the server's result object is not read.
                outer.callback.onPasswordSet(password);
            }

            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                outer.callback.onFailure(e);
            }
        }
    }

    /**
     * 支付订单回调处理
     */
    static class PayOrderCallback implements PayPasswordInputCallback {
        private final Activity activity;
        private final String osn;
        private final ImageInfoDialog loadingDialog;
        private final PayCallback callback;

        PayOrderCallback(String osn, ImageInfoDialog loadingDialog, PayCallback callback, Activity activity) {
            this.osn = osn;
            this.loadingDialog = loadingDialog;
            this.callback = callback;
            this.activity = activity;
        }

        @Override
        public void onPasswordEntered(final String password) {
            // The pay request uses the order number given to payOrder and the password just
            // checked or created.
            HSHttpRequest.getInstance().payOrder(osn, password).subscribe(new PayOrderSubscriber(this));
        }

        @Override
        public void checkError(ResponseErrorExcept e) {
            // Reached when checking or setting the password fails, so the pay request is never
            // sent.
            loadingDialog.dismiss();
            callback.onPayFailure(e);
        }

        class PayOrderSubscriber extends HttpSubscriber<Object> {
            final PayOrderCallback outer;

            PayOrderSubscriber(PayOrderCallback outer) {
                this.outer = outer;
            }

            @Override
            public void onSuccess(Object o) {
                outer.loadingDialog.dismiss();
                outer.callback.onPaySuccess();
                // Bus code 4 is posted after the caller's success callback has run.
                BusMessagePoster.postMessage4();
            }

            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                outer.loadingDialog.dismiss();
                // Code -990 additionally shows an insufficient-balance dialog whose confirm opens
                // the top-up screen; every failure, this one included, still reaches onPayFailure.
                if(e.code == -990) {
                    MessageDialog messageDialog = new MessageDialog(outer.activity);
                    messageDialog.setTitle("余额不足");
                    messageDialog.setContent("您的账户余额不足，是否前往充值?");
                    messageDialog.setConfirmText("去充值");
                    messageDialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            AppRouter.openCharge();
                        }
                    });
                }
                outer.callback.onPayFailure(e);
            }
        }
    }
}
