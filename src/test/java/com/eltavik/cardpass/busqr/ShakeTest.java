/*
 * Tests shake-to-open and open-on-start for the bus QR screen. Before each test an accelerometer
 * is added to the shadow SensorManager, so the app can find one and listen to it. A shake is faked
 * by two accelerometer readings 200 ms apart, and each test checks which screen the app then asked
 * to start. Settings are changed through the settings screen's own switch and seek bar, so they
 * are stored the way the app stores them.
 */
package com.eltavik.cardpass.busqr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.eltavik.cardpass.MainActivity;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;
import com.eltavik.cardpass.page.busqr.BusQrActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShakeTest {

    @Before
    public void device() throws Exception {
        Rider.routerOnThisApp();
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // shake looks the accelerometer up with getDefaultSensor, which needs this sensor to be
        // registered.
        Shadows.shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    @After
    public void forget() {
        Rider.forget();
    }

    @Test
    public void shakingTheMainScreenOpensTheBusQr() throws Exception {
        Rider.loggedIn().realName();
        // Open-on-start is off, so the only screen the app starts comes from the shake.
        setting(R.id.open_switch, false);
        MainActivity main = Host.startToMain();
        main.onWindowFocusChanged(true);
        assertNull(nextScreen());
        // 40 over 200 ms gives a speed of 2000.
        shake(main, 40);
        assertEquals(BusQrActivity.class.getName(), nextScreen());
    }

    @Test
    public void settingsChooseWhetherAndHowHardAShakeMustBe() throws Exception {
        Rider.loggedIn().realName();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause(); // the settings screen is in front
        sensitivity(0); // a shake is a speed above 4200
        // 20 over 200 ms gives a speed of 1000, below the 4200 needed at progress 0.
        shake(main.resume().get(), 20);
        assertNull(nextScreen());

        main.pause();
        sensitivity(4); // a shake is a speed above 840
        // The same speed of 1000 is above the 840 needed at progress 4.
        shake(main.resume().get(), 20);
        assertEquals(BusQrActivity.class.getName(), nextScreen());

        main.pause();
        setting(R.id.shaking_switch, false);
        // A speed of 3000 would pass the threshold, so no screen shows that shaking is off.
        shake(main.resume().get(), 60);
        assertNull(nextScreen());
    }

    @Test
    public void settingOpensTheBusQrOnStart() throws Exception {
        Rider.loggedIn().realName();
        setting(R.id.open_switch, true);
        Host.startToMain().onWindowFocusChanged(true); // the window manager gives the new window focus
        assertEquals(BusQrActivity.class.getName(), nextScreen());
    }

    /**
     * Two accelerometer readings 200 ms apart, the second moved by the given acceleration: a speed of
     * by / 200 ms * 10000, as ShakeListener reckons it.
     */
    private static void shake(Activity screen, float by) throws InterruptedException {
        SensorManager sensors = (SensorManager) screen.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The first reading sets the baseline at 0; the second moves x by the given amount, with
        // gravity on z in both.
        for (float x : new float[] {0, by}) {
            Thread.sleep(200); // the listener reads the wall clock
            Shadows.shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(accelerometer, new float[] {x, 0, 9.8f}).build());
        }
        // Lets the activity start that the listener asked for take place.
        Host.idle(100);
    }

    /** The class of the next screen started, or null (the host's permission dialog is not a screen). */
    private static String nextScreen() {
        Intent next;
        do {
            next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next == null ? null : next.getComponent().getClassName();
    }

    private static ActivityController<? extends Activity> settings() throws Exception {
        return Robolectric.buildActivity(Class.forName("com.eltavik.cardpass.page.user.SettingActivity").asSubclass(Activity.class)).setup();
    }

    private static void setting(int switchId, boolean on) throws Exception {
        ActivityController<? extends Activity> s = settings();
        ((CompoundButton) s.get().findViewById(switchId)).setChecked(!on);
        ((CompoundButton) s.get().findViewById(switchId)).setChecked(on);
        s.pause().stop().destroy();
    }

    private static void sensitivity(int progress) throws Exception {
        ActivityController<? extends Activity> s = settings();
        SeekBar bar = s.get().findViewById(R.id.sens_shake);
        bar.setProgress(progress);
        // setProgress alone does not call onStopTrackingTouch, so it is called here as a finished
        // drag would.
        Shadows.shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        s.pause().stop().destroy();
        // Confirms the stored sensitivity before any shake depends on it.
        assertEquals(progress, UserSession.getUser().shakeSens);
    }
}
