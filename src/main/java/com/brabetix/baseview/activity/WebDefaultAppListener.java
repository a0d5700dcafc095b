/*
 * Answers the page's default-app check. It passes the web activity and HceService's canonical
 * class name to checkDefaultPaymentApp, which builds the component tested for the payment
 * category.
 */
package com.brabetix.baseview.activity;

import com.brabetix.baseview.service.HceService;
import com.brabetix.baseview.galnelin.JavaSctiptMethods;

final class WebDefaultAppListener implements JavaSctiptMethods.CheckDefaultAPPListener {

    private WebActivity webActivity;

    WebDefaultAppListener(WebActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void checkDefault() {
        WebActivity.checkDefaultPaymentApp(this.webActivity, HceService.class.getCanonicalName());
    }
}
