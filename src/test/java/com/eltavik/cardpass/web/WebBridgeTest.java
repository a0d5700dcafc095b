/*
 * Drives each NativeBridge method of the lost-and-found WebActivity from a separate thread through
 * Pages.fromPage. It then checks what the call produced: a screen start, a toast, a dialog, a
 * reload, or a javascript: callback URL loaded into the WebView. Most tests sign in through
 * Accounts first, with or without the real-name step, because the bridge sends signed-out users to
 * login and unverified ones to the auth screen. The router is repointed before each test, and the
 * session is logged out after it.
 */
package com.eltavik.cardpass.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.eltavik.cardpass.web.Pages.*;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.eltavik.cardpass.MainActivity;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.WebActivity;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;
import com.eltavik.cardpass.page.auth.AuthMainActivity;
import com.eltavik.cardpass.page.busqr.BusQrActivity;
import com.eltavik.cardpass.page.cardpackage.CardPackageActivity;
import com.eltavik.cardpass.page.charge.ChargeActivity;
import com.eltavik.cardpass.page.nofeelpark.NoFeelParkMainActivity;
import com.eltavik.cardpass.page.power.PowerMainActivity;
import com.eltavik.cardpass.page.readcard.ChooseCardActivity;
import com.eltavik.cardpass.page.ticket.TicketPayOrder;
import com.eltavik.cardpass.page.user.account.LoginActivity;
import com.eltavik.cardpass.page.user.order.OrderActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A page's calls to the NativeBridge, made from a background thread as the WebView makes them. */
@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebBridgeTest {

    @Before
    public void setUp() throws Exception {
        // This runs before each test, since bridge navigation goes through the router's static
        // context.
        Pages.routerOnThisApp();
    }

    @After
    public void signOut() {
        // Logging out after every test keeps a signed-in user out of later tests that expect to
        // start signed out.
        UserSession.logout();
    }

    @Test
    public void busQrCallOpensBusQr() throws Exception {
        MainActivity main = Host.startToMain();
        // The verified sign-in matters: without it the same call opens LoginActivity or
        // AuthMainActivity instead, as signedOutOrUnverifiedGoesToLoginOrAuth shows.
        Accounts.signIn(true);
        WebActivity page = openLostAndFound(main);
        fromPage(() -> bridge(page).toBusQrPage());
        assertEquals(BusQrActivity.class.getName(), started(main));
    }

    @Test
    public void navigationCallsOpenTheirScreens() throws Exception {
        MainActivity main = Host.startToMain();
        Accounts.signIn(true);
        // One bridge serves every call. Each fromPage is followed by exactly one started or next,
        // which takes that call's intent off the queue. If a call started nothing, the following
        // check would read the next call's screen.
        WebActivity.JsBridge js = bridge(openLostAndFound(main));
        fromPage(js::toCardPackagePage);
        assertEquals(CardPackageActivity.class.getName(), started(main));
        fromPage(js::toChargePage);
        assertEquals(ChargeActivity.class.getName(), started(main));
        fromPage(js::toOrderPage);
        assertEquals(OrderActivity.class.getName(), started(main));
        fromPage(js::toPowerChargePage);
        assertEquals(PowerMainActivity.class.getName(), started(main));
        fromPage(js::toReadCardPage);
        assertEquals(ChooseCardActivity.class.getName(), started(main));
        fromPage(js::toNoFeelPark);
        assertEquals(NoFeelParkMainActivity.class.getName(), started(main));
        fromPage(js::toLoginPage);
        assertEquals(LoginActivity.class.getName(), started(main));
        // These two calls open web pages rather than native screens, so only the url extra of the
        // started intent is checked.
        fromPage(js::toVegetablePage);
        Intent veg = next(main);
        assertEquals("https://app.service.example/vegetable_new", veg.getStringExtra("url"));
        fromPage(js::toLostAndFoundPage);
        assertEquals("https://app.service.example/find/", next(main).getStringExtra("url"));
    }

    @Test
    public void payOrderHandsTheOrderToTheTicketPayment() throws Exception {
        MainActivity main = Host.startToMain();
        Accounts.signIn(true);
        WebActivity page = openLostAndFound(main);
        // The order JSON must reach TicketPayOrder unchanged in the orderString extra, and the
        // opened screen must show the show's name taken from it.
        String order = "{\"name\":\"话剧《丝路》\",\"show_time\":\"2024-05-01 19:30\",\"seat_no\":\"3排8座\","
                + "\"theatre\":\"大剧院\",\"price\":\"80.00\",\"money\":\"80.00\",\"outtradeno\":\"T202401010001\","
                + "\"tickettype\":\"1\",\"ticketcount\":\"1\",\"backurl\":\"https://app.service.example/ticket/\"}";
        fromPage(() -> bridge(page).payOrder(order));
        Intent next = next(main);
        assertEquals(TicketPayOrder.class.getName(), next.getComponent().getClassName());
        assertEquals(order, next.getStringExtra("orderString"));
        assertTrue(Host.texts(Host.open(next).getWindow().getDecorView()).contains("话剧《丝路》"));
        // a paid ticket (bus message 10) reloads the page that asked for it
        com.eltavik.cardpass.helper.BusMessagePoster.postMessage10();
        // The looper runs for 100 ms so the posted message is handled. A count of exactly 1 means
        // the page reloaded once for it.
        Host.idle(100);
        assertEquals(1, Shadows.shadowOf(web(page)).getReloadInvocations());
    }

    @Test
    public void signedOutOrUnverifiedGoesToLoginOrAuth() throws Exception {
        // No sign-in here, so both the QR call and getAuth end on LoginActivity.
        MainActivity main = Host.startToMain();
        WebActivity page = openLostAndFound(main);
        fromPage(() -> bridge(page).toBusQrPage());
        assertEquals(LoginActivity.class.getName(), started(main));
        fromPage(() -> bridge(page).getAuth("onAuth"));
        assertEquals(LoginActivity.class.getName(), started(main));

        // A login without the real-name step turns the same calls toward AuthMainActivity.
        // toBusQrPage opens it directly, while getAuth first shows a dialog whose confirm button
        // opens it.
        Accounts.signIn(false);
        fromPage(() -> bridge(page).toBusQrPage());
        assertEquals(AuthMainActivity.class.getName(), started(main));
        fromPage(() -> bridge(page).getAuth("onAuth"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("尚未实名", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.confirm).performClick();
        // In paused looper mode, queued work runs only when idled, so the looper is run before the
        // started screen is read.
        Host.idle(100);
        assertEquals(AuthMainActivity.class.getName(), started(main));
    }

    @Test
    public void getAuthCallsBackTrueForAVerifiedUser() throws Exception {
        MainActivity main = Host.startToMain();
        Accounts.signIn(true);
        WebActivity page = openLostAndFound(main);
        fromPage(() -> bridge(page).getAuth("onAuth"));
        // The callback reaches the page as a javascript: URL loaded into the WebView, so the last
        // loaded URL is exactly the call the page receives.
        assertEquals("javascript:onAuth(true)", Shadows.shadowOf(web(page)).getLastLoadedUrl());
    }

    @Test
    public void getTokenHandsOverTheSession() throws Exception {
        MainActivity main = Host.startToMain();
        String mobile = Accounts.signIn(true);
        WebActivity page = openLostAndFound(main);
        fromPage(() -> bridge(page).getToken("onToken"));
        String js = Shadows.shadowOf(web(page)).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:onToken({") && js.endsWith("})"));
        // The argument is cut out between the opening parenthesis after the callback name and the
        // final one, then parsed. For example, javascript:onToken({"mobile":"…"}) yields the
        // object {"mobile":"…"}.
        JsonObject o = JsonParser.parseString(js.substring("javascript:onToken(".length(), js.length() - 1)).getAsJsonObject();
        assertEquals(mobile, o.get("mobile").getAsString());
        // Both tokens must equal the session's current values, and the user token must be
        // non-empty, so an empty session cannot pass by matching empty strings.
        assertEquals(UserSession.getUserToken(), o.get("userToken").getAsString());
        assertEquals(UserSession.getAccessToken(), o.get("accessToken").getAsString());
        assertTrue(o.get("userToken").getAsString().length() > 0);
    }

    @Test
    public void getLocationCallsBackWithThePlace() throws Exception {
        WebActivity page = openLostAndFound(Host.startToMain());
        // getLocation takes a success and a failure callback name, and this test expects the
        // success one.
        fromPage(() -> bridge(page).getLocation("onPlace", "onNoPlace"));
        String js = Shadows.shadowOf(web(page)).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:onPlace({") && js.endsWith("})"));
        JsonObject o = JsonParser.parseString(js.substring("javascript:onPlace(".length(), js.length() - 1)).getAsJsonObject();
        // The 1e-9 delta makes these near-exact matches of the coordinates 43.8256 and 87.6168.
        assertEquals(43.8256, o.get("lat").getAsDouble(), 1e-9);
        assertEquals(87.6168, o.get("lon").getAsDouble(), 1e-9);
    }

    @Test
    public void tipsToastsAndClosePageCloses() throws Exception {
        WebActivity page = openLostAndFound(Host.startToMain());
        fromPage(() -> bridge(page).tips("已提交"));
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        // closePage finishes the WebActivity itself, not only its web content.
        fromPage(() -> bridge(page).closePage());
        assertTrue(page.isFinishing());
    }

    @Test
    public void linkWifiSignsInToTheBusWifi() throws Exception {
        WebActivity page = openLostAndFound(Host.startToMain());
        fromPage(() -> bridge(page).linkWifi());
        assertEquals("连接WIFI中...", ShadowToast.getTextOfLatestToast());
        // linkWifi toasts at once, while its result dialog comes later, so the dialog is awaited
        // for up to 5000 ms before its title is read.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("连接成功", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
    }
}
