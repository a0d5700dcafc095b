/*
 * Main-thread follow-up to a successful HceOpen2Callback. It hides loading, re-queries the card
 * for the current user, redraws it and then shows the refresh-success toast.
 */
package com.brabetix.baseview.activity;

import com.brabetix.baseview.R;
import com.brabetix.baseview.common.UiUtils;
import com.galnelin.hce.sdk.galnelin.CardInfo;

final class HceOpen2RefreshRunnable implements Runnable {
    private HceOpen2Callback owner;

    HceOpen2RefreshRunnable(HceOpen2Callback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        HceMainActivity.hideLoading(owner.activity);
        CardInfo info = owner.activity.hceSdkApi.vQuery(owner.activity.userId);
        // The card is redrawn only for a non-null result with state 0. A null result or any other
        // state leaves the view as it is, but the success toast still appears.
        if (info != null && info.getState() == 0) {
            owner.activity.showCardInfo(info);
        }
        UiUtils.showToastRes(owner.activity, R.string.refreshSuccessTip);
    }
}
