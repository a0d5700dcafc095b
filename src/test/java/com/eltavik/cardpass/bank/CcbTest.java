/*
 * Checks one home-menu entry: after sign-in, clicking it asks the card service for the bank's
 * address and opens a web screen that loads it.
 */
package com.eltavik.cardpass.bank;

import static com.eltavik.cardpass.charge.ChargeTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.eltavik.cardpass.MainActivity;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.charge.Accounts;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

/** CCB entry: the home menu asks the card service for the encrypted CCB address and opens it. */
@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CcbTest {

    @Before
    public void setUp() throws Exception {
        Accounts.routeFromThisApp();
    }

    @After
    public void signOut() {
        UserSession.logout();
    }

    @Test
    public void homeMenuOpensTheCcbPageWithTheServersAddress() throws Exception {
        MainActivity main = Host.startToMain();
        Accounts.signIn();
        // The menu item shows up only after the home data loads, so the test waits up to 10 s;
        // this wait's result is not asserted, and assertNotNull below catches the miss.
        Host.waitFor(() -> main.findViewById(R.id.menu_lunchmoer) != null, 10000);
        View menu = main.findViewById(R.id.menu_lunchmoer);
        assertNotNull(menu);
        menu.performClick();
        Activity ccb = Host.open(started(main));
        // The started screen must be exactly this class, compared by name.
        assertEquals("com.eltavik.cardpass.page.bank.ccb.CCBMainActivity", ccb.getClass().getName());
        String loaded = Shadows.shadowOf((WebView) ccb.findViewById(R.id.web)).getLastLoadedUrl();
        // The address must end in an encry parameter of exactly 32 upper-case hex digits.
        org.junit.Assert.assertTrue(loaded, loaded.matches("https://www\\.ccb\\.com/\\?encry=[0-9A-F]{32}")); // the bank's page with the encrypted parameter
    }
}
