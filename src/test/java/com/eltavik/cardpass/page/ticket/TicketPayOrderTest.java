/*
 * Tests the ticket checkout that a web page starts. handOver opens the full-features WebActivity,
 * finds the object registered on its WebView as NativeBridge, calls its payOrder method by
 * reflection with a JSON order, and returns the TicketPayOrder page that opens. Each test signs in
 * with a known wallet balance, pays with the pay password, and checks the toast, the next activity
 * and the balance the test Server reports.
 */
package com.eltavik.cardpass.page.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.WebActivity;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;
import com.eltavik.cardpass.page.TestUser;
import com.eltavik.cardpass.page.charge.ChargeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import server.Server;

@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TicketPayOrderTest {

    @After
    public void signOut() {
        UserSession.logout();
    }

    /** A web page of the app hands a ticket order over through its script bridge (payOrder). */
    private static TicketPayOrder handOver(String tradeNo, String money) throws Exception {
        Host.startToMain();
        AppRouter.openFullFeatures();
        WebActivity web = (WebActivity) TestUser.openStarted();
        // Robolectric's WebView shadow keeps each object added with addJavascriptInterface, so the
        // bridge can be called directly without running any page script.
        Object bridge = Shadows.shadowOf((WebView) web.findViewById(R.id.web)).getJavascriptInterface("NativeBridge");
        // price and money both carry the given amount, and every field is a JSON string.
        String order = "{\"name\":\"话剧 雷雨\",\"show_time\":\"2026-12-24 19:30\",\"seat_no\":\"1排5座\",\"theatre\":\"大剧院\","
                + "\"price\":\"" + money + "\",\"money\":\"" + money + "\",\"outtradeno\":\"" + tradeNo + "\",\"tickettype\":\"1\","
                + "\"ticketcount\":\"1\",\"backurl\":\"https://ticket.example/back\"}";
        // Reflection is needed because the bridge is held only as Object. invoke wraps anything
        // payOrder throws in an InvocationTargetException.
        bridge.getClass().getMethod("payOrder", String.class).invoke(bridge, order);
        return (TicketPayOrder) TestUser.openStarted();
    }

    @Test
    public void ticketOrderFromTheWebPageIsPaidFromTheBalance() throws Exception {
        String phone = TestUser.signIn("123456", 100);
        // A trade number built from nanoTime gives each order its own number across tests and
        // runs.
        TicketPayOrder pay = handOver("T" + System.nanoTime(), "30.5");
        assertEquals("话剧 雷雨", pay.title_top.getText().toString());
        assertEquals("1排5座", pay.sit.getText().toString());
        pay.pay.performClick();
        TestUser.typePayPassword("123456");
        // The page finishes once payment succeeds: 100 - 30.5 leaves 69.5.
        Host.waitFor(pay::isFinishing, 10000);
        assertTrue(ShadowToast.showedToast("支付成功"));
        assertEquals(69.5, Server.balance(phone), 0.001);
    }

    @Test
    public void ticketBeyondTheBalanceOffersATopUp() throws Exception {
        String phone = TestUser.signIn("123456", 10);
        TicketPayOrder pay = handOver("T" + System.nanoTime(), "30");
        pay.pay.performClick();
        TestUser.typePayPassword("123456");
        // A 30 yuan ticket against a 10 yuan balance ends in a low-balance dialog, and confirming
        // it starts ChargeActivity.
        Host.waitFor(() -> TestUser.dialogShows("余额不足"), 10000);
        TestUser.clickInDialog(R.id.confirm);
        TestUser.waitForStart();
        assertEquals(ChargeActivity.class.getName(), TestUser.nextStarted().getComponent().getClassName());
        // Nothing was taken, so the balance stays at 10.
        assertEquals(10.0, Server.balance(phone), 0.001);
    }
}
