/*
 * Writes a pending order onto a card. The intent supplies the expected card number, order number
 * and amount, and the user taps a card when prompted by BrushCardDialog. When the tapped card
 * matches, chargeRequset sends the card's read fields to the server and parses a fixed-width
 * reply. On a success code, writeCard has the reader write the card, and confirmCharge then stores
 * and sends a confirmation and posts chargecardsuccess. Server and write failures call retry,
 * which shows the dialog again, and dismissing the dialog closes the screen.
 */
package com.eltavik.cardpass.pages.home.readcard.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.card.CardChargeBean;
import com.eltavik.cardpass.bean.card.CardChargeCom;
import com.eltavik.cardpass.common.commonrequest.CardRequest;
import com.eltavik.cardpass.dialog.BrushCardDialog;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.nfc.NFCReaderActivity;
import com.eltavik.cardpass.nfc.zyreader.CardChargeReturn;
import com.eltavik.cardpass.nfc.zyreader.ErrorCodeUtil;
import com.eltavik.cardpass.nfc.zyreader.ReadCardException;
import com.eltavik.cardpass.nfc.zyreader.ZYCPUCard;
import com.eltavik.cardpass.nfc.zyreader.ZYCardReader;
import com.eltavik.cardpass.tools.SharedPreferenceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import org.greenrobot.eventbus.EventBus;

public class WriteCardActivity extends NFCReaderActivity {


