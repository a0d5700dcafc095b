/*
 * Open button for HceOpenActivity. It checks the agreement box unless the institution id is
 * "10000031", then checks the NFC state. It then opens the API URL in CardListActivity for that
 * institution, or in WebActivity for any other.
 */
package com.brabetix.baseview.activity;

import android.content.Intent;
import android.view.View;

import com.brabetix.baseview.R;
import com.brabetix.baseview.common.ApiUrls;
import com.brabetix.baseview.common.DialogHelper;
import com.brabetix.baseview.common.UiUtils;
import com.brabetix.baseview.service.HceService;

final class HceOpenActivityClickListener implements View.OnClickListener {
    private HceOpenActivity activity;

    HceOpenActivityClickListener(HceOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // For hceInstId "10000031" the agreement check is skipped, so an unchecked box does not
        // block it.
        if (!"10000031".equals(activity.hceInstId)) {
            if (!activity.agreeCheckBox.isChecked()) {
                UiUtils.showToastRes(activity, R.string.agree_checkBox_tip);
                return;
            }
        }
        int retCode = activity.hceSdkApi.getNFCState(activity, HceService.class.getCanonicalName());
        DialogHelper dialogHelper = new DialogHelper();
        // Return values 13000 and 13002 only produce tip dialogs. Any other value goes on to open
        // a page.
        if (13000 == retCode) {
            dialogHelper.showTipDialog(activity, activity.getResources().getString(R.string.nfcnotsupper), 0);
        } else if (13002 == retCode) {
            dialogHelper.showTipDialog(activity, activity.getResources().getString(R.string.hcenotsupper), 0);
        } else {
            // The same institution test as above picks the target activity. Both targets get the
            // bundle from createH5Bundle with the API URL.
            if ("10000031".equals(activity.hceInstId)) {
                Intent intent = new Intent(activity, CardListActivity.class);
                intent.putExtras(activity.createH5Bundle(ApiUrls.getApiUrl()));
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtras(activity.createH5Bundle(ApiUrls.getApiUrl()));
                activity.startActivity(intent);
            }
        }
    }
}
