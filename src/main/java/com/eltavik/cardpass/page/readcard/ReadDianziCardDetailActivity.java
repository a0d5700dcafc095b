/*
 * Shows a card's balance, number and type, and enables a charge button only after the card passes
 * a chain of server checks. initViews fills the fields from cardBean and, when a card is present,
 * starts queryCardTypeInfo. That call then runs checkLeftOverOrder, which on no exception runs
 * checkChargeOrder, and only its no-unwritten-order branch enables charging. Each step captures
 * cardBean when it starts and stops if the field has changed by the time its reply arrives, so a
 * reply for an earlier card never advances the chain for a newer one. A new tap goes through
 * readCardDetail, and bus messages 7 and 8 clear the card; both paths rerun initViews.
 */
package com.eltavik.cardpass.page.readcard;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.internal.LinkedTreeMap;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.CardChargeOrderBean;
import com.eltavik.cardpass.bean.newreadcard.CardBean;
import com.eltavik.cardpass.bean.newreadcard.CardCMDResponse;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.helper.nfc.order.CardOrderApi;
import com.eltavik.cardpass.helper.nfc.order.ChargeOrderCallback;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.card.CardCommonRequest;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

@Route(path = "/activity/newreaddianzicarddetail")
public class ReadDianziCardDetailActivity extends BaseReadCardActivity {

