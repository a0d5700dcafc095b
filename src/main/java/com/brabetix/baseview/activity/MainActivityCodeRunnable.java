/*
 * Main-thread handling of a MainActivityCallback error. Code "500" shows the loginPast dialog at
 * level 1 and clears the card. Other codes show the message as a toast, except when the callback's
 * type is "1", which stays silent.
 */
package com.brabetix.baseview.activity;

import com.brabetix.baseview.R;
import com.brabetix.baseview.common.UiUtils;

final class MainActivityCodeRunnable implements Runnable {
    private MainActivityCallback owner;
    private String code;
    private String message;

    MainActivityCodeRunnable(MainActivityCallback owner, String code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        if ("500".equals(code)) {
            owner.activity.showTipDialog(owner.activity, 1,
                    owner.activity.getResources().getString(R.string.loginPast));
            owner.activity.cleanCard2();
        } else if (!"1".equals(owner.type)) {
            UiUtils.showToast(owner.activity, message);
        }
        // Loading is hidden in every case, including the silent type "1" path.
        HceMainActivity.hideLoading(owner.activity);
    }
}
