/*
 * Reads a stored-value card tapped on the device and reports it to a subclass through
 * onCardReadSuccess or onCardReadError. NFC setup follows the lifecycle: the adapter and pending
 * intent are prepared in onCreate, dispatch is enabled in onResume and disabled in onPause. Each
 * tag intent reaches onNewIntent, which first makes sure the two keys in MyApplication are
 * non-empty, fetching them through getCostKey when needed, and then calls readCard. Depending on
 * onlyReadBasic, readCard does either a plain synchronous read or a full read that takes
 * charge_money and reports through an RxJava subscriber.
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
import com.eltavik.cardpass.nfc.zyreader.ZYCPUCard;
import com.eltavik.cardpass.nfc.zyreader.ZYCardReader;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.Map;

public abstract class NFCReaderActivity extends BaseActivity {
    protected ZYCardReader cardReader;

    protected NfcAdapter nfcAdapter;
    protected PendingIntent pendingIntent;
    /**
     * Passed to cardReader.readCard on the full-read path; a subclass can set it before the card
     * is tapped, for example 50 instead of the default 20.
     */
    protected int charge_money = 20; // 充值金额

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNFC();
    }
    /**
     * On success it stores both keys and goes straight to readCard, skipping the key check in
     * onNewIntent; on failure a dialog offers a retry with the same intent or closes the activity.
     */
    private void getCostKey(final Intent intent){
        HttpMethods.getInstance()
                .getCardCostKey()
                .subscribe(new ProgressSubscriber<Map<String, String>>(this){

                    @Override
                    public void onSuccess(Map<String, String> t) {
                        MyApplication.costKey = t.get("consumekey");
                        MyApplication.chargeKey = t.get("paymentkey");
                        readCard(intent);
                    }

                    @Override
                    public void onErrorH(ResponseError t) {
                        new TipsDialog(NFCReaderActivity.this)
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

    private void initNFC() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // SINGLE_TOP delivers later tag intents to this instance through onNewIntent rather than
        // creating a new one.
        pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, this.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
    }

    private void readCard(Intent intent){
        // The reader is rebuilt for each tag, so it uses the keys as they stand at that moment.
        cardReader = new ZYCardReader(intent, MyApplication.costKey, MyApplication.chargeKey);
        if (onlyReadBasic()) {
            try {
                // Basic path: the base data is read synchronously, and any ReadCardException goes
                // to onCardReadError.
                onCardReadSuccess(cardReader.readCardBase());
            } catch (ReadCardException e) {
                onCardReadError(e);
            }
        } else {
            try {
                // readCard can itself throw ReadCardException before any subscription, and the
                // catch below routes that to onCardReadError.
                cardReader.readCard(charge_money).subscribe(
                        new ResourceSubscriber<ZYCPUCard>() {
                            @Override
                            public void onNext(ZYCPUCard cpuCard) {
                                // The emitted card is ignored; the card object held by cardReader
                                // is passed on instead.
                                onCardReadSuccess(cardReader.getCard());
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Errors raised inside the stream only show a toast and never
                                // reach onCardReadError.
                                showToast(t.getMessage());
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            } catch (ReadCardException e) {
                onCardReadError(e);
            }
        }
    }
    /**
     * 读取储值卡
     * @param intent
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        // If either key is an empty string, the read waits for getCostKey, which then calls
        // readCard with this same intent.
        if (MyApplication.costKey.equals("") || MyApplication.chargeKey.equals("")) {
            getCostKey(intent);
        } else {
            MyApplication.getCostKey();
            super.onNewIntent(intent);
            readCard(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A null adapter means the device has no NFC, so dispatch is skipped.
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nfcAdapter != null) {
            // While the activity is in front, only tags matching ZYCardReader's filters and tech
            // lists come to it.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, ZYCardReader.FILTERS,
                    ZYCardReader.TECHLISTS);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    /* 是否只读普通卡片数据 */
    protected abstract boolean onlyReadBasic();

    /** 读卡成功回调 */
    protected abstract void onCardReadSuccess(ZYCPUCard zyCpuCard);

    /** 读卡失败回调 */
    protected abstract void onCardReadError(ReadCardException e);


}
