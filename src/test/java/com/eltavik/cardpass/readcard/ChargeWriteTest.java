/*
 * Tests that top-ups paid in the app are written to a card tapped over NFC, with IsoDep shadowed
 * by ShadowStandInIsoDep and the StandInCard's balance, ef17 bytes and records read back after
 * each tap. Each test starts from FreshApp.begin, enables NFC, signs in through Account with a
 * wallet balance, and reaches a charge page through walletDetail or monthCharge. It then pays with
 * the pay password and taps the card on the WriteCardActivity that follows. The static helpers
 * drive dialogs, popups and password entry. Two further cases cover failures: a write torn
 * mid-load and a card whose application is blocked.
 */
package com.eltavik.cardpass.readcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.CardChargeOrderBean;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;
import com.eltavik.cardpass.page.readcard.ChargeDianziActivity;
import com.eltavik.cardpass.page.readcard.ChargeMonthActivity;
import com.eltavik.cardpass.page.readcard.ReadMonthCardDetailActivity;
import com.eltavik.cardpass.page.readcard.WriteCardActivity;
import com.jungly.gridpasswordview.GridPasswordView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import device.StandInCard;
import server.Server;

@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = ShadowStandInIsoDep.class)
public class ChargeWriteTest {

    @Before
    public void freshApp() {
        // Resets app state before each test, and FreshApp.end undoes it afterwards.
        FreshApp.begin();
    }

    @After
    public void signOut() {
        FreshApp.end();
    }


    /** Reads the card on the choose page and opens its wallet detail, checks done. */
    static Activity walletDetail(StandInCard card) throws Exception {
        Activity main = Host.startToMain();
        AppRouter.openChooseReadCard();
        Activity choose = ReadCardTest.next(main);
        // Tapping the card on the choose page reads it and opens its detail page.
        NfcHost.tap(choose, card);
        Activity detail = ReadCardTest.next(choose);
        // The detail page is used only after card_status turns GONE, which marks its checks as
        // done.
        assertTrue(Host.waitFor(() -> detail.findViewById(R.id.card_status).getVisibility() == View.GONE, 10000));
        return detail;
    }

    /** Reads a month card with no ticket from the start and opens its top-up page once the price has come. */
    static Activity monthCharge(StandInCard card) throws Exception {
        Activity main = Host.startToMain();
        AppRouter.openChooseReadCard();
        Activity choose = ReadCardTest.next(main);
        // Chooses the month-card reading path before the card is tapped.
        choose.findViewById(R.id.yuepiao_layout).performClick();
        Activity read = ReadCardTest.next(choose);
        NfcHost.tap(read, card);
        Activity detail = ReadCardTest.next(read);
        assertTrue(detail instanceof ReadMonthCardDetailActivity);
        assertTrue(Host.waitFor(() -> detail.findViewById(R.id.card_status).getVisibility() == View.GONE, 10000));
        // The card starts with no month ticket on it.
        assertEquals("尚未充值", ((TextView) detail.findViewById(R.id.date)).getText().toString());

        detail.findViewById(R.id.charge).performClick();
        Activity charge = ReadCardTest.next(detail);
        assertTrue(charge instanceof ChargeMonthActivity);
        // Waits for the price to load. At this price of 20 per month, the one-month test expects
        // 20.0元.
        assertTrue(Host.waitFor(() -> ((TextView) charge.findViewById(R.id.card_price)).getText().toString().equals("20 元"), 10000));
        return charge;
    }

    /** Confirms the newest message dialog. */
    static void confirm(String content) throws Exception {
        assertTrue(Host.waitFor(() -> dialogText().contains(content), 10000));
        // Clicks whatever dialog is newest at that moment, so a dialog opened after the wait would
        // take the click.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
    }

