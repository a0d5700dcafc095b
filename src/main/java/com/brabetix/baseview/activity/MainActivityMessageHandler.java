/*
 * Handler that turns message codes into dialogs on HceMainActivity. 111 shows the consume-success
 * dialog, 112 a shared tip with the MetroNotSupported text, 113 the loginPast tip at level 1, and
 * 114 the notlogin tip at level 2.
 */
package com.brabetix.baseview.activity;

import android.os.Handler;
import android.os.Message;

import com.brabetix.baseview.R;
import com.brabetix.baseview.common.DialogHelper;

final class MainActivityMessageHandler extends Handler {
    private HceMainActivity activity;

    MainActivityMessageHandler(HceMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 111:
                HceMainActivity.showConsumeSuccessDialog(activity);
                break;
            case 112:
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showSharedTipDialog(activity,
                        activity.getResources().getString(R.string.MetroNotSupported), 0);
                break;
            case 113:
                activity.showTipDialog(activity, 1,
                        activity.getResources().getString(R.string.loginPast));
                break;
            case 114:
                activity.showTipDialog(activity, 2,
                        activity.getResources().getString(R.string.notlogin));
                break;
            default:
                break;
        }
        // The base Handler is called after every case, handled or not.
        super.handleMessage(msg);
    }
}
