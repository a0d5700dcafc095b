/*
 * Handles the cancel button: it cancels and then dismisses whatever dialog the owning DialogHelper
 * holds at the moment of the click.
 */
package com.brabetix.baseview.common;

import android.view.View;

final class DialogCancelListener
        implements View.OnClickListener {
    private DialogHelper owner;

    DialogCancelListener(DialogHelper helper) {
        this.owner = helper;
    }

    @Override
    public final void onClick(View v) {
        this.owner.dialog.cancel();
        this.owner.dialog.dismiss();
    }
}
