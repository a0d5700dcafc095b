/*
 * Tops up a card by its number without the card being present: the user enters a 16-digit card
 * number, picks an amount and pays from their account. A charge click runs a chain of nested
 * asynchronous calls: confirm a pay password exists (or create one), verify it, create a charge
 * order, show a confirmation dialog, then pay the order with the verified password. After payment
 * a notice dialog appears, and when it closes the user's card list is fetched. If the card is not
 * already in that list, the user is offered AddNewCardActivity before the screen closes. Server
 * error codes on order creation and payment choose between dedicated dialogs and a plain toast.
 */
package com.eltavik.cardpass.pages.home.charge;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.card.CardBean;
import com.eltavik.cardpass.bean.card.CardChargeOrderBean;
import com.eltavik.cardpass.common.commonrequest.CommonRequset;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpResultNoData;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;
import com.eltavik.cardpass.pages.home.card.AddNewCardActivity;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ChargeNoCardActivity extends BaseActivity {
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.cardno)
    EditText cardno;
    /**
     * Holds the latest card list from getUserCards; it is cleared and refilled on each fetch, so
     * earlier results never linger.
     */
    List<CardBean> cards = new ArrayList<>();
    /**
     * Intent extra key; when present, its string pre-fills the card number field.
     */
    public static final String CHARGE_NO_CARD_NO = "CHARGE_NO_CARD_NO";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_nocard);
        ButterKnife.bind(this);
        setTitle("空中充卡");
        initView();
    }

    private void initView() {
        if (getIntent().hasExtra(CHARGE_NO_CARD_NO)) {
            cardno.setText(getIntent().getStringExtra(CHARGE_NO_CARD_NO));
        }
        // Each preset radio writes its amount into money, which checkInput and creatChargeOrder
        // later parse; ids not in the switch leave the amount unchanged.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radio_1:
                        money.setText("20");
                        break;
                    case R.id.radio_2:
                        money.setText("30");
                        break;
                    case R.id.radio_3:
                        money.setText("50");
                        break;
                    case R.id.radio_4:
                        money.setText("100");
                        break;
                }
            }
        });
        findViewById(R.id.charge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkInput()) {
                    creatChargeOrder();
                }
            }
        });
    }

    /**
     * Checks stop at the first failure. Card length is measured after trimming, so 16 digits with
     * spaces around them pass. The amount must parse as an integer of at least 20; all four
     * presets (20, 30, 50, 100) satisfy this.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(cardno.getText().toString())) {
            showToast("请输入卡号");
            return false;
        } else if (cardno.getText().toString().trim().length() != 16) {
            showToast("请输入正确的卡号");
            return false;
        } else if (TextUtils.isEmpty(money.getText().toString())) {
            showToast("请输入金额");
            return false;
        } else if (Integer.parseInt(money.getText().toString().trim()) < 20) {
            showToast("充值金额不得小于20元");
            return false;
        }
        return true;
    }

    private void creatChargeOrder() {
        // Read once and captured as final, so the amount ordered is the one shown at click time
        // even if the radio changes while the password dialogs are open.
        final int charge_money = Integer.parseInt(money.getText().toString().trim());
        // Password presence is checked first; only hasPassword leads on to an order, while
        // noPassword just sets a password up and stops.
        CommonRequset.isSetPayPassword(this, new CommonRequset.IsSetPayPassword() {
            @Override
            public void hasPassword() {
                CommonRequset.checkPayssword(ChargeNoCardActivity.this, cardno, new CommonRequset.CheckPayPassword() {
                    @Override
                    public void checkPasswordSuccess(final String password) {
                        HttpMethods.getInstance().creatChargeOrder(charge_money, cardno.getText().toString()
                                .trim()).map(new Function<List<CardChargeOrderBean>, CardChargeOrderBean>() {
                            @Override
                            public CardChargeOrderBean apply(List<CardChargeOrderBean> cardChargeOrderBeans) throws Exception {
                                return cardChargeOrderBeans.get(0);
                            }
                        }).subscribe(new ProgressSubscriber<CardChargeOrderBean>(ChargeNoCardActivity.this) {
                            @Override
                            public void onSuccess(final CardChargeOrderBean cardChargeOrderBean) {
                                new TipsDialog(ChargeNoCardActivity.this)
                                        .setTitle("订单确认")
                                        .setContent("您将支付" + cardChargeOrderBean.getTotalmoney() + "元,确认支付?\n"
                                                + getString(R.string.charge_no_card_attention_content))
                                        .setOnSubLintener(new TipsDialog.OnSubListener() {
                                            @Override
                                            public void OnSumbit() {
                                                // Pays the order created above, using its order
                                                // number and the password verified earlier.
                                                HttpMethods.getInstance().payCardChargeOrder(cardChargeOrderBean.getOrderno(), password)
                                                        .subscribe(new ProgressSubscriber<HttpResultNoData>(ChargeNoCardActivity.this) {
                                                            @Override
                                                            public void onSuccess(HttpResultNoData o) {
                                                                // Payment succeeded; the next step is the notice
                                                                // dialog whose dismissal triggers the card-list
                                                                // check.
                                                                getUserCards();
                                                            }

                                                            @Override
                                                            public void onErrorH(ResponseError t) {
                                                                // Code -990 offers to open ChargeToWalletActivity;
                                                                // any other code shows the server message as a
                                                                // toast.
                                                                switch (t.getErrorCode()) {
                                                                    case -990:
                                                                        new TipsDialog(ChargeNoCardActivity.this)
                                                                                .setTitle("余额不足")
                                                                                .setContent("您的账户余额不足，是否前往充值?")
                                                                                .setOnSubLintener(new TipsDialog.OnSubListener() {
                                                                                    @Override
                                                                                    public void OnSumbit() {
                                                                                        startActivity(new Intent(ChargeNoCardActivity.this, ChargeToWalletActivity.class));
                                                                                    }
                                                                                });
                                                                        break;
                                                                    default:
                                                                        showToast(t.getErrorResponse());
                                                                }
                                                            }
                                                        });
                                            }
                                        });
                            }

                            @Override
                            public void onErrorH(ResponseError t) {
                                // Order-creation errors: -13 and -8 build dialogs carrying the
                                // server message, and any other code shows it as a toast.
                                switch (t.getErrorCode()) {
                                    case -13:
                                        new TipsDialog(ChargeNoCardActivity.this)
                                                .setTitle("卡片有未完成订单")
                                                .setContent(t.getErrorResponse())
                                                .setTextSize(16)
                                                .setTextBlod(true)
                                                .setOnSubLintener(new TipsDialog.OnSubListener() {
                                                    @Override
                                                    public void OnSumbit() {

                                                    }
                                                });
                                        break;
                                    case -8:
                                        new TipsDialog(ChargeNoCardActivity.this)
                                                .setTitle("无此卡信息")
                                                .setContent(t.getErrorResponse());
                                        break;
                                    default:
                                        showToast(t.getErrorResponse());
                                        break;
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void noPassword() {
                CommonRequset.setPayPassword(ChargeNoCardActivity.this, cardno, new CommonRequset.SetPayPassword() {
                    @Override
                    public void setPasswordSuccess() {
                        // No order is created on this path, so the user has to press charge again
                        // after setting the password.
                        showLongToast("设置密码成功，请重新充值");
                    }

                    @Override
                    public void setPasswordError(String s) {
                        showToast(s);
                    }
                });
            }
        });

    }

    /**
     * Despite its name, this first shows the payment notice; the card list is fetched only once
     * that dialog is dismissed. Every branch then closes the activity: directly when the card is
     * already saved or the fetch fails, otherwise when the add-to-wallet dialog is dismissed.
     */
    private void getUserCards() {
        new TipsDialog(ChargeNoCardActivity.this)
                .setTitle("支付成功")
                .setContent("订单提交成功，请前往补登机写卡")
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        HttpMethods.getInstance().getUserCards()
                                .subscribe(new ProgressSubscriber<List<CardBean>>(ChargeNoCardActivity.this) {
                                    @Override
                                    public void onSuccess(List<CardBean> cardBeans) {
                                        // Replacing the list rather than appending to it keeps a
                                        // repeated call from duplicating cards.
                                        cards.clear();
                                        cards.addAll(cardBeans);
                                        // Card already in the wallet: nothing more to offer
                                        for (CardBean cardBean : cards) {
                                            // Compares against the trimmed input, matching the
                                            // trimming used when the order was created.
                                            if (cardBean.getCardno().equals(cardno.getText().toString().trim())) {
                                                finish();
                                                return;
                                            }
                                        }
                                        new TipsDialog(ChargeNoCardActivity.this)
                                                .setTitle("添加至卡包")
                                                .setSubText("添加")
                                                .setContent("支付订单成功，是否将此卡添加至卡包？")
                                                .setOnSubLintener(new TipsDialog.OnSubListener() {
                                                    @Override
                                                    public void OnSumbit() {
                                                        Intent i = new Intent(ChargeNoCardActivity.this, AddNewCardActivity.class);
                                                        // Passes the trimmed card number under the
                                                        // "ADD_NEW_CARD_NO" extra.
                                                        i.putExtra("ADD_NEW_CARD_NO", cardno.getText().toString().trim());
                                                        startActivity(i);
                                                    }
                                                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialogInterface) {
                                                // The screen closes when this dialog is dismissed
                                                // rather than on the add choice itself.
                                                finish();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onErrorH(ResponseError t) {
                                        // A failed card fetch just closes the screen; by this
                                        // point the payment has already gone through.
                                        finish();
                                    }
                                });
                    }
                });
    }
}
