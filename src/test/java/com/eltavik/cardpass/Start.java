package com.eltavik.cardpass;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;
import com.eltavik.cardpass.page.TestUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;

/**
 * The README's start command: Robolectric is the host. It starts the stand-in server, lets the
 * manifest's App start, runs the launcher into MainActivity (or, with -Droute=/activity/..., opens
 * that route through ARouter as AppRouter does), and prints the screen it lands on. With -Dlogin=true a
 * new real-named user with a pay password (123456) and 100 yuan is signed in before the route opens.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Activity screen = Host.startToMain();
        if (Boolean.getBoolean("login")) {
            TestUser.signIn("123456", 100);
        }
        String route = System.getProperty("route");
        if (route != null && route.length() > 0) {
            ARouter.getInstance().build(route).navigation(screen);
            Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                System.out.println("START: no screen opened for " + route);
                return;
            }
            screen = Host.open(next);
        }
        Host.idle(1500);
        File png = Host.screenshot(screen, screen.getClass().getSimpleName());
        System.out.println("START: " + screen.getClass().getName());
        System.out.println("START: texts " + Host.texts(screen.getWindow().getDecorView()));
        System.out.println("START: screenshot " + png.getAbsolutePath());
    }
}
