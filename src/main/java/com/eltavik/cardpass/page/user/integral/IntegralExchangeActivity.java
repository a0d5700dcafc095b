/*
 * Lets a logged-in user trade points for one of three preset amounts. loadData fetches the money
 * and points balances as two separate requests and writes each into its own text view; a failed
 * request leaves its text unchanged. The radio group keeps selectedIntegral in step with the
 * checked option, and the exchange button sends that amount. Success posts a bus message and calls
 * loadData again to show the new balances.
 */
package com.eltavik.cardpass.page.user.integral;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.helper.ActivityViewHelper;
import com.eltavik.cardpass.helper.BusMessagePoster;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

@Route(path = "/activity/exchangeintegral")
public class IntegralExchangeActivity extends BaseActivity {
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.integral)
    TextView integral;
    @BindView(R.id.group)
    RadioGroup group;
    /**
     * Amount sent on exchange. It starts at 300 to match radio_3, which initViews checks before
     * adding the listener, so the listener never fires for the default.
     */
    private int selectedIntegral = 300;

    @Override
    protected String getTitleText() {
        return "积分兑换";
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
        return R.layout.activity_integral_exchange;
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        ActivityViewHelper helper = activityHelper;
        helper.setTitleText(getString(R.string.integral_exchange));
        helper.setRootBackgroundColor(getResources().getColor(R.color.bill_bg_color));
    }

    @Override
    protected void loadData() {
        super.loadData();
        HSHttpRequest.getInstance()
                .getUserMoney()
                .subscribe(new HttpSubscriber<Double>() {
                    @Override
                    public void onSuccess(Double res) {
                        // Appending "" formats the Double, so 12.5 shows as "12.5" and 300 as
                        // "300.0".
                        money.setText(res + "");
                    }

                    @Override
                    public void someThingWrong(ResponseErrorExcept responseErrorExcept) {

                    }
                });
        HSHttpRequest.getInstance()
                .getUserIntegral()
                .subscribe(new HttpSubscriber<Double>() {
                    @Override
                    public void onSuccess(Double res) {
                        integral.setText(res + "");
                    }

                    @Override
                    public void someThingWrong(ResponseErrorExcept responseErrorExcept) {

                    }
                });
    }

    @Override
    protected void initViews() {
        super.initViews();
        group.check(R.id.radio_3);
        // Maps each option to its amount; a checked id outside the three cases leaves the
        // selection unchanged.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_3:
                        selectedIntegral = 300;
                        break;
                    case R.id.radio_5:
                        selectedIntegral = 500;
                        break;
                    case R.id.radio_10:
                        selectedIntegral = 1000;
                        break;
                }
            }
        });
        findViewById(R.id.exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchangeIntegral();
            }
        });
    }

    private void exchangeIntegral() {
        // Sends the current selection as soon as the button is tapped; a failure toasts the server
        // message and keeps the balances already shown.
        HSHttpRequest.getInstance().integralExchange(selectedIntegral)
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object res) {
                        showShortToast("积分兑换成功");
                        // After success a bus message is posted and both balances are fetched
                        // again, so the shown values follow the exchange.
                        BusMessagePoster.postMessage4();
                        loadData();
                    }

                    @Override
                    public void someThingWrong(ResponseErrorExcept responseErrorExcept) {
                        showShortToast(responseErrorExcept.errorMessage);
                    }
                });
    }
}
