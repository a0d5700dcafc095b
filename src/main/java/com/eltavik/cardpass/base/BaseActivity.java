/*
 * Combines login gating, view binding, route injection, EventBus and shake handling for
 * subclasses. A screen that needs login but has no session finishes before any layout is set, so
 * none of the hooks run. Toasts are posted to the UI thread. A single loading dialog is created on
 * first use and reused after that.
 */
package com.eltavik.cardpass.base;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.dialog.LoadingProgressDialog;
import com.eltavik.cardpass.helper.ActivityViewHelper;
import com.eltavik.cardpass.helper.DensityUtil;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.qr.ShakeListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate sends a logged-out user to login when the screen needs
 * login, then sets the layout, binds views and route extras and runs the hooks in order:
 * initHelpers, setupTitleBar, initBinding, initViews, loadData. Bus messages arrive in
 * onBusMessage (0 logout -> onReloadMessage, 1 login -> onRefreshMessage, 2 login abandoned ->
 * onSecondaryMessage). While shown, a shake opens the bus QR code when the user's setting asks.
 */
public abstract class BaseActivity extends UMActivity {
    protected ActivityViewHelper activityHelper;
    protected SensorManager sensorManager;
    /**
     * Registered only between onResume and onPause. Each shake goes to checkShake, which
     * subclasses may override.
     */
    protected ShakeListener shakeListener = new ShakeListener() {
        @Override
        public void onShake() {
            checkShake();
        }
    };
    /**
     * Null until the first show, then kept and reused.
     */
    private LoadingProgressDialog loadingDialog;

    protected abstract int getLayoutId();

    protected boolean needLogin() {
        return false;
    }

    protected boolean needNetwork() {
        return false;
    }

    /**
     * Title of the screen (title bar) and its page name (Umeng); null gives the class name.
     */
    protected String getTitleText() {
        return null;
    }

    @Override
    protected String getPageName() {
        // With the default null title, the page name is the simple class name, for example
        // "FooActivity" for a subclass named FooActivity.
        return getTitleText() != null ? getTitleText() : getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This returns before setContentView, binding and EventBus registration, so activityHelper
        // and sensorManager stay null for this instance.
        if (needLogin() && !UserSession.isLoggedIn()) {
            AppRouter.openLogin();
            finish();
            return;
        }
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Route extras are injected before the hooks, so initViews and loadData can read the
        // annotated fields.
        ARouter.getInstance().inject(this);
        activityHelper = new ActivityViewHelper(this);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Registration comes before the hooks, so bus messages posted while they run already reach
        // onBusEvent.
        EventBus.getDefault().register(this);
        initHelpers();
        setupTitleBar();
        initBinding();
        initViews();
        // The warning is only shown, and loadData still runs without a network.
        if (needNetwork() && !isNetworkConnected()) {
            showShortToast("网络连接失败,请检查网络设置");
        }
        loadData();
    }

    protected void initHelpers() {
    }

    /**
     * The title bar shows getTitleText() (title); its icon (vi_iv) goes back.
     */
    protected void setupTitleBar() {
        if (getTitleText() != null) activityHelper.setTitleText(getTitleText());
        // A layout without vi_iv simply gets no back button.
        View back = findViewById(R.id.vi_iv);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    protected void initBinding() {
    }

    protected void initViews() {
    }

    protected void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user's shakeShowQr is read at each resume, so a changed setting takes effect on the
        // next resume.
        if (UserSession.isLoggedIn() && UserSession.getUser().shakeShowQr && sensorManager != null) {
            sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sensorManager != null) {
            sensorManager.unregisterListener(shakeListener);
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so the dialog is closed while its window still exists.
        // After the early finish in onCreate, loadingDialog is null and this does nothing.
        dismissLoadingDialog();
        // The check is needed because the login redirect finishes before register ever runs.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Shows the bus QR code (shake, or MainActivity on opening).
     */
    protected void checkShake() {
        // Opening the QR code needs both a session and isIdenFly.
        if (UserSession.isLoggedIn() && UserSession.isIdenFly()) {
            AppRouter.openBusQr();
        }
    }

    /**
     * EventBus calls this on the main thread whatever thread posted the message. Overriding
     * onBusMessage replaces the id dispatch below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(BusMessage message) {
        onBusMessage(message);
    }

    protected void onBusMessage(BusMessage message) {
        // Ids other than 0, 1 and 2 are ignored.
        switch (message.id) {
            case 0:
                onReloadMessage();
                break;
            case 1:
                onRefreshMessage();
                break;
            case 2:
                onSecondaryMessage();
                break;
        }
    }

    protected void onReloadMessage() {
    }

    protected void onRefreshMessage() {
    }

    protected void onSecondaryMessage() {
    }

    /**
     * Safe from any thread (the web page's script bridge calls it off the UI thread).
     */
    public void showShortToast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showLongToast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, text, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void showLoadingDialog() {
        showLoadingDialogWithMessage(false, null);
    }

    public void showLoadingDialogWithMessage(boolean cancelable, String message) {
        // A finishing screen gets no dialog, so no window is opened on a closing activity.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingProgressDialog(this, R.style.dialog);
        }
        // These settings also apply to a dialog that is already showing, so a second call can
        // change its text without showing it again.
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setMessage(message);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void setLoadingMessage(String message) {
        if (loadingDialog != null) {
            loadingDialog.setMessage(message);
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public int dp2px(float dp) {
        return DensityUtil.dp2px(this, dp);
    }

    private boolean isNetworkConnected() {
        // getActiveNetworkInfo is null when no network is active, and that counts as not
        // connected.
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
