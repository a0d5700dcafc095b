/*
 * Hosts a local H5 page in a WebView and gives it a JavaScript bridge named "MovieObject", through
 * which the page reads tokens and coordinates, opens the dialer or the login screen, and starts
 * the native pay-password flows. currentPageUrl is written when a page starts loading and read by
 * isAppAssetPage, so tokens are returned only while the current page is a file under
 * /android_asset/. Native results go back to the page by loading javascript: URLs that call
 * loginCallBack or payPasswordCallBack. Bridge methods that touch the UI post through handler,
 * because WebView calls JavaScript interface methods on a background thread rather than the main
 * thread.
 */
package com.eltavik.cardpass.pages.home.movie;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.eltavik.cardpass.MyApplication;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.common.commonrequest.CommonRequset;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.location.LocationActivity;
import com.eltavik.cardpass.pages.mine.account.ChangePasswordMainActivity;
import com.eltavik.cardpass.pages.mine.login.LoginActivity;
import com.eltavik.cardpass.popup.PayPasswordPopUp;

import java.util.HashMap;
import java.util.Map;

public class MovieActivity extends LocationActivity {

    /**
     * Entry page bundled in the app's assets; isAppAssetPage accepts it because its scheme is file
     * and its path starts with /android_asset/.
     */
    private static final String APP_PAGE_URL = "file:///android_asset/html/app_tpl/index.html";

