/*
 * Loads the charge URL passed in the url extra and checks each finished page for a fixed finish
 * host. When the bank page lands there, the client first reports the tradeNo and value query
 * parameters through CommonRequest, if a tradeNo is present. It then maps the flag parameter to
 * success or failure, calls postMessage17 or postMessage18, toasts and finishes. Other links load
 * in the same WebView, and certificate errors cancel the load.
 */
package com.eltavik.cardpass.page.bank;

import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.WebActivity;
import com.eltavik.cardpass.helper.BusMessagePoster;
import com.eltavik.cardpass.http.CommonRequest;

@Route(path = "/activity/chargechinabankaccounth5")
public class ChargeChinaBankWeb extends WebActivity {
    @Autowired(name = "url")
    String url2;
    @Override
    protected void initViews() {
        super.initViews();
        status_bar.setVisibility(View.GONE);
        header.setVisibility(View.VISIBLE);
        // This relies on url2 having been injected from the url extra before initViews runs.
        web.loadUrl(url2);
        activityHelper.setTitleText("电子账户充值");
        web.setWebViewClient(new ChargeResultWebViewClient());
    }

    @Override
    protected String getPageName() {
        return "中行入金H5";
    }

    class ChargeResultWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            view.getSettings().setJavaScriptEnabled(true);
            view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // Each finished URL is parsed, and only its authority decides whether it is the result
            // page; the scheme and path are not checked.
            Uri uri = Uri.parse(url);
            // The bank page redirects to this placeholder host once the charge is done
            if("www.create_china_bank_account_finish.com".equals(uri.getAuthority())) {
                // value stays null unless the query has a non-empty value. For example,
                // ?tradeNo=T1 sends (null, "T1"), while ?tradeNo=T1&value=9 sends ("9", "T1").
                String value = null;
                if(!TextUtils.isEmpty(uri.getQueryParameter("tradeNo"))) {
                    CommonRequest.sendChinaBankChargeResult(TextUtils.isEmpty(uri.getQueryParameter("value")) ?
                            value : uri.getQueryParameter("value"), uri.getQueryParameter("tradeNo"));
                }
                // A flag of 1 or 3 counts as success; any other flag, such as 2, counts as
                // failure.
                if(uri.getQueryParameter("flag").equals("1") || uri.getQueryParameter("flag").equals("3")) {
                    BusMessagePoster.postMessage17();
                    showShortToast("充值成功");
                } else {
                    String msg = "充值失败";
                    // A non-empty message parameter replaces the default failure text.
                    if (!TextUtils.isEmpty(uri.getQueryParameter("message"))) {
                        msg = uri.getQueryParameter("message");
                    }
                    BusMessagePoster.postMessage18();
                    showShortToast(msg);
                }
                // Finishing after either branch means the finish page itself never stays on
                // screen.
                finish();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads inside this WebView, so the redirect to the finish host also
            // arrives at onPageFinished here.
            view.loadUrl(url);
            return true;
        }
    }
}
