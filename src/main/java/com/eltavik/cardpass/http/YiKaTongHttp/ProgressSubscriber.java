/*
 * Wraps an RxJava subscriber so a request shows a loading dialog when it starts and dismisses it
 * on completion or error, passing results to the abstract onSuccess and onErrorH. Show and dismiss
 * are sent as messages to a ProgressDialogHandler rather than called directly. onError sorts
 * failures: network exceptions and some ResponseError codes only show toasts, with -996 and -993
 * leading to a token refresh or a login screen, while other errors reach onErrorH. Cancelling the
 * dialog disposes the subscription.
 */
package com.eltavik.cardpass.http.YiKaTongHttp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.eltavik.cardpass.MyApplication;
import com.eltavik.cardpass.activity.MainActivity;
import com.eltavik.cardpass.common.commonrequest.CommonRequset;
import com.eltavik.cardpass.pages.mine.login.LoginActivity;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 用于在Http请求开始时，自动显示一个ProgressDialog
 * 在Http请求结束是，关闭ProgressDialog
 * 调用者自己对请求数据进行处理
 */
public abstract class ProgressSubscriber<T> extends ResourceSubscriber<T> implements ProgressListener {
    private ProgressDialogHandler progressDialogHandler;

    private Context context;
    /**
     * When false, onStart skips the dialog; only the four-argument constructor sets it.
     */
    private boolean shoeDialog = true;


    public ProgressSubscriber(Context context) {
        initProgressConfig(context, true);
        progressDialogHandler = new ProgressDialogHandler(context, this, true);
    }

    public ProgressSubscriber(Context context, Dialog pd, boolean cancelable) {
        initProgressConfig(context, cancelable);
        progressDialogHandler = new ProgressDialogHandler(context, this, pd,
                cancelable);
    }

    public ProgressSubscriber(Context context, boolean cancelable) {
        initProgressConfig(context, cancelable);
        progressDialogHandler = new ProgressDialogHandler(context, this, cancelable);
    }


    public ProgressSubscriber(Context context, boolean shoeDialog, boolean cancelable) {
        initProgressConfig(context, cancelable);
        this.shoeDialog = shoeDialog;
        progressDialogHandler = new ProgressDialogHandler(context, this, cancelable);
    }

    /**
     * 初始化配置
     * @param context
     * @param cancelable
     */
    public void initProgressConfig(Context context, boolean cancelable) {
        // Only the context is kept here; cancelability reaches the handler through each
        // constructor instead.
        this.context = context;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs at subscription, so the show message is sent before any item arrives.
        if (shoeDialog) {
            showProgressDialog();
        }

    }


    @Override
    public void onNext(T t) {
        // Every emitted item goes to onSuccess; the dialog stays up until onComplete or onError.
        onSuccess(t);
    }

    /**
     * 错误回调
     */
    @Override
    public void onError(Throwable e) {
        // Dismissing first closes the dialog whichever branch below handles the error.
        dismissProgressDialog();
        // Connection, DNS and timeout failures only show a toast; onErrorH is not called for them.
        if (e instanceof ConnectException) {
            Toast.makeText(context, "网络链接失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }
        else if (e instanceof UnknownHostException) {
            Toast.makeText(context, "网络链接失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }
        else if (e instanceof SocketTimeoutException) {
            Toast.makeText(context, "网络链接失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }
        else if (e instanceof ResponseError) {
            // Codes 500, -996 and -993 are handled here and are not passed to onErrorH; any other
            // code is.
            if (((ResponseError) e).getErrorCode() == 500) {
                Toast.makeText(context, "服务器错误，请稍后再试", Toast.LENGTH_SHORT).show();
            } else if (((ResponseError) e).getErrorCode() == -996) {
                Toast.makeText(context, "身份超时，请重试", Toast.LENGTH_SHORT).show();
                // Requests a new access token, then closes the current screen unless it is
                // MainActivity.
                CommonRequset.getAccessToken(context);
                if(context instanceof Activity){
                    if(context instanceof Activity && !(context instanceof MainActivity)) {
                        ((Activity) context).finish();
                    }
                }
            }else if (((ResponseError) e).getErrorCode() == -993) {
                // Logs the user out and opens LoginActivity, with request code 514 from
                // MainActivity and 999 from any other Activity.
                MyApplication.loginOut();
                Toast.makeText(context, "登录过期，请您重新登录", Toast.LENGTH_SHORT).show();
                if(context instanceof Activity){
                    Intent intent = new Intent(context, LoginActivity.class);
                    if(context instanceof MainActivity){
                        ((Activity)context).startActivityForResult(intent, 514);
                    }else{
                        ((Activity)context).startActivityForResult(intent, 999);
                    }
                }

            } else {
                onErrorH(((ResponseError) e));
            }

        }
        else {
            //opps,服务器出现问题了
            ResponseError responseError = new ResponseError();
            // Any other throwable is wrapped in a ResponseError carrying its message, so onErrorH
            // receives that type in this branch.
            responseError.setMessage(e.getMessage());
            if (e instanceof HttpException) {
                //从exception中解析服务器返回的错误信息
                try {
                    HttpException httpexception = (HttpException) e;
                    responseError.setHttpError(true);
                    responseError.setErrorCode(httpexception.response().code());
                    // Reads the HTTP status and error body; a 500 response, for example, gets the
                    // server-error toast and still reaches onErrorH.
                    responseError.setErrorResponse(httpexception.response().errorBody().string());
                    if (responseError.getErrorCode() == 500) {
                        Toast.makeText(context, "服务器错误，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e2) {
                      // If reading the response fails, the partly filled error is passed on, and
                      // the return avoids a second onErrorH call.
                      onErrorH(responseError);
                      return;
                }
            }
            onErrorH(responseError);
        }

    }


    //抽象错误回调
    public abstract void onErrorH(ResponseError e);

    //抽象成功回调
    public abstract void onSuccess(T t);


    /**
     * 完成，隐藏ProgressDialog
     */
    @Override
    public void onComplete() {
        // A normal finish only closes the dialog; results were already delivered through
        // onSuccess.
        dismissProgressDialog();
    }

    /**
     * 对话框取消监听
     */
    @Override
    public void onCancelProgress() {
        // Called from the dialog's cancel listener; disposing stops further callbacks for this
        // request.
        if (!this.isDisposed()) {
            this.dispose();
        }
    }

    /**
     * 自定义Dialog
     *
     * @param dialog
     * @return
     */
    public ProgressSubscriber setCustomDialog(Dialog dialog) {
        // Takes effect only before a dismiss has cleared the handler.
        progressDialogHandler.setCustomDialog(dialog);
        return this;
    }


    private void showProgressDialog() {
        if (progressDialogHandler != null) {
            progressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG)
                    .sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (progressDialogHandler != null) {
            progressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG)
                    .sendToTarget();
            // Nulling the handler makes dismiss run once and turns later show or dismiss calls on
            // this subscriber into no-ops.
            progressDialogHandler = null;
        }
    }



}
