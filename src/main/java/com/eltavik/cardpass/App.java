/*
 * Sets up process-wide state when the application process starts. Default pull-to-refresh header
 * and footer factories are registered once at class load, and MultiDex is installed in
 * attachBaseContext. onCreate then sets the static appContext, a per-process WebView data
 * directory, the device advertising identifier, analytics, routing, the saved user, card
 * emulation, push and a travel token request. appContext is stored before setWebViewDataSuffix
 * because that method reads the static field rather than this. The identifier is set from a
 * listener callback rather than a return value, so code later in onCreate cannot count on
 * AppInfoHelper.deviceId already holding it.
 */
package com.eltavik.cardpass;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.eltavik.cardpass.helper.AppInfoHelper;
import com.eltavik.cardpass.helper.HceCardManager;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.http.http.travel.TravelCommonRequest;

public class App<T> extends Application {

    static {
        // Runs once when the class loads, so every SmartRefreshLayout created later gets its
        // default header and footer from these factories.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorPrimary, R.color.colorTextDark);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // Each new footer gets its icon drawn at size 20; the cast back to RefreshFooter
                // is needed because the variable is typed as the InternalClassics base.
                InternalClassics<ClassicsFooter> footer = new ClassicsFooter(context);
                footer.setDrawableSize(20f);
                return (RefreshFooter) footer;
            }
        });

    }

    /**
     * Static reference to the application itself, set at the start of onCreate; it is still null
     * during attachBaseContext and before onCreate runs.
     */
    public static Context appContext;

    private void initOaid() {
        //oaid设置
        MdidSdkHelper.InitSdk(this, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
                // Only a supported device that returns a non-empty identifier overwrites the
                // shared deviceId and the persisted copy; otherwise both keep their previous
                // values.
                if (isSupport && null != idSupplier) {
                    String oaid = idSupplier.getOAID();
                    if (!TextUtils.isEmpty(oaid)) {
                        AppInfoHelper.deviceId = oaid;
                        SharedPreferences.Editor editor = App.this.getSharedPreferences("device_info", 0).edit();
                        editor.putString("device_id", oaid);
                        // commit writes synchronously, so the stored id is on disk once this call
                        // returns.
                        editor.commit();
                    }
                }
            }
        });
    }

    //Umeng统计
    private void initUmeng() {
        UMConfigure.setEncryptEnabled(true); // 设置加密传输
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "HUAWEICHANNEL", 1, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
    }

    public String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches this process's pid against the running process list; a null context or no
        // matching entry gives null.
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached so that classes in secondary dex
        // files can load before onCreate runs.
        MultiDex.install(this);
    }

    public void setWebViewDataSuffix() {
        // From Android P, processes of one app cannot share a WebView data directory, so any
        // process other than the main package process gets its own suffix, which must be set
        // before that process creates a WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            String processName = getProcessName(appContext);
            if (!"com.eltavik.cardpass".equals(processName)){//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        setWebViewDataSuffix();
        initOaid();
        initUmeng();

        ARouter.init(this);

        UserSession.loadUser();

        //hce卡模拟
        HceCardManager.initHceApi(this);
        //极光推送
        JPushInterface.init(this);

        //获取出行接口token
        TravelCommonRequest.getToken();
    }
}
