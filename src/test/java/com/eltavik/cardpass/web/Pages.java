package com.eltavik.cardpass.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.webkit.WebView;

import com.eltavik.cardpass.MainActivity;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.WebActivity;
import com.eltavik.cardpass.host.Host;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/** What the web-page tests share: opening a page from the start, and a page's calls to the bridge. */
final class Pages {
    private Pages() {
    }

    /**
     * Host part: ARouter keeps the Application of the first test in a static field (its init runs
     * once per class loader), so later tests' navigations would start on a stale app. Points it at
     * this test's app.
     */
    static void routerOnThisApp() throws Exception {
        Class<?> c = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        set(c, "mContext", RuntimeEnvironment.getApplication());
        set(c, "mHandler", new Handler(Looper.getMainLooper()));
    }

    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * Host part for the file input's camera address: as on a device, the app's external cache lies
     * inside the external storage; FileProvider's static cache of roots (from an earlier test's
     * directories) is emptied.
     */
    static void deviceStorage(Activity page) throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(page.getExternalCacheDir().getParentFile().getParentFile().toPath());
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The lost-and-found page, opened by the home tab's button. */
    static WebActivity openLostAndFound(MainActivity main) throws Exception {
        main.findViewById(R.id.menu_lose).performClick();
        return (WebActivity) Host.open(next(main));
    }

    /** The next started screen, passing over the runtime-permission request MainActivity makes. */
    static Intent next(MainActivity main) {
        Intent i = Shadows.shadowOf(main).getNextStartedActivity();
        while (i != null && i.getComponent() == null) i = Shadows.shadowOf(main).getNextStartedActivity();
        return i;
    }

    static String started(MainActivity main) {
        Intent i = next(main);
        return i == null ? null : i.getComponent().getClassName();
    }

    static WebView web(WebActivity page) {
        return page.findViewById(R.id.web);
    }

    static WebActivity.JsBridge bridge(WebActivity page) {
        return (WebActivity.JsBridge) Shadows.shadowOf(web(page)).getJavascriptInterface("NativeBridge");
    }

    /** Runs a bridge call on a background thread, as the WebView does, then lets the main looper run. */
    static void fromPage(Runnable call) throws Exception {
        Thread t = new Thread(call, "JavaBridge");
        t.start();
        t.join();
        Host.idle(300);
    }
}
