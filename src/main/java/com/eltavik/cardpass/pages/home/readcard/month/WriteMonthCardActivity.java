/*
 * Runs one monthly-pass recharge on an NFC card: the order details arrive as intent extras, and a
 * card tap reported by the base reader activity starts the flow if the card number matches. The
 * card's state plus the order go to the server on an IO thread, and the fixed-width reply is
 * parsed on the main thread. The new validity data and the server MAC are written to the card,
 * then the charge is confirmed and an EventBus message is posted. Each failure reopens the tap
 * dialog so the user can present the card again, and dismissing that dialog closes the screen.
 */
package com.eltavik.cardpass.pages.home.readcard.month;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.card.CardMoenthChargeCom;
import com.eltavik.cardpass.bean.card.CardMonthChargeBean;
import com.eltavik.cardpass.common.commonrequest.CardRequest;
import com.eltavik.cardpass.dialog.BrushCardDialog;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.nfc.NFCMonthReaderActivity;
import com.eltavik.cardpass.nfc.zyreader.ErrorCodeUtil;
import com.eltavik.cardpass.nfc.zyreader.MonthCardChargeReturn;
import com.eltavik.cardpass.nfc.zyreader.ReadCardException;
import com.eltavik.cardpass.nfc.zyreader.ZYMonthCard;
import com.eltavik.cardpass.nfc.zyreader.ZYMonthCardReader;
import com.eltavik.cardpass.tools.SharedPreferenceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import org.greenrobot.eventbus.EventBus;

/**
 * Depends on the base class calling readMonthCardSuccess or readMonthCardError after each tap; the
 * fields below carry state between the tap, the server reply and the card write.
 */
public class WriteMonthCardActivity extends NFCMonthReaderActivity {

    @BindView(R.id.staus)
    TextView staus;
    @BindView(R.id.info)
    TextView info;

    String orderno;
    String cardno;
    String appStartDate;
    String appEndDate;
    /**
     * Taken from the "month_time" extra and later copied onto the tapped card's count fields, so
     * it must be a hexadecimal string.
     */
    String appMonthCount;


    int charge_month;
    int month_price;

