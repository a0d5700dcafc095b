/*
 * Shows a single web page in a ProgressWebView, taking the url from the intent extra "url".
 * JavaScript and DOM storage are on, file access and password saving are off, and on API 21 and
 * above mixed content is blocked. Back steps through page history until the starting url is
 * current, then closes the activity. On destroy the cache is cleared and the WebView destroyed.
 */
package com.brabetix.baseview.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brabetix.baseview.R;
import com.brabetix.baseview.customviwe.ProgressWebView;

/**
 * 浏览器展示
 */
public class WebOtherActivity extends Activity  {

    private ProgressWebView webView;
    private String pageUrl;

    public WebOtherActivity() {
        getClass().getSimpleName();
    }

    @Override
    public void onBackPressed() {
        // Comparing with pageUrl stops going back once the first page is showing, even if earlier
        // history remains.
        if(webView.canGoBack() && !webView.getUrl().equals(pageUrl) ){
            webView.goBack();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_web_other);
        // 浏览器界面
        webView = (ProgressWebView) this.findViewById(R.id.web_activity_webview_other);
        webView.setActivity(this);

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Without extras, pageUrl stays null, and that null is what loadUrl receives.
            pageUrl = bundle.getString("url");
        }

        // 初始化浏览器
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);
        // 禁用文件权限
        webView.getSettings().setAllowFileAccess(false);

        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // 设定文字的大小
        webView.getSettings().setTextZoom(100);
        // 禁止保存密码：禁止弹出保存用户名和密码的对话框
        webView.getSettings().setSavePassword(false);

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // 载入
        webView.loadUrl(pageUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清除全部缓存
        webView.clearCache(true);
        webView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
