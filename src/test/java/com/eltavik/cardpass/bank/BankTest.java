/*
 * Tests the bank e-account screens, each opened through AppRouter after Accounts.signIn. setUp
 * calls Accounts.routeFromThisApp and signOut logs out after each test, so every test starts
 * signed out. The shadow web view only records the address it is told to load, so each test reads
 * that address and then calls the app's WebViewClient or JavaScript bridge with what the bank's
 * page would send back. Started screens are taken with ChargeTest.started and opened with
 * Host.open.
 */
package com.eltavik.cardpass.bank;

import static com.eltavik.cardpass.charge.ChargeTest.click;
import static com.eltavik.cardpass.charge.ChargeTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.MainActivity;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.BankAccountBean;
import com.eltavik.cardpass.bean.newreadcard.CardCMDResponse;
import com.eltavik.cardpass.charge.Accounts;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;
import com.eltavik.cardpass.page.bank.CreateChinaBankAccountActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Bank of China e-account screens; the bank's own pages are outside, the host plays their redirects. */
@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BankTest {

    @Before
    public void setUp() throws Exception {
        // Runs before any screen opens in every test of this class.
        Accounts.routeFromThisApp();
    }

    @After
    public void signOut() {
        // The session state outlives a test, so logging out here keeps one test's user from the
        // next.
        UserSession.logout();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static ShadowWebView web(Activity a) {
        return Shadows.shadowOf((WebView) a.findViewById(R.id.web));
    }

    @Test
    public void chargeOnTheBankPageThenChargeAndSigningResultsShow() throws Exception {
        MainActivity main = Host.startToMain();
        String mobile = Accounts.signIn();
        AppRouter.openChinaBankAccount();
        Activity account = Host.open(started(main));
        click(account, R.id.charge_button);
        Activity h5 = Host.open(started(account));
        String url = web(h5).getLastLoadedUrl();
        // The charge page's address must carry the signed-in user's id number as certNo.
        assertTrue(url, url.startsWith("https://openapi.boc.cn/") && url.contains("certNo=" + UserSession.getUser().idenfiycardno));
        // Takes the frontTraceNo value from the loaded address, e.g. "...&frontTraceNo=ABC&x=1"
        // gives "ABC", so the finish address below returns the same number as tradeNo; without the
        // parameter the regex does not match and the whole URL comes back unchanged.
        String trace = url.replaceAll(".*frontTraceNo=([^&]*).*", "$1");
        // A finish address with flag=1 and value 20.00 is reported as a successful charge: the app
        // toasts, closes the web screen and, after idling, the account screen too.
        web(h5).getWebViewClient().onPageFinished(h5.findViewById(R.id.web),
                "https://www.create_china_bank_account_finish.com/?tradeNo=" + trace + "&value=20.00&flag=1");
        assertTrue(ShadowToast.showedToast("充值成功"));
        assertTrue(h5.isFinishing());
        Host.idle(300);
        assertTrue(account.isFinishing());

        AppRouter.openChinaBankResult();
        Activity result = Host.open(started(main));
        // The result screen fills its status from a server reply, so the text stays empty until it
        // arrives; up to 10 s is allowed.
        assertTrue(Host.waitFor(() -> text(result, R.id.status).length() > 0, 10000));
        assertEquals("提交成功", text(result, R.id.status));
        // The money field shows the amount with the value 001 after it, separated by a space.
        assertEquals("20.00 001", text(result, R.id.money));
        assertEquals(mobile, text(result, R.id.receiver_account));

        AppRouter.openRelationChinaBankResult();
        Activity sign = Host.open(started(main));
        assertTrue(Host.waitFor(() -> text(sign, R.id.result).equals("签约成功"), 10000));
        assertEquals("王小明", text(sign, R.id.name));
        assertEquals(UserSession.getUser().idenfiycardno, text(sign, R.id.idNum));
    }

    @Test
    public void theMineTabOffersTheBankAccount() throws Exception {
        Accounts.signIn();
        MainActivity main = Host.startToMain();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        // The Mine tab shows its open-account label only after its data arrives; clicking
        // bank_view must then start the create-account screen.
        assertTrue(Host.waitFor(() -> text(main, R.id.open_china_bank_tx).equals("立即开通"), 5000));
        click(main, R.id.bank_view);
        assertTrue(Host.open(started(main)) instanceof CreateChinaBankAccountActivity);
    }

    @Test
    public void openAnAccountOnTheBankPage() throws Exception {
        MainActivity main = Host.startToMain();
        String mobile = Accounts.signIn();
        AppRouter.openChinaBankCreateAccount();
        Activity create = Host.open(started(main));
        assertTrue(web(create).getLastLoadedUrl().startsWith("https://openapi.boc.cn/appserver/zxkh_single/index.html#/?clientId=710"));
        // The page reaches the app through a JavaScript interface named BocBridge; the test calls
        // its methods by reflection as the page script would, with setAccessible so access
        // modifiers do not block the call.
        Object bridge = web(create).getJavascriptInterface("BocBridge");
        java.lang.reflect.Method fixedinfo = bridge.getClass().getMethod("fixedinfo"), getResult = bridge.getClass().getMethod("getResult", String.class);
        fixedinfo.setAccessible(true);
        getResult.setAccessible(true);
        // fixedinfo must return JSON prefilled with the user's phone number and name.
        String fixed = (String) fixedinfo.invoke(bridge);
        assertTrue(fixed, fixed.contains("\"f_phone\":\"" + mobile + "\"") && fixed.contains("王小明"));
        // A result with resultCode z003 and a card number must leave, after idling, that number in
        // the account list fetched through CardHttpRequest.
        getResult.invoke(bridge, "{\"resultCode\":\"z003\",\"bankCardNum\":\"6217001234567890123\"}");
        Host.idle(1000);
        CardCMDResponse<BankAccountBean> accounts = Accounts.await(CardHttpRequest.getInstance().getChinaBankAccount());
        assertTrue(new com.google.gson.Gson().toJson(accounts.getData()).contains("6217001234567890123"));
        // Reporting the app-scheme finish address ends the flow with a success toast and closes
        // the screen.
        web(create).getWebViewClient().onPageFinished(create.findViewById(R.id.web), "exampleapp://create_china_bank_account_finish");
        assertTrue(ShadowToast.showedToast("开通成功"));
        assertTrue(create.isFinishing());
    }

    @Test
    public void cashOutOpensTheBankPageWithItsSignedAddress() throws Exception {
        MainActivity main = Host.startToMain();
        Accounts.signIn();
        AppRouter.openChinaBankRefund();
        Activity refund = Host.open(started(main));
        click(refund, R.id.refund);
        // An empty card number is refused with a toast before any page opens; once a number is
        // typed, the same click opens a web screen on the bank's address.
        assertTrue(ShadowToast.showedToast("请输入卡号"));
        ((EditText) refund.findViewById(R.id.card_no_edit)).setText("6222021234567890");
        click(refund, R.id.refund);
        Activity h5 = Host.open(started(refund));
        assertTrue(web(h5).getLastLoadedUrl().startsWith("https://openapi.boc.cn/"));
    }

    @Test
    public void noRecordsCloseTheResultsAndAFailedBankPageSaysWhy() throws Exception {
        MainActivity main = Host.startToMain();
        Accounts.signIn();
        AppRouter.openChinaBankResult();
        Activity result = Host.open(started(main));
        // With no charge records the result screen toasts and finishes itself; the signing result
        // does the same when no signing has been started.
        assertTrue(Host.waitFor(() -> ShadowToast.showedToast("暂无充值记录"), 10000));
        assertTrue(result.isFinishing());
        AppRouter.openRelationChinaBankResult();
        Activity sign = Host.open(started(main));
        assertTrue(Host.waitFor(() -> ShadowToast.showedToast("尚未发起签约"), 10000));
        assertTrue(sign.isFinishing());

        AppRouter.openChinaBankAccountH5("https://openapi.boc.cn/appserver/cashin.html");
        Activity h5 = Host.open(started(main));
        // flag=2 marks a failure: the URL-encoded message is decoded and shown as the toast, then
        // the screen closes.
        web(h5).getWebViewClient().onPageFinished(h5.findViewById(R.id.web),
                "https://www.create_china_bank_account_finish.com/?flag=2&message=%E4%BD%99%E9%A2%9D%E4%B8%8D%E8%B6%B3");
        assertTrue(ShadowToast.showedToast("余额不足"));
        assertTrue(h5.isFinishing());
    }
}
