/*
 * onCreate builds a custom action-bar view whose right title and image stay hidden until a setter
 * shows them, then runs the permission check, which leads to the onPermissionChecked hook. The
 * accelerometer listener is registered only from onResume to onPause while shakes are enabled. It
 * takes at most one reading every 100 ms and opens only one popup at a time.
 */
package com.eltavik.cardpass.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltavik.cardpass.MyApplication;
import com.eltavik.cardpass.popup.BusQrCodePopUp;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the other version's screens: the action bar carries the title, a back arrow and an
 * optional right text or image. The permissions the screens need are asked once on create, then
 * onPermissionChecked runs. While shown, a shake stronger than MyApplication.linminShowBusQR opens
 * the bus QR popup for a verified user when MyApplication.shakeShowBusQR is on.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * These are checked together, and every missing one is requested in a single call with request
     * code 1.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public SensorManager mSensorManager;
    public SensorEventListener busShakeListener = new SensorEventListener() {
        // These hold the last accepted reading, and they start at zero. The first reading is
        // therefore compared with 0,0,0 over the time since the epoch, which gives a tiny speed
        // and no popup.
        long lastTime;
        float lastX, lastY, lastZ;

        @Override
        public void onSensorChanged(SensorEvent event) {
            long now = System.currentTimeMillis();
            long duration = now - lastTime;
            // A reading less than 100 ms after the last accepted one is dropped without updating
            // lastTime, so the window is always measured from the last accepted reading.
            if (duration < 100) {
                return;
            }
            lastTime = now;
            float dx = event.values[0] - lastX, dy = event.values[1] - lastY, dz = event.values[2] - lastZ;
            lastX = event.values[0];
            lastY = event.values[1];
            lastZ = event.values[2];
            // Speed is the size of the change divided by the milliseconds elapsed, times 10000.
            // For example, a change of (3,4,0) over 200 ms gives 5 / 200 * 10000 = 250, which
            // opens the popup when linminShowBusQR is below 250.
            if (Math.sqrt(dx * dx + dy * dy + dz * dz) / duration * 10000 > MyApplication.linminShowBusQR) {
                showBusQR();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
    private TextView rightTitle;
    private ImageView rightImg;
    private BusQrCodePopUp busQrCodePopUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            // The container becomes the bar's custom view, placed at the end edge. Both children
            // start as GONE until setRightTitle or setRightImg shows them.
            LinearLayout right = new LinearLayout(this);
            right.setGravity(Gravity.CENTER_VERTICAL);
            rightTitle = new TextView(this);
            rightTitle.setVisibility(View.GONE);
            rightImg = new ImageView(this);
            rightImg.setVisibility(View.GONE);
            right.addView(rightTitle);
            right.addView(rightImg);
            // Adds 12 dp of right padding, converted to px with dip2px.
            right.setPadding(0, 0, dip2px(this, 12), 0);
            bar.setCustomView(right, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                    ActionBar.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
            bar.setDisplayShowCustomEnabled(true);
        }
        // When everything is already granted, onPermissionChecked runs here inside super.onCreate.
        // That is before any code a subclass writes after its own super.onCreate call.
        checkPermission();
    }

    private void checkPermission() {
        List<String> missing = new ArrayList<>();
        // Below Android M the list stays empty, so the hook runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            onPermissionChecked();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The hook runs whatever the request code and the grant results, so a subclass must check
        // the grants itself.
        onPermissionChecked();
    }

    /**
     * Runs once the permissions were asked (granted or not).
     */
    protected void onPermissionChecked() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The app-wide flag is read at each resume. onPause unregisters whether or not the
        // listener was registered.
        if (MyApplication.shakeShowBusQR && mSensorManager != null) {
            mSensorManager.registerListener(busShakeListener,
                    mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(busShakeListener);
        }
    }

    private void showBusQR() {
        // Nothing opens unless the user is logged in with auth_status 1, and a popup already
        // showing blocks a second one.
        if (!MyApplication.isLogin() || MyApplication.user.getUser().getAuth_status() != 1
                || (busQrCodePopUp != null && busQrCodePopUp.isShowing())) {
            return;
        }
        busQrCodePopUp = new BusQrCodePopUp(this);
        busQrCodePopUp.showPopupWindow(getWindow().getDecorView());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setRightTitle(String title) {
        // rightTitle and rightImg are null when the activity has no support action bar, so these
        // setters then do nothing.
        if (rightTitle != null) {
            rightTitle.setText(title);
            rightTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setRightTitleOnClick(View.OnClickListener listener) {
        if (rightTitle != null) {
            rightTitle.setOnClickListener(listener);
        }
    }

    public void setRightImg(int resId) {
        if (rightImg != null) {
            rightImg.setImageResource(resId);
            rightImg.setVisibility(View.VISIBLE);
        }
    }

    public void setRightImgOnClick(View.OnClickListener listener) {
        if (rightImg != null) {
            rightImg.setOnClickListener(listener);
        }
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public static int dip2px(Context context, float dpValue) {
        // The result is rounded to the nearest pixel: 12 dp at density 2.75 gives 33 + 0.5, cast
        // down to 33 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        // setStatusBarColor exists from Lollipop on; on older versions the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorResId));
        }
    }
}
