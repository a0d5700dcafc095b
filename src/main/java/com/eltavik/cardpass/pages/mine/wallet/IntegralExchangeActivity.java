/*
 * Lets the user turn points into account balance. onCreate binds the views, wires the preset radio
 * buttons and the amount field, then loads the current points and balance. The radio buttons and
 * the field keep each other in step: a preset writes 300, 500 or 1000 into the field, and typing
 * recomputes the shown price (points divided by 10) and checks the matching preset or clears the
 * choice. The exchange button checks the amount and submits it; on success it posts
 * "inter_success" on the event bus and closes the screen.
 */
package com.eltavik.cardpass.pages.mine.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.UserFeeBean;
import com.eltavik.cardpass.common.commonrequest.CommonRequset;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpResultNoData;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class IntegralExchangeActivity extends BaseActivity {

    @BindView(R.id.mine_integral)
    TextView mine_integral;
    @BindView(R.id.fee)
    TextView fee;
    @BindView(R.id.ex_inter)
    EditText ex_inter;
    @BindView(R.id.ex_price)
    TextView ex_price;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.radio_1)
    RadioButton radio_1;
    @BindView(R.id.radio_2)
    RadioButton radio_2;
    @BindView(R.id.radio_3)
    RadioButton radio_3;
    @BindView(R.id.exchange)
    TextView exchange;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_exchange);
        ButterKnife.bind(this);
        setTitle("积分兑换");
        initView();
        initData();
    }

    private void initView() {
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // clearCheck, called from the text watcher, reports checkedId -1, which lands in
                // the default branch and changes nothing.
                switch (checkedId){
                    case R.id.radio_1:
                        // Only a newly checked button sets the amount, so the field is filled only
                        // when the user picks a preset.
                        if(radio_1.isChecked()){
                            setExchangePrice(300);
                        }
                        break;
                    case R.id.radio_2:
                        if(radio_2.isChecked()){
                            setExchangePrice(500);
                        }
                        break;
                    case R.id.radio_3:
                        if(radio_3.isChecked()){
                            setExchangePrice(1000);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        ex_inter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty field blanks the price but leaves any checked preset as it is.
                if(TextUtils.isEmpty(ex_inter.getText().toString())){
                    ex_price.setText("");
                }else {
                    int input;
                    try {
                        // Text that is not a valid int, such as a number beyond the int range,
                        // blanks the price and clears the preset choice.
                        input = Integer.parseInt(ex_inter.getText().toString());
                    } catch (NumberFormatException e) {
                        ex_price.setText("");
                        radiogroup.clearCheck();
                        return;
                    }
                    // Only positive multiples of 10 get a price: 350 shows 35.0, while 355 or 0
                    // shows nothing.
                    if(input > 0 && input % 10 ==0){
                        // Dividing by 10 always gives a finite decimal, so BigDecimal.divide
                        // without a scale does not throw here; 1000 becomes 100.0.
                        float price = new BigDecimal(input).divide(new BigDecimal(10)).floatValue();
                        ex_price.setText(""+price);
                    }else {
                        ex_price.setText("");
                    }
                    // When the text came from setExchangePrice, the matching button is already
                    // checked, and setChecked(true) on a checked button raises no new change
                    // event, so the two listeners do not loop.
                    if(input == 300){
                        radio_1.setChecked(true);
                    }else if(input == 500){
                        radio_2.setChecked(true);
                    }else if(input == 1000){
                        radio_3.setChecked(true);
                    }else {
                        radiogroup.clearCheck();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @OnClick({R.id.exchange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exchange:
                // Trimming makes input made only of spaces count as empty.
                if(TextUtils.isEmpty(ex_inter.getText().toString().trim())){
                    showToast("请输入或金额");
                    return;
                }
                int integralamount;
                try {
                    integralamount = Integer.parseInt(ex_inter.getText().toString().trim());
                } catch (NumberFormatException e) {
                    showToast("请输入或金额");
                    return;
                }
                // Zero and negative multiples such as -10 pass this check, but the minimum check
                // below then stops them.
                if(integralamount != 0 && integralamount % 10 != 0){
                    showToast("积分须为10的倍数");
                    return;
                }
                // Worked cases: 305 stops at the multiple-of-10 message, 290 at the minimum
                // message, and 300 is submitted.
                if(integralamount < 300){
                    showToast("最低兑换300积分");
                    return;
                }
                interToBalance(integralamount);
                break;
        }
    }

    /**
     * Sends the amount to the server behind a progress subscriber. On success it shows a toast,
     * posts the message MineIntegralActivity listens for so it can reload its records, and closes
     * the screen. On error it shows the server's error text and the screen stays open.
     */
    private void interToBalance(int inter) {
        HttpMethods.getInstance().interToBalance(inter)
                .subscribe(new ProgressSubscriber<HttpResultNoData>(this) {
                    @Override
                    public void onSuccess(HttpResultNoData httpResultNoData) {
                        showToast("积分兑换成功");
                        EventBus.getDefault().post(new BusMessage().setMessage("inter_success"));
                        finish();
                    }

                    @Override
                    public void onErrorH(ResponseError t) {
                        showToast(t.getErrorResponse());
                    }
                });
    }

    /**
     * Starts two independent requests, points and balance, whose replies may arrive in either
     * order; each one fills its own view or shows its own error toast.
     */
    private void initData() {
        HttpMethods.getInstance().getUserIntergral()
                .subscribe(new ProgressSubscriber<Map<String, Double>>(this) {
                    @Override
                    public void onSuccess(Map<String, Double> stringDoubleMap) {
                        // The points are read from the "Integral" key as a Double, so a value
                        // shows with a decimal, such as 120.0, and a missing key shows as the text
                        // null.
                        mine_integral.setText(""+String.valueOf(stringDoubleMap.get("Integral")));
                    }

                    @Override
                    public void onErrorH(ResponseError t) {
                        showToast(t.getErrorResponse());
                    }
                });
        CommonRequset.getUserMoney(this, new CommonRequset.UserMoney() {
            @Override
            public void getUserMoneySuccess(UserFeeBean userFeeBean) {
                fee.setText(""+userFeeBean.getFree());
            }

            @Override
            public void getUserMoneyError(ResponseError t) {
                showToast(t.getErrorResponse());
            }
        });
    }

    /**
     * Writing the field also fires the text watcher, which sets the same price and checks the
     * matching preset; the price is then set again here directly.
     */
    private void setExchangePrice(int inter){
        ex_inter.setText(""+inter);
        float price = new BigDecimal(inter).divide(new BigDecimal(10)).floatValue();
        ex_price.setText(""+price);
    }
}
