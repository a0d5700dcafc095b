/*
 * Opens the user center page through the activity's buildWebIntent with type "2", but only when a
 * user id is stored. Without one it shows the login reminder toast instead.
 */
package com.brabetix.baseview.activity;

import android.text.TextUtils;
import android.view.View;

import com.brabetix.baseview.R;
import com.brabetix.baseview.common.ApiUrls;
import com.brabetix.baseview.common.SdkConstants;
import com.brabetix.baseview.common.UiUtils;

final class MainActivityPayClickListener implements View.OnClickListener {
    private HceMainActivity activity;

    MainActivityPayClickListener(HceMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A missing id reads back as the default passed here, which is empty, so it counts as not
        // logged in.
        if (!TextUtils.isEmpty(activity.prefUtil.getValue(SdkConstants.userIdKey, ""))) {
            activity.startActivity(activity.buildWebIntent(ApiUrls.getUserCenterUrl(), "2"));
        } else {
            UiUtils.showToastRes(activity, R.string.text_login_remind);
        }
    }
}
