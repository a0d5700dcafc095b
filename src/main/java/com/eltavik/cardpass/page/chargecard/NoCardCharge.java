/*
 * Lets a logged-in user top up a card over the air. The card number arrives as the routed cardNo
 * extra, a radio group picks the amount, and submit checks the number before creating a charge
 * order. The server's order reply goes into a confirmation dialog, and confirming it hands the
 * order number to PayPasswordHelper for payment. Payment success leads to a success dialog and
 * failure to a toast. Server error codes -13 and -8 get their own dialogs, and other errors become
 * a toast.
 */
package com.eltavik.cardpass.page.chargecard;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.CardChargeOrderBean;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.helper.PayPasswordHelper;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

@Route(path = "/activity/nocardcharge")
public class NoCardCharge extends BaseActivity {

    @BindView(R.id.card_no_tx)
    TextView card_no_tx;

    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;

    /**
     * Filled by the generated ARouter injector from the "cardNo" Intent extra; initViews copies it
     * into card_no_tx only when it is non-empty.
     */
    @Autowired
    String cardNo;

    /**
     * Amount passed to the order request. The radio listener sets it to 20, 30, 50 or 100, and a
     * button id that matches none of its cases leaves the previous value in place.
     */
    int chargeAmount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_nocard;
    }

    @Override
    protected String getTitleText() {
        return "空中充值";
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
    protected void initViews() {
        super.initViews();
        activityHelper.setTitleText(getString(R.string.main_menu_nocost_x));
        activityHelper.setRootBackgroundColor(getResources().getColor(R.color.white));

        if (!TextUtils.isEmpty(cardNo)) {
            card_no_tx.setText(cardNo);
        }

        // The order request is sent only after checkCardNo passes, so an empty number or one that
        // is not 16 characters never reaches the server.
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkCardNo()) {
                    submitChargeOrder();
                }
            }
        });
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.one:
                        chargeAmount = 20;
                        break;
                    case R.id.two:
                        chargeAmount = 30;
                        break;
                    case R.id.four:
                        chargeAmount = 50;
                        break;
                    case R.id.six:
                        chargeAmount = 100;
                        break;
                }
            }
        });
        // Checking the 30 option after the listener is attached lets onCheckedChanged set
        // chargeAmount to 30 whenever this call changes the selection. Done before the listener
        // was set, chargeAmount would stay 0 until the user picks an option.
        radiogroup.check(R.id.two);
    }

    /**
     * The empty test uses the raw text but the length test trims it first. For example, "   "
     * passes the first test and then fails the second with a trimmed length of 0. A valid number
     * must be exactly 16 characters after trimming, and no digit check is made.
     */
    private boolean checkCardNo() {
        if (TextUtils.isEmpty(card_no_tx.getText().toString())) {
            showShortToast("请输入卡号");
            return false;
        }
        if (card_no_tx.getText().toString().trim().length() != 16) {
            showShortToast("请输入正确的卡号");
            return false;
        }
        return true;
    }

    /**
     * Sends chargeAmount, the trimmed card number and two empty strings to creatChargeOrder. The
     * reply arrives in onSuccess or someThingWrong of the HttpSubscriber.
     */
    private void submitChargeOrder() {
        HSHttpRequest.getInstance()
                .creatChargeOrder(chargeAmount,
                        card_no_tx.getText().toString().trim(), "", "")
                .subscribe(new HttpSubscriber<CardChargeOrderBean>() {
                    @Override
                    public void onSuccess(final CardChargeOrderBean bean) {
                        MessageDialog messageDialog = new MessageDialog(NoCardCharge.this);
                        messageDialog.setTitle("订单确认");
                        // The amount shown comes from the server's getTotalmoney, not from
                        // chargeAmount, and is followed by the charge_tips string.
                        messageDialog.setContent("您将支付" + bean.getTotalmoney() + "元,确认支付?\n" + getString(R.string.charge_tips));

                        messageDialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Payment uses the order number from the server's reply. Success
                                // calls showPaySuccess, and failure shows the error's message as a
                                // toast.
                                new PayPasswordHelper().payOrder(NoCardCharge.this, bean.getOrderno(), "空中充值订单",
                                        new PayPasswordHelper.PayCallback() {
                                            @Override
                                            public void onPaySuccess() {
                                                showPaySuccess();
                                            }

                                            @Override
                                            public void onPayFailure(ResponseErrorExcept error) {
                                                showShortToast(error.errorMessage);
                                            }
                                        });
                            }
                        });
                    }

                    @Override
                    public void someThingWrong(ResponseErrorExcept exception) {
                        // Codes -13 and -8 each build a MessageDialog titled for that case and
                        // holding the server's message; any other code only shows a toast.
                        switch (exception.code) {
                            case -13: {
                                //卡片有未完成的订单
                                MessageDialog messageDialog = new MessageDialog(NoCardCharge.this);
                                messageDialog.setTitle("卡片有未完成订单");
                                messageDialog.setContent(exception.errorMessage);
                                break;
                            }
                            case -8:
                                MessageDialog messageDialog = new MessageDialog(NoCardCharge.this);
                                messageDialog.setTitle("无此卡信息");
                                messageDialog.setContent(exception.errorMessage);
                                break;
                            default:
                                showShortToast(exception.errorMessage);
                                break;
                        }
                    }
                });
    }

    /**
     * Builds the dialog used after a successful payment, with a fixed title and message.
     */
    private void showPaySuccess() {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTitle("支付成功");
        messageDialog.setContent("订单提交成功，请前往补登机写卡");
    }

}
