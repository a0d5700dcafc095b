/*
 * Wraps an RxJava ResourceSubscriber around a progress dialog and a shared error path for network
 * calls. Subclasses supply onSuccess and onErrorH. onStart posts a show message to a
 * ZYProgressDialogHandler, and onNext, onComplete or onError post a dismiss. onError turns
 * connection, ZYResponseError and HTTP failures into a ZYResponseError before passing them on. The
 * handler reference is the shared state: the first dismiss clears it, so any later show or dismiss
 * does nothing.
 */
package com.eltavik.cardpass.http.ZYHttp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.eltavik.cardpass.activity.MainActivity;
import com.eltavik.cardpass.pages.mine.login.LoginActivity;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class ZYProgressSubscriber<T> extends ResourceSubscriber<T>
        implements ZYProgressListener {
    /**
     * Used for toasts and, when it is an Activity, to launch LoginActivity from onError.
     */
    private Context context;
    private ZYProgressDialogHandler progressDialogHandler;
    private boolean showDialog = true;

    /**
     * Shows the default dialog through a handler created as cancelable, since the third argument
     * is true.
     */
    public ZYProgressSubscriber(Context context) {
        this.initProgressConfig(context);
        this.progressDialogHandler = new ZYProgressDialogHandler(context, this, true);
    }

    public ZYProgressSubscriber(Context context, Dialog dialog, boolean isCancelable) {
        this.initProgressConfig(context);
        this.progressDialogHandler = new ZYProgressDialogHandler(context, this, dialog, isCancelable);
    }

    public ZYProgressSubscriber(Context context, boolean isCancelable) {
        this.initProgressConfig(context);
        this.progressDialogHandler = new ZYProgressDialogHandler(context, this, isCancelable);
    }

    /**
     * This constructor creates no dialog handler, so even with showDialog true the show and
     * dismiss helpers find null and do nothing.
     */
    public ZYProgressSubscriber(Context context, boolean showDialog, boolean isCancelable) {
        this.initProgressConfig(context);
        this.showDialog = showDialog;
    }

    public void initProgressConfig(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(T result);

    public abstract void onErrorH(ZYResponseError error);

    /**
     * Runs when the subscription starts, before any item, so the dialog is up before the request
     * emits.
     */
    protected void onStart() {
        super.onStart();
        if (this.showDialog) {
            this.showProgressDialog();
        }

    }

    /**
     * The first item dismisses the dialog; because dismissProgressDialog clears the handler,
     * further items of a multi-item stream only reach onSuccess.
     */
    public void onNext(T t) {
        if (this.showDialog) {
            this.dismissProgressDialog();
        }

        this.onSuccess(t);
    }

    /**
     * Dismisses unconditionally, then sorts the failure: connect, unknown-host and timeout
     * exceptions all become code 500 with the network-failure text.
     */
    public void onError(Throwable e) {
        this.dismissProgressDialog();
        if (e instanceof ConnectException) {
            this.onErrorH((new ZYResponseError()).setErrorCode(500).setErrorResponse("网络链接失败，请稍后再试"));
        } else if (e instanceof UnknownHostException) {
            this.onErrorH((new ZYResponseError()).setErrorCode(500).setErrorResponse("网络链接失败，请稍后再试"));
        } else if (e instanceof SocketTimeoutException) {
            this.onErrorH((new ZYResponseError()).setErrorCode(500).setErrorResponse("网络链接失败，请稍后再试"));
        } else if (e instanceof ZYResponseError) {
            // A ZYResponseError with code 500 or 404 is replaced by a fresh error that keeps only
            // the code and the fixed network-failure text; any other code is forwarded unchanged
            // by the onErrorH call below.
            if (((ZYResponseError) e).getErrorCode() == 500) {
                this.onErrorH((new ZYResponseError()).setErrorCode(500).setErrorResponse("网络链接失败，请稍后再试"));
            } else if (((ZYResponseError) e).getErrorCode() == 404) {
                this.onErrorH((new ZYResponseError()).setErrorCode(404).setErrorResponse("网络链接失败，请稍后再试"));
            } else {
                // Login expired: send the user to the login screen
                if (((ZYResponseError) e).getErrorCode() == -993 || ((ZYResponseError) e).getErrorCode() == -996) {
                    Toast.makeText(this.context, "登录过期，请您重新登录", Toast.LENGTH_SHORT).show();
                    // Launching LoginActivity needs an Activity; with any other Context the method
                    // returns after the toast.
                    if (!(this.context instanceof Activity)) {
                        return;
                    }
                    Intent intent = new Intent(this.context, LoginActivity.class);
                    // MainActivity gets request code 514 and every other Activity gets 999, so the
                    // two kinds of caller see distinct codes for this launch.
                    if (this.context instanceof MainActivity) {
                        ((Activity) this.context).startActivityForResult(intent, 514);
                    } else {
                        ((Activity) this.context).startActivityForResult(intent, 999);
                    }
                }
                this.onErrorH((ZYResponseError) e);
            }
        } else {
            // Any other Throwable keeps its message; a Retrofit HttpException also sets
            // isHttpError, the status code and the raw error body text.
            ZYResponseError error = new ZYResponseError();
            error.setMessage(e.getMessage());
            if (e instanceof HttpException) {
                try {
                    HttpException httpException = (HttpException) e;
                    error.setHttpError(true);
                    error.setErrorCode(httpException.response().code());
                    // Reading the body can throw; the catch still delivers the error with the
                    // fields set so far, e.g. a 502 with errorResponse left as its empty default.
                    error.setErrorResponse(httpException.response().errorBody().string());
                    if (error.getErrorCode() == 500) {
                        // A status of 500 also shows a server-error toast, on top of the onErrorH
                        // call.
                        Toast.makeText(this.context, "服务器错误，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e1) {
                    this.onErrorH(error);
                    return;
                }
            }
            this.onErrorH(error);
        }
    }

    /**
     * Completion dismisses only when showDialog is set, whereas onError dismisses regardless.
     */
    public void onComplete() {
        if (this.showDialog) {
            this.dismissProgressDialog();
        }

    }

    /**
     * ZYProgressListener callback; disposing cancels the upstream subscription if it is still
     * live.
     */
    public void onCancelProgress() {
        if (!this.isDisposed()) {
            this.dispose();
        }

    }

    public ZYProgressSubscriber setCustomDialog(Dialog customDialog) {
        this.progressDialogHandler.setCustomDialog(customDialog);
        return this;
    }

    private void showProgressDialog() {
        if (this.progressDialogHandler != null) {
            this.progressDialogHandler.obtainMessage(1).sendToTarget();
        }

    }

    /**
     * Nulling the handler after posting limits dismissal to once per subscriber and turns later
     * showProgressDialog calls into no-ops.
     */
    private void dismissProgressDialog() {
        if (this.progressDialogHandler != null) {
            this.progressDialogHandler.obtainMessage(2).sendToTarget();
            this.progressDialogHandler = null;
        }

    }
}
