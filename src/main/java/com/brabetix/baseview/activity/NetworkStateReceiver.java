package com.brabetix.baseview.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brabetix.baseview.R;
import com.brabetix.baseview.common.UiUtils;

/**
 * Connectivity receiver of HceMainActivity: shows the network error bar while there is no network.
 */
final class NetworkStateReceiver extends BroadcastReceiver {

    private HceMainActivity activity;

    NetworkStateReceiver(HceMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.findViewById(R.id.lay_network_error).setVisibility(UiUtils.isNetworkConnected(activity) ? View.GONE : View.VISIBLE);
    }
}
