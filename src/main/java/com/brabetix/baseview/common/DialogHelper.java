/*
 * Shows a tip dialog from a shared layout in one of two modes. showTipDialog keeps one dialog per
 * helper, closing the previous one before building a new one, and can show a titled NFC-settings
 * prompt. showSharedTipDialog uses a static dialog shared by all helpers and shows nothing new
 * while that dialog is still visible. The button listeners read the dialog fields at click time,
 * so they close whichever dialog each field holds then.
 */
package com.brabetix.baseview.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brabetix.baseview.R;

public final class DialogHelper {
    /**
     * Static, so every helper shares it; StaticNfcClickListener and StaticDialogCancelListener
     * close it.
     */
    static Dialog sharedDialog = null;

    /**
     * Package-visible so that NfcSettingsClickListener and DialogCancelListener can close it.
     */
    Dialog dialog = null;

    public final void showTipDialog(Context context, String str, int type) {
        try {
            if (this.dialog != null) {
                this.dialog.dismiss();
                this.dialog.cancel();
            }
            this.dialog = new Dialog(context);
            this.dialog.requestWindowFeature(1);
            this.dialog.setContentView(R.layout.dialog_tip_layout);
            this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Touches outside the dialog do not close it, so only the buttons do.
            this.dialog.setCanceledOnTouchOutside(false);
            Button OkBtn = (Button) this.dialog.findViewById(R.id.dialog_tip_layout_sure);
            Button NoBtn = (Button) this.dialog.findViewById(R.id.dialog_tip_layout_cancel);
            TextView textView = (TextView) this.dialog
                    .findViewById(R.id.dialog_tip_layout_text);
            TextView title = (TextView) this.dialog
                    .findViewById(R.id.dialog_tip_layout_title);
            textView.setText(str);
            UiUtils.applyButtonBackground(context, OkBtn);
            // Type 1 shows the title and cancel button, relabels the confirm button and
            // left-aligns the message with padding. Any other type shows only the message and one
            // button.
            if (1 == type) {
                title.setVisibility(View.VISIBLE);
                NoBtn.setVisibility(View.VISIBLE);
                title.setText("请设置NFC");
                OkBtn.setText("去设置");
                textView.setGravity(Gravity.LEFT);
                textView.setPadding(40, 0, 0, 0);
            } else {
                NoBtn.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
            }
            OkBtn.setOnClickListener(new NfcSettingsClickListener(this, type, context));
            NoBtn.setOnClickListener(new DialogCancelListener(this));
            this.dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void showSharedTipDialog(Context context, String str, int type) {
        try {
            // A new dialog replaces the shared one only when none exists or the previous one is no
            // longer showing, so dialogs never stack.
            if (sharedDialog == null || !sharedDialog.isShowing()) {
                sharedDialog = new Dialog(context);
                sharedDialog.requestWindowFeature(1);
                sharedDialog.setContentView(R.layout.dialog_tip_layout);
                sharedDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                sharedDialog.setCanceledOnTouchOutside(false);
                Button OkBtn = (Button) sharedDialog.findViewById(R.id.dialog_tip_layout_sure);
                Button NoBtn = (Button) sharedDialog.findViewById(R.id.dialog_tip_layout_cancel);
                TextView textView = (TextView) sharedDialog
                        .findViewById(R.id.dialog_tip_layout_text);
                TextView title = (TextView) sharedDialog
                        .findViewById(R.id.dialog_tip_layout_title);
                textView.setText(str);
                UiUtils.applyButtonBackground(context, OkBtn);
                NoBtn.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
                // The type is fixed at 0, so the confirm button only closes the dialog and never
                // opens NFC settings.
                OkBtn.setOnClickListener(new StaticNfcClickListener(this, 0, context));
                NoBtn.setOnClickListener(new StaticDialogCancelListener(this));
                sharedDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
