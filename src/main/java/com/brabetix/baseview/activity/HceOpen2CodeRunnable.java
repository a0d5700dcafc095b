/*
 * Main-thread handling of an HceOpen2Callback error. Code "500" shows the loginPast tip dialog at
 * level 1 and clears the card through cleanCard2. Any other code shows the SDK message as a toast.
 */
package com.brabetix.baseview.activity;

import com.brabetix.baseview.R;
import com.brabetix.baseview.common.UiUtils;

final class HceOpen2CodeRunnable implements Runnable {
    private HceOpen2Callback owner;
    private String code;
    private String message;

    HceOpen2CodeRunnable(HceOpen2Callback owner, String code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        if ("500".equals(code)) {
            owner.activity.showTipDialog(owner.activity, 1, owner.activity.getResources().getString(R.string.loginPast));
            owner.activity.cleanCard2();
        } else {
            UiUtils.showToast(owner.activity, message);
        }
        // Loading is hidden on both branches, so it does not stay up after a failure.
        HceMainActivity.hideLoading(owner.activity);
    }
}
