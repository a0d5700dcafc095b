/*
 * Route-registered web screen that requires login and network. Its url field is filled from the
 * launching intent by the generated ARouter injector.
 */
package com.eltavik.cardpass.page.bank;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.WebActivity;

@Route(path = "/activity/chinabankrefundweb")
/**
 * The bank's cash-out page: WebActivity loads the signed address passed under "url".
 */
public class RefundChinaBankWebActivity extends WebActivity {

    /**
     * Filled from the intent extra of the same name by the generated injector.
     */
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

}
