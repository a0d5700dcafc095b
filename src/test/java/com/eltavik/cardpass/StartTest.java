package com.eltavik.cardpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartTest {

    @Test
    public void startFromManifestLandsOnMainWithFourTabs() {
        MainActivity main = Host.startToMain();
        ViewPager pager = main.findViewById(R.id.viewpager);
        SmartTabLayout tabs = main.findViewById(R.id.tab);
        assertEquals(4, pager.getAdapter().getCount());
        String[] labels = {"首页", "优惠", "发现", "我的"};
        for (int i = 0; i < 4; i++) {
            TextView title = tabs.getTabAt(i).findViewById(R.id.title);
            assertEquals(labels[i], title.getText().toString());
        }
        assertTrue(App.appContext instanceof App);
    }
}
