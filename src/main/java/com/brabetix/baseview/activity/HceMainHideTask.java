/*
 * Hides the main activity's loading view when run, setting it to GONE so it also gives up its
 * layout space.
 */
package com.brabetix.baseview.activity;

import android.view.View;

final class HceMainHideTask implements Runnable {

    private HceMainActivity hceMainActivity;

    HceMainHideTask(HceMainActivity hceMainActivity) {
        this.hceMainActivity = hceMainActivity;
    }

    @Override
    public void run() {
        // 隐藏加载等待界面
        this.hceMainActivity.loadingView.setVisibility(View.GONE);
    }
}