    /**
     * Card shown on this screen. It is first injected from the "card" extra, then replaced by each
     * new read, or nulled by a read error or by bus message 7 or 8. When it is null, initViews
     * shows tap prompts instead of card data.
     */
    @Autowired
    CardBean cardBean;
    @BindView(R.id.money_tx)
    TextView money_tx;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.charge)
    TextView charge;
    @BindView(R.id.card_status)
    TextView card_status;
    @BindView(R.id.card_type)
    TextView card_type;

    /**
     * Gate checked by the charge button. It is set false whenever a read or check step starts or
     * the card is cleared, and set true only when checkChargeOrder finds no unwritten order for
     * the current card.
     */
    private boolean chargeEnabled = false;

    private void readCardDetail(String d) {
        // Turns charging off and shows reading placeholders before the read, so a tap on the
        // button does nothing while the new read is pending.
        chargeEnabled = false;
        money_tx.setTextColor(getResources().getColor(R.color.no_color));
        money_tx.setText("读卡中");
        num.setTextColor(getResources().getColor(R.color.no_color));
        num.setText("读卡中");
        card_type.setTextColor(getResources().getColor(R.color.no_color));
        card_type.setText("读卡中");
        // shape_red_enable is set wherever charging is off, and shape_red only where charging is
        // turned on.
        charge.setBackground(getResources().getDrawable(R.drawable.shape_red_enable));
        CardCommonRequest.readCard(d, cardHelper, cardReader, new CardCommonRequest.ReadCard() {
            @Override
            public void onCardReadFinish(CardBean cardBean) {
                ReadDianziCardDetailActivity.this.cardBean = cardBean;
                // Rerunning initViews shows the new card and restarts the check chain for it.
                initViews();
            }

            @Override
            public void onCardReadError(ResponseErrorExcept e) {
                showShortToast(e.errorMessage);
                // With the card cleared, initViews shows the tap prompts and keeps charging off.
                cardBean = null;
                initViews();
            }
        });
    }

    private void checkLeftOverOrder() {
        chargeEnabled = false;
        card_status.setText("正在检查遗留订单...");
        // Snapshot compared in noException to detect a reply for a card that has since been
        // replaced.
        final CardBean queriedCard = cardBean;
        CardCommonRequest.checkCardException(cardBean.getCardCSN(), cardBean.getCardNo(), new CardCommonRequest.CheckException() {
            @Override
            public void checkError(ResponseErrorExcept except) {
                showShortToast(except.errorMessage);
                // Charging stays off, since it was set false when this check started.
                charge.setBackground(getResources().getDrawable(R.drawable.shape_red_enable));
            }

            @Override
            public void hasException() {
                card_status.setText("存在未完成订单");
                charge.setBackground(getResources().getDrawable(R.drawable.shape_red_enable));
                showUnwrittenOrderDialog();
            }

            @Override
            public void noException() {
                // Reference comparison: if card A's check replies after card B has been read, A is
                // not B, so the reply is dropped and checkChargeOrder is not called for the wrong
                // card.
                if (queriedCard != cardBean) {
                    return;
                }
                checkChargeOrder();
            }
        });
    }

    private void checkChargeOrder() {
        final CardBean queriedCard = cardBean;
        CardOrderApi.queryChargeOrder(cardBean.getCardNo(), new ChargeOrderCallback() {
            @Override
            public void onNoUnwrittenOrder() {
                if (queriedCard != cardBean) {
                    return;
                }
                // Hides the status line; queryCardTypeInfo makes it visible again for the next
                // card.
                card_status.setVisibility(View.GONE);
                charge.setBackground(getResources().getDrawable(R.drawable.shape_red));
                chargeEnabled = true;
            }

            @Override
            public void onHasUnwrittenOrder(CardChargeOrderBean orderBean) {
                // Unlike hasException, this branch leaves the status text and button look
                // unchanged; charging stays off.
                showUnwrittenOrderDialog();
            }

            @Override
            public void onError(ResponseErrorExcept except) {
                card_status.setText("请重新拍卡");
                charge.setBackground(getResources().getDrawable(R.drawable.shape_red_enable));
            }
        });
    }

    private void queryCardTypeInfo() {
        chargeEnabled = false;
        card_status.setVisibility(View.VISIBLE);
        card_status.setText("正在获取卡片信息...");
        final CardBean queriedCard = cardBean;
        // Requests type info by CSN and type code. The reply's data carries a "result" map whose
        // values are read as strings.
        CardHttpRequest.getInstance().getCardTypeInfo(cardBean.getCardCSN(), cardBean.getCardType()).subscribe(new HttpSubscriber<CardCMDResponse<LinkedTreeMap<String, Object>>>() {
            @Override
            public void onSuccess(CardCMDResponse<LinkedTreeMap<String, Object>> response) {
                dismissLoadingDialog();
                // Gson turns nested JSON objects into LinkedTreeMap, which is why these casts are
                // needed. This line assumes a "result" entry is present.
                LinkedTreeMap<String, Object> map = (LinkedTreeMap<String, Object>) response.getData().get("result");
                String creditMoney = (String) map.get("YPCreditMoney");
                String creditTimes = (String) map.get("YPCreditTimes");
                String creditMaxMonths = (String) map.get("YPCreditMaxMonths");
                // The type label is updated even when the reply is stale; only the continuation of
                // the chain below is guarded.
                card_type.setText((CharSequence) map.get("CardTypeDescribe"));
                card_type.setTextColor(getResources().getColor(R.color.app_text_color));
                if (queriedCard != cardBean) {
                    return;
                }
                checkLeftOverOrder();
            }

            @Override
            public void someThingWrong(ResponseErrorExcept except) {
                card_status.setText("请重新拍卡");
                charge.setBackground(getResources().getDrawable(R.drawable.shape_red_enable));
            }
        });
    }

    private void showUnwrittenOrderDialog() {
        final MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTitle("提示");
        messageDialog.setContent("当前卡片有未写卡订单，无法创建新订单\n是否现在写卡？");
        messageDialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Unlike the entry screen, confirming opens the write-card screen without
                // finishing this one.
                AppRouter.openNewWriteCard();
            }
        });
    }

    /**
     * Reader errors are ignored; a new tap simply triggers another read.
     */
    @Override
    protected void onReadError(Exception e) {

    }

    @Override
    protected void onCardRead(String d) {
        readCardDetail(d);
    }

    @Override
    protected boolean needLogin() {
        return true;
    }

    @Override
    protected boolean needNetwork() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "新版电子钱包读卡详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_read_card_dianzi_detail;
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        // The title is fixed here, unlike the entry screen, which chooses it from a flag.
        activityHelper.setTitleText(getString(R.string.dianzi_card_read));
        activityHelper.setRootBackgroundColor(getResources().getColor(R.color.color_bg_0));
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Besides its setup call, initViews reruns after every read result and every bus clear, so
        // it both refreshes the fields and restarts the check chain.
        if (cardBean != null) {
            queryCardTypeInfo();
            // For example, a getCardRealBalance of 12.50 is shown as "12.50 元".
            money_tx.setText(cardBean.getCardRealBalance() + " 元");
            money_tx.setTextColor(getResources().getColor(R.color.app_text_color));
            num.setText(cardBean.getCardNo());
            num.setTextColor(getResources().getColor(R.color.app_text_color));
        } else {
            chargeEnabled = false;
            money_tx.setTextColor(getResources().getColor(R.color.no_color));
            money_tx.setText("请拍卡");
            num.setTextColor(getResources().getColor(R.color.no_color));
            num.setText("请拍卡");
            card_type.setTextColor(getResources().getColor(R.color.no_color));
            card_type.setText("请拍卡");
            charge.setBackground(getResources().getDrawable(R.drawable.shape_red_enable));
        }

        // setOnClickListener replaces any earlier listener, so repeated initViews calls still
        // leave exactly one handler.
        charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until the check chain has passed for the current card.
                if (chargeEnabled) {
                    if (cardBean == null) {
                        showShortToast("请拍卡");
                        return;
                    }

                    // Type "10" passes whatever its status is. Any other type whose status text is
                    // not "正常卡" shows that status text and stops; for example, a type "01" card
                    // with another status is refused.
                    if (!cardBean.getCardStatusDes().equals("正常卡") && !cardBean.getCardType().equals("10")) {
                        showShortToast(cardBean.getCardStatusDes());
                        return;
                    }

                    // Only these eleven type codes may be charged. Any other code, such as "02",
                    // gets a toast and stops here.
                    if (!cardBean.getCardType().equals("00") && !cardBean.getCardType().equals("01")
                            && !cardBean.getCardType().equals("03")
                            && !cardBean.getCardType().equals("04") && !cardBean.getCardType().equals("05")
                            && !cardBean.getCardType().equals("10")
                            && !cardBean.getCardType().equals("11")
                            && !cardBean.getCardType().equals("14")
                            && !cardBean.getCardType().equals("16")
                            && !cardBean.getCardType().equals("22")
                            && !cardBean.getCardType().equals("23")
                    ) {
                        showShortToast("不支持此类型卡片月票充值，请到营业网点充值");
                        return;
                    }

                    // Opens the charge screen with the card that passed all the checks above.
                    AppRouter.openNewChargeDianziCard(cardBean);
                }
            }
        });
    }

    @Override
    protected void onBusMessage(BusMessage msg) {
        super.onBusMessage(msg);
        int id = msg.id;
        // Ids 7 and 8 clear the card and reset the screen to its tap prompts; other ids only reach
        // the base handler.
        if (id == 7 || id == 8) {
            cardBean = null;
            initViews();
        }
    }
}
