package com.eltavik.cardpass.readcard;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltavik.cardpass.helper.UserSession;

import org.robolectric.util.ReflectionHelpers;

/**
 * Between tests in one sandbox the app's static state lives on: the session (whose App start
 * would then begin the HCE login) and ARouter's once-only init, which would keep the previous
 * test's Application. Each test leaves both as a fresh install has them.
 */
final class SignOut {
    private SignOut() {
    }

    static void afterTest() throws Exception {
        UserSession.logout();
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
    }
}
