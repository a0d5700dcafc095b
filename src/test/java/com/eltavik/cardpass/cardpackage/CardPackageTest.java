/*
 * Drives the card package screens against the test server. FreshApp brackets each test, and each
 * test signs in account 0 and sets up server state through Server and the app's own requests.
 * Screens are opened through AppRouter and read from the started intent; results are checked on
 * toasts, dialog texts and the bound cards the server returns through boundCard.
 */
package com.eltavik.cardpass.cardpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.brabetix.baseview.activity.HceInitActivity;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.CardBean;
import com.eltavik.cardpass.hce.HceTest;
import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.readcard.Account;
import com.eltavik.cardpass.readcard.ReadCardTest;
import com.eltavik.cardpass.readcard.FreshApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Server;

/**
 * The card package and its screens (add a card, report one lost), and its HCE row, which opens the
 * HCE card module through HceCardManager.
 */
@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CardPackageTest {

    @Before
    public void freshApp() {
        FreshApp.begin();
    }

    @After
    public void signOut() {
        FreshApp.end();
    }

    @SuppressWarnings("unchecked")
    static CardBean boundCard(String cardno) throws Exception {
        // Scans the user's cards as the server reports them and returns null when the number is
        // not bound.
        for (CardBean c : (List<CardBean>) Account.call(HSHttpRequest.getInstance().getCards()))
            if (cardno.equals(c.getCardno())) return c;
        return null;
    }

    @Test
    public void addCardWithATagFromTheHistoryChips() throws Exception {
        Account.signIn(0);
        // A new card number that keeps the tail of the account's bus card number.
        String cardno = "3200000" + Account.busCard.substring(7);
        // The card is issued to the same holder and ID number, which the add form then submits.
        Server.issueCard(cardno, Account.HOLDER, Account.idno, 500);
        Activity main = Host.startToMain();
        AppRouter.openAddCard();
        Activity add = ReadCardTest.next(main);
        ((TextView) add.findViewById(R.id.card_no_edit)).setText(cardno);
        ((TextView) add.findViewById(R.id.id_no_edit)).setText(Account.idno);
        TextView chip = add.findViewById(R.id.tag_history_1);
        // Clicking a history chip makes its text the tag of the new card.
        chip.performClick();
        Host.idle(100); // ButterKnife takes one click per frame
        add.findViewById(R.id.submit).performClick();
        // The latest toast is the failure message, so a refusal by the server shows up in the
        // report.
        assertTrue(ShadowToast.getTextOfLatestToast(), Host.waitFor(add::isFinishing, 10000));
        assertEquals("添加卡片成功", ShadowToast.getTextOfLatestToast());
        // The server stored the chip's text as the card's tag.
        assertEquals(chip.getText().toString(), boundCard(cardno).getTag());
    }

    @Test
    public void reportBoundCardLost() throws Exception {
        Account.signIn(0);
        // The card must already be bound before it can be reported lost.
        Account.call(HSHttpRequest.getInstance().addCard(Account.busCard, "通勤", Account.idno));
        Activity main = Host.startToMain();
        AppRouter.openLostCard(boundCard(Account.busCard));
        Activity lost = ReadCardTest.next(main);
        // The lost screen shows the holder of the card it was given.
        assertEquals(Account.HOLDER, ((TextView) lost.findViewById(R.id.name_tx)).getText().toString());
        ((TextView) lost.findViewById(R.id.id_edit)).setText(Account.idno);
        lost.findViewById(R.id.lost_tx).performClick();
        // The report is sent only after the confirm dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Polls the texts of the dialog shown after the request until they contain the success
        // message.
        assertTrue(Host.waitFor(() -> Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("挂失成功"), 10000));
        ShadowDialog.getLatestDialog().dismiss();
        Host.idle(200);
        assertTrue(lost.isFinishing());
        // isvalid 0 on the server marks the card as reported lost.
        assertEquals(0, boundCard(Account.busCard).getIsvalid());
    }

    @Test
    public void packageListsTheUsersBoundCards() throws Exception {
        Account.signIn(0);
        Account.call(HSHttpRequest.getInstance().addCard(Account.busCard, "通勤", Account.idno));
        Activity main = Host.startToMain();
        AppRouter.openCardPackage();
        Activity pack = ReadCardTest.next(main);
        assertTrue(Host.waitFor(() -> Host.texts(pack.getWindow().getDecorView()).toString().contains(Account.busCard), 10000));
    }

    @Test
    public void hceRowOpensTheHceModule() throws Exception {
        Account.signIn(0);
        // NFC is on, so the package offers the HCE row.
        HceTest.nfcOn();
        Activity main = Host.startToMain();
        AppRouter.openCardPackage();
        Activity pack = ReadCardTest.next(main);
        // the first query only starts the module (App start did not, the user signed in later); the
        // refresh asks it, and a card that is not opened shows the open button
        Host.waitFor(() -> Host.texts(pack.getWindow().getDecorView()).toString().contains(Account.busCard), 10000);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) pack.findViewById(R.id.refreshLayout)).autoRefresh();
        // The open button is waited for, since it appears only after the refresh has asked the
        // module.
        assertTrue(Host.waitFor(() -> pack.findViewById(R.id.open_hsView) != null && pack.findViewById(R.id.open_hsView).isShown(), 10000));
        pack.findViewById(R.id.open_hsView).performClick();
        assertEquals(HceInitActivity.class, ReadCardTest.next(pack).getClass());
    }
}
