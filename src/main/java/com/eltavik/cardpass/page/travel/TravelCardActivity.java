/*
 * The travel card home screen. loadData sends two independent requests: the account, kept in
 * cardBean and drawn by initViews, and the charge configuration, kept in chargeBean. Each field is
 * null until its reply lands, so charge and pay check them first and reload on a miss. Charging
 * goes through a confirm dialog, then pay-password entry, then submitCharge; paying checks status
 * and balance, then opens the QR payment screen. The lost-card row switches between reporting and
 * cancelling a loss by card status, and each successful change reloads the account.
 */
package com.eltavik.cardpass.page.travel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.travel.TravelCardBean;
import com.eltavik.cardpass.bean.travel.TravelCardChargeBean;
import com.eltavik.cardpass.bean.travel.TravelCardChargePayBean;
import com.eltavik.cardpass.helper.BusMessagePoster;
import com.eltavik.cardpass.helper.PayPasswordHelper;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.travel.TravelHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import java.math.BigDecimal;

@Route(path = "/activity/travelcard")
public class TravelCardActivity extends BaseActivity {
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.card_id)
    TextView card_id;
    @BindView(R.id.card_type)
    TextView card_type;
    @BindView(R.id.card_status)
    TextView card_status;
    @BindView(R.id.account_status)
    TextView account_status;
    @BindView(R.id.lost_card)
    LinearLayout lost_card;
    @BindView(R.id.lost_card_line)
    View lost_card_line;
    @BindView(R.id.lost_card_tx)
    TextView lost_card_tx;

    /**
     * Null until getAccount succeeds; replaced whole on each reload.
     */
    TravelCardBean cardBean;
    /**
     * Null until getChargeConfig succeeds; its charge amount is in hundredths of the shown amount,
     * as the division by 100 in charge shows.
     */
    TravelCardChargeBean chargeBean;

    @OnClick(R.id.card_order)
    void toCardOrder() {
        AppRouter.openTravelCardOrder();
    }

    /**
     * Sends the configured charge amount, not a typed one, with the entered pay password. On
     * success a bus message is posted and loadData refetches the balance.
     */
    private void submitCharge(String password) {
        showLoadingDialog();
        TravelHttpRequest.getInstance()
                .chargeCard(cardBean, chargeBean.getChargeAmt(), password)
                .subscribe(new HttpSubscriber<TravelCardChargePayBean>() {
                    @Override
                    public void someThingWrong(ResponseErrorExcept e) {
                        dismissLoadingDialog();
                        showShortToast(e.errorMessage);
                    }

                    @Override
                    public void onSuccess(TravelCardChargePayBean travelCardChargePayBean) {
                        BusMessagePoster.postMessage4();
                        showShortToast("充值成功");
                        dismissLoadingDialog();
                        loadData();
                    }
                });
    }

    @OnClick(R.id.charge)
    void charge() {
        // Checks run in order: card info present, card status "0", account status "1", charge
        // config present. The first failure returns without charging.
        if (cardBean == null) {
            showShortToast("获取卡片信息失败，请重试");
            loadData();
            return;
        }
        if (!cardBean.getCardStatus().equals("0")) {
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setTitle("卡片已挂失");
            messageDialog.setContent("您的卡片已挂失，无法充值，如有疑问请联系客服");
            return;
        }
        if (!cardBean.getAccStatus().equals("1")) {
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setTitle("账户已注销");
            messageDialog.setContent("您的账户已注销，无法充值，如有疑问请联系客服");
            return;
        }

        // loadData refetches both the account and the config, so a miss here retries everything.
        if (chargeBean == null) {
            loadData();
            showShortToast("获取充值信息失败，请重试");
            return;
        }

        // The configured amount is in hundredths: "5000" gives 50.00 and "1" gives 0.01. A
        // non-numeric string makes the BigDecimal constructor throw NumberFormatException.
        BigDecimal amount = new BigDecimal(chargeBean.getChargeAmt()).
                divide(new BigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP);
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTitle("旅游卡充值" + amount.toString() + "元");
        messageDialog.setContent("您确定向旅游卡充值" + amount.toString() + "元");
        messageDialog.setConfirmText("确定充值");
        // Password entry starts only after the user confirms. The helper hands the typed password
        // to onPasswordEntered, which submits the charge, and reports a failed check through
        // checkError.
        messageDialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                PayPasswordHelper payPasswordHelper = new PayPasswordHelper();
                payPasswordHelper.verifyPayPassword(TravelCardActivity.this, "旅游卡充值" + amount.toString() + "元", new PayPasswordHelper.PayPasswordInputCallback() {
                    @Override
                    public void onPasswordEntered(String passwordStr) {
                        submitCharge(passwordStr);
                    }

                    @Override
                    public void checkError(ResponseErrorExcept e) {
                        showShortToast(e.errorMessage);
                    }
                });
            }
        });
    }

    @OnClick(R.id.pay)
    void pay() {
        // Same card and account checks as charge; chargeBean is not needed here.
        if (cardBean == null) {
            showShortToast("获取卡片信息失败，请重试");
            loadData();
            return;
        }
        if (!cardBean.getCardStatus().equals("0")) {
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setTitle("卡片已挂失");
            messageDialog.setContent("您的卡片已挂失，无法支付，如有疑问请联系客服");
            return;
        }
        if (!cardBean.getAccStatus().equals("1")) {
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setTitle("账户已注销");
            messageDialog.setContent("您的账户已注销，无法支付，如有疑问请联系客服");
            return;
        }
        // getMainAmt is the balance in hundredths. Zero or below offers charging instead, and
        // confirming calls charge with all of its checks.
        BigDecimal calAmount = new BigDecimal(cardBean.getMainAmt());
        if (calAmount.compareTo(new BigDecimal("0")) <= 0) {
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setTitle("余额不足");
            messageDialog.setContent("您的余额不足，请前往充值后消费，是否现在前往充值？");
            messageDialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    charge();
                }
            });
            return;
        }


        // Reached only with a positive balance, card status "0" and account status "1".
        AppRouter.openTravelCardPay();
    }

    @Override
    protected String getTitleText() {
        return "旅游卡首页";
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
        return R.layout.activity_travel_card;
    }

    @Override
    protected void initBinding() {
        super.initBinding();

        activityHelper.setTitleText("旅游卡");
    }

    @Override
    protected void loadData() {
        super.loadData();

        // The loading dialog is tied to the account request alone; the config request finishes on
        // its own and only toasts on error.
        showLoadingDialog();
        TravelHttpRequest.getInstance()
                .getAccount()
                .subscribe(new HttpSubscriber<TravelCardBean>() {
                    @Override
                    public void someThingWrong(ResponseErrorExcept e) {
                        dismissLoadingDialog();
                        showShortToast(e.errorMessage);
                    }

                    @Override
                    public void onSuccess(TravelCardBean result) {
                        dismissLoadingDialog();
                        cardBean = result;

                        initViews();
                    }
                });

        // Runs alongside getAccount, so either reply may arrive first.
        TravelHttpRequest.getInstance().getChargeConfig().subscribe(new HttpSubscriber<TravelCardChargeBean>() {
            @Override
            public void onSuccess(TravelCardChargeBean travelCardChargeBean) {
                chargeBean = travelCardChargeBean;
            }

            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                showShortToast(e.errorMessage);
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Returns early while no account has been loaded.
        if (cardBean == null) return;
        BigDecimal amount = new BigDecimal(cardBean.getMainAmt());
        // A zero or negative balance leaves money's text as it was. A positive one is shown in
        // whole units, so 12345 becomes 123.45.
        if (amount.compareTo(new BigDecimal("0")) > 0) {
            amount = amount.divide(new BigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP);
            money.setText(amount.toString());
        }
        card_id.setText(cardBean.getCardId());
        String accTypeStr = "";
        // accType "1" shows the lost-card row and "2" hides it; any other value leaves visibility
        // unchanged and the type label empty.
        switch (cardBean.getAccType()) {
            case "1":
                lost_card_line.setVisibility(View.VISIBLE);
                lost_card.setVisibility(View.VISIBLE);
                accTypeStr = "实体卡";
                break;
            case "2":
                lost_card_line.setVisibility(View.GONE);
                lost_card.setVisibility(View.GONE);
                accTypeStr = "虚拟卡";
                break;
        }

        String crdKindStr = "旅游卡";
        // crdKind "03" and "04" pick their own labels; every other value keeps the default.
        switch (cardBean.getCrdKind()) {
            case "03":
                crdKindStr = "储值卡";
                break;
            case "04":
                crdKindStr = "年卡";
                break;
        }
        card_type.setText(crdKindStr + " - " + accTypeStr);
        // Account status "0" gets one label and every other value gets the other.
        account_status.setText(cardBean.getAccStatus().equals("0") ? "注销" : "正常");
        // Card status "0" binds the row to reporting a loss and "1" to cancelling one; for other
        // values the status text and the row's listener keep what they had.
        if (cardBean.getCardStatus().equals("0")) {
            card_status.setText("正常");
            lost_card_tx.setText("挂失");
            lost_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reportCardLost();
                }
            });
        }
        if (cardBean.getCardStatus().equals("1")) {
            card_status.setText("已挂失");
            lost_card_tx.setText("解挂失");
            lost_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelCardLoss();
                }
            });
        }
    }

    private void reportCardLost() {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTitle("挂失卡片");
        messageDialog.setContent("您确定要挂失您的卡片?");
        messageDialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                showLoadingDialog();
                TravelHttpRequest.getInstance()
                        .lostCard(cardBean.getCardId(), cardBean.getAccountNo())
                        .subscribe(new HttpSubscriber<String>() {
                            @Override
                            public void someThingWrong(ResponseErrorExcept e) {
                                // code 0 is treated as success
                                dismissLoadingDialog();
                                if (e.code == 0) {
                                    showShortToast("挂失成功");
                                    loadData();
                                } else {
                                    showShortToast(e.errorMessage);
                                }
                            }

                            @Override
                            public void onSuccess(String date) {
                                dismissLoadingDialog();

                                showShortToast("挂失成功");
                                // Reloading fetches the new card status, which initViews uses to
                                // rebind the row's text and action.
                                loadData();
                            }
                        });
            }
        });
    }

    /**
     * Mirrors reportCardLost but calls deleteLostCard, with the same code-0 handling and reload.
     */
    private void cancelCardLoss() {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTitle("解除挂失卡片");
        messageDialog.setContent("您确定要解除挂失您的卡片?");
        messageDialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                showLoadingDialog();
                TravelHttpRequest.getInstance()
                        .deleteLostCard(cardBean.getCardId(), cardBean.getAccountNo())
                        .subscribe(new HttpSubscriber<String>() {
                            @Override
                            public void someThingWrong(ResponseErrorExcept e) {
                                // code 0 is treated as success
                                dismissLoadingDialog();
                                if (e.code == 0) {
                                    showShortToast("解除挂失成功");
                                    loadData();
                                } else {
                                    showShortToast(e.errorMessage);
                                }
                            }

                            @Override
                            public void onSuccess(String date) {
                                dismissLoadingDialog();

                                showShortToast("解除挂失成功");
                                loadData();
                            }
                        });
            }
        });
    }
}
