/*
 * Hosts the bank's account-opening web page inside WebActivity. It builds the page address from
 * the parameter fields and registers two JavaScript bridges. BocBridge supplies the user's name,
 * ID number and phone as JSON, and receives the page's result JSON; on code "z003" it posts the
 * returned card number to the server and, on success, sends a bus message. BocWebViewClient loads
 * only the redirect URL or HTTPS pages on the openapi.boc.cn host, cancels on certificate errors,
 * and closes the screen once the redirect URL finishes loading.
 */
package com.eltavik.cardpass.page.bank;

import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.eltavik.cardpass.WebActivity;
import com.eltavik.cardpass.bean.ChinaBankCreateAccountResponseBean;
import com.eltavik.cardpass.bean.newreadcard.CardCMDResponse;
import com.eltavik.cardpass.helper.BusMessagePoster;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/activity/chinabankcreateaccount")
public class CreateChinaBankAccountActivity extends WebActivity {

    /**
     * These values are concatenated into the start URL's query string in initViews, without URL
     * encoding.
     */
    String clientId = "710";
    String accessMode = "1";
    String appLoading = "0";
    String titleBar = "0";
    String interactiveMode = "0";
    String isShowQuery = "1";
    /**
     * The same literal is compared again in onPageFinished. Changing this field alone would stop
     * the screen from closing after completion.
     */
    String redirectUrl = "exampleapp://create_china_bank_account_finish";

    /**
     * Errors only show a toast. On success, the server response is discarded and only the bus
     * message is posted.
     */
    private void submitBankAccount(String bankCardNum) {

        CardHttpRequest.getInstance().addChinaBankAccount(bankCardNum).subscribe(new HttpSubscriber<CardCMDResponse<Object>>() {
            @Override
            public void someThingWrong(ResponseErrorExcept except) {

                showShortToast(except.errorMessage);

            }

            @Override
            public void onSuccess(CardCMDResponse<Object> response) {

                BusMessagePoster.postMessage16();

            }
        });
    }

    @Override
    protected String getTitleText() {
        return "中行开户";
    }

    @Override
    protected boolean needLogin() {
        return true;
    }

    @Override
    protected boolean needNetwork() {
        return true;
    }

    class BocJsBridge extends JsBridge {

        /**
         * Returns a JSON object with f_name, f_idno and f_phone taken from UserSession, plus
         * f_phone_canedit set to "0".
         */
        @JavascriptInterface
        public String fixedinfo() {

            Map<String, String> map = new HashMap<>();

            map.put("f_name", UserSession.getUser().truename);
            map.put("f_idno", UserSession.getUser().idenfiycardno);
            map.put("f_phone", UserSession.getMobile());
            map.put("f_phone_canedit", "0");

            return new Gson().toJson(map);
        }

        /**
         * A null parse result or an empty result code is ignored. Only "z003" leads to a server
         * call, and every other code is dropped without feedback.
         */
        @JavascriptInterface
        public void getResult(String resultJson) {

            ChinaBankCreateAccountResponseBean resp = new Gson().fromJson(resultJson, ChinaBankCreateAccountResponseBean.class);

            if (resp == null || TextUtils.isEmpty(resp.getResultCode())) {

                return;

            } else {

                if (resp.getResultCode().equals("z003")) {

                    submitBankAccount(resp.getBankCardNum());

                }

            }

        }

    }

    class BocWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            view.getSettings().setJavaScriptEnabled(true);
            view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

            // The override below loads the redirect URL itself. When that load finishes, this
            // check shows the success toast and closes the activity.
            if (url.equals("exampleapp://create_china_bank_account_finish")) {
                showShortToast("开通成功");
                finish();
            }

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Reject pages whose certificate fails validation
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Uri uri = Uri.parse(url);
            if (url.equals(redirectUrl) || ("https".equals(uri.getScheme()) && "openapi.boc.cn".equals(uri.getHost()))) {
                view.loadUrl(url);
            }

            return true;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        status_bar.setVisibility(View.GONE);
        header.setVisibility(View.VISIBLE);

        activityHelper.setTitleText("电子账户");

        // The base JsBridge is exposed as NativeBridge, while BocBridge is added under its own
        // name further down.
        web.addJavascriptInterface(new JsBridge(), "NativeBridge");

        web.loadUrl("https://openapi.boc.cn/appserver/zxkh_single/index.html#/?clientId=" + clientId + "&accessMode=" + accessMode + "&appLoading=" + appLoading + "&titleBar=" + titleBar + "&interactiveMode=" + interactiveMode + "&isShowQuery=" + isShowQuery + "&redirectUrl=" + redirectUrl);

        web.setWebViewClient(new BocWebViewClient());

        web.addJavascriptInterface(new BocJsBridge(), "BocBridge");


    }


}
