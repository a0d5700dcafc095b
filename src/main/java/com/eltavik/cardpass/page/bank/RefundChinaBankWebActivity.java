package com.eltavik.cardpass.page.bank;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;

@Route(path = "/activity/chinabankrefundweb")
public class RefundChinaBankWebActivity extends BaseActivity {

    @Autowired
    String url;

    @Override
    protected boolean needLogin() {
        return true;
    }

    @Override
    protected boolean needNetwork() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "中行出金H5";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_china_bank_refund_web;
    }


}
