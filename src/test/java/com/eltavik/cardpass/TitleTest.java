/*
 * Checks that tapping the need-login entry on the Mine tab opens a screen whose title view reads
 * the login label.
 */
package com.eltavik.cardpass;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;
import com.eltavik.cardpass.user.Users;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TitleTest {

    @Test
    public void theLoginScreenOpenedFromTheMineTabShowsItsTitle() throws Exception {
        MainActivity main = Host.startToMain();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        // Page 3 is the fourth, zero-based; idling 300 ms lets the paused looper run the page
        // switch before the click.
        Host.idle(300);
        main.findViewById(R.id.need_login).performClick();
        Activity login = Users.next(main);
        assertEquals("登陆", ((TextView) login.findViewById(R.id.title)).getText().toString());
    }
}
