/*
 * Tests for the HCE card in two ways. One talks to HceService directly through Messengers, the way
 * the NFC stack would. The other goes through the home screen's button to the module's screens. A
 * card record is written into the module's shared preferences under a user id, and both paths read
 * that record. Each test begins and ends with FreshApp, so one test's prefs and card do not leak
 * into the next.
 */
package com.eltavik.cardpass.hce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;
import android.os.IMessenger;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.view.View;

import com.brabetix.baseview.activity.HceInitActivity;
import com.brabetix.baseview.activity.HceMainActivity;
import com.brabetix.baseview.service.HceService;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.helper.CryptoUtils;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;
import com.eltavik.cardpass.readcard.Account;
import com.eltavik.cardpass.readcard.FreshApp;
import com.eltavik.cardpass.readcard.ReadCardTest;
import com.galnelin.hce.sdk.galnelin.HceSdkFactory;
import com.tool.retain.SPrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.HceCard;

/**
 * The HCE card module as the app reaches it: the home tab's HCE button opens the card screen, and
 * HceService answers a reader's commands from the card the SDK holds. The module's servers stay
 * closed (hidden keys), so the card is stored here as the SDK stores a card its server sends.
 */
@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HceTest {
    /**
     * SELECT is a fixed header followed by HceCard.AID. In INITIALIZE_1_YUAN the amount field
     * 00000064 is 100, counted in the same hundredths as the card's 1000 that shows as 10.00.
     */
    static final String SELECT = "00A4040008" + HceCard.AID, BALANCE = "805C000204",
            INITIALIZE_1_YUAN = "805001020B01" + "00000064" + "112233445566" + "0F";

    @Before
    public void freshApp() {
        FreshApp.begin();
    }

    @After
    public void signOut() {
        FreshApp.end();
    }

    /** A reader in the field: commands reach HceService as the NFC service sends them, answers come back the same way. */
    static final class Reader {
        /**
         * Holds one hex answer per reply, in arrival order. send reads its own reply by its index
         * in this list.
         */
        final List<String> answers = new ArrayList<>();
        /**
         * Acts as the replyTo of every command, and turns the reply's "data" bytes into hex.
         */
        final Messenger nfc = new Messenger(new IMessenger.Stub() {
            @Override
            public void send(Message msg) {
                answers.add(hex(msg.getData().getByteArray("data")));
            }
        });
        /**
         * Binds HceService as the NFC stack would, using the HostApduService interface intent.
         * Commands then go to the Messenger wrapped around the returned binder.
         */
        final Messenger service = new Messenger(Robolectric.setupService(HceService.class)
                .onBind(new Intent(HostApduService.SERVICE_INTERFACE)));

        String send(String apdu) throws Exception {
            // The size is taken before sending, so the reply at index n belongs to this command
            // even if the list keeps growing.
            int n = answers.size();
            Message msg = Message.obtain(null, 0); // HostApduService.MSG_COMMAND_APDU, data under "data"
            Bundle data = new Bundle();
            data.putByteArray("data", bytes(apdu));
            msg.setData(data);
            msg.replyTo = nfc;
            service.send(msg);
            // Fails with the command hex as the message if no reply arrives within 5 s.
            assertTrue(apdu, Host.waitFor(() -> answers.size() > n, 5000));
            return answers.get(n);
        }
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        // Masking with 0xff stops negative bytes from sign-extending, so (byte) 0x90 prints as
        // "90" and not as a long run of F digits.
        for (byte x : b) s.append(String.format("%02X", x & 0xff));
        return s.toString();
    }

    static byte[] bytes(String hex) {
        // Uses hex.length() / 2 rounded down, so a trailing odd digit is dropped. A non-hex pair
        // throws NumberFormatException.
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    /** The phone has NFC and can emulate a card. */
    public static void nfcOn() {
        // Sets the features on the shadow of the application's package manager, which is the one
        // the app queries.
        ShadowPackageManager host = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        host.setSystemFeature(PackageManager.FEATURE_NFC, true);
        host.setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true);
    }

    /** The SDK's user with a 10.00 card, as its login and card update store them. */
    static void installCard(String user) {
        SPrefUtil prefs = SPrefUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.setValue("user_id", user);
        // The card's 1000 is what the reader later reads back as 000003E8 and what the card screen
        // shows as 10.00.
        prefs.setValue("cardRecord_" + user, HceCard.issue("3100000000000042", 1000, "09918300"));
    }

    @Test
    public void readerIsRefusedWithoutAnHceUser() throws Exception {
        // No card is installed, so even SELECT is answered with 6D00.
        assertEquals("6D00", new Reader().send(SELECT));
    }

    @Test
    public void tapPaysFromTheCardAndRefusesAnotherPurchaseWithinFiveSeconds() throws Exception {
        installCard("u1");
        Reader reader = new Reader();
        assertTrue(reader.send(SELECT).endsWith("9000"));
        // 000003E8 is 1000, the installed balance, followed by the 9000 status that the other
        // commands also end with.
        assertEquals("000003E89000", reader.send(BALANCE));
        // 000007D0 is 2000, more than the 1000 on the card, so initializing this purchase is
        // refused.
        assertEquals("9401", reader.send("805001020B01" + "000007D0" + "112233445566" + "0F")); // 20.00 > balance
        String init = reader.send(INITIALIZE_1_YUAN);
        assertTrue(init, init.startsWith("000003E8") && init.endsWith("9000"));
        assertTrue(reader.send("805401000F" + "00000001" + "20261219" + "093012" + "AABBCCDD" + "08").endsWith("9000"));
        // 00000384 is 900, which is 1000 minus the 100 taken by the purchase.
        assertEquals("000003849000", reader.send(BALANCE));
        // The SDK's stored record also holds 900, so the debit was written back and not kept only
        // in the service.
        assertEquals(900, HceSdkFactory.getInstance(RuntimeEnvironment.getApplication()).vQuery("u1").getBalance()); // saved
        // The same purchase sent again straight away is refused with 6987.
        assertEquals("6987", reader.send(INITIALIZE_1_YUAN));
    }

    /**
     * The sign-in and NFC features are set before the main screen starts. The module's openid and
     * userid prefs and the card for u2 are written before the button is tapped, so the module
     * finds an existing user with a card.
     */
    static Activity openCardScreen() throws Exception {
        Account.signIn(0);
        nfcOn();
        Activity main = Host.startToMain();
        SPrefUtil prefs = SPrefUtil.getInstance(main);
        prefs.setValue("openid", CryptoUtils.bytesToHex((UserSession.getUser().id + "HSTAPP").getBytes()));
        prefs.setValue("userid", "u2");
        installCard("u2");
        main.findViewById(R.id.menu_meituan).performClick();
        return ReadCardTest.next(main);
    }

    @Test
    public void hceButtonOpensTheCardScreenWithTheInstalledCard() throws Exception {
        Activity card = openCardScreen();
        assertTrue(card instanceof HceMainActivity);
        // Polls the window's visible texts until the 10.00 balance from installCard appears.
        assertTrue(Host.waitFor(() -> Host.texts(card.getWindow().getDecorView()).contains("10.00"), 5000));
    }

    @Test
    public void cardScreenButtonsShowTheModuleMessagesAfterTheFirst() throws Exception {
        Activity card = openCardScreen();
        // Waits for the toast shown on opening and counts it, so that only messages from the
        // button taps can raise the count afterwards.
        assertTrue(Host.waitFor(() -> ShadowToast.shownToastCount() > 0, 5000));
        int shown = ShadowToast.shownToastCount();
        for (int i = 0; i < 2; i++) {
            card.findViewById(com.brabetix.baseview.R.id.hce_main_activity_update).performClick();
            card.findViewById(com.brabetix.baseview.R.id.hce_main_activity_card_account).performClick();
            // Runs the main looper after each pair of taps, so every round's clicks are handled
            // before the next round.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(Host.waitFor(() -> ShadowToast.shownToastCount() > shown, 5000));
    }

    @Test
    public void hceButtonWithoutACardOffersARetryWhenTheModuleServerFails() throws Exception {
        // No card or module user is written here, so the button leads to HceInitActivity instead
        // of the card screen.
        Account.signIn(0);
        nfcOn();
        Activity main = Host.startToMain();
        main.findViewById(R.id.menu_meituan).performClick();
        Activity init = ReadCardTest.next(main);
        assertTrue(init instanceof HceInitActivity);
        View error = init.findViewById(com.brabetix.baseview.R.id.activity_hce_init_error);
        // The error view becomes visible once the module's server request fails.
        assertTrue(Host.waitFor(() -> error.getVisibility() == View.VISIBLE, 5000));
    }
}
