package com.eltavik.cardpass.page.user;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;

@Route(path = "/activity/userserviceprivacy")
public class UserSerivcePrivacyActivity extends BaseActivity {

    @BindView(R.id.text)
    TextView text;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_serivce_privacy;
    }

    @Override
    protected String getTitleText() {
        return "服务协议";
    }

    @Override
    protected boolean needLogin() {
        return false;
    }

    @Override
    protected boolean needNetwork() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        // getTitleText returns a literal, but the visible title is set from a string resource.
        // Keep the two in step when renaming.
        activityHelper.setTitleText(getString(R.string.activity_title_user_service_privacy));
    }
}
