/*
 * Shows a ticket order passed in as a JSON string and lets the signed-in user pay it from their
 * account after entering a pay password. initViews parses orderString into orderInfo and fills the
 * text views. A click on pay opens the password prompt, and the entered password goes to
 * submitPayment, which posts the payment and on success posts a bus message and closes the screen.
 * orderInfo is the only state shared between these steps; it stays null when parsing fails, which
 * blocks payment.
 */
package com.eltavik.cardpass.page.ticket;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.helper.BusMessagePoster;
import com.eltavik.cardpass.helper.PayPasswordHelper;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import java.math.BigDecimal;
import java.util.Map;

/**
 * 用户自行支付订单
 */
@Route(path = "/activity/ticketpayorder")
public class TicketPayOrder extends BaseActivity {

    /**
     * Order as a JSON object, filled by ARouter under the extra name orderString and read only in
     * initViews.
     */
    @Autowired
    String orderString;

    @BindView(R.id.title_top)
    TextView title_top;

    @BindView(R.id.time_tx)
    TextView time_tx;

    @BindView(R.id.sit)
    TextView sit;

    @BindView(R.id.place_name)
    TextView place_name;

    @BindView(R.id.price)
    TextView price;

    @BindView(R.id.pay)
    TextView pay;

    /**
     * Parsed order; Gson puts JSON numbers into this raw Map as Double, so numeric fields print
     * with a decimal point (2 becomes "2.0").
     */
    Map<String,Object> orderInfo;

    @Override
    protected void initBinding() {
        super.initBinding();
        activityHelper.setTitleText(getString(R.string.title_ticket_order_pay));
    }

    @OnClick(R.id.pay)
    public void onClick(View view) {
        if (view.getId() == R.id.pay) {
            showPayDialog();
        }
    }

    private void showPayDialog(){
        // Catches a failed parse in initViews, which leaves orderInfo null and returns before
        // filling the views.
        if(orderInfo == null){
            showShortToast("获取订单信息失败");
            return;
        }
        PayPasswordHelper helper = new PayPasswordHelper();
        // The prompt shows the price field, while submitPayment sends the money field; the
        // callback either forwards the password or toasts the check error.
        helper.verifyPayPassword(this, "支付 " + orderInfo.get("price") + " 元", new PayPasswordHelper.PayPasswordInputCallback() {
            @Override
            public void onPasswordEntered(String password) {
                submitPayment(password);
            }

            @Override
            public void checkError(ResponseErrorExcept except) {
                showShortToast(except.errorMessage);
            }
        });
    }

    private void submitPayment(String password){

        // Scales money by 100 and rounds half-up to a whole-number string, e.g. "12.345" gives
        // 1234.500 then "1235", and a numeric 12 parsed as Double 12.0 gives "1200".
        String amount = new BigDecimal(orderInfo.get("money").toString()).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP).toString();

        // Every field read here must be present in orderInfo, since toString() is called on each
        // value before the request is built.
        HSHttpRequest.getInstance()
        .payTicketOrder(
                orderInfo.get("outtradeno").toString(),
                amount,
                orderInfo.get("tickettype").toString(),
                orderInfo.get("ticketcount").toString(),
                orderInfo.get("backurl").toString(),
                password)
        .subscribe(new HttpSubscriber<Object>() {

            @Override
            public void onSuccess(Object result) {
                showShortToast("支付成功");
                // Notifies bus listeners through postMessage10 before the screen closes.
                BusMessagePoster.postMessage10();
                finish();
            }

            @Override
            public void someThingWrong(ResponseErrorExcept except) {
                // Error code -990 is the only one answered with a dialog, whose confirm opens the
                // charge page; any other error is toasted.
                if(except.code == -990) {
                    MessageDialog cancelDialog = new MessageDialog( TicketPayOrder.this);
                    cancelDialog.setTitle("余额不足");
                    cancelDialog.setContent("您的账户余额不足，是否前往充值?");
                    cancelDialog.setConfirmText("去充值");
                    cancelDialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            AppRouter.openCharge();
                        }
                    });
                }
                else {
                    showShortToast(except.errorMessage);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Gson returns null for a null or empty orderString, which the next check catches.
        orderInfo = new Gson().fromJson(orderString,Map.class);
        if(orderInfo == null || orderInfo.size() == 0){
            showShortToast("获取订单信息失败");
            return;
        }
        // Keys name, show_time, seat_no, theatre and price must all be present, since each value
        // is dereferenced.
        title_top.setText(orderInfo.get("name").toString());
        time_tx.setText(orderInfo.get("show_time").toString());
        sit.setText(orderInfo.get("seat_no").toString());
        place_name.setText(orderInfo.get("theatre").toString());
        price.setText("" + orderInfo.get("price").toString());

    }

    @Override
    protected String getTitleText() {
        return "票务支付订单";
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
        return R.layout.activity_ticket_pay_order;
    }
}
