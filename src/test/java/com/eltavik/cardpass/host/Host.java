package com.eltavik.cardpass.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltavik.cardpass.MainActivity;
import com.eltavik.cardpass.WelcomeActivity;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import io.reactivex.Flowable;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * What the host does for the app under Robolectric (with AppRunner): starts the launcher and
 * runs its timers, opens started screens, and reads what a screen shows.
 */
public final class Host {

    private Host() {
    }

    /** Starts the launcher, lets its countdown run out and opens the screen it starts. */
    public static MainActivity startToMain() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(welcome).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(500);
        return main;
    }

    /** Opens the activity that a started intent names, as the host would. */
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(c, intent).setup().get();
        idle(500);
        return a;
    }

    /** Runs the main looper while background requests finish, until the condition holds. */
    public static boolean waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) return true;
            Thread.sleep(20);
        }
        return condition.call();
    }

    /**
     * Subscribes as the screens do (HttpSubscriber) and runs the main looper until the answer
     * arrives: the result, or the ResponseErrorExcept the app's error path made of a failure.
     */
    public static Object await(Flowable<?> request) throws Exception {
        final Object[] out = new Object[2];
        request.subscribe(new HttpSubscriber<Object>() {
            @Override
            public void onSuccess(Object result) {
                out[0] = result;
                out[1] = Boolean.TRUE;
            }

            @Override
            public void someThingWrong(ResponseErrorExcept except) {
                out[0] = except;
                out[1] = Boolean.TRUE;
            }
        });
        if (!waitFor(() -> out[1] != null, 10000)) throw new AssertionError("no answer");
        return out[0];
    }

    /** The answer of a request that must succeed. */
    @SuppressWarnings("unchecked")
    public static <T> T ok(Flowable<T> request) throws Exception {
        Object answer = await(request);
        if (answer instanceof ResponseErrorExcept) {
            throw new AssertionError("request refused: " + ((ResponseErrorExcept) answer).code + " " + ((ResponseErrorExcept) answer).errorMessage);
        }
        return (T) answer;
    }

    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The texts of the visible text views under the given view, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Saves what the activity's window shows as a PNG. */
    public static File screenshot(Activity a, String name) throws Exception {
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File f = new File("target/screens/" + name + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f;
    }
}
