/*
 * Covers the travel card flow. openCard walks from app start through the open page, its confirm
 * dialog, a nation picker and a fee dialog paid with the pay password, then returns the card home
 * page once its card id has loaded. Tests then read that page, top the card up, open the payment
 * QR code and the order pager, and compare the wallet balance the test Server reports. One test
 * calls TravelHttpRequest directly to check the token kept in the travel_card shared preferences.
 */
package com.eltavik.cardpass.page.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;

import com.eltavik.cardpass.App;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;
import com.eltavik.cardpass.http.http.travel.TravelHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;
import com.eltavik.cardpass.page.TestUser;
import com.eltavik.cardpass.page.travel.order.TravelCardOrderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import server.Server;

@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TravelCardTest {

    @After
    public void signOut() {
        UserSession.logout();
    }

    /** From the start: open a travel card (10 yuan fee from the balance) and land on its home page. */
    private static TravelCardActivity openCard() throws Exception {
        Host.startToMain();
        AppRouter.openTravelCardOpen();
        OpenTravelCardActivity open = (OpenTravelCardActivity) TestUser.openStarted();
        // The button text is filled in only once the fee arrives, and the wait keeps the click
        // from landing before that.
        Host.waitFor(() -> open.open_card.getText().toString().contains("开卡费用"), 5000);
        assertEquals("申领旅游卡 开卡费用:10.00元", open.open_card.getText().toString());
        open.open_card.performClick();
        Host.waitFor(() -> TestUser.dialogShows("开通旅游卡"), 5000);
        TestUser.clickInDialog(R.id.confirm);
        // The nation picker is recognised by one of its entries, and clicking the nation view
        // moves on to the fee dialog.
        assertTrue(Host.waitFor(() -> TestUser.dialogShows("汉族"), 10000));
        TestUser.clickInDialog(R.id.nation);
        Host.waitFor(() -> TestUser.dialogShows("开卡充值10.00元"), 5000);
        TestUser.clickInDialog(R.id.confirm);
        // Pays the 10.00 fee, so a balance of 100 becomes 90, as the first test checks.
        TestUser.typePayPassword("123456");
        TestUser.waitForStart();
        assertTrue(ShadowToast.showedToast("开卡成功"));
        TravelCardActivity card = (TravelCardActivity) TestUser.openStarted();
        // card_id fills in asynchronously, so callers read the page only after it has text.
        Host.waitFor(() -> card.card_id.getText().length() > 0, 5000);
        return card;
    }

    @Test
    public void cardIsOpenedWithItsFeePaidFromTheBalance() throws Exception {
        String phone = TestUser.signIn("123456", 100);
        TravelCardActivity card = openCard();
        // The 10.00 opening fee also shows as the card's starting money.
        assertEquals("10.00", card.money.getText().toString());
        assertEquals("储值卡 - 虚拟卡", card.card_type.getText().toString());
        assertEquals("正常", card.card_status.getText().toString());
        assertEquals(90.0, Server.balance(phone), 0.001);
    }

    @Test
    public void cardIsToppedUpFromItsHomePage() throws Exception {
        String phone = TestUser.signIn("123456", 100);
        TravelCardActivity card = openCard();
        // Confirms the charge dialog's default amount. The card goes from 10.00 to 60.00 and the
        // wallet from 90 to 40, so that default is 50.
        card.findViewById(R.id.charge).performClick();
        TestUser.clickInDialog(R.id.confirm);
        TestUser.typePayPassword("123456");
        Host.waitFor(() -> "60.00".equals(card.money.getText().toString()), 10000);
        assertEquals("60.00", card.money.getText().toString());
        assertEquals(40.0, Server.balance(phone), 0.001);
    }

    @Test
    public void paymentQrCodeIsShownForACardWithMoney() throws Exception {
        TestUser.signIn("123456", 100);
        TravelCardActivity card = openCard();
        // With a paused looper, queued work runs only when idled, so it is let run before the
        // click.
        Host.idle(50);
        card.findViewById(R.id.pay).performClick();
        PayTravelQrActivity qr = (PayTravelQrActivity) TestUser.openStarted();
        // The QR code is set asynchronously, and a BitmapDrawable in the image view shows it has
        // been drawn.
        Host.waitFor(() -> qr.qr_image.getDrawable() instanceof BitmapDrawable, 5000);
        assertTrue(qr.qr_image.getDrawable() instanceof BitmapDrawable);
        assertTrue(qr.gone_time_tx.getText().length() > 0);
    }

    @Test
    public void ordersListTheOpeningAndTheTopUp() throws Exception {
        TestUser.signIn("123456", 100);
        TravelCardActivity card = openCard();
        card.findViewById(R.id.charge).performClick();
        TestUser.clickInDialog(R.id.confirm);
        TestUser.typePayPassword("123456");
        Host.waitFor(() -> "60.00".equals(card.money.getText().toString()), 10000);
        Host.idle(50);
        card.findViewById(R.id.card_order).performClick();
        TravelCardOrderActivity orders = (TravelCardOrderActivity) TestUser.openStarted();
        ViewPager pager = orders.findViewById(R.id.viewpager);
        // The first page lists the opening order of 10.00, and setCurrentItem(1) then shows the
        // top-up order of 50.00.
        Host.waitFor(() -> Host.texts(pager).contains("开卡"), 5000);
        assertTrue(Host.texts(pager).contains("10.00"));
        pager.setCurrentItem(1);
        Host.waitFor(() -> Host.texts(pager).contains("充值"), 5000);
        assertTrue(Host.texts(pager).contains("50.00"));
    }

    @Test
    public void travelServerTokenIsFetchedAtStartAndAStaleOneRefused() throws Exception {
        TestUser.signIn(null, 0);
        Host.startToMain();
        Context c = App.appContext;
        // A non-empty header token right after startToMain shows it was fetched during start-up.
        assertFalse(TravelHttpRequest.getHeaderToken().isEmpty());
        // A first call with the fetched token must succeed, so the later failure comes from the
        // token swap alone.
        TestUser.await(TravelHttpRequest.getInstance().getChargeConfig());
        // commit writes synchronously, so the stale value is stored before the next request is
        // made.
        c.getSharedPreferences("travel_card", Context.MODE_PRIVATE).edit().putString("token", "stale").commit();
        // A one-slot array lets the lambdas record either the value or the error, and the wait
        // polls until one arrives.
        final Object[] out = new Object[1];
        TravelHttpRequest.getInstance().getChargeConfig().subscribe(v -> out[0] = v, e -> out[0] = e);
        Host.waitFor(() -> out[0] != null, 5000);
        // The result doubles as the failure message and must be the app's ResponseErrorExcept, not
        // a value.
        assertTrue(String.valueOf(out[0]), out[0] instanceof ResponseErrorExcept);
    }

    @Test
    public void openingWithTooLittleBalanceOffersATopUp() throws Exception {
        String phone = TestUser.signIn("123456", 5);
        Host.startToMain();
        AppRouter.openTravelCardOpen();
        OpenTravelCardActivity open = (OpenTravelCardActivity) TestUser.openStarted();
        Host.waitFor(() -> open.open_card.getText().toString().contains("开卡费用"), 5000);
        open.open_card.performClick();
        Host.waitFor(() -> TestUser.dialogShows("开通旅游卡"), 5000);
        TestUser.clickInDialog(R.id.confirm);
        assertTrue(Host.waitFor(() -> TestUser.dialogShows("汉族"), 10000));
        TestUser.clickInDialog(R.id.nation);
        // With 5 in the wallet, below the 10.00 fee, a top-up prompt shows where the fee dialog
        // would, and the balance stays at 5.
        assertTrue(Host.waitFor(() -> TestUser.dialogShows("您的账户余额不足，是否前往充值?"), 5000));
        assertEquals(5.0, Server.balance(phone), 0.001);
    }
}
