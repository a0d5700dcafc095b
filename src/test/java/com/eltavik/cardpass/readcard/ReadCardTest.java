package com.eltavik.cardpass.readcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;
import com.eltavik.cardpass.page.readcard.ReadDianziCardDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import device.StandInCard;

@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = ShadowStandInIsoDep.class)
public class ReadCardTest {

    @Before
    public void freshApp() {
        FreshApp.begin();
    }

    @After
    public void signOut() {
        FreshApp.end();
    }


    /** Opens the next screen the app starts (ARouter starts it from a background thread). */
    public static Activity next(Activity from) throws Exception {
        // A one-element array lets the polling lambda store the intent it found, because a lambda
        // cannot assign a local variable.
        Intent[] started = new Intent[1];
        Host.waitFor(() -> {
            Intent i = Shadows.shadowOf(from).getNextStartedActivity();
            if (i != null && i.getComponent() != null) started[0] = i; // not the permission requests
            return started[0] != null;
        }, 10000);
        // The failure message adds the latest toast and the dialog text, since an error shown by
        // the app is the usual reason no screen opens.
        if (started[0] == null) throw new AssertionError("no screen opened; toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ChargeWriteTest.dialogText());
        return Host.open(started[0]);
    }

    @Test
    public void tapOnChooseCardShowsTheCardsOwnNumberAndBalance() throws Exception {
        NfcHost.nfcOn();
        Account.signIn(0);
        Activity main = Host.startToMain();
        AppRouter.openChooseReadCard();
        Activity choose = next(main);
        // The assertion below expects the balance 2350 to be shown as 23.50 元, that is, 2350
        // divided by 100 with two decimals.
        StandInCard card = new StandInCard("1A2B3C4D", "31000000000000107", 1, 2350, "20401231", "20991231", null, null, 0);
        NfcHost.tap(choose, card);
        Activity detail = next(choose);
        assertTrue(detail instanceof ReadDianziCardDetailActivity);
        assertEquals("31000000000000107", ((TextView) detail.findViewById(R.id.num)).getText().toString());
        assertEquals("23.50 元", ((TextView) detail.findViewById(R.id.money_tx)).getText().toString());
    }
}
