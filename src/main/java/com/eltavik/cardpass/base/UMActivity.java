/*
 * Each resume starts the page's Umeng timing and each pause ends it, so getPageName must return
 * the same name on both calls for the pair to match.
 */
package com.eltavik.cardpass.base;

import android.support.v7.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

/**
 * Reports each screen to Umeng analytics under its page name.
 */
public abstract class UMActivity extends AppCompatActivity {

    protected abstract String getPageName();

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getPageName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
        MobclickAgent.onPause(this);
    }
}
