package com.brabetix.baseview.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.tool.retain.SPrefUtil;
import com.brabetix.baseview.common.BackgroundExecutor;
import com.brabetix.baseview.common.LogUtil;
import com.brabetix.baseview.common.SdkConstants;
import com.galnelin.hce.sdk.galnelin.CardInfo;
import com.galnelin.hce.sdk.galnelin.HceSdkApi;
import com.galnelin.hce.sdk.galnelin.HceSdkFactory;

/**
 * Started by HceService after a tap: reads the local card on a worker, uploads its pending ride
 * records, then tells the card screen with a "consumeAndUpdateSuccess" broadcast on the channel action.
 */
public class TimedSendDataService extends Service {

    String logTag = TimedSendDataService.class.getSimpleName();
    HceSdkApi hceSdkApi;
    SPrefUtil sp;
    Handler handler = new TimedSendHandler(this);
    /**
     * The "Send" extra: true when HceService started the upload right after a tap with a network.
     */
    private boolean send;

    @Override
    public void onCreate() {
        super.onCreate();
        hceSdkApi = HceSdkFactory.getInstance(this);
        sp = SPrefUtil.getInstance(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            send = intent.getBooleanExtra("Send", false);
            LogUtil.printError(logTag, "Send=" + send + " consumeMoney=" + intent.getStringExtra("consumeMoney"));
        }
        handler.sendEmptyMessage(0);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Reads the card on the background thread; the result comes back to the handler as message what.
     */
    final void startCardQuery(int what) {
        BackgroundExecutor.execute(new CardQueryTask(this, what));
    }

    /**
     * Uploads when the card holds pending records (recordState "0"); otherwise there is nothing to do.
     */
    final void onCardQueried(CardInfo info) {
        if (info != null && "0".equals(info.getRecordState())) {
            hceSdkApi.sendConsumeData(this, send ? "1" : "0", new ConsumeCallback(this, this));
        } else {
            stopSelf();
        }
    }

    final void onConsumeSuccess() {
        Intent intent = new Intent(sp.getValue(SdkConstants.channelKey, ""));
        intent.setPackage(getPackageName());
        intent.putExtra("type", "consumeAndUpdateSuccess");
        sendBroadcast(intent);
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
