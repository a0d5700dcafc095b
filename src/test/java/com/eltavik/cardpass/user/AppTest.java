package com.eltavik.cardpass.user;

import com.eltavik.cardpass.helper.UserSession;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/**
 * Statics outlive a test's application under Robolectric: ARouter, set up once per JVM, is made to
 * start screens from this test's application, and the user a test signed in (kept through the
 * database session the app holds) is signed out after it; the looper runs what a test's last
 * steps posted (ButterKnife takes clicks again only once a posted runnable has reset its static flag).
 */
public abstract class AppTest {

    @Before
    public void routeFromThisApplication() throws Exception {
        Field f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        f.setAccessible(true);
        f.set(null, RuntimeEnvironment.getApplication());
    }

    @After
    public void signOut() {
        ShadowLooper.idleMainLooper();
        UserSession.logout();
    }
}
