/*
 * Handles the confirm button of DialogHelper's instance dialog. For type 1 it opens the system NFC
 * settings screen; in every case it then dismisses the owner's current dialog.
 */
package com.brabetix.baseview.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class NfcSettingsClickListener
        implements View.OnClickListener {
    private DialogHelper owner;
    private int type;
    private Context context;

    NfcSettingsClickListener(DialogHelper helper, int types, Context context) {
        this.owner = helper;
        this.type = types;
        this.context=context;
    }

    @Override
    public final void onClick(View v) {
        if (1 == this.type) {
            this.context.startActivity(new Intent("android.settings.NFC_SETTINGS"));
        }
        this.owner.dialog.dismiss();
    }
}
