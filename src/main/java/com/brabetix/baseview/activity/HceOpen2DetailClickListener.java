/*
 * Opens WebActivity on the supported-cities page and passes as string extras: the activity's HCE
 * and account institution and merchant ids, its location, phone, user id and account token.
 */
package com.brabetix.baseview.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brabetix.baseview.common.ApiUrls;

final class HceOpen2DetailClickListener implements View.OnClickListener {
    private HceOpenActivity2 activity;

    HceOpen2DetailClickListener(HceOpenActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("INSTID_HCE", activity.instIdHce);
        bundle.putString("MCHNTID_HCE", activity.mchntIdHce);
        bundle.putString("INSTID_Account", activity.instIdAccount);
        bundle.putString("MCHNTID_Account", activity.mchntIdAccount);
        bundle.putString("locationCitycode", activity.locationCitycode);
        bundle.putString("locationCityname", activity.locationCityname);
        bundle.putString("phone", activity.phone);
        bundle.putString("userid", activity.userId);
        bundle.putString("accountToken", activity.accountToken);
        // type is fixed to "1" for this page. HceOpenDetailClickListener builds the same key set
        // for HceOpenActivity.
        bundle.putString("type", "1");
        // The url is set as its own extra before putExtras merges the bundle. The bundle has no
        // "url" key, so the merge leaves it in place.
        intent.putExtra("url", ApiUrls.getSupportCitysUrl());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
