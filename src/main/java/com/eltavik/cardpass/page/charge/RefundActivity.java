/*
 * Runs a withdrawal screen where a logged-in user moves part of their account balance to a payment
 * account. On binding, loadBalance fetches the balance into the balance field; loadData separately
 * fetches the limits into refundConfig, and every method that needs the limits first checks
 * refundConfig for null and re-runs loadData on dialog dismiss. Submitting runs refund, which
 * calls checkInput, checks the account and name fields, then opens a BalanceTipPopup. Confirming
 * that popup creates an order on the server and passes it to applyWithdraw for the pay-password
 * step.
 */
package com.eltavik.cardpass.page.charge;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.OrderBean;
import com.eltavik.cardpass.bean.RefundConfigBean;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.helper.ActivityViewHelper;
import com.eltavik.cardpass.helper.PayPasswordHelper;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;
import com.eltavik.cardpass.popup.BalanceTipPopup;

import java.math.BigDecimal;

@Route(path = "/activity/refund")
public class RefundActivity extends BaseActivity {

    /**
     * The bound views are assigned by RefundActivity_ViewBinding, so they cannot be private.
     */
    @BindView(R.id.money_edit)
    EditText money_edit;
    @BindView(R.id.money_tx)
    TextView money_tx;
    @BindView(R.id.account_edit)
    EditText account_edit;
    @BindView(R.id.name_edit)
    EditText name_edit;

    /**
     * These three are set in refund() just before the popup opens and read again inside its
     * confirm callback, so the order is created from the values that passed validation.
     */
    float money = 0;
    String account = "";
    String realName = "";

    /**
     * Stays null until getRefundConfig succeeds, and again after a failed load.
     */
    private RefundConfigBean refundConfig;
    /**
     * Written only by loadBalance; stays 0 until the first successful response.
     */
    private double balance = 0;

    @Override
    protected String getTitleText() {
        return "退款";
    }

    @Override
    protected boolean needNetwork() {
        return true;
    }

