package com.eltavik.cardpass.readcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;
import com.eltavik.cardpass.page.readcard.ChargeDianziActivity;
import com.eltavik.cardpass.page.readcard.WriteCardActivity;
import com.jungly.gridpasswordview.GridPasswordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import device.StandInCard;
import server.Server;

@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = ShadowStandInIsoDep.class)
public class ChargeWriteTest {

    /** Reads the card on the choose page and opens its wallet detail, checks done. */
    static Activity walletDetail(StandInCard card) throws Exception {
        Activity main = Host.startToMain();
        AppRouter.openChooseReadCard();
        Activity choose = ReadCardTest.next(main);
        NfcHost.tap(choose, card);
        Activity detail = ReadCardTest.next(choose);
        assertTrue(Host.waitFor(() -> detail.findViewById(R.id.card_status).getVisibility() == View.GONE, 10000));
        return detail;
    }

    /** Confirms the newest message dialog. */
    static void confirm(String content) throws Exception {
        assertTrue(Host.waitFor(() -> dialogText().contains(content), 10000));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
    }

    /** Types the pay password into the password dialog once it shows. */
    static void enterPayPassword(String password) throws Exception {
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.password) instanceof GridPasswordView, 10000));
        ((EditText) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.password)).getChildAt(0)).setText(password);
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : Host.texts(d.getWindow().getDecorView()).toString();
    }

    @Test
    public void paidWalletTopUpWrittenToTheCardRaisesItsBalance() throws Exception {
        NfcHost.nfcOn();
        String phone = Account.signIn(200);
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
        assertEquals(170.0, Server.balance(phone), 0.001);
        assertEquals(2350, card.balance);

        NfcHost.tap(write, card);
        assertTrue(Host.waitFor(write::isFinishing, 15000));
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertEquals(5350, card.balance);
    }
}
