/*
 * An update prompt that shows the version notes and a download button that opens a fixed page in
 * the browser. When getIsforced() returns 1, the dialog cannot be cancelled, and any dismissal
 * ends the app.
 */
package com.eltavik.cardpass.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.AppInfoBean;

public class UpdateDialog extends BaseDialog {
    private TextView infoView;
    private TextView downloadButton;

    public UpdateDialog(Activity activity, final AppInfoBean appInfo) {
        super(activity);
        // Any value other than 1 counts as an optional update and lets the dialog be cancelled.
        setCancelable(appInfo.getIsforced() != 1);
        infoView = findViewById(R.id.info);
        infoView.setText(appInfo.getVersionfixed());
        downloadButton = findViewById(R.id.btn_download);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openUrlInBrowser(getContext(), "https://app-download.example/wx/download.html");
            }
        });
        // A forced update quits the app once the dialog is closed.
        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (appInfo.getIsforced() == 1) {
                    System.exit(0);
                }
            }
        });
        // Later just dismisses. Under a forced update, that dismissal still reaches the dismiss
        // listener's exit.
        findViewById(R.id.later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected boolean cancelAble() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_update;
    }
}
