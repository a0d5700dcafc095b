/*
 * Shows the installed version name, then asks the server for the latest app info and fills in its
 * version name and fix notes when the reply arrives. Tapping the check row hands the update check
 * to CommonRequset.checkNewVersion. This screen only adds a toast for the case where no newer
 * version is found.
 */
package com.eltavik.cardpass.pages.mine.about;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.AppInfoBean;
import com.eltavik.cardpass.common.commonrequest.CommonRequset;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;
import com.eltavik.cardpass.tools.Tools;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.versionname_now)
    TextView versionname_now;
    @BindView(R.id.versionname_new)
    TextView versionname_new;
    @BindView(R.id.versionfixed)
    TextView versionfixed;

    @BindView(R.id.checknewversion)
    LinearLayout checknewversion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);

        // initView runs before getAppInfo so the installed version shows at once, while the server
        // reply fills the other two fields later.
        initView();

        getAppInfo();
    }

    private void getAppInfo() {

        HttpMethods.getInstance()
                .getAppInfo()
                .subscribe(new ProgressSubscriber<AppInfoBean>(this) {
                    @Override
                    public void onSuccess(AppInfoBean appInfoBean) {
                        // The server values are shown exactly as received, with no comparison
                        // against the installed version.
                        versionname_new.setText(appInfoBean.getAppversion());
                        versionfixed.setText(appInfoBean.getVersionfixed());
                    }

                    @Override
                    public void onErrorH(ResponseError t) {

                    }
                });
    }

    private void initView() {
        setTitle("关于");
        versionname_now.setText(Tools.getVersionName());

    }

    /**
     * ButterKnife wires this method to the check row when bind runs in onCreate, and the switch
     * handles only that one view.
     */
    @OnClick({R.id.checknewversion})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checknewversion:
                // Only the no-new-version outcome is handled here; any other result is left to
                // checkNewVersion.
                CommonRequset.checkNewVersion(this, new CommonRequset.OnVersionChecked() {
                    @Override
                    public void noNerVersionFound() {
                        Toast.makeText(AboutActivity.this, "已是最新版本，无需更新", Toast.LENGTH_SHORT).show();
                    }
                });
                break;

        }
    }
}
