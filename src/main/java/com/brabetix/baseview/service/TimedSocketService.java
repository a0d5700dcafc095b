/*
 * Each start reads the NFC URL from the SDK config and does nothing more if it is empty. On a
 * first start, or when the URL has changed, it opens the socket and replaces the Timer. The
 * Timer's task only posts message 99 to the main-thread handler, and the handler makes the
 * heartbeat call. onDestroy stops the timer and closes the socket.
 */
package com.brabetix.baseview.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.brabetix.baseview.common.LogUtil;
import com.brabetix.baseview.common.UiUtils;
import com.galnelin.hce.sdk.galnelin.HceSdkApi;
import com.galnelin.hce.sdk.galnelin.HceSdkFactory;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps the SDK WebSocket (online MAC of purchases) open on the configured NFC URL: connects on
 * start and sends a heartbeat every 30 s; type "1" (a transit SELECT during a tap) sends one at once.
 */
public class TimedSocketService extends Service {

    String logTag = TimedSocketService.class.getSimpleName();
    private HceSdkApi hceSdkApi;
    private Timer timer;
    /**
     * Holds the URL the socket was last opened on. Each start compares against it to notice a
     * configuration change.
     */
    private String socketUrl;

    /**
     * Message 99 sends a heartbeat on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The heartbeat is given the URL's host, taken from UiUtils.getHost2, together with
            // the full URL. Nothing is sent before a URL has been set.
            if (msg.what == 99 && !TextUtils.isEmpty(socketUrl)) {
                hceSdkApi.webSocketHeartbeat(UiUtils.getHost2(socketUrl), socketUrl);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        hceSdkApi = HceSdkFactory.getInstance(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String type = intent != null ? intent.getStringExtra("type") : null;
        String url = hceSdkApi.getConfig(this).getNfclogUrl();
        LogUtil.printError(logTag, "type=" + type + " url=" + url);
        if (TextUtils.isEmpty(url)) {
            return super.onStartCommand(intent, flags, startId);
        }
        // timer is null before the first connect and after onDestroy. A restart with the same URL
        // keeps the running timer, so heartbeats are not doubled and the socket is not reopened.
        if (timer == null || !url.equals(socketUrl)) {
            socketUrl = url;
            hceSdkApi.webSocketConnect(this, socketUrl);
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            // The task first runs after 30000 ms and then every 30000 ms. Timer uses its own
            // thread, so the task only posts message 99 and the SDK call happens on the main
            // thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(99);
                }
            }, 30000, 30000);
        }
        // A type "1" start still goes through the connect check above first, so the immediate
        // heartbeat uses the current URL.
        if ("1".equals(type)) {
            handler.sendEmptyMessage(99);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        hceSdkApi.webSocketClosing(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
