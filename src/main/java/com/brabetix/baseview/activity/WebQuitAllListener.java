/*
 * Carries the page's quit request to the web activity's exitApp, which starts the main activity
 * and finishes every activity on the stack.
 */
package com.brabetix.baseview.activity;

import com.brabetix.baseview.galnelin.JavaSctiptMethods;

final class WebQuitAllListener implements JavaSctiptMethods.QuitListener {
    private WebActivity webActivity;

    WebQuitAllListener(WebActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void quitAll() {
        this.webActivity.exitApp();
    }
}
