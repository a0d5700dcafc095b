/*
 * Handles the cancel button of DialogHelper's static shared dialog. The helper argument is
 * ignored; the dialog is cancelled, then dismissed.
 */
package com.brabetix.baseview.common;

import android.view.View;

final class StaticDialogCancelListener
        implements View.OnClickListener {

    StaticDialogCancelListener(DialogHelper helper) {
    }

    @Override
    public final void onClick(View v) {
        DialogHelper.sharedDialog.cancel();
        DialogHelper.sharedDialog.dismiss();
    }
}
