/*
 * Shows a real-name check form inside the shared web page activity. initBinding styles the header,
 * installs AuthWebViewClient and loads a form page bundled in the app's assets. When that page
 * finishes loading, the client calls its submitForm script with an id string built from the
 * session user, a fixed merchant name and an image URL. Every link the page follows is passed
 * through ServerSettingInterceptor.rewrite before it loads. When a notify address is reached, the
 * client builds a warning dialog whose dismissal posts a bus message and finishes this activity.
 */
package com.eltavik.cardpass.page.auth;

import android.content.DialogInterface;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.WebActivity;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.helper.ActivityViewHelper;
import com.eltavik.cardpass.helper.BusMessagePoster;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.http.ServerSettingInterceptor;

@Route(path = "/activity/lanauth")
public class LanAuthActivity extends WebActivity {
    @Override
    protected void initBinding() {
        super.initBinding();
        header.setVisibility(View.VISIBLE);
        status_bar.setVisibility(View.GONE);
        ActivityViewHelper helper = activityHelper;
        helper.setTitleText(getString(R.string.lan_auth));
        helper.setTitleTextColor(getResources().getColor(R.color.color_f7f7f7));
        helper.setRootBackgroundColor(getResources().getColor(R.color.main_color));
        helper.build();
        // The client is set before the first load so that onPageFinished for form.html runs the
        // submit step below.
        web.setWebViewClient(new AuthWebViewClient());
        web.loadUrl("file:///android_asset/html/lan_auth/form.html");
    }

    class AuthWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // These settings are applied on every finished page; the javascript: URL below needs
            // JavaScript enabled to run submitForm.
            view.getSettings().setJavaScriptEnabled(true);
            view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            if (url.equals("file:///android_asset/html/lan_auth/form.html")) {
                // The quotes make the value a JavaScript string literal; for a user id of 42 it
                // becomes '42#42'.
                String orderId = "'" + UserSession.getUser().id + "#" + UserSession.getUser().id + "'";
                web.loadUrl("javascript:submitForm(" + orderId + ",'示例商户'," + "'https://app.example/images/239587/ba68265aa1f14169990b2192c8183b69.png')");
            }
            // This matches either the rewritten server address or the fixed https address, so the
            // check holds whichever server setting is in effect.
            if (url.equals(ServerSettingInterceptor.rewrite("http://203.0.113.10:8080/lzhuotinotify")) || url.equals("https://auth.example/lzhuotinotify")) {
                MessageDialog dialog = new MessageDialog(LanAuthActivity.this);
                dialog.setTitle(getString(R.string.warn));
                dialog.setContent(getString(R.string.lan_auth_tips));
                // Posting and finishing wait for dismissal, so the page stays open until the
                // dialog goes away.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        BusMessagePoster.postMessage3();
                        finish();
                    }
                });
            }

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error stops the load rather than proceeding.
            handler.cancel();
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the original url itself, so only the
            // rewritten address is loaded.
            view.loadUrl(ServerSettingInterceptor.rewrite(url));
            return true;
        }
    }

    @Override
    protected String getPageName() {
        return "蓝证实名";
    }

    @Override
    protected boolean needLogin() {
        return false;
    }

    @Override
    protected boolean needNetwork() {
        return true;
    }

}