    BrushCardDialog brushCardDialog;
    /**
     * Kept so onDestroy can dispose the pending request and its callbacks do not touch views after
     * the activity is gone.
     */
    ResourceSubscriber<String> chargeSubscriber;
    /**
     * Filled from the server reply and read again in confirmCharge, so it must be set before the
     * card write succeeds.
     */
    MonthCardChargeReturn chargeReturn;
    ZYMonthCard card;
    CardMonthChargeBean chargeBean;
    CardMonthChargeBean.ParamBean paramBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_card);
        ButterKnife.bind(this);
        setTitle("月票写卡");
        initView();
    }

    /**
     * Each required extra is checked in turn, and the first missing one shows its own message and
     * finishes. A zero "charge_month" counts as missing.
     */
    private void initView() {
        if(!getIntent().hasExtra("cardno")){
            showToast("获取卡号失败，请重试");
            finish();
        }else if(!getIntent().hasExtra("orderno")){
            showToast("获取订单号败，请重试");
            finish();
        }else if(!getIntent().hasExtra("charge_month")||getIntent().getIntExtra("charge_month",0)==0){
            showToast("获取充值月数失败，请重试");
            finish();
        }else if(!getIntent().hasExtra("appStartDate")){
            showToast("获取充值起始月失败，请重试");
            finish();
        }else if(!getIntent().hasExtra("appEndDate")){
            showToast("获取充值结束月失败，请重试");
            finish();
        }else if(!getIntent().hasExtra("month_price")){
            showToast("获取月价格失败，请重试");
            finish();
        }else if(!getIntent().hasExtra("month_time")){
            showToast("获取月次数，请重试");
            finish();
        }else{
            orderno=getIntent().getStringExtra("orderno");
            cardno=getIntent().getStringExtra("cardno");
            appStartDate=getIntent().getStringExtra("appStartDate");
            appEndDate=getIntent().getStringExtra("appEndDate");
            charge_month=getIntent().getIntExtra("charge_month",0);
            month_price=getIntent().getIntExtra("month_price",0);
            appMonthCount=getIntent().getStringExtra("month_time");
            // Only built when every extra is present. Closing the dialog ends the activity, so a
            // retry the user cancels also abandons the recharge.
            brushCardDialog=new BrushCardDialog(this, new BrushCardDialog.onDissListener() {
                @Override
                public void onDissMiss() {
                    finish();
                }
            });
        }

    }

    /**
     * Needs card set by readMonthCardSuccess. It copies the tapped card's state and the order into
     * the request bean and sends it.
     */
    private void chargeRequset(){
        if(card==null){
            showToast("请重新拍卡");
        }else {
            staus.setText("开始写卡，请勿移走您的卡片");
            info.setText("申请充值中...");
            chargeBean=new CardMonthChargeBean();
            paramBean=new CardMonthChargeBean.ParamBean();
            paramBean.logicNo=card.logicNo;
            paramBean.physicsNo=card.physicsNo;
            paramBean.subType=card.subType;
            paramBean.preTerminalNo=card.preTerminalNo;
            paramBean.preDealTime=card.preDealTime;
            paramBean.cpuRand=card.cpuRand;
            paramBean.cardCount="0001";
            paramBean.cardOffCount=card.cardOffCount;
            paramBean.appStartDate=appStartDate;
            paramBean.appEndDate=appEndDate;
            paramBean.currentEndDate=card.appEndDate;
            // Converts hexadecimal to decimal: a month count of "1E" is sent as "30". A non-hex
            // value throws NumberFormatException here, before any request is made.
            paramBean.appMonthCount=String.valueOf(Integer.parseInt(card.appMonthCount,16));
            paramBean.currentMonthCount=String.valueOf(Integer.parseInt(card.currentMonthCount,16));
            // The remaining count is filled from the same hexadecimal current count as
            // currentMonthCount, so both fields carry the same number.
            paramBean.remnantCount=String.valueOf(Integer.parseInt(card.currentMonthCount,16));
            paramBean.monthCount=String.valueOf(charge_month);
            paramBean.keyVersion="0001";
            paramBean.lastStartDate=card.appStartDate;
            paramBean.lastEndDate=card.appEndDate;
            chargeBean.param=paramBean;
            chargeSubscriber=HttpMethods.getInstance().getMonthChargeData(chargeBean)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ResourceSubscriber<String>() {
                        @Override
                        public void onNext(String charge) {
                            // Every field below is cut at a fixed offset, and the last one ends at
                            // 321. Any shorter reply would make substring throw, so it is rejected
                            // first.
                            if(charge.length()<321){
                                showToast("初始化写卡失败，请重试");
                                retry();
                            }else {
                                chargeReturn=new MonthCardChargeReturn();
                                chargeReturn.implCode=charge.substring(0,4);
                                chargeReturn.systemConsult=charge.substring(4,20);
                                chargeReturn.terminalNo=charge.substring(20,36);
                                chargeReturn.terminalSeq=charge.substring(36,52);
                                chargeReturn.logicNo=charge.substring(52,68);
                                chargeReturn.monthMoney=charge.substring(68,76);
                                chargeReturn.appMonthCount=charge.substring(76,80);
                                chargeReturn.currentMonthCount=charge.substring(80,84);
                                chargeReturn.mac=charge.substring(84,92);
                                chargeReturn.sysTime=charge.substring(92,106);
                                chargeReturn.caption=charge.substring(106,206);
                                chargeReturn.icType=charge.substring(206,208);
                                chargeReturn.icKey=charge.substring(208,288);
                                chargeReturn.printNo=charge.substring(288,304);
                                chargeReturn.responseCode=charge.substring(304,309);
                                chargeReturn.errCode=charge.substring(309,321);
                                // Only a five-character "00000" response code lets the write go
                                // ahead. Any other code is shown as text through ErrorCodeUtil
                                // using the twelve-character error field.
                                if(!chargeReturn.responseCode.equals("00000")){
                                    showLongToast(ErrorCodeUtil.getErrorString(chargeReturn.errCode));
                                    retry();
                                }else {
                                    // Left-pads the hexadecimal counts to four characters for the
                                    // card record: "1E" becomes "001E". Values already four
                                    // characters or longer, and empty strings, are left as they
                                    // are.
                                    if(card.appMonthCount.length()==3){
                                        card.appMonthCount="0"+card.appMonthCount;
                                    }else if(card.appMonthCount.length()==2){
                                        card.appMonthCount="00"+card.appMonthCount;
                                    }else if(card.appMonthCount.length()==1){
                                        card.appMonthCount="000"+card.appMonthCount;
                                    }
                                    if(card.currentMonthCount.length()==3){
                                        card.currentMonthCount="0"+card.currentMonthCount;
                                    }else if(card.currentMonthCount.length()==2){
                                        card.currentMonthCount="00"+card.currentMonthCount;
                                    }else if(card.currentMonthCount.length()==1){
                                        card.currentMonthCount="000"+card.currentMonthCount;
                                    }
                                    // The card payload is the new start and end dates, then the
                                    // card's current end date, then the two padded counts. The
                                    // server MAC is passed alongside so the reader can submit both
                                    // together.
                                    String data=paramBean.appStartDate+paramBean.appEndDate+paramBean.currentEndDate
                                            +card.appMonthCount+card.currentMonthCount;
                                    writeCard(data,chargeReturn.mac);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            showToast("网络连接失败，请重试");
                            retry();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    /**
     * Confirmation is sent only after ZYMonthCardReader reports a successful write. Both a false
     * return and a ReadCardException leave the server charge unconfirmed and ask for another tap.
     */
    private void writeCard(String data,String mac){
        info.setText("写卡中...");
        try {
            // If writeCard returns false, a message is shown and the tap prompt appears again.
            if(ZYMonthCardReader.writeCard(data,mac)){
                confirmCharge();
            }else {
                showToast("写卡失败，请重试");
                retry();
            }
        } catch (ReadCardException e) {
            showToast(e.getMessage());
            retry();
        }
    }

    /**
     * Builds the confirmation from the server reply and the tapped card. It is stored in
     * SharedPreferences under "lastmonthcharge" before sending, so a copy stays on the device
     * whatever the request does.
     */
    private void confirmCharge(){
        CardMoenthChargeCom cardMoenthChargeCom=new CardMoenthChargeCom();
        CardMoenthChargeCom.ParamBean paramBean=new CardMoenthChargeCom.ParamBean();
        paramBean.setLogicNo(chargeReturn.logicNo);
        paramBean.setSystemConsult(chargeReturn.systemConsult);
        paramBean.setTerminalSeq(chargeReturn.terminalSeq);
        paramBean.setCardOffCount(card.cardOffCount);
        paramBean.setSysTime(chargeReturn.sysTime);
        // The amount is months times monthly price times 100: 3 months at 50 gives "15000".
        paramBean.setCharge(String.valueOf(charge_month*month_price*100));
        paramBean.setWriteStatus("0");
        paramBean.setSubType(card.subType);
        paramBean.setCardCount("0001");
        cardMoenthChargeCom.setParam(paramBean);
        SharedPreferenceUtil.save("lastmonthcharge", "lastmonthcharge", cardMoenthChargeCom);
        // Both callbacks are empty, so success is shown and the activity finishes right after the
        // request starts, without waiting for its result.
        CardRequest.conFirmMonthCharge(cardMoenthChargeCom, new CardRequest.OnLastMonthConFirmFinish() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {

            }
        });
        info.setText("写卡成功！");
        showToast("充值成功");
        //通知更新数据
        EventBus.getDefault().post(new BusMessage().setMessage("chargemonthsuccess"));
        finish();

    }


    @Override
    protected void readMonthCardSuccess(ZYMonthCard monthCard) {
        // The tapped card must match the order's card number; otherwise a TipsDialog naming the
        // expected number is built and the charge does not start.
        if(!monthCard.logicNo.equals(cardno)){
            TipsDialog tipsDialog=new TipsDialog(this);
            tipsDialog.setTitle("卡号不匹配")
                    .setContent("卡号不匹配\n请使用卡号："+cardno);
        }else {
            if (brushCardDialog != null&&brushCardDialog.isShowing()) {
                brushCardDialog.dismiss();
            }
            card=monthCard;
            // Both counts on the card object are overwritten with the order's "month_time" value
            // before the request. chargeRequset and the padding step then treat that value as
            // hexadecimal.
            card.appMonthCount=appMonthCount;
            card.currentMonthCount=appMonthCount;
            chargeRequset();
        }
    }

    /**
     * Read errors are not handled here, so a failed tap gives no feedback from this class.
     */
    @Override
    protected void readMonthCardError(ReadCardException e) {

    }

    /**
     * Assumes initView reached its success branch, since brushCardDialog is only created there.
     */
    private void retry(){
        brushCardDialog.show();
    }

    @Override
    protected void onDestroy() {
        if (chargeSubscriber != null) {
            chargeSubscriber.dispose();
        }
        super.onDestroy();
    }
}
