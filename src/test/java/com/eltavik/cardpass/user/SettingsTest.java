/*
 * Checks the settings and about screens reached from the mine tab. The settings switches and the
 * shake-sensitivity bar must be saved to the stored user, and the contact row must open a page
 * whose url contains contactus. The about screen must compare the installed version with the
 * server's, offer an update when the server reports a newer one, and open the privacy and service
 * policy screens. fromMineTab switches the pager to page 3, clicks the given view and opens the
 * screen it starts.
 */
package com.eltavik.cardpass.user;

import static com.eltavik.cardpass.user.Users.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.eltavik.cardpass.MainActivity;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import server.Server;

@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsTest extends AppTest {

    static Activity fromMineTab(MainActivity main, int id) throws Exception {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        // The idle lets page 3 show before its view is clicked.
        Host.idle(300);
        main.findViewById(id).performClick();
        return next(main);
    }

    @Test
    public void settingsKeepTheQrOnStartAndShakeChoicesTheAppReads() throws Exception {
        Activity settings = fromMineTab(Users.signedIn("13900000401"), R.id.settings);
        ((Switch) settings.findViewById(R.id.open_switch)).setChecked(false);
        ((Switch) settings.findViewById(R.id.shaking_switch)).setChecked(false);
        // With shaking off, the sensitivity bar is hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.sens_shake).getVisibility());
        ((Switch) settings.findViewById(R.id.shaking_switch)).setChecked(true);
        SeekBar bar = settings.findViewById(R.id.sens_shake);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.setProgress(bar.getMax());
        // setProgress does not fire onStopTrackingTouch, so the test calls it by hand as a
        // finished drag would.
        Shadows.shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // Reloads the user so the assertions read the stored settings rather than the objects the
        // screen changed.
        UserSession.loadUser();
        assertFalse(UserSession.getUser().userSettingShowQrWhenOpen);
        assertTrue(UserSession.getUser().shakeShowQr);
        // The interval expected with the bar at its maximum.
        assertEquals(840f, UserSession.getShakeInterval(), 0.01f);
        settings.findViewById(R.id.phone).performClick();
        // The started intent is read without opening the screen, since only its url extra is
        // checked.
        Intent contact = Shadows.shadowOf(settings).getNextStartedActivity();
        assertTrue(contact.getStringExtra("url").contains("contactus"));
    }

    @Test
    public void aboutShowsTheVersionsAnUpdateAndThePolicies() throws Exception {
        // Starts without a session. The about screen works signed out.
        final Activity about = fromMineTab(Users.start(), R.id.about);
        final TextView latest = about.findViewById(R.id.new_version_tx);
        // Before any change, the server's latest version matches the installed one.
        assertTrue(Host.waitFor(() -> "1.0".equals(latest.getText().toString()), 5000));
        assertEquals("1.0", ((TextView) about.findViewById(R.id.now_version_tx)).getText().toString());
        // Makes the server report a newer version. The click that follows is expected to fetch it
        // again, turning the label to 更新 and showing these release notes in a dialog.
        Server.setAppVersion(99, "9.9", false, "修复已知问题");
        about.findViewById(R.id.title_back).performClick();
        assertTrue(Host.waitFor(() -> "更新".equals(latest.getText().toString()), 5000));
        assertEquals("修复已知问题", Users.dialogText(R.id.info));
        // Sets the server back to version 1.0 before the policy screens are opened.
        Server.setAppVersion(1, "1.0", false, "");
        about.findViewById(R.id.user_layout).performClick();
        Activity privacy = next(about);
        assertTrue(((TextView) privacy.findViewById(R.id.text)).getText().toString().startsWith("我们重视您的个人信息保护"));
        about.findViewById(R.id.user_service_layout).performClick();
        Activity service = next(about);
        assertEquals("服务协议", ((TextView) service.findViewById(R.id.title)).getText().toString());
    }
}