    @BindView(R.id.staus)
    TextView staus;
    @BindView(R.id.info)
    TextView info;
    ZYCPUCard card;
    /**
     * Filled from the server reply in chargeRequset and then read by writeCard and confirmCharge.
     */
    CardChargeReturn chargeReturn;
    String orderno;
    String cardno;
    /**
     * Defaults to 10 when the "money" extra is absent.
     */
    int charge_money;
    BrushCardDialog brushCardDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_card);
        ButterKnife.bind(this);
        setTitle("写卡");
        initView();
    }

    private void initView() {
        // Both extras are required; if either is missing, the screen closes and no dialog is
        // created.
        if(!getIntent().hasExtra("cardno")){
            showToast("获取卡号失败，请重试");
            finish();
        }else if(!getIntent().hasExtra("orderno")){
            showToast("获取订单号败，请重试");
            finish();
        }else{
            orderno=getIntent().getStringExtra("orderno");
            cardno=getIntent().getStringExtra("cardno");
            charge_money=getIntent().getIntExtra("money",10);
            // Dismissing the dialog closes the screen, so retry() only ever offers another tap or
            // an exit.
            brushCardDialog=new BrushCardDialog(this, new BrushCardDialog.onDissListener() {
                @Override
                public void onDissMiss() {
                    finish();
                }
            });
        }
    }

    private void retry(){
       // The next matching tap restarts chargeRequset from the beginning.
       brushCardDialog.show();
    }


    private void chargeRequset() {
        if(card==null){
            showToast("请重新拍卡");
        }else{
            staus.setText("开始写卡，请勿移走您的卡片");
            info.setText("申请充值中...");
            // A new reply holder is created for each request, so no field from an earlier attempt
            // survives.
            chargeReturn = new CardChargeReturn();
            CardChargeBean charge_param = new CardChargeBean();
            CardChargeBean.ParamBean chargeBean = new CardChargeBean.ParamBean();
            // The request carries the card's read values unchanged, including its balance,
            // counters, random value and MAC.
            chargeBean.logicNo = card.logicNO;
            chargeBean.physicsNo = card.physicsNo;
            chargeBean.subType = card.subType;
            chargeBean.preTerminalNo = card.preTerminalNo;
            chargeBean.preDealTime = card.preDealTime;
            chargeBean.rand = card.rand;
            chargeBean.cardCount = card.cardCount;
            chargeBean.cardOffCount = card.cardOffCount;
            chargeBean.charge = card.charge;
            chargeBean.balance = card.balance;
            chargeBean.mac = card.mac;
            chargeBean.keyVersion = card.keyVersion;

            charge_param.setParam(chargeBean);
            HttpMethods.getInstance().getChargeData(charge_param).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceSubscriber<String>() {
                @Override
                public void onNext(String s) {
                    // Offset 305 is where the last field, errCode, ends, so a shorter reply cannot
                    // be split.
                    if (s.length() < 305) {
                        showToast("初始化写卡失败，请重试");
                        retry();
                    } else {
                        // 按固定位置拆分后台返回的充值数据
                        StringBuilder sb = new StringBuilder(s);
                        // The offsets are fixed. For example, systemConsult is characters 4 to 19
                        // and secretKey is the 64 characters from 208 to 271; characters 90 to 189
                        // are not extracted.
                        chargeReturn.implCode = sb.substring(0, 4);
                        chargeReturn.systemConsult = sb.substring(4, 20);
                        chargeReturn.terminalNo = sb.substring(20, 36);
                        chargeReturn.terminalSeq = sb.substring(36, 52);
                        chargeReturn.logicNO = sb.substring(52, 68);
                        chargeReturn.mac = sb.substring(68, 76);
                        chargeReturn.sysTime = sb.substring(76, 90);
                        chargeReturn.minMoney = sb.substring(190, 198);
                        chargeReturn.maxMoney = sb.substring(198, 206);
                        chargeReturn.cardModel = sb.substring(206, 208);
                        chargeReturn.secretKey = sb.substring(208, 272);
                        chargeReturn.printNo = sb.substring(272, 288);
                        chargeReturn.responseCode = sb.substring(288, 293);
                        chargeReturn.errCode = sb.substring(293, 305);
                        // Any response code other than "00000" shows the text mapped from errCode
                        // and offers another tap.
                        if (!chargeReturn.responseCode.equals("00000")) {
                            showLongToast(ErrorCodeUtil.getErrorString(chargeReturn.errCode));
                            retry();
                        } else {
                            writeCard();
                        }
                    }
                }

                @Override
                public void onError(Throwable t) {
                    showToast("网络连接失败，请重试");
                    retry();
                }

                @Override
                public void onComplete() {

                }
            });
        }


    }

    private void writeCard() {
        info.setText("写卡中...");
        try {
            // cardReader comes from the base activity; it writes using the server's time and MAC,
            // and its returned string becomes the tac in the confirmation.
            confirmCharge(cardReader.writeCard(chargeReturn.sysTime, chargeReturn.mac));
        } catch (ReadCardException e) {
            showToast(e.getMessage());
            retry();
        }
    }

    //充值完成，上传后台
    private void confirmCharge(String tac) {

        // Built from the server reply and the card as read before the write, so the balance and
        // counters are the pre-write values.
        CardChargeCom cardChargeCom = new CardChargeCom();
        CardChargeCom.ParamBean paramBean = new CardChargeCom.ParamBean();
        paramBean.systemConsult = chargeReturn.systemConsult;
        paramBean.terminalSeq = chargeReturn.terminalSeq;
        paramBean.logicNO = chargeReturn.logicNO;
        paramBean.subType = card.subType;
        paramBean.cardOffCount = card.cardOffCount;
        paramBean.sysTime = chargeReturn.sysTime;
        paramBean.charge = card.charge;

        paramBean.tac = tac;
        paramBean.writeStatus = "0";
        paramBean.order_num = orderno;
        try {
            ZYCardReader.initCost();
            ZYCardReader.initCharge(Integer.parseInt(card.charge));
        } catch (ReadCardException e) {
        }
        paramBean.balance = card.balance;
        paramBean.cardCount = card.cardCount;
        cardChargeCom.setParam(paramBean);
        // Saved before confirming so that ReadCardDetial.checkLastChargeOrder can resend it on the
        // next read; that method clears it once the server accepts it.
        SharedPreferenceUtil.save("chargeinfo", "lastcharge", cardChargeCom);
        CardRequest.conFirmCharge(cardChargeCom, new CardRequest.onLastConfirmFinish() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {

            }
        });
        // Success is reported and the screen closes without waiting for the confirmation
        // callbacks.
        info.setText("写卡成功！");
        showToast("充值成功");
        // ReadCardDetial receives this message and marks its shown balance as outdated.
        EventBus.getDefault().post(new BusMessage().setMessage("chargecardsuccess"));
        finish();

    }

    @Override
    protected void onCardReadSuccess(ZYCPUCard card) {
        // A different card leaves the stored card and the dialog unchanged; only the expected card
        // number proceeds.
        if(!card.logicNO.equals(cardno)){
            new TipsDialog(this).setTitle("卡号不匹配").setContent("卡号不匹配\n请使用卡号："+cardno);
        }else{
            // The dialog is null when initView closed the screen because an extra was missing.
            if (brushCardDialog!=null&&brushCardDialog.isShowing()){
                brushCardDialog.dismiss();
            }
            this.card = card;
            chargeRequset();
        }
    }

    @Override
    protected void onCardReadError(ReadCardException e) {
        showToast("请重新拍卡");
    }

    @Override
    protected boolean onlyReadBasic() {
        return false;
    }
}
