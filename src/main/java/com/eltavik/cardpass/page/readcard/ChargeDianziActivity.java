/*
 * Lets a user choose a top-up amount for a card passed in by route, then create and pay a charge
 * order for it. On start it shows the card number and balance and fetches the card-type label,
 * with a retry dialog that finishes the screen on cancel. The confirm button runs a chain of
 * asynchronous steps: the card's exception check, a query for unwritten orders, local amount and
 * balance limits, server-side order creation, a confirmation dialog, and payment with the pay
 * password. A pending exception or unwritten order offers the write-card page instead. The loading
 * dialog shown on click is dismissed by each branch that ends the chain.
 */
package com.eltavik.cardpass.page.readcard;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.internal.LinkedTreeMap;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.CardChargeOrderBean;
import com.eltavik.cardpass.bean.newreadcard.CardBean;
import com.eltavik.cardpass.bean.newreadcard.CardCMDResponse;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.helper.PayPasswordHelper;
import com.eltavik.cardpass.helper.nfc.order.CardOrderApi;
import com.eltavik.cardpass.helper.nfc.order.ChargeOrderCallback;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.card.CardCommonRequest;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

@Route(path = "/activity/newchargedianzicard")
public class ChargeDianziActivity extends BaseActivity {

    @BindView(R.id.card_no_tx)
    TextView card_no_tx;
    @BindView(R.id.card_money_tx)
    TextView card_money_tx;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.card_type)
    TextView card_type;

    @Autowired(name = "card")
    CardBean cardBean;
    /**
     * Top-up amount from the radio listener; initViews starts it at 50.
     */
    int chargeAmount;

    @Override
    protected String getTitleText() {
        return "新版电子钱包充值下单";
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
    protected int getLayoutId() {
        return R.layout.activity_charge_dianzi;
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        activityHelper.setTitleText(getString(R.string.charge_order));
        activityHelper.setRootBackgroundColor(getResources().getColor(R.color.colorBackground));
    }

    @Override
    protected void initViews() {
        super.initViews();
        loadCardTypeInfo();
        // Relies on cardBean having been injected; loadCardTypeInfo above also reads it.
        card_no_tx.setText(cardBean.getCardNo());
        card_money_tx.setText(cardBean.getCardRealBalance() + " 元");
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves the previous amount unchanged.
                switch (checkedId) {
                    case R.id.radio_20:
                        chargeAmount = 20;
                        break;
                    case R.id.radio_30:
                        chargeAmount = 30;
                        break;
                    case R.id.radio_50:
                        chargeAmount = 50;
                        break;
                    case R.id.radio_100:
                        chargeAmount = 100;
                        break;
                    default:
                        break;
                }
            }
        });
        // Set directly because check() only calls the listener when the checked state actually
        // changes, for example if the layout already checks radio_50.
        chargeAmount = 50;
        radio_group.check(R.id.radio_50);
        findViewById(R.id.btn_confirm_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                checkCardThenCharge();
            }
        });
    }

    @Override
    protected void onBusMessage(BusMessage busMessage) {
        super.onBusMessage(busMessage);
        // Messages with id 7 or 8 close this screen; any other id is left to the base handler.
        switch (busMessage.id) {
            case 7:
            case 8:
                finish();
                break;
            default:
                break;
        }
    }

    private void checkCardThenCharge() {
        // The check uses both the CSN and the card number and has three outcomes, of which only
        // noException continues toward ordering.
        CardCommonRequest.checkCardException(cardBean.getCardCSN(), cardBean.getCardNo(), new CardCommonRequest.CheckException() {
            @Override
            public void checkError(ResponseErrorExcept except) {
                showShortToast(except.errorMessage);
                dismissLoadingDialog();
            }

            @Override
            public void hasException() {
                showWriteCardDialog();
                dismissLoadingDialog();
            }

            @Override
            public void noException() {
                // The loading dialog is left showing because the chain continues.
                checkUnwrittenOrder();
            }
        });
    }

    private void checkUnwrittenOrder() {
        // Looks up unwritten orders by card number alone; finding one blocks a new order.
        CardOrderApi.queryChargeOrder(cardBean.getCardNo(), new ChargeOrderCallback() {
            @Override
            public void onNoUnwrittenOrder() {
                createChargeOrder();
            }

            @Override
            public void onHasUnwrittenOrder(CardChargeOrderBean orderBean) {
                showWriteCardDialog();
                dismissLoadingDialog();
            }

            @Override
            public void onError(ResponseErrorExcept except) {
                showShortToast(except.errorMessage);
                dismissLoadingDialog();
            }
        });
    }

    private void createChargeOrder() {
        // parseFloat throws if the balance string is null or not numeric.
        Float balance = Float.parseFloat(cardBean.getCardRealBalance());
        // The radio values are 20, 30, 50 and 100, so this branch only catches an amount below 5,
        // such as an unset 0.
        if (chargeAmount < 5) {
            dismissLoadingDialog();
            showShortToast("获取金额失败，请重试");
            finish();
            return;
        } else if (balance + chargeAmount >= 999) {
            dismissLoadingDialog();
            MessageDialog dialog = new MessageDialog(this);
            dialog.setTitle("超出最大余额");
            dialog.setContent("卡片总额不得超过999元");
            return;
        }
        // Sends the amount, the card number, the balance string as read and the literal "99999";
        // payment does not start until the user confirms the returned order.
        HSHttpRequest.getInstance().creatChargeOrder(chargeAmount, cardBean.getCardNo(), cardBean.getCardRealBalance(), "99999").subscribe(new HttpSubscriber<CardChargeOrderBean>() {
            @Override
            public void onSuccess(final CardChargeOrderBean orderBean) {
                dismissLoadingDialog();
                MessageDialog orderDialog = new MessageDialog(ChargeDianziActivity.this);
                orderDialog.setTitle("订单确认");
                // The amount shown comes from the server order's totalmoney, not from
                // chargeAmount.
                orderDialog.setContent("您将向卡片充值" + orderBean.getTotalmoney() + "元,确认支付?");
                orderDialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        payOrder(orderBean);
                    }
                });
            }

            @Override
            public void someThingWrong(ResponseErrorExcept except) {
                dismissLoadingDialog();
                showShortToast(except.errorMessage);
            }
        });
    }

    private void payOrder(final CardChargeOrderBean orderBean) {
        PayPasswordHelper helper = new PayPasswordHelper();
        // Payment is keyed by the server order number from the created order.
        helper.payOrder(this, orderBean.getOrderno(), "卡片充值", new PayPasswordHelper.PayCallback() {
            @Override
            public void onPaySuccess() {
                dismissLoadingDialog();
                // After payment the card still has to be written, so the write-card page opens and
                // this screen closes.
                AppRouter.openNewWriteCard();
                finish();
            }

            @Override
            public void onPayFailure(ResponseErrorExcept except) {
                showShortToast(except.errorMessage);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Shows its own loading dialog, which both outcomes dismiss. Confirming the non-cancelable
     * failure dialog calls this method again, and cancelling finishes the activity.
     */
    private void loadCardTypeInfo() {
        showLoadingDialog();
        CardHttpRequest.getInstance().getCardTypeInfo(cardBean.getCardCSN(), cardBean.getCardType()).subscribe(new HttpSubscriber<CardCMDResponse<LinkedTreeMap<String, Object>>>() {
            @Override
            public void someThingWrong(ResponseErrorExcept except) {
                dismissLoadingDialog();
                card_type.setText("请重试");
                MessageDialog dialog = new MessageDialog(ChargeDianziActivity.this);
                dialog.setTitle("提示");
                dialog.setContent("获取卡片消费信息失败，点击重试");
                dialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        loadCardTypeInfo();
                    }
                });
                dialog.setOnCancelListener(new MessageDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        finish();
                    }
                });
                dialog.setCancelable(false);
            }

            @Override
            public void onSuccess(CardCMDResponse<LinkedTreeMap<String, Object>> response) {
                dismissLoadingDialog();
                LinkedTreeMap<String, Object> data = response.getData();
                // The casts assume data holds a nested "result" map with string values; a missing
                // key or another type throws inside the callback.
                LinkedTreeMap<String, Object> result = (LinkedTreeMap<String, Object>) data.get("result");
                String YPCreditMoney = (String) result.get("YPCreditMoney");
                String YPCreditTimes = (String) result.get("YPCreditTimes");
                String YPCreditMaxMonths = (String) result.get("YPCreditMaxMonths");
                CharSequence cardTypeName = (CharSequence) result.get("CardTypeDescribe");
                // CardTypeDescribe becomes the card-type label.
                card_type.setText(cardTypeName);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Shared by the exception and unwritten-order branches; confirming opens the write-card page
     * without finishing this screen.
     */
    private void showWriteCardDialog() {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle("提示");
        dialog.setContent("当前卡片有未写卡订单，无法创建新订单\n是否现在写卡？");
        dialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                AppRouter.openNewWriteCard();
            }
        });
    }
}
