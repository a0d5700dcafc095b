/*
 * Android host card emulation endpoint. Each command APDU from a reader is passed to the HCE SDK,
 * and the bytes it returns become the response; deactivation goes to the same SDK. onCreate starts
 * the socket service and prepares the SDK before any command arrives. The static helpers take the
 * service explicitly and cover side work: broadcasting APDU pairs, starting card-data refresh,
 * vibrating, and posting a result code. That code is also what PollTask later sends through
 * resultHandler.
 */
package com.brabetix.baseview.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;

import com.tool.retain.SPrefUtil;
import com.brabetix.baseview.R;
import com.brabetix.baseview.common.LogUtil;
import com.brabetix.baseview.common.UiUtils;
import com.galnelin.hce.sdk.galnelin.ConfigLogUtil;
import com.galnelin.hce.sdk.galnelin.HceSdkApi;
import com.galnelin.hce.sdk.galnelin.HceSdkFactory;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HceService extends HostApduService {

    SPrefUtil prefUtil;
    Intent broadcastIntent;
    Vibrator vibrator;
    /**
     * One Timer per service instance. Tasks scheduled on it, such as PollTask, run on the timer's
     * own background thread.
     */
    Timer timer = new Timer();

    final class PollTask extends TimerTask {
        private HceService owner;

        PollTask() {
            super();
            this.owner = HceService.this;
        }

        @Override
        public final void run() {
            // Runs on the timer thread and hands the current pendingMessage to resultHandler, so
            // the code sent is whatever postResult stored last.
            owner.resultHandler.sendEmptyMessage(owner.pendingMessage);
        }
    }

    static void sendApduBroadcast(HceService service, String receive, String send) {
        // One Intent is created lazily and reused. Each broadcast overwrites the action and all
        // three extras, so no stale value survives.
        if (service.broadcastIntent == null) {
            service.broadcastIntent = new Intent();
        }
        service.broadcastIntent.setAction("com.mygolbs.mybus.getApduActivity.com");
        service.broadcastIntent.putExtra("type", "sendApdu");
        service.broadcastIntent.putExtra("receive", receive);
        service.broadcastIntent.putExtra("send", send);
        service.sendBroadcast(service.broadcastIntent);
    }

    final void startSocketService(String action) {
        Intent ssIntent = new Intent(HceService.this, TimedSocketService.class);
        ssIntent.putExtra("type", action);
        startService(ssIntent);
    }

    static boolean isMainActivityOnTop(HceService service, Context context) {
        // Asks only for the most recent task and compares its top activity class name. A null or
        // empty list yields "", which never matches. The lookup uses the context argument, not the
        // service.
        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService("activity"))
                .getRunningTasks(1);
        String topClassName = runningTasks != null && !runningTasks.isEmpty()
                ? runningTasks.get(0).topActivity.getClassName() : "";
        return "com.brabetix.baseview.activity.HceMainActivity".equals(topClassName);
    }

    static void refreshCardData(HceService service, int type) {
        LogUtil.printError("HceService", "type=" + type);
        Intent consumeIntent = new Intent(service, TimedSendDataService.class);
        // Type 1 needs a network connection. Without one, a toast is shown and nothing starts;
        // with one, TimedSendDataService starts with the extra Send=true.
        if (1 == type) {
            if (!UiUtils.isNetworkConnected(service)) {
                UiUtils.showToast(service, service.getResources().getString(R.string.text_toolunit_no_network));
                return;
            }
            UiUtils.showToast(service, service.getResources().getString(R.string.text_refresh_card_data));
            consumeIntent.putExtra("Send", true);
            service.startService(consumeIntent);
            return;
        }
        // Any other type starts the data service only when the stored consumeEnd value is exactly
        // "true". consumeMoney is passed as text, so 150 becomes "150".
        if ("true".equals(service.prefUtil.getValue("consumeEnd", ""))) {
            UiUtils.showToast(service, service.getResources().getString(R.string.text_refresh_card_data));
            consumeIntent.putExtra("consumeMoney", "" + service.consumeMoney);
            service.startService(consumeIntent);
        }
    }

    // Starts the socket service with type "1" when the command selects this application identifier
    static void checkSelectAid(HceService service, String apdu) {
        if (!TextUtils.isEmpty(apdu) && apdu.indexOf("A000000632010105") != -1) {
            service.startSocketService("1");
        }
    }

    static void postResult(HceService service, int message) {
        // The code is stored before posting so that a later PollTask run sends the same code.
        // ResultNotifyTask then runs on the main thread.
        service.pendingMessage = message;
        String packageName = service.getPackageName();
        new Handler(Looper.getMainLooper()).post(new ResultNotifyTask(service, packageName, message));
    }

    static void vibrate(HceService service) {
        service.vibrator = (Vibrator) service.getApplication().getSystemService("vibrator");
        // The pattern waits 100 ms, vibrates 300 ms, pauses 300 ms, then vibrates 300 ms. Repeat
        // index -1 plays it once.
        service.vibrator.vibrate(new long[]{100L, 300L, 300L, 300L}, -1);
    }

    PollTask pollTask;
    /**
     * Written by postResult on the calling thread and read by PollTask on the timer thread.
     */
    int pendingMessage;
    /**
     * Read by refreshCardData as the consumeMoney extra; this class itself never assigns it.
     */
    int consumeMoney;
    Handler messageHandler = new VibrateHandler(this);
    Handler resultHandler = new ResultHandler(this);
    String cachedData = "";
    private HceSdkApi hceSdkApi;

    @Override
    public void onCreate() {
        // The socket service is started with type "2" on creation, while checkSelectAid starts it
        // with type "1".
        this.startSocketService("2");
        ConfigLogUtil.d("HceService", "onCreate");

        this.prefUtil = SPrefUtil.getInstance(this);
        this.hceSdkApi = HceSdkFactory.getInstance(this);
        // The SDK is prepared for command processing here, before any processCommandApdu call can
        // reach it.
        this.hceSdkApi.initProcessCommand(this);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ConfigLogUtil.d("HceService", "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {

        // Returns the SDK's response bytes unchanged. extras is not passed on, and ApduCallback
        // receives the SDK's callbacks for this command.
        return this.hceSdkApi.processCommand(this, commandApdu, new ApduCallback(this));
    }

    @Override
    public void onDeactivated(int reason) {
        ConfigLogUtil.d("HceService", "onDeactivated");

        // Fetches the SDK instance if onCreate has not set it, so the deactivation reason always
        // reaches the SDK.
        if (null == this.hceSdkApi) {
            this.hceSdkApi = HceSdkFactory.getInstance(this);
        }

        this.hceSdkApi.onDeactivated(this, reason);
    }
}