    @BindView(R.id.web)
    WebView webView;
    Handler handler;
    /**
     * Volatile because WebViewClient callbacks write it on the UI thread while bridge methods read
     * it on the WebView's JavaScript thread.
     */
    private volatile String currentPageUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie);
        ButterKnife.bind(this);
        setWindowStatusBarColor(this, R.color.text_black_3);
        // Created on the main thread, so any Runnable posted to it from a bridge method runs on
        // the UI thread.
        handler = new Handler();
        // Location is requested before the page loads so coordinates have a chance to be set
        // before the page calls movieGetCoordinate.
        getLocation();

        loadHtml();
    }

    @Override
    protected void onLocationSuccess(AMapLocation aMapLocation) {
    }

    @Override
    protected void onLocationErroe(int i, String s) {
        showToast("获取位置失败，请重试");
    }

    /**
     * 调用APP本地的h5页面
     */
    private void loadHtml() {

        // Set before loadUrl so a bridge call made before onPageStarted fires still sees the asset
        // URL and passes the token check.
        currentPageUrl = APP_PAGE_URL;
        webView.loadUrl(APP_PAGE_URL);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // App cache limit of 1024 * 1024 * 8 = 8,388,608 bytes (8 MB), stored under the app's
        // cache directory.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                view.getSettings().setJavaScriptEnabled(true);
                view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                return true;
            }
        });
        // From here on this client handles navigation: it records each started page URL and
        // cancels on SSL errors.
        webView.setWebViewClient(new UnSafeWebViewClient());
        // 加载Js方法
        webView.addJavascriptInterface(new JSInterface(), "MovieObject");

        // Mixed content mode exists only from API 21; NEVER_ALLOW stops an HTTPS page from loading
        // HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    /**
     * 证书校验失败时拒绝加载
     */
    class UnSafeWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded before super so the token gate always checks the page that is loading now,
            // not the previous one.
            currentPageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load; there is no path that proceeds past it.
            handler.cancel();
        }
    }

    private boolean isAppAssetPage() {
        String url = currentPageUrl;
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        return "file".equals(uri.getScheme())
                && path != null
                && path.startsWith("/android_asset/")
                && !uri.getPathSegments().contains("..");
    }

    /**
     * 处理H5的方法
     */
    class JSInterface {
        /**
         * Returns a JSON object; when the current page fails isAppAssetPage the map stays empty
         * and Gson returns "{}".
         */
        @JavascriptInterface
        public String movieGetTokens() {
            // 返回access_token和user_token
            Map<String, String> tokens = new HashMap<>();
            if (isAppAssetPage()) {
                tokens.put("accessToken", MyApplication.getAccess_token());
                tokens.put("userToken", MyApplication.getUser_token());
            }
            String token = new Gson().toJson(tokens);
            return token;
        }

        @JavascriptInterface
        public void movieCallUpThePhone(String number) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + number);
            intent.setData(data);
            startActivity(intent);
        }

        @JavascriptInterface
        public void movieInterfaceToLoginPage() {
            // 调用APP登录界面去登陆
            startActivityForResult(new Intent(MovieActivity.this, LoginActivity.class), 999);
        }

        @JavascriptInterface
        public String movieGetCoordinate() {
            // A value of exactly 0 in either coordinate starts a new location request, but this
            // call still returns the current values at once without waiting for the fix.
            if (longitude == 0 || latitude == 0) {
                getLocation();
            }
            Map<String, String> tokens = new HashMap<>();
            tokens.put("lat", String.valueOf(latitude));
            tokens.put("lng", String.valueOf(longitude));
            return new Gson().toJson(tokens);
        }

        @JavascriptInterface
        public void navToSetPayPasswordPage() {
            // 调用APP的设置密码界面
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread; the flow stops here when
                    // MyApplication.isAuthActivity returns false for this activity.
                    if (!MyApplication.isAuthActivity(MovieActivity.this))
                        return;

                    CommonRequset.setPayPassword(MovieActivity.this, webView, new CommonRequset.SetPayPassword() {
                        @Override
                        public void setPasswordSuccess() {
                            // Success and error both call loginCallBack, so the page refreshes its
                            // state on either outcome.
                            webView.loadUrl("javascript:loginCallBack()");
                        }

                        @Override
                        public void setPasswordError(String message) {
                            webView.loadUrl("javascript:loginCallBack()");
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void showPayPassWordFrame() {
            // 调用APP的密码界面
            handler.post(new Runnable() {
                @Override
                public void run() {
                    new PayPasswordPopUp(MovieActivity.this, new PayPasswordPopUp.PasswordLintener() {
                        @Override
                        public void onPasswordFinish(String psd) {
                            // Gson turns the password into a quoted, escaped JavaScript string
                            // literal, e.g. 123456 becomes payPasswordCallBack("123456").
                            webView.loadUrl("javascript:payPasswordCallBack(" + new Gson().toJson(psd) + ")");
                        }
                    }).showPopupWindow(webView);
                }
            });
        }

        @JavascriptInterface
        public void forgetPayPassword() {
            // 调用APP界面的找回密码
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The submit button ("忘记密码") opens ChangePasswordMainActivity with extra
                    // pay=true; the cancel button ("重试") calls showPayPassWordFrame, which posts
                    // another Runnable that opens the password popup again.
                    new TipsDialog(MovieActivity.this)
                            .setTitle("验证失败")
                            .setSubText("忘记密码")
                            .setCancelText("重试")
                            .setContent("密码错误，是否找回密码")
                            .setOnSubLintener(new TipsDialog.OnSubListener() {
                                @Override
                                public void OnSumbit() {
                                    Intent i = new Intent(MovieActivity.this, ChangePasswordMainActivity.class);
                                    i.putExtra("pay", true);
                                    startActivity(i);
                                }
                            })
                            .setOnCancelLintener(new TipsDialog.OnCancelListener() {
                                @Override
                                public void OnCancel() {
                                    showPayPassWordFrame();
                                }
                            });
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first steps through the WebView's own history; only at the first page does it
            // fall through to onBackPressed.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checked before the result code, so returning from LoginActivity calls loginCallBack even
        // when login was cancelled.
        if (requestCode == 999) {
            webView.loadUrl("javascript:loginCallBack()");
        }
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            // Request code 1 with RESULT_OK runs the pay-password request and then calls
            // loginCallBack on success or error.
            case 1:
                CommonRequset.setPayPassword(this, webView, new CommonRequset.SetPayPassword() {
                    @Override
                    public void setPasswordSuccess() {
                        webView.loadUrl("javascript:loginCallBack()");
                    }

                    @Override
                    public void setPasswordError(String message) {
                        webView.loadUrl("javascript:loginCallBack()");
                    }
                });
                break;
        }
    }
}
