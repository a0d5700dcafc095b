/*
 * Key listener for the tip dialog. At level 1 or 2, the first back press exits the HCE flow and
 * consumes the event. Every other case returns false and leaves the key to the dialog.
 */
package com.brabetix.baseview.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class MainActivityKeyListener implements DialogInterface.OnKeyListener {
    private HceMainActivity activity;
    private int level;

    MainActivityKeyListener(HceMainActivity activity, int level) {
        this.activity = activity;
        this.level = level;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (1 == level || 2 == level) {
            // Requiring repeat count 0 means that holding the back key calls exitHce only for the
            // first event, not for the auto-repeats.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                HceMainActivity.exitHce(activity);
                return true;
            }
        }
        return false;
    }
}