    @Override
    protected boolean needLogin() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund;
    }

    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.max_btn, R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.max_btn:
                if (refundConfig == null) {
                    MessageDialog dialog = new MessageDialog(this);
                    dialog.setTitle("获取提现配置失败");
                    dialog.setContent("获取提现信息失败，请点击重试");
                    dialog.setConfirmText("重试");
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            loadData();
                        }
                    });
                    return;
                }
                // String.valueOf turns the double into its short decimal text, so 12.3 compares as
                // 12.3 rather than its exact binary value.
                BigDecimal balanceBigDecimal = new BigDecimal(String.valueOf(balance));
                BigDecimal limitBigDecimal = new BigDecimal(refundConfig.getDailyRefundLimit());
                // The max button fills in the smaller of balance and daily limit: balance 800 with
                // limit 500 gives "500", while balance 120.5 gives "120.5".
                if (balanceBigDecimal.compareTo(limitBigDecimal) > 0) {
                    //大于提现最大限制
                    money_edit.setText("" + refundConfig.getDailyRefundLimit());
                    // Moves the cursor to the end of the inserted amount.
                    money_edit.setSelection(money_edit.getText().toString().length());
                } else {
                    money_edit.setText("" + balance);
                    money_edit.setSelection(money_edit.getText().toString().length());
                }
                break;
            case R.id.submit_btn:
                refund();
                break;
        }
    }

    @OnClick(R.id.ruleView)
    void showRule() {
        if (refundConfig == null) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setTitle("获取充值配置失败");
            dialog.setContent("获取充值信息失败，请点击重试");
            dialog.setConfirmText("重试");
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    loadData();
                }
            });
            return;
        }
        // Builds the rules text from the four limits in the loaded config.
        String content = "红山通APP充值操作额度为：\n1.充值单笔金额上限不超过" + refundConfig.getPayLimit() + "元，账户余额不超过" + refundConfig.getBalanceLimit() + "元 \n" +
                "2.提现单日金额上限不超过" + refundConfig.getDailyRefundLimit() + "元，单月提现金额上限" + refundConfig.getMonthlyRefundLimit() + "元";
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle("充值提现说明");
        dialog.setContent(content);
        dialog.setConfirmText("我知道了");
        dialog.setCancelText("关闭");
    }

    @Override
    protected void initViews() {
        super.initViews();
        money_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps at most two decimal places: for "12.345" the suffix is ".345", length 4,
                // so everything after index of '.' + 3 is deleted, leaving "12.34". The replaced
                // text runs this watcher again, and it then stops because the suffix is at most 3
                // characters long.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                // Whole numbers such as "50" need no trimming.
                if (!s.toString().contains(".")) {
                    return;
                }
                String suffix = s.toString().substring(s.toString().indexOf("."));
                if (suffix.length() > 3) {
                    money_edit.setText(s.delete(s.toString().indexOf(".") + 3, s.toString().length()));
                    money_edit.setSelection(money_edit.getText().toString().length());
                }
            }
        });
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        ActivityViewHelper h = activityHelper;
        h.setTitleText(getString(R.string.title_refund));
        h.setContentText("我的提现");
        // The header's right-hand text opens the list of past withdrawal orders.
        h.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openRefundOrder();
            }
        });
        // Focuses the amount field and keeps the soft keyboard visible, so the user can type
        // straight away.
        money_edit.setFocusable(true);
        money_edit.setFocusableInTouchMode(true);
        money_edit.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Only the balance is requested here; the limits come from loadData.
        loadBalance();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // On failure refundConfig stays null, and the later null checks offer the retry.
        CardHttpRequest.getInstance().getRefundConfig().subscribe(new HttpSubscriber<RefundConfigBean>() {
            @Override
            public void onSuccess(RefundConfigBean result) {
                refundConfig = result;
            }

            @Override
            public void someThingWrong(ResponseErrorExcept e) {

            }
        });
    }

    /**
     * Checks run in a fixed order (config loaded, non-empty, parseable, minimum, balance, daily
     * limit) and stop at the first failure with false.
     */
    private boolean checkInput() {
        if (refundConfig == null) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setTitle("获取提现配置失败");
            dialog.setContent("获取提现信息失败，请点击重试");
            dialog.setConfirmText("重试");
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    loadData();
                }
            });
            return false;
        }
        if (TextUtils.isEmpty(money_edit.getText().toString())) {
            showShortToast("请输入提现金额");
            return false;
        }
        BigDecimal moneyBigDecimal;
        try {
            // Text such as "." alone is not a valid number and is rejected here.
            moneyBigDecimal = new BigDecimal(money_edit.getText().toString());
        } catch (NumberFormatException e) {
            showShortToast("请输入提现金额");
            return false;
        }
        BigDecimal limitBigDecimal = new BigDecimal(0.1);
        if (moneyBigDecimal.compareTo(limitBigDecimal) < 0) {
            //小于最小限制
            showShortToast("提现金额需大于0.1元");
            return false;
        }
        // Only an amount above the balance is rejected, so withdrawing the whole balance passes.
        BigDecimal balanceBigDecimal = new BigDecimal(String.valueOf(balance));
        if (moneyBigDecimal.compareTo(balanceBigDecimal) > 0) {
            //大于余额
            showShortToast("提现金额需小于您的余额");
            return false;
        }
        // An amount equal to the daily limit passes; only one above it fails.
        limitBigDecimal = new BigDecimal(String.valueOf(refundConfig.getDailyRefundLimit()));
        if (moneyBigDecimal.compareTo(limitBigDecimal) > 0) {
            //大于提现最大限制
            String content = "红山通APP提现操作额度为：\n" +
                    "提现单日金额上限不超过" + refundConfig.getDailyRefundLimit() + "元，单月提现金额上限" + refundConfig.getMonthlyRefundLimit() + "元";
            MessageDialog dialog = new MessageDialog(this);
            dialog.setTitle("提现金额大于限定额度");
            dialog.setContent(content);
            dialog.setConfirmText("修改金额");
            dialog.setCancelText("关闭");
            return false;
        }
        return true;
    }

    /**
     * Failure leads to a dialog whose confirm calls loadBalance again, so each retry starts a
     * fresh request.
     */
    private void loadBalance() {
        showLoadingDialog();
        HSHttpRequest.getInstance().getUserMoney().subscribe(new HttpSubscriber<Double>() {
            @Override
            public void onSuccess(Double result) {
                balance = result;
                // With a zero or negative balance there is nothing to withdraw, so the page
                // closes.
                if (balance <= 0) {
                    showShortToast("当前余额不可提现");
                    finish();
                    return;
                }
                money_tx.setText("" + result);
                dismissLoadingDialog();
            }

            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                dismissLoadingDialog();
                showShortToast(e.errorMessage);
                MessageDialog dialog = new MessageDialog(RefundActivity.this);
                dialog.setTitle("获取余额失败");
                dialog.setContent("获取余额失败，请重试");
                dialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        loadBalance();
                    }
                });
            }
        });
    }

    private void refund() {
        if (!checkInput()) {
            return;
        }
        // checkInput has already proved that this text parses, so this conversion cannot throw.
        money = new BigDecimal(money_edit.getText().toString()).floatValue();
        // The empty check runs on untrimmed text, so input of only spaces passes here and is
        // stored as an empty string after trim.
        if (TextUtils.isEmpty(account_edit.getText().toString())) {
            showShortToast("请输入支付宝账号");
            return;
        }
        account = account_edit.getText().toString().trim();
        if (TextUtils.isEmpty(name_edit.getText().toString())) {
            showShortToast("请输入真实姓名");
            return;
        }
        realName = name_edit.getText().toString().trim();
        // The trimmed name must exactly match the session user's truename.
        if (!realName.equals(UserSession.getUser().truename)) {
            showShortToast("您输入的真实姓名与当前账号不符");
            return;
        }
        // No order is created until the user confirms this popup with the stored amount, account
        // and name.
        new BalanceTipPopup(this, money, account, realName, new BalanceTipPopup.OnConfirmListener() {
            @Override
            public void onConfirm() {
                showLoadingDialog();
                // The server returns an order whose number drives the pay-password step.
                HSHttpRequest.getInstance().createRefundOrder(money, account, realName).subscribe(new HttpSubscriber<OrderBean.Order>() {
                    @Override
                    public void onSuccess(OrderBean.Order result) {
                        //请求接口获取退款订单
                        dismissLoadingDialog();
                        applyWithdraw(result);
                    }

                    @Override
                    public void someThingWrong(ResponseErrorExcept e) {
                        dismissLoadingDialog();
                        showShortToast(e.errorMessage);
                    }
                });
            }
        }).showAtLocation(money_edit, Gravity.CENTER, 0, 0);
    }

    /**
     * Completes the withdrawal by paying the created order through PayPasswordHelper. Success
     * closes the page. On failure, a message with a fixed prefix and loaded limits builds a dialog
     * with the daily and monthly limits; any other failure shows the message as a toast.
     */
    private void applyWithdraw(OrderBean.Order order) {
        PayPasswordHelper helper = new PayPasswordHelper();
        helper.payOrder(this, order.getOrderno(), "支付宝提现", new PayPasswordHelper.PayCallback() {
            @Override
            public void onPaySuccess() {
                dismissLoadingDialog();
                showShortToast("提现申请提交成功");
                finish();
            }

            @Override
            public void onPayFailure(ResponseErrorExcept e) {
                dismissLoadingDialog();
                // Which branch runs depends on the server's message text, and it also needs
                // refundConfig loaded.
                if (e.errorMessage.startsWith("退款金额") && refundConfig != null) {
                    String content = "累积提现金额大于单日" + refundConfig.getDailyRefundLimit() + "元/单月" + refundConfig.getMonthlyRefundLimit() + "元限制";
                    MessageDialog dialog = new MessageDialog(RefundActivity.this);
                    dialog.setTitle("提现超限");
                    dialog.setContent(content);
                    dialog.setConfirmText("我知道了");
                    dialog.setCancelText("关闭");
                } else {
                    showShortToast(e.errorMessage);
                }
            }
        });
    }

}
