/*
 * Shows and dismisses a loading dialog in response to Handler messages, so callers post
 * SHOW_PROGRESS_DIALOG or DISMISS_PROGRESS_DIALOG and the dialog work runs on the looper of the
 * thread that built the handler. Dialog work happens only when the context is an Activity. A
 * dialog passed in or set later is reused; otherwise a LoadingProgressDialog is created on the
 * first show. Cancelling a cancelable dialog notifies the ProgressListener.
 */
package com.eltavik.cardpass.http.YiKaTongHttp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.dialog.LoadingProgressDialog;

public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;
    private boolean cancelable;

    private Dialog pd;
    private Context context;
    private ProgressListener progressListener;

    public ProgressDialogHandler(Context context, ProgressListener progressListener,
                                 boolean cancelable) {
        super();
        this.context = context;
        this.progressListener = progressListener;
        this.cancelable = cancelable;
    }

    public ProgressDialogHandler(Context context, ProgressListener progressListener, Dialog pd,
                                 boolean cancelable) {
        super();
        this.context = context;
        this.progressListener = progressListener;
        this.cancelable = cancelable;
        this.pd = pd;
    }

    /**
     * Reuses pd if one was supplied, otherwise builds the default dialog. Cancelability is applied
     * again on each call, and the cancel listener is attached only when cancelable, so a back
     * press reaches progressListener.
     */
    private void creatProgressDialog() {
        if (context instanceof Activity) {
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
     * Replaces the dialog used by the next show and returns this for chaining.
     */
    public ProgressDialogHandler setCustomDialog(Dialog dialog) {
        pd = dialog;
        return this;
    }

    private void initProgressDialog() {
        if (context instanceof Activity) {
            creatProgressDialog();
            // Keeps a second show message from showing a dialog that is already on screen.
            if (!pd.isShowing()) {
                pd.show();
            }
        }

    }

    private void dismissProgressDialog() {
        if (context instanceof Activity) {
            if (pd != null) {
                pd.dismiss();
                // Clearing pd means a later show builds a fresh LoadingProgressDialog, even if a
                // custom dialog had been set before.
                pd = null;
            }
        }

    }



    @Override
    public void handleMessage(Message msg) {

        // Message codes other than the two constants are ignored.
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
