/*
 * Tests for withdrawing the wallet balance. The refund screen loads the balance when it opens and
 * closes itself when there is nothing to withdraw. A valid form shows a popup with the amount;
 * confirming it leads to the pay-password dialog and then to a server debit. Amounts above the
 * balance and a name that does not match the account are refused before any debit.
 */
package com.eltavik.cardpass.charge;

import static com.eltavik.cardpass.charge.ChargeTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.PopupWindow;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import server.Server;

@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RefundTest {

    @Before
    public void setUp() throws Exception {
        Accounts.routeFromThisApp();
    }

    @After
    public void signOut() {
        UserSession.logout();
    }

    /**
     * Waits for either outcome of opening: the screen finishing because there is no balance, or
     * the balance text being filled in. Without this, tests would read an empty money_tx.
     */
    static Activity openRefund(MainActivity main) throws Exception {
        AppRouter.openRefund();
        Activity refund = Host.open(ChargeTest.started(main));
        Host.waitFor(() -> refund.isFinishing() || ((TextView) refund.findViewById(R.id.money_tx)).getText().length() > 0, 10000);
        return refund;
    }

    /**
     * Only sets the texts; nothing runs the looper, so callers tap afterwards with click.
     */
    static void fill(Activity a, String money, String account, String name) {
        ((EditText) a.findViewById(R.id.money_edit)).setText(money);
        ((EditText) a.findViewById(R.id.account_edit)).setText(account);
        ((EditText) a.findViewById(R.id.name_edit)).setText(name);
    }

    @Test
    public void withdrawToAlipayDebitsTheBalance() throws Exception {
        MainActivity main = Host.startToMain();
        String mobile = Accounts.signIn();
        Accounts.fund("100");
        Activity refund = openRefund(main);
        // The funded 100 is shown formatted as "100.0".
        assertEquals("100.0", ((TextView) refund.findViewById(R.id.money_tx)).getText().toString());
        fill(refund, "30", "alipay@example.com", "王小明");
        click(refund, R.id.submit_btn);
        // The confirmation is a PopupWindow rather than a dialog, so it is fetched from the
        // application's shadow.
        PopupWindow tip = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("30.0", ((TextView) tip.getContentView().findViewById(R.id.amount)).getText().toString());
        tip.getContentView().findViewById(R.id.confirm).performClick();
        // The password dialog only appears after the confirmation, hence the polling on the latest
        // dialog.
        assertTrue(Host.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.password) != null, 10000));
        Host.idle(600);
        Accounts.typePayPassword("123456");
        assertTrue(Host.waitFor(() -> ShadowToast.showedToast("提现申请提交成功"), 10000));
        assertTrue(refund.isFinishing());
        // 100 funded minus 30 withdrawn leaves 70, and the screen finishes after the success
        // toast.
        assertEquals(70.0, Server.balance(mobile), 0);
    }

    @Test
    public void aboveTheBalanceOrAnotherNameIsRefusedAndNoBalanceCloses() throws Exception {
        MainActivity main = Host.startToMain();
        String mobile = Accounts.signIn();
        // With no funding the balance is empty, so opening alone shows the toast and finishes the
        // screen.
        Activity empty = openRefund(main);
        assertTrue(ShadowToast.showedToast("当前余额不可提现"));
        assertTrue(empty.isFinishing());

        Accounts.fund("10");
        Activity refund = openRefund(main);
        // 10.01 against a balance of 10 is refused. The next fill keeps the account but changes
        // the name to one that does not match, which is refused as well. The balance stays at 10
        // throughout.
        fill(refund, "10.01", "alipay@example.com", "王小明");
        click(refund, R.id.submit_btn);
        assertTrue(ShadowToast.showedToast("提现金额需小于您的余额"));
        fill(refund, "5", "alipay@example.com", "李四");
        click(refund, R.id.submit_btn);
        assertTrue(ShadowToast.showedToast("您输入的真实姓名与当前账号不符"));
        assertEquals(10.0, Server.balance(mobile), 0);
    }
}
