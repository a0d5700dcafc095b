/*
 * Checks start-up, the splash skip and the user session's store-and-forget cycle under Robolectric
 * with a paused looper. Host.startToMain gives the main screen, whose pager and tab strip are
 * inspected. The splash test builds WelcomeActivity directly and reads the intent it starts. The
 * session test registers this object on EventBus, so onBus records the id of each BusMessage
 * posted while UserSession.login and logout run.
 */
package com.eltavik.cardpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.UserBean;
import com.eltavik.cardpass.bean.UserLoginBean;
import com.eltavik.cardpass.helper.UserSession;

import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartTest {

    @Test
    public void startFromManifestLandsOnMainWithFourTabs() {
        MainActivity main = Host.startToMain();
        ViewPager pager = main.findViewById(R.id.viewpager);
        SmartTabLayout tabs = main.findViewById(R.id.tab);
        // The pager must hold exactly four pages, and the loop below reads the title view of the
        // tab at each of those indexes, so a change in tab count or order breaks both checks.
        assertEquals(4, pager.getAdapter().getCount());
        String[] labels = {"首页", "优惠", "发现", "我的"};
        for (int i = 0; i < 4; i++) {
            TextView title = tabs.getTabAt(i).findViewById(R.id.title);
            assertEquals(labels[i], title.getText().toString());
        }
        // App.appContext must hold the manifest's App instance, which shows the app's own startup
        // ran during startToMain.
        assertTrue(App.appContext instanceof App);
    }

    @Test
    public void tappingTheCountdownSkipsTheSplash() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Clicking the countdown view must start MainActivity at once and finish the splash
        // screen, so it is not left behind.
        welcome.findViewById(R.id.counting).performClick();
        Intent next = Shadows.shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    /**
     * Filled by onBus in the order events arrive; JUnit makes a new StartTest for each test, so
     * the list starts empty every time.
     */
    private final List<Integer> posted = new ArrayList<>();

    @Subscribe
    public void onBus(BusMessage message) {
        // Only the id is kept; the session test expects 1 from login and then 0 from logout.
        posted.add(message.id);
    }

    @Test
    public void sessionIsStoredAndLogoutForgetsIt() {
        EventBus.getDefault().register(this);
        UserLoginBean reply = new UserLoginBean();
        reply.access_token = "app-token";
        reply.user_token = "user-token";
        reply.user = new UserBean();
        reply.user.mobile = "13900001111";
        // loadUser reads the session back after login stores the reply, so the checks below go
        // through the reloaded values.
        UserSession.login(reply);
        UserSession.loadUser();
        assertTrue(UserSession.isLoggedIn());
        assertEquals("13900001111", UserSession.getMobile());
        assertEquals("user-token", UserSession.getUserToken());

        UserSession.logout();
        // After logout and a reload the user must count as logged out, and the access token must
        // be an empty string rather than null.
        UserSession.loadUser();
        assertEquals(false, UserSession.isLoggedIn());
        assertEquals("", UserSession.getAccessToken());
        // Unregistering before the last check limits the list to messages posted by the login and
        // the logout, in that order: [1, 0].
        EventBus.getDefault().unregister(this);
        assertEquals(java.util.Arrays.asList(1, 0), posted);
    }
}
