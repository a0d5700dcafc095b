package com.eltavik.cardpass.readcard;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltavik.cardpass.App;
import com.eltavik.cardpass.helper.UserSession;

import org.robolectric.util.ReflectionHelpers;

/**
 * Between tests in one sandbox the app's static state lives on: ARouter's once-only init keeps
 * the first test's Application (its screens would start there), and a signed-in session makes the
 * next App start the HCE login. Each test starts and ends as a fresh install has it.
 */
public final class FreshApp {
    private FreshApp() {
    }

    /** ARouter initialised with this test's App. */
    public static void begin() {
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(FreshApp.class.getClassLoader(),
                "com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        ARouter.init((Application) App.appContext);
    }

    /** Signed out. */
    public static void end() {
        UserSession.logout();
    }
}
