/*
 * Drives each backend family through the app's request singletons (HS, ZY, card, culture, QR)
 * against the in-process Server and checks what each one answers. Host.await runs the request and
 * returns either its result or a ResponseErrorExcept, so the tests can read answers in order as
 * plain objects. registerAndLogin is the shared setup: it registers a fresh phone, logs it in and
 * fills UserSession, and later requests carry that session. Tests that need no account skip it.
 */
package com.eltavik.cardpass.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.eltavik.cardpass.App;
import com.eltavik.cardpass.bean.DiscountBean;
import com.eltavik.cardpass.bean.UserInfoBean;
import com.eltavik.cardpass.bean.UserLoginBean;
import com.eltavik.cardpass.bean.bus.BusRouteBean;
import com.eltavik.cardpass.bean.bus.BusSearchResult;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;
import com.eltavik.cardpass.http.http.culture.CultureHttpRequest;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.http.qr.QrHttpRequest;
import com.eltavik.cardpass.http.http.zhiye.ZYHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;
import com.eltavik.cardpass.http.result.culture.CultureResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import server.Server;

/** Each backend family of the stand-in server, reached through the app's own request classes. */
@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ServerFamiliesTest {

    /**
     * Added to the clock-derived suffix so that two registrations in one run get different phones
     * even if the clock values repeat.
     */
    private static int phones = 0;

    /** Registers a new user through HS and logs in through ZY as LoginActivity does. */
    static String registerAndLogin() throws Exception {
        // The phone is 1390000 plus a zero-padded suffix. With nanoTime % 10000 = 42 and phones =
        // 0, this gives 13900000042.
        String phone = "1390000" + String.format("%04d", (int) (System.nanoTime() % 10000) + phones++);
        Host.ok(HSHttpRequest.getInstance().getRegisterVerCode(phone));
        // Registration uses the SMS code the server recorded for this phone, read back through
        // Server.lastSmsCode.
        Host.ok(HSHttpRequest.getInstance().register(phone, Server.lastSmsCode(phone), "abc123", "13000000000"));
        // A login with no credentials answers with a UserLoginBean whose tokens are saved first.
        // The credential login below then passes the expiry held by those saved tokens.
        UserSession.saveTokens((UserLoginBean) Host.await(ZYHttpRequest.getInstance().login(null, null, null, null)));
        Object login = Host.await(ZYHttpRequest.getInstance().login(phone, "abc123", null, UserSession.getExpiresIn()));
        // If the login answers error code -991, a login verification code is requested through HS
        // and the login is retried with it. Any other answer is used as it is.
        if (login instanceof ResponseErrorExcept && ((ResponseErrorExcept) login).code == -991) {
            Host.await(HSHttpRequest.getInstance().getLoginVerCode(phone, "abc123"));
            login = Host.await(ZYHttpRequest.getInstance().login(phone, "abc123", Server.lastSmsCode(phone), UserSession.getExpiresIn()));
        }
        UserSession.login((UserLoginBean) login);
        return phone;
    }

    @Test
    public void accountLoginTokenIsCarriedAndWrongPasswordRefused() throws Exception {
        String phone = registerAndLogin();
        assertTrue(UserSession.isLoggedIn());
        // getUserInfo is sent with the saved session, and the mobile number it returns shows that
        // the session belongs to the new user.
        UserInfoBean info = (UserInfoBean) Host.await(HSHttpRequest.getInstance().getUserInfo());
        assertEquals(phone, info.getMobile());

        // The same phone with a wrong password must come back as an error with a non-zero code.
        Object wrong = Host.await(ZYHttpRequest.getInstance().login(phone, "wrong9", null, UserSession.getExpiresIn()));
        assertTrue(wrong instanceof ResponseErrorExcept);
        assertNotEquals(0, ((ResponseErrorExcept) wrong).code);
    }

    @Test
    public void revokedSessionLogsOut() throws Exception {
        String phone = registerAndLogin();
        // Once the server drops the user's tokens, the money request answers -996 and the session
        // ends, as isLoggedIn confirms.
        Server.revokeTokens(phone);
        Object money = Host.await(HSHttpRequest.getInstance().getUserMoney());
        assertEquals(-996, ((ResponseErrorExcept) money).code);
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void contentIsPagedAndCounted() throws Exception {
        DiscountBean first = (DiscountBean) Host.await(ZYHttpRequest.getInstance().getDisCount(1));
        DiscountBean second = (DiscountBean) Host.await(ZYHttpRequest.getInstance().getDisCount(2));
        assertFalse(first.getDiscount().isEmpty());
        // Page 1 must hold items, and page 2's first id, or -1 when page 2 is empty, must differ
        // from page 1's first id.
        assertNotEquals(first.getDiscount().get(0).getId(), second.getDiscount().isEmpty() ? -1 : second.getDiscount().get(0).getId());
    }

    @Test
    public void busSearchAnswersOnlyMatchingLines() throws Exception {
        // Every route answered for the query 1 must contain 1 in its name. The route name is used
        // as the failure message.
        BusSearchResult result = (BusSearchResult) Host.await(CardHttpRequest.getInstance().searchBus("1"));
        assertFalse(result.getBusRoutes().isEmpty());
        for (BusRouteBean route : result.getBusRoutes()) {
            assertTrue(route.getRouteName(), route.getRouteName().contains("1"));
        }
    }

    @Test
    public void cultureRequestIsSignedAndAnswered() throws Exception {
        // The culture family reports success with error id 0.
        CultureResult result = (CultureResult) Host.await(CultureHttpRequest.getInstance().checkVersion());
        assertEquals("0", result.getErrorId());
    }

    @Test
    public void qrCodeIsRefusedBeforeRealName() throws Exception {
        // registerAndLogin sets no real name, so the bus QR request must answer with an error.
        registerAndLogin();
        Object qr = Host.await(QrHttpRequest.getInstance().getBusQrInfo());
        assertTrue(qr instanceof ResponseErrorExcept);
    }

    @Test
    public void travelTokenArrivesAtStart() throws Exception {
        // No call here saves the token; it must arrive in the travel_card preferences on its own
        // after the app starts, within 10000 ms.
        assertTrue(Host.waitFor(() -> App.appContext.getSharedPreferences("travel_card", Context.MODE_PRIVATE)
                .getString("token", null) != null, 10000));
    }
}
