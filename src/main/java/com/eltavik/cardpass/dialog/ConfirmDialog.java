/*
 * Yes/no dialog: confirm runs the onConfirm hook and then closes, and cancel only closes. Callers
 * override onConfirm, which does nothing by default.
 */
package com.eltavik.cardpass.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.eltavik.cardpass.R;

public class ConfirmDialog extends BaseDialog{
    public ConfirmDialog(Activity context) {
        super(context);
        // Runs after the base show applied a wrap-content height, and replaces it so the window
        // fills the screen in both directions.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width= WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
                dismiss();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_confirm;
    }

    @Override
    protected boolean cancelAble() {
        return true;
    }

    /**
     * Hook for subclasses or anonymous overrides; it runs before dismiss, while the dialog is
     * still showing.
     */
    public void onConfirm(){ }
}