    /** Types the pay password into the password dialog once it shows. */
    static void enterPayPassword(String password) throws Exception {
        // The cast takes the GridPasswordView's first child as the EditText that receives the
        // typed digits.
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.password) instanceof GridPasswordView, 10000));
        ((EditText) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.password)).getChildAt(0)).setText(password);
    }

    /** The shown window (popup) that holds a view with this id. */
    static View window(int id) {
        // Popups are separate windows outside the activity's view tree, so every root known to
        // WindowManagerGlobal is searched. isShown skips a hidden window that also holds the id.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View v = windows.getRootView(name).findViewById(id);
            if (v != null && v.isShown()) return windows.getRootView(name);
        }
        throw new AssertionError("no window shows view " + id);
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns the empty string when no dialog is showing, so contains checks are simply false
        // rather than failing on null.
        return d == null || !d.isShowing() ? "" : Host.texts(d.getWindow().getDecorView()).toString();
    }

    @Test
    public void paidWalletTopUpWrittenToTheCardRaisesItsBalance() throws Exception {
        NfcHost.nfcOn();
        String phone = Account.signIn(200);
        // Card balance is in cents: 2350 is 23.50, and a 30 yuan top-up raises it by 3000 to 5350.
        StandInCard card = new StandInCard("2B3C4D5E", "31000000000000208", 1, 2350, "20401231", "20991231", null, null, 0);
        Activity detail = walletDetail(card);
        detail.findViewById(R.id.charge).performClick();
        Activity charge = ReadCardTest.next(detail);
        assertTrue(charge instanceof ChargeDianziActivity);
        charge.findViewById(R.id.radio_30).performClick();
        charge.findViewById(R.id.btn_confirm_money).performClick();
        confirm("您将向卡片充值30.0元");
        enterPayPassword(Account.PAY_PASSWORD);
        Activity write = ReadCardTest.next(charge);
        assertTrue(write instanceof WriteCardActivity);
        // The wallet pays before any card write: 200 - 30 = 170, while the card still holds 2350.
        assertEquals(170.0, Server.balance(phone), 0.001);
        assertEquals(2350, card.balance);

        NfcHost.tap(write, card);
        assertTrue(Host.waitFor(write::isFinishing, 15000));
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertEquals(5350, card.balance);
    }

    @Test
    public void paidMonthTicketWrittenToTheCardGivesItThisMonthsRides() throws Exception {
        NfcHost.nfcOn();
        Account.signIn(200);
        // The third argument is 3 here and 1 for the wallet card, and with it the card reads as a
        // month card, as monthCharge asserts.
        StandInCard card = new StandInCard("3C4D5E6F", "31000000000000309", 3, 500, "20401231", "20991231", null, null, 0);
        Activity charge = monthCharge(card);
        charge.findViewById(R.id.choose_month).performClick();
        // Gives the month picker popup time to show before window() looks for it.
        Host.idle(300);
        View picker = window(R.id.month1);
        picker.findViewById(R.id.month1).performClick();
        picker.findViewById(R.id.confirm).performClick();
        assertEquals("20.0元", ((TextView) charge.findViewById(R.id.charge_money_tx)).getText().toString());
        charge.findViewById(R.id.submit).performClick();
        // Depending on the day, a mid-month warning may come before the order confirmation, so the
        // warning is confirmed only when it is present.
        assertTrue(Host.waitFor(() -> dialogText().contains("本月已过半") || dialogText().contains("订单确认"), 10000));
        if (dialogText().contains("本月已过半")) confirm("本月已过半");
        confirm("订单确认");
        enterPayPassword(Account.PAY_PASSWORD);
        Activity write = ReadCardTest.next(charge);

        NfcHost.tap(write, card);
        assertTrue(ShadowToast.getTextOfLatestToast() + dialogText() + card.records, Host.waitFor(write::isFinishing, 15000));
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        String month = new SimpleDateFormat("yyyyMM").format(new Date());
        // Each byte becomes two uppercase hex digits, giving yyyyMM01 twice followed by the
        // two-byte ride count.
        StringBuilder ef17 = new StringBuilder();
        for (byte x : card.ef17) ef17.append(String.format("%02X", x));
        assertEquals(month + "01" + month + "01" + "003C", ef17.toString()); // this month, 60 rides
    }

    @Test
    public void monthTicketPaidFromNextMonthIsWrittenToTheCard() throws Exception {
        NfcHost.nfcOn();
        Account.signIn(200);
        StandInCard card = new StandInCard("3C4D5E70", "31000000000000310", 3, 500, "20401231", "20991231", null, null, 0);
        Activity charge = monthCharge(card);
        charge.findViewById(R.id.choose_month).performClick();
        Host.idle(300);
        View picker = window(R.id.month2);
        picker.findViewById(R.id.month2).performClick();
        picker.findViewById(R.id.confirm).performClick();
        charge.findViewById(R.id.submit).performClick();
        // Picking month2 first asks whether to skip the current month, before the order
        // confirmation shows.
        confirm("是否越过本月继续充值");
        confirm("订单确认");
        enterPayPassword(Account.PAY_PASSWORD);
        Activity write = ReadCardTest.next(charge);

        NfcHost.tap(write, card);
        assertTrue(ShadowToast.getTextOfLatestToast() + dialogText(), Host.waitFor(write::isFinishing, 15000));
        // Calendar.add rolls the year over, so from December the expected month is January of the
        // next year.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        String month = new SimpleDateFormat("yyyyMM").format(next.getTime());
        StringBuilder ef17 = new StringBuilder();
        for (byte x : card.ef17) ef17.append(String.format("%02X", x));
        assertTrue(ef17.toString(), ef17.toString().startsWith(month + "01" + month + "01"));
    }

    /** A paid wallet order for the card, as the top-up page leaves it. */
    static void paidOrder(String cardNo, int yuan, String balance) throws Exception {
        // Creates a 20 yuan order for the card, recorded against a shown balance of 10.00, and
        // pays it at once without the top-up page. The write page then finds it by the card
        // number.
        CardChargeOrderBean order = (CardChargeOrderBean) Account.call(HSHttpRequest.getInstance().creatChargeOrder(yuan, cardNo, balance, "99999"));
        Account.call(HSHttpRequest.getInstance().payOrder(order.getOrderno(), Account.PAY_PASSWORD));
    }

    @Test
    public void loadTornFromTheCardIsFinishedOnTheNextTap() throws Exception {
        NfcHost.nfcOn();
        Account.signIn(100);
        StandInCard card = new StandInCard("4D5E6F70", "31000000000000410", 1, 1000, "20401231", "20991231", null, null, 0);
        // Issues the card number on the Server so the order created next can refer to it.
        server.Server.issueCard("31000000000000410", "张三", "630102199001011235", 1000);
        paidOrder("31000000000000410", 20, "10.00");
        Activity main = Host.startToMain();
        AppRouter.openNewWriteCard();
        Activity write = ReadCardTest.next(main);
        card.tearOn = "8052"; // the card leaves before the LOAD reaches it
        // The torn first tap leaves the card at 1000, and the page asks for the card to be tapped
        // again.
        NfcHost.tap(write, card);
        assertTrue(Host.waitFor(() -> "读卡失败，请重新拍卡".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(1000, card.balance);

        card.tearOn = null;
        NfcHost.tap(write, card); // except_search finds the open load; except_revert loads again
        assertTrue(Host.waitFor(write::isFinishing, 15000));
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        // 1000 plus the 20 yuan order, 2000 cents, gives 3000, and a single record shows the load
        // was applied once.
        assertEquals(3000, card.balance);
        assertEquals(1, card.records.size());
    }

    @Test
    public void cardWithItsApplicationBlockedIsRefusedOnTheWritePage() throws Exception {
        NfcHost.nfcOn();
        Account.signIn(0);
        StandInCard card = new StandInCard("5E6F7081", "31000000000000511", 1, 1000, "20401231", "20991231", null, null, 0);
        card.blocked = true; // SELECT answers 6A81
        Activity main = Host.startToMain();
        AppRouter.openNewWriteCard();
        Activity write = ReadCardTest.next(main);
        NfcHost.tap(write, card);
        // The toast is read right after the tap without waiting, and the status text still shows
        // its starting prompt, so no write began.
        assertEquals("请重新拍卡", ShadowToast.getTextOfLatestToast());
        assertEquals("请您将卡片紧贴手机背面开始写卡", ((TextView) write.findViewById(R.id.status_tx)).getText().toString());
    }
}
