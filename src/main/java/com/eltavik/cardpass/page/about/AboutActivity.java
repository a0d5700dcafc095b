/*
 * Shows the About screen: the installed version name, the latest version fetched from the server,
 * and rows that open the user service and user privacy pages. loadData requests app info and
 * compares the server's versionCode with the installed one; a higher server value turns
 * new_version_tx into a styled 更新 badge, otherwise that view shows the server's version string. In
 * both cases AppInfoHelper.showUpdateIfNewer is then handed the fetched info. Failures only raise
 * a toast, and the screen declares that it needs neither login nor network.
 */
package com.eltavik.cardpass.page.about;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.AppInfoBean;
import com.eltavik.cardpass.helper.AppInfoHelper;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

@Route(path = "/activity/about")
public class AboutActivity extends BaseActivity {

    @BindView(R.id.now_version_tx)
    TextView now_version_tx;
    @BindView(R.id.new_version_tx)
    TextView new_version_tx;

    @Override
    protected void initBinding() {
        super.initBinding();
        activityHelper.setTitleText(getString(R.string.home_menu_about));
        activityHelper.setRootBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void loadData() {
        super.loadData();
        HSHttpRequest.getInstance().getAppInfo().subscribe(new HttpSubscriber<AppInfoBean>() {
            @Override
            public void onSuccess(AppInfoBean appInfoBean) {
                // Plain integer comparison: server code 12 against installed 11 shows the badge,
                // while equal codes show the version name.
                if (appInfoBean.getVersionCode() > AppInfoHelper.getVersionCode()) {
                    new_version_tx.setBackgroundResource(R.mipmap.update_background);
                    new_version_tx.setTextSize(12f);
                    new_version_tx.setTextColor(getResources().getColor(R.color.white));
                    new_version_tx.setText("更新");
                } else {
                    new_version_tx.setTextSize(14f);
                    new_version_tx.setTextColor(getResources().getColor(R.color.text_title));
                    new_version_tx.setText(appInfoBean.getAppversion());
                }
                AppInfoHelper.showUpdateIfNewer(AboutActivity.this, appInfoBean);
            }

            @Override
            public void someThingWrong(ResponseErrorExcept errorException) {
                // On failure new_version_tx keeps whatever it already showed.
                showShortToast(errorException.errorMessage);
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The installed version comes from AppInfoHelper locally, so it is shown even when the
        // request fails.
        now_version_tx.setText(AppInfoHelper.getVersionName());
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking title_back reruns loadData and issues a fresh app-info request.
                loadData();
            }
        });
        findViewById(R.id.user_service_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openUserServicePrivacy();
            }
        });
        findViewById(R.id.user_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openUserPrivacy();
            }
        });

    }

    @Override
    protected String getTitleText() {
        return "关于";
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
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

}
