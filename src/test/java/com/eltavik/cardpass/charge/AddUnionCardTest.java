/*
 * Tests binding a bank card by SMS code and paying for a top-up with it, along with refusals from
 * the add card form. Each test starts the main screen, then signs in a real-named user through
 * Accounts. It opens the add screen through AppRouter and picks it up with ChargeTest.started. The
 * server's last SMS code for the user's mobile is typed into the form, as the user would type the
 * received message.
 */
package com.eltavik.cardpass.charge;

import static com.eltavik.cardpass.charge.ChargeTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Server;

@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AddUnionCardTest {

    @Before
    public void setUp() throws Exception {
        Accounts.routeFromThisApp();
    }

    @After
    public void signOut() {
        UserSession.logout();
    }

    static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void bindACardBySmsThenPayByItStaysUnpaidAsTheBankDoesNotConfirm() throws Exception {
        MainActivity main = Host.startToMain();
        String mobile = Accounts.signIn();
        AppRouter.openAddCunionCard();
        Activity add = Host.open(ChargeTest.started(main));
        // A 15-digit body plus its Luhn digit makes the 16-digit card number.
        String card = Accounts.luhn("621700123456789");
        fill(add, R.id.card_edit, card);
        // The ID number the server holds from real-naming at sign-in.
        fill(add, R.id.id_edit, UserSession.getUser().idenfiycardno);
        fill(add, R.id.phone_edit, mobile);
        add.findViewById(R.id.send_ver).performClick();
        assertTrue(Host.waitFor(() -> ShadowToast.showedToast("验证码发送成功"), 10000));
        fill(add, R.id.vercode, Server.lastSmsCode(mobile));
        click(add, R.id.submit_btn);
        assertTrue(Host.waitFor(() -> ShadowToast.showedToast("银行卡绑定成功"), 10000));
        // A successful bind closes the add card screen.
        assertTrue(add.isFinishing());

        Activity charge = ChargeTest.openCharge(main);
        click(charge, R.id.charge);
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view) != null, 10000));
        RecyclerView cards = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        Host.idle(200);
        // The card picker shows the bank name with the last four digits, substring(12) of the 16.
        assertEquals("中国建设银行(" + card.substring(12) + ")", ((TextView) cards.getChildAt(0).findViewById(R.id.name)).getText().toString());
        cards.getChildAt(0).performClick();
        // Runs the click so the pay dialog shows.
        ShadowLooper.idleMainLooper();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("¥20.00", ((TextView) pay.findViewById(R.id.price)).getText().toString());
        pay.findViewById(R.id.code).performClick();
        assertTrue(Host.waitFor(() -> ShadowToast.showedToast(charge.getString(R.string.get_code_success)), 10000));
        ((EditText) pay.findViewById(R.id.cun_card)).setText(Server.lastSmsCode(mobile));
        pay.findViewById(R.id.btn_paid).performClick();
        // The bank does not confirm the payment, so the app reports the order unpaid.
        assertTrue(Host.waitFor(() -> ShadowToast.showedToast("银行未确认支付，订单未支付"), 10000));
        // On the server the order stays at status 1 and the wallet balance at 0.
        assertEquals(1, Server.orderStatus(Server.lastOrderNo(mobile)));
        assertEquals(0.0, Server.balance(mobile), 0);
    }

    @Test
    public void aWrongCodeOrShortIdIsRefused() throws Exception {
        MainActivity main = Host.startToMain();
        String mobile = Accounts.signIn();
        AppRouter.openAddCunionCard();
        Activity add = Host.open(ChargeTest.started(main));
        fill(add, R.id.card_edit, Accounts.luhn("622202123456789"));
        // A 14-digit ID is refused before any request, so its toast is checked at once without
        // waiting.
        fill(add, R.id.id_edit, "63010219900101");
        fill(add, R.id.phone_edit, mobile);
        add.findViewById(R.id.send_ver).performClick();
        assertTrue(ShadowToast.showedToast("请输入正确的身份证号"));
        fill(add, R.id.id_edit, UserSession.getUser().idenfiycardno);
        add.findViewById(R.id.send_ver).performClick();
        assertTrue(Host.waitFor(() -> ShadowToast.showedToast("验证码发送成功"), 10000));
        // Types whatever code differs from the one sent: 111111 if the server sent 000000, else
        // 000000.
        fill(add, R.id.vercode, "000000".equals(Server.lastSmsCode(mobile)) ? "111111" : "000000");
        click(add, R.id.submit_btn);
        assertTrue(Host.waitFor(() -> ShadowToast.showedToast("验证码错误或已过期"), 10000));
        // After a refused code the add card screen stays open.
        assertTrue(!add.isFinishing());
    }
}
