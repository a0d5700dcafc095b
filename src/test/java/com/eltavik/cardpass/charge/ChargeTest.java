/*
 * Tests for the top-up screen, driven through the running app against the local test server. Each
 * test signs in fresh and opens the screen through the app's router. It taps a payment option and
 * the charge button, then checks two things: what the screen showed (a toast or a dialog title)
 * and what the server recorded (the last order number, its status and the balance). The static
 * helpers started, click and dialogTitle are shared with the other charge tests.
 */
package com.eltavik.cardpass.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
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
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Server;

@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChargeTest {

    @Before
    public void setUp() throws Exception {
        Accounts.routeFromThisApp();
    }

    @After
    public void signOut() {
        UserSession.logout();
    }

    /**
     * Routes to the charge screen and opens whatever activity the main screen started for it.
     */
    static Activity openCharge(MainActivity main) throws Exception {
        AppRouter.openCharge();
        Activity charge = Host.open(started(main));
        // The condition never holds, so this just runs the main looper for the whole 300 ms and
        // returns false, giving the screen's startup request time to answer before a test taps
        // anything.
        Host.waitFor(() -> false, 300); // the limits config
        return charge;
    }

    /** The next screen the activity starts, once the requests before it are answered (intents for other apps are skipped). */
    public static Intent started(Activity a) throws Exception {
        Intent[] found = new Intent[1];
        Host.waitFor(() -> {
            Intent i;
            // Stops draining as soon as one intent with a component is found, so any intents
            // started after it stay queued for the next call.
            while (found[0] == null && (i = Shadows.shadowOf(a).getNextStartedActivity()) != null) {
                if (i.getComponent() != null) found[0] = i;
            }
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap per frame). */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns null when there is no dialog, when the latest one is no longer showing, or when it
     * has no title view. This lets tests poll it inside waitFor.
     */
    static String dialogTitle() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d == null || !d.isShowing() ? null : d.findViewById(R.id.title);
        return t == null ? null : t.getText().toString();
    }

    @Test
    public void aliPayTopUpCreatesAnOrderThatStaysUnpaid() throws Exception {
        MainActivity main = Host.startToMain();
        String mobile = Accounts.signIn();
        Activity charge = openCharge(main);
        click(charge, R.id.tt3);
        // Tapping tt3 fills the amount field with 50.
        assertEquals("50", ((EditText) charge.findViewById(R.id.edit_money)).getText().toString());
        click(charge, R.id.ali_pay);
        click(charge, R.id.charge);
        // The waitFor polls for up to 10 s, because the toast appears only after the order request
        // returns.
        assertTrue(Host.waitFor(() -> ShadowToast.showedToast("充值失败"), 10000));
        String order = Server.lastOrderNo(mobile);
        // The order exists with status 1 while the balance stays 0.0, so a failed payment still
        // leaves an unpaid order behind.
        assertEquals(1, Server.orderStatus(order));
        assertEquals(0.0, Server.balance(mobile), 0);
    }

    @Test
    public void bestpayCancelsWechatStaysAndUnionPayWithoutCardOffersToAddOne() throws Exception {
        MainActivity main = Host.startToMain();
        String mobile = Accounts.signIn();
        Activity charge = openCharge(main);
        click(charge, R.id.yi_pay);
        click(charge, R.id.charge);
        assertTrue(Host.waitFor(() -> ShadowToast.showedToast("取消支付"), 10000));
        String yiOrder = Server.lastOrderNo(mobile);

        click(charge, R.id.wx_pay);
        click(charge, R.id.charge);
        // Waits until the server's last order changes from the yi_pay one, which proves the wx_pay
        // tap created a new order. The 500 ms idle that follows lets any late answer land before
        // the status is read.
        assertTrue(Host.waitFor(() -> !yiOrder.equals(Server.lastOrderNo(mobile)), 10000));
        Host.idle(500);
        assertEquals(1, Server.orderStatus(Server.lastOrderNo(mobile)));

        click(charge, R.id.union_pay);
        click(charge, R.id.charge);
        // With no bound card, union_pay raises a dialog; confirming it starts
        // AddUnionCardActivity.
        assertTrue(Host.waitFor(() -> "添加银行卡".equals(dialogTitle()), 10000));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = started(charge);
        assertEquals("com.eltavik.cardpass.page.charge.AddUnionCardActivity", next.getComponent().getClassName());
        assertEquals(0.0, Server.balance(mobile), 0);
    }

    @Test
    public void amountAboveTheBalanceLimitOrEmptyIsRefusedWithoutAnOrder() throws Exception {
        MainActivity main = Host.startToMain();
        String mobile = Accounts.signIn();
        Activity charge = openCharge(main);
        EditText money = charge.findViewById(R.id.edit_money);
        // 1000.01 is refused by a dialog without waiting, so the check happens inside the click's
        // own looper run.
        money.setText("1000.01");
        click(charge, R.id.charge);
        assertEquals("充值金额大于限定额度", dialogTitle());
        // Dismissed so that dialogTitle does not keep reporting this dialog during the next step.
        ShadowDialog.getLatestDialog().dismiss();
        money.setText("");
        click(charge, R.id.charge);
        assertTrue(ShadowToast.showedToast("请输入金额"));
        // Gives any stray request 300 ms to reach the server, so a null last order really means no
        // order was created.
        Host.idle(300);
        assertNull(Server.lastOrderNo(mobile));
    }
}
