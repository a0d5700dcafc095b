/*
 * Loads a fixed remote page into a WebView with JavaScript and DOM storage on and caching off, and
 * shows each page title as the screen title. A text button on the right opens HistoryVegetable.
 * The back key steps back through the WebView's history before leaving the activity.
 */
package com.eltavik.cardpass.pages.home.vegetable;

import android.content.Intent;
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

public class VegetableActivity extends BaseActivity {
    @BindView(R.id.web)
    WebView web;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vegetable);

        // Must come after setContentView and before initView, since initView reads the bound web
        // field.
        ButterKnife.bind(this);

        initView();

        setRightTitle("历史菜价");
        setRightTitleOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new HistoryVegetable activity and passes it no extras.
                startActivity(new Intent(VegetableActivity.this, HistoryVegetable.class));
            }
        });

    }

    private void initView() {
//        获取WebSettings
        WebSettings webSettings = web.getSettings();
        web.loadUrl("https://cardpass.example/vegetable/");
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitle(title);
            }
        });
        //支持js
        webSettings.setJavaScriptEnabled(true);  //设置JS支持
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过js打开新的窗口
        webSettings.setSupportZoom(true); //设置页面支持缩放
        webSettings.setAppCacheEnabled(false);  //设置是否缓存
        // LOAD_NO_CACHE makes every load go to the network instead of using cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听返回键

            // Returning true keeps the activity open while WebView history remains.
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
