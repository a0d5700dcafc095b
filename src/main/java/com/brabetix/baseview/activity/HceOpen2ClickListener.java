/*
 * Open button for HceOpenActivity2 that requires the agreement box to be checked and then asks the
 * SDK for the NFC state. It either shows a tip dialog for one of two return values or opens
 * WebActivity at the API URL with the activity's web bundle.
 */
package com.brabetix.baseview.activity;

import android.content.Intent;
import android.view.View;

import com.brabetix.baseview.R;
import com.brabetix.baseview.common.ApiUrls;
import com.brabetix.baseview.common.DialogHelper;
import com.brabetix.baseview.common.UiUtils;
import com.brabetix.baseview.service.HceService;

final class HceOpen2ClickListener implements View.OnClickListener {
    private HceOpenActivity2 activity;

    HceOpen2ClickListener(HceOpenActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.agreeCheckBox.isChecked()) {
            int retCode = activity.hceSdkApi.getNFCState(activity, HceService.class.getCanonicalName());
            DialogHelper dialogHelper = new DialogHelper();
            // 13000 leads to the nfcnotsupper tip and 13002 to the hcenotsupper tip. Any other
            // return value goes on to the web page.
            if (13000 == retCode) {
                dialogHelper.showTipDialog(activity, activity.getResources().getString(R.string.nfcnotsupper), 0);
            } else if (13002 == retCode) {
                dialogHelper.showTipDialog(activity, activity.getResources().getString(R.string.hcenotsupper), 0);
            } else {
                // The bundle comes from the same buildWebBundle helper that the agreement link
                // uses, here with the API URL.
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtras(HceOpenActivity2.buildWebBundle(activity, ApiUrls.getApiUrl()));
                activity.startActivity(intent);
            }
        } else {
            // An unchecked agreement box stops the flow here with a toast, and no NFC check is
            // made.
            UiUtils.showToastRes(activity, R.string.agree_checkBox_tip);
        }
    }
}
