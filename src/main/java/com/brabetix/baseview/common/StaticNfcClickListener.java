/*
 * Handles the confirm button of DialogHelper's static shared dialog. It opens NFC settings only
 * for type 1, then cancels and dismisses the shared dialog; the helper argument is not kept.
 */
package com.brabetix.baseview.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class StaticNfcClickListener
        implements View.OnClickListener {

    private int type;
    private Context context;

    StaticNfcClickListener(DialogHelper helper, int type, Context context) {
        this.type = type;
        this.context=context;
    }

    @Override
    public final void onClick(View v) {
        if (1 == this.type) {
            this.context.startActivity(new Intent("android.settings.NFC_SETTINGS"));
        }
        DialogHelper.sharedDialog.cancel();
        DialogHelper.sharedDialog.dismiss();
    }
}
