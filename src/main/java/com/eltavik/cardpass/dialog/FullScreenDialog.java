/*
 * A confirm-or-skip dialog whose window is stretched to fill the screen. Each button first runs
 * its hook, onSkip or onConfirm, and then dismisses the dialog. Both hooks do nothing unless a
 * subclass overrides them.
 */
package com.eltavik.cardpass.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.eltavik.cardpass.R;

public class FullScreenDialog extends BaseDialog {
    public FullScreenDialog(Activity activity) {
        super(activity);
        // The window attributes are read, set to MATCH_PARENT in both directions, and passed back
        // through setAttributes so that the window takes the new size.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        this.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkip();
                dismiss();
            }
        });
        this.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
                dismiss();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_fullscreen_confirm;
    }

    public void onConfirm() {
    }

    public void onSkip() {
    }

    @Override
    protected boolean cancelAble() {
        return true;
    }
}
