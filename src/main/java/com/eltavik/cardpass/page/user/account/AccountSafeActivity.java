/*
 * Shows the signed-in user's mobile number and turns three rows into entry points for changing the
 * phone number, the login password and the pay password, each opened through AppRouter. Layout,
 * title and the login and network requirements come from the BaseActivity hooks. initViews reads
 * the phone field that the companion view binding fills, so binding must happen before it runs.
 */
package com.eltavik.cardpass.page.user.account;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.helper.UserSession;

@Route(path = "/activity/accountsafe")
public class AccountSafeActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected String getTitleText() {
        return "账号安全";
    }

    @BindView(R.id.phone)
    TextView phone;

    @Override
    protected boolean needLogin() {
        return true;
    }

    @Override
    protected boolean needNetwork() {
        return true;
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        // The header title is also set here, from a string resource, alongside the literal that
        // getTitleText returns.
        activityHelper.setTitleText(getString(R.string.account_safe));
        activityHelper.setRootBackgroundColor(getResources().getColor(R.color.bg_white));
    }

    @Override
    protected void initViews() {
        super.initViews();
        phone.setText(UserSession.getMobile());
        this.findViewById(R.id.rl_renewphone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openChangePhone();
            }
        });
        this.findViewById(R.id.rl_renewpwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openChangeLoginPass();
            }
        });
        this.findViewById(R.id.rl_renewpaypwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openChangePayPass();
            }
        });
    }

    @Override
    protected void onReloadMessage() {
        super.onReloadMessage();
        // A reload message closes this screen instead of refreshing it.
        finish();
    }
}
