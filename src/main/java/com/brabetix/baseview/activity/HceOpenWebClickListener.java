/*
 * Opens the agreement URL in WebActivity, with the bundle built by HceOpenActivity's
 * createH5Bundle, the same builder its open button uses.
 */
package com.brabetix.baseview.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brabetix.baseview.common.ApiUrls;

final class HceOpenWebClickListener implements View.OnClickListener {
    private HceOpenActivity activity;

    HceOpenWebClickListener(HceOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, WebActivity.class);
        Bundle bundle = activity.createH5Bundle(ApiUrls.getAgreementUrl());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
