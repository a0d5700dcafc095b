/*
 * Looks up the latest bank charge and shows its details. loadData calls getChargeBankQueryList(1),
 * takes the first entry's frontTraceNo and, through flatMap, requests that charge's result. An
 * empty list toasts and closes the page, and a missing body throws ResponseErrorExcept. The error
 * callback builds a dialog whose confirm reruns loadData and whose cancel closes the page. On
 * success the response code must be SK0000; the result is then stored in chargeResult, and
 * showResult fills the five text views, reformats the trade date and maps status codes 0 to 4 to
 * labels.
 */
package com.eltavik.cardpass.page.bank;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.BankChargeResultBean;
import com.eltavik.cardpass.bean.BankQueryBean;
import com.eltavik.cardpass.bean.newreadcard.CardCMDResponse;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@Route(path = "/activity/chargechinabankresult")
public class ChinaBankChargeResultActivity extends BaseActivity {
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.spend_account)
    TextView spend_account;
    @BindView(R.id.receiver_account)
    TextView receiver_account;
    @BindView(R.id.status)
    TextView status;
    /**
     * Set inside flatMap to the list entry whose frontTraceNo drives the result request.
     */
    BankQueryBean.Data queryData;
    /**
     * Null until a response with code SK0000 arrives; showResult reads it, so showResult must run
     * only after that assignment.
     */
    BankChargeResultBean chargeResult;

    private void showResult() {
        spend_account.setText(chargeResult.getOtherBankCard());
        receiver_account.setText(chargeResult.getCustAccount());
        try {
            // Fourteen-digit yyyyMMddHHmmss text is parsed here and printed again as yyyy-MM-dd
            // HH:mm:ss, with dashes and colons added.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = format.parse(chargeResult.getTradeDate());
            time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
        } catch (ParseException e) {
            // A date that does not parse leaves the time blank rather than showing the raw text;
            // the other fields are still filled.
            time.setText("");
            e.printStackTrace();
        }
        // Amount and currency code are joined by one space; for example, 100.00 and CNY give
        // "100.00 CNY".
        money.setText(chargeResult.getAmount() + " " + chargeResult.getAccCurrCode());
        // Codes outside 0 to 4 match no case and leave the status text unchanged.
        switch (chargeResult.getTradeStatus()) {
            case "0":
                status.setText("未明");
                break;
            case "1":
                status.setText("提交成功");
                break;
            case "2":
                status.setText("提交失败");
                break;
            case "3":
                status.setText("交易成功");
                break;
            case "4":
                status.setText("交易失败");
                break;
        }
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        activityHelper.setTitleText("充值结果查询");
    }

    @Override
    protected void loadData() {
        super.loadData();
        showLoadingDialog();
        // The two requests run in sequence: the result request is built only after the list
        // response arrives.
        CardHttpRequest.getInstance().getChargeBankQueryList(1)
                .flatMap(new Function<CardCMDResponse<BankQueryBean>, Publisher<CardCMDResponse<BankChargeResultBean>>>() {
                    @Override
                    public Publisher<CardCMDResponse<BankChargeResultBean>> apply(CardCMDResponse<BankQueryBean> bankQueryBeanCardCMDResponse) {
                        // Both null checks throw ResponseErrorExcept with code 500, which ends the
                        // stream with an error instead of an item.
                        if(bankQueryBeanCardCMDResponse.getData() == null) {
                            throw new ResponseErrorExcept(500, "网络连接失败,请稍后再试");
                        }
                        List<BankQueryBean.Data> list = bankQueryBeanCardCMDResponse.getData().getData();
                        if(list == null) {
                            throw new ResponseErrorExcept(500, "网络连接失败,请稍后再试");
                        }
                        // An empty list is not treated as an error: the page toasts and finishes,
                        // and Flowable.empty() emits no item, so onSuccess never runs.
                        if(list.size() == 0) {
                            showShortToast("暂无充值记录");
                            finish();
                            return Flowable.empty();
                        }
                        // Only the first entry is used, and its frontTraceNo is passed for all
                        // three arguments of getBankChargeResult.
                        queryData = list.get(0);
                        return CardHttpRequest.getInstance().getBankChargeResult(queryData.getFrontTraceNo(),
                                queryData.getFrontTraceNo(),
                                queryData.getFrontTraceNo());
                    }
                }).subscribe(new HttpSubscriber<CardCMDResponse<BankChargeResultBean>>() {
            @Override
            public void someThingWrong(ResponseErrorExcept error) {
                dismissLoadingDialog();
                MessageDialog dialog = new MessageDialog(ChinaBankChargeResultActivity.this);
                dialog.setTitle("查询失败");
                dialog.setContent(error.errorMessage + "，查询失败，请点击重试");
                dialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Confirm reruns the whole chain from the list query, showing the loading
                        // dialog again.
                        loadData();
                    }
                });
                dialog.setOnCancelListener(new MessageDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        finish();
                    }
                });
            }

            @Override
            public void onSuccess(CardCMDResponse<BankChargeResultBean> result) {
                dismissLoadingDialog();
                // Any response code other than SK0000 shows the server's message and closes the
                // page without filling the views.
                if(!result.getData().getServiceResponse().getResponseCode().equals("SK0000")) {
                    showShortToast(result.getData().getServiceResponse().getResponseMsg());
                    finish();
                    return;
                }
                // The result is stored before showResult runs because showResult reads the field,
                // not this parameter.
                chargeResult = result.getData();
                showResult();
            }
        });
    }

    @Override
    protected String getPageName() {
        return "中行充值结果";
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
        return R.layout.activity_china_bank_charge_result;
    }
}
