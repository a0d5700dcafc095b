/*
 * A screen reached through the router path below. It shows its layout with one bound apply text
 * view, sets a title from a string resource, and tells BaseActivity that it requires a logged-in
 * user and a network connection.
 */
package com.eltavik.cardpass.page.culture;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;

@Route(path = "/activity/culturecardapplyshititips")
public class ApplyCultureShitiCardTipsActivity extends BaseActivity {

    @BindView(R.id.apply)
    TextView apply;

    @Override
    protected void initBinding() {
        super.initBinding();
        // The title is set after the base binding has run; getTitleText below supplies a separate
        // literal title.
        activityHelper.setTitleText(getString(R.string.shiticard_apply_tips_title));
    }

    @Override
    protected String getTitleText() {
        return "实体卡须知";
    }

    @Override
    protected boolean needLogin() {
        return true;
    }

    @Override
    protected boolean needNetwork() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.at_apply_culture_shiti_card_tips;
    }
}
