/*
 * Recharge entry on HceMainActivity, gated on a user id stored under SdkConstants.userIdKey. A
 * non-empty value opens recharge; otherwise a login reminder toast is shown.
 */
package com.brabetix.baseview.activity;

import android.text.TextUtils;
import android.view.View;

import com.brabetix.baseview.R;
import com.brabetix.baseview.common.SdkConstants;
import com.brabetix.baseview.common.UiUtils;

final class MainActivityLoginClickListener implements View.OnClickListener {
    private HceMainActivity activity;

    MainActivityLoginClickListener(HceMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 已登录则继续，否则提示登录
        if (!TextUtils.isEmpty(activity.prefUtil.getValue(SdkConstants.userIdKey, ""))) {
            HceMainActivity.openRecharge(activity);
        } else {
            UiUtils.showToastRes(activity, R.string.text_login_remind);
        }
    }
}
