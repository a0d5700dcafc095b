/*
 * Loads a fixed remote page into a WebView with JavaScript and DOM storage on and caching off, and
 * copies each title the page reports into the screen title. The right-hand image button runs a
 * JavaScript function in the loaded page. The back key walks back through the WebView's history
 * before leaving the activity.
 */
package com.eltavik.cardpass.pages.home.vegetable;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;

public class HistoryVegetable extends BaseActivity {
    @BindView(R.id.web)
    WebView web;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historyvegetable);
        // Binding must follow setContentView because it looks the WebView up in the inflated
        // layout. It must also come before initView, which uses web.
        ButterKnife.bind(this);
        initView();
        setRightImg(R.mipmap.history_vegetable_im);
        setRightImgOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs showDatePicker in whichever page is loaded at the moment of the tap, which
                // depends on setJavaScriptEnabled(true) in initView.
                web.loadUrl("javascript:showDatePicker()");
            }
        });
    }

    private void initView() {
        WebSettings webSettings = web.getSettings();
        web.loadUrl("https://cardpass.example/vegetable/history.html");
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Runs for every page the WebView loads, so following a link inside the page also
                // changes the screen title.
                setTitle(title);
            }
        };
        web.setWebChromeClient(webChromeClient);
        webSettings.setJavaScriptEnabled(true);  //设置JS支持
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过js打开新的窗口
        webSettings.setSupportZoom(true); //设置页面支持缩放
        webSettings.setAppCacheEnabled(false);  //设置是否缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听返回键

            // While there is WebView history the key is consumed here. With none, onBackPressed
            // runs and the key is still passed on to super.onKeyDown.
            if (web.canGoBack()) {
                web.goBack();
                return true;
            } else {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
