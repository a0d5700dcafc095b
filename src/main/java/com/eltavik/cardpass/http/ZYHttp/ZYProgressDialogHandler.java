/*
 * Shows and dismisses a progress dialog in response to the Handler messages SHOW_PROGRESS_DIALOG
 * and DISMISS_PROGRESS_DIALOG, so code on other threads can post to it. The no-argument Handler
 * constructor binds it to the Looper of the thread that creates it. Nothing happens unless the
 * context is an Activity. A dialog passed in or set with setCustomDialog is used for the next
 * show; otherwise a LoadingProgressDialog is created, and when the handler is cancelable, a cancel
 * by the user is passed to ZYProgressListener.
 */
package com.eltavik.cardpass.http.ZYHttp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.dialog.LoadingProgressDialog;

public class ZYProgressDialogHandler extends Handler{

    /**
     * Values for Message.what; handleMessage ignores any other value.
     */
    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private Dialog pd;
    private Context context;
    private ZYProgressListener progressListener;
    private boolean cancelable;

    /**
     * No dialog is given, so the first show creates a LoadingProgressDialog.
     */
    public ZYProgressDialogHandler(Context context, ZYProgressListener progressListener, boolean cancelable) {
        super();
        this.context = context;
        this.progressListener = progressListener;
        this.cancelable = cancelable;
    }

    public ZYProgressDialogHandler(Context context, ZYProgressListener progressListener, Dialog progressDialog, boolean cancelable) {
        super();
        this.context = context;
        this.progressListener = progressListener;
        this.cancelable = cancelable;
        this.pd = progressDialog;
    }

    /**
     * Reuses pd when it is set and otherwise creates the default dialog; the cancel listener is
     * attached only when cancelable, so progressListener may be null only for non-cancelable
     * handlers.
     */
    private void creatProgressDialog() {
        if (context instanceof Activity){
            if (pd == null) {
                pd = new LoadingProgressDialog(context, R.style.dialog);
            }
            pd.setCancelable(cancelable);
            if (cancelable) {
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        progressListener.onCancelProgress();
                    }
                });
            }
        }
    }


    /**
     * To set the customer's dialog overriding the default dialog
     * @param customDialog
     * @return
     */
    public ZYProgressDialogHandler setCustomDialog(Dialog customDialog) {
        this.pd = customDialog;
        return this;
    }

    private void initProgressDialog() {
        if (context instanceof Activity) {
            creatProgressDialog();
            Activity act = (Activity) context;
            // Skipping a dialog that is already showing avoids a second show, and skipping a
            // finishing Activity avoids attaching a window to one that is going away.
            if (!pd.isShowing() && !act.isFinishing()) {
                pd.show();
            }
        }
    }

    private void dismissProgressDialog() {
        if (context instanceof Activity) {
            Activity act = (Activity) context;
            if (pd != null) {
                pd.dismiss();
                // Cleared after dismissal, so a custom dialog is used only once and later shows
                // fall back to LoadingProgressDialog. This also applies while the Activity is finishing.
                pd = null;
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }

}
