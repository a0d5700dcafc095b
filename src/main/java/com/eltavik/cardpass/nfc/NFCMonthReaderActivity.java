/*
 * Reads a monthly-pass card tapped on the device and hands the result to a subclass through
 * readMonthCardSuccess or readMonthCardError. onCreate prepares the NFC adapter and a pending
 * intent, onResume and onPause switch foreground dispatch on and off, and each tag arrives through
 * onNewIntent. Before reading, onNewIntent checks the two keys held in MyApplication. If either is
 * an empty string, getCostKey fetches both from the server, stores them and calls onNewIntent
 * again with the same intent.
 */
package com.eltavik.cardpass.nfc;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.eltavik.cardpass.MyApplication;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;
import com.eltavik.cardpass.nfc.zyreader.ReadCardException;
import com.eltavik.cardpass.nfc.zyreader.ZYMonthCard;
import com.eltavik.cardpass.nfc.zyreader.ZYMonthCardReader;

import java.util.Map;

public abstract class NFCMonthReaderActivity extends BaseActivity {
    /**
     * Null when the device has no NFC hardware, which is why every use is guarded.
     */
    protected NfcAdapter nfcAdapter;
    protected PendingIntent pendingIntent;
    protected ZYMonthCardReader cardReader;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNFC();

    }

    private void initNFC(){
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // SINGLE_TOP makes the tag intent come back to this running instance through onNewIntent
        // instead of starting a new activity.
        pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, this.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
    }

    /**
     * The intent is final so the success path can replay the tag read and the retry button can
     * call this again with it; cancel closes the activity.
     */
    private void getCostKey(final Intent intent){
        HttpMethods.getInstance()
                .getCardCostKey()
                .subscribe(new ProgressSubscriber<Map<String, String>>(this){

                    @Override
                    public void onSuccess(Map<String, String> t) {
                        // Both keys must be set before onNewIntent runs again, or its check sends
                        // it straight back here.
                        MyApplication.costKey = t.get("consumekey");
                        MyApplication.chargeKey = t.get("paymentkey");
                        onNewIntent(intent);
                    }

                    @Override
                    public void onErrorH(ResponseError t) {
                        new TipsDialog(NFCMonthReaderActivity.this)
                                .setTitle("获取密钥失败")
                                .setContent("获取密钥失败，点击重试")
                                .setOnSubLintener(new TipsDialog.OnSubListener() {
                                    @Override
                                    public void OnSumbit() {
                                        getCostKey(intent);
                                    }
                                }).setOnCancelLintener(new TipsDialog.OnCancelListener() {
                            @Override
                            public void OnCancel() {
                                finish();
                            }
                        });
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            // Foreground dispatch may only be active while the activity is in front, so it is
            // turned off here and back on in onResume.
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nfcAdapter != null) {
            // While resumed, only tags matching the reader's filters and tech lists are routed to
            // this activity.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, ZYMonthCardReader.FILTERS,
                    ZYMonthCardReader.TECHLISTS);
        }
    }
    /**
     * 读取月票卡
     * @param intent
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        // ZYMonthCardReader needs both keys, so a missing one defers the read until getCostKey
        // finishes.
        if (MyApplication.costKey.equals("") || MyApplication.chargeKey.equals("")) {
            getCostKey(intent);
        }else{
            MyApplication.getCostKey();
            super.onNewIntent(intent);
            // A new reader is built for each tag and the read is synchronous, so the card or the
            // ReadCardException reaches the subclass before this method returns.
            cardReader = new ZYMonthCardReader(intent, MyApplication.costKey, MyApplication.chargeKey);
            try {
                readMonthCardSuccess(cardReader.readMonthCard());
            } catch (ReadCardException e) {
                readMonthCardError(e);
                e.printStackTrace();
            }
        }
    }


    /**
     * Runs on the main thread with the card read from the tapped tag.
     */
    protected abstract void readMonthCardSuccess(ZYMonthCard monthCard);

    protected abstract void readMonthCardError(ReadCardException e);

}
