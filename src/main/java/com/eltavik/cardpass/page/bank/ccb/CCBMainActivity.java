package com.eltavik.cardpass.page.bank.ccb;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.WebActivity;

/**
 * The CCB (建行) entry: shows the address from CardHttpRequest.getCCBUrl, passed by
 * AppRouter.openCcbMai under "ccbUrl", in the in-app web page.
 */
@Route(path = "/activity/ccbmaiactivity")
public class CCBMainActivity extends WebActivity {
    @Autowired
    String ccbUrl;

    @Override
    protected void initViews() {
        super.initViews();
        status_bar.setVisibility(View.GONE);
        header.setVisibility(View.VISIBLE);
        web.loadUrl(ccbUrl);
        activityHelper.setTitleText("建设银行");
    }

    @Override
    protected String getPageName() {
        return "建行H5";
    }
}
