/*
 * Tests for charging a card by its number from the wallet balance. The flow is: open the screen
 * for a card number, pick an amount, confirm the order dialog, type the pay password, then check
 * the success dialog and the server. The server's balance and order status are read to confirm the
 * debit. A second test covers a number that is refused locally for its length and one that the
 * server does not know.
 */
package com.eltavik.cardpass.charge;

import static com.eltavik.cardpass.charge.ChargeTest.dialogTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.MainActivity;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Server;

@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NoCardChargeTest {

    @Before
    public void setUp() throws Exception {
        Accounts.routeFromThisApp();
    }

    @After
    public void signOut() {
        UserSession.logout();
    }

    /**
     * Unlike ChargeTest.openCharge, this does not wait for any startup request after opening.
     */
    static Activity open(MainActivity main, String cardNo) throws Exception {
        AppRouter.openNoCardCharge(cardNo);
        return Host.open(ChargeTest.started(main));
    }

    @Test
    public void chargeACardFromTheWalletAsksToWriteItAtATerminal() throws Exception {
        // The card is registered on the server before the app starts, so the later lookup by this
        // number finds it.
        Server.issueCard("3100000000000077", "王小明", "630102199001010011", 500);
        MainActivity main = Host.startToMain();
        String mobile = Accounts.signIn();
        Accounts.fund("100");
        Activity a = open(main, "3100000000000077");
        assertEquals("3100000000000077", ((TextView) a.findViewById(R.id.card_no_tx)).getText().toString());
        a.findViewById(R.id.four).performClick();
        a.findViewById(R.id.submit).performClick();
        // The order confirmation dialog only appears after the card lookup answers, hence the
        // wait.
        assertTrue(Host.waitFor(() -> "订单确认".equals(dialogTitle()), 10000));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper();
        // The password view is looked up in whichever dialog is latest, and the check polls until
        // the pay-password dialog replaces the confirmation.
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.password) != null, 10000));
        Host.idle(600);
        Accounts.typePayPassword("123456");
        assertTrue(Host.waitFor(() -> "支付成功".equals(dialogTitle()), 10000));
        // The wallet was funded with 100, so a remaining balance of 50 shows that picking the four
        // option charged 50.
        assertEquals(50.0, 100.0 - Server.balance(mobile), 0);
        // Status 2 after a completed payment, compared with status 1 for the unpaid orders in
        // ChargeTest.
        assertEquals(2, Server.orderStatus(Server.lastOrderNo(mobile)));
    }

    @Test
    public void aShortOrUnknownCardIsRefused() throws Exception {
        MainActivity main = Host.startToMain();
        Accounts.signIn();
        // The 12-digit number is refused by a toast right on the click, with no server round trip.
        // The 16-digit unknown number needs the server and so is waited for.
        Activity shortNo = open(main, "310000000000");
        shortNo.findViewById(R.id.submit).performClick();
        assertTrue(ShadowToast.showedToast("请输入正确的卡号"));
        Activity unknown = open(main, "3100000000009999");
        unknown.findViewById(R.id.submit).performClick();
        assertTrue(Host.waitFor(() -> "无此卡信息".equals(dialogTitle()), 10000));
    }
}
