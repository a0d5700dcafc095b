/*
 * Screen for electricity payment orders, reached by the route /activity/powerorder. It sets only
 * its titles, layout, and the login and network flags, and it overrides no data loading.
 */
package com.eltavik.cardpass.page.power;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;

@Route(path = "/activity/powerorder")
public class PowerOrderActivity extends BaseActivity {

    @Override
    protected void initBinding() {
        super.initBinding();
        activityHelper.setTitleText("缴费订单");
    }


    @Override
    protected boolean needNetwork() {
        return true;
    }

    @Override
    protected boolean needLogin() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "电力订单";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_power_order;
    }
}
