/*
 * Binds a bank card to the user's account in two network steps. The user fills in card number,
 * phone and ID number and requests an SMS code. They then submit that code. checkVer gates both
 * steps. getVer's reply supplies the order number that addCard later sends with the code, so
 * addCard relies on an earlier successful getVer. After a code is sent, the get_ver button is
 * disabled for a 60-second countdown and re-armed when it ends, and onDestroy cancels any
 * countdown still running. On a successful bind the activity returns RESULT_OK to its caller and
 * closes.
 */
package com.eltavik.cardpass.pages.home.charge;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpResultNoData;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;

import java.util.Map;

public class AddUnionCardActivity extends BaseActivity {
    @BindView(R.id.card_num)
    EditText card_num;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.idcard)
    EditText idcard;
    @BindView(R.id.get_ver)
    TextView get_ver;
    @BindView(R.id.sumbit)
    TextView sumbit;
    /**
     * Filled from the "orderno" key of the code-request reply and passed to addCard; each new code
     * request overwrites it.
     */
    String orderno = "";
    /**
     * Countdown for the code button; a new one is created for each successful code request, and
     * onDestroy cancels it.
     */
    CountDownTimer timer;
    /**
     * Countdown length and tick interval in milliseconds: 60 000 with a tick of 1 000 gives one
     * label update per second for a minute.
     */
    private long waitting_time = 60 * 1000;
    private long de_time = 1000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_union_card);
        ButterKnife.bind(this);
        setTitle("添加银行卡");
        initView();
    }

    /**
     * The submit listener repeats the code button's field checks and also needs a non-blank code;
     * with a blank code the click does nothing and shows no toast.
     */
    private void initView() {
        get_ver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkVer()) {
                    getVer();
                }
            }
        });
        sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkVer() && !TextUtils.isEmpty(code.getText().toString().trim())) {
                    addCard();
                }
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, so at most one toast shows. Emptiness is
     * tested on the raw text but length on the trimmed text, so a phone of only spaces passes the
     * first check and fails the 11-character check. The ID number must be 18 characters after
     * trimming.
     */
    private boolean checkVer() {
        if (TextUtils.isEmpty(card_num.getText().toString())) {
            showToast("请输入卡号");
            return false;
        } else if (TextUtils.isEmpty(phone.getText().toString())) {
            showToast("请输入手机号");
            return false;
        } else if (phone.getText().toString().trim().length() != 11) {
            showToast("请输入正确的手机号 ");
            return false;
        } else if (TextUtils.isEmpty(idcard.getText().toString())) {
            showToast("请输入身份证号");
            return false;
        } else if (idcard.getText().toString().trim().length() != 18) {
            showToast("请输入正确的身份证号 ");
            return false;
        } else {
            return true;
        }
    }

    private void getVer() {
        HttpMethods.getInstance().getAddUnionCardVer(card_num.getText().toString().trim(), phone.getText()
                .toString().trim()).subscribe(new ProgressSubscriber<Map<String, String>>(this) {
            @Override
            public void onSuccess(Map<String, String> o) {
                Toast.makeText(AddUnionCardActivity.this, "发送验证码成功", Toast.LENGTH_SHORT).show();
                orderno = o.get("orderno");
                // Removing the listener blocks repeat requests while the countdown runs; onFinish
                // installs a fresh listener with the same check.
                get_ver.setOnClickListener(null);
                get_ver.setTextColor(getResources().getColor(R.color.text_black));
                get_ver.setBackground(getResources().getDrawable(R.drawable.raduis_grey_03));
                timer = new CountDownTimer(waitting_time, de_time) {
                    @Override
                    public void onTick(long l) {
                        // Integer division of the remaining milliseconds: l = 45 300 shows 45.
                        get_ver.setText(l / 1000 + "秒后重试");
                    }

                    @Override
                    public void onFinish() {
                        // Restores the enabled colours, background and text that were changed when
                        // the countdown began.
                        get_ver.setBackground(getResources().getDrawable(R.drawable.raduis_appcolor_06));
                        get_ver.setTextColor(Color.WHITE);
                        get_ver.setText("获取验证码");
                        get_ver.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (checkVer()) {
                                    getVer();
                                }
                            }
                        });
                    }
                };
                timer.start();
            }

            @Override
            public void onErrorH(ResponseError t) {
                showToast(t.getErrorResponse());
            }
        });
    }

    private void addCard() {
        HttpMethods.getInstance().addUnionCard(card_num.getText().toString().trim(), phone.getText()
                .toString().trim(), code.getText().toString().trim(), orderno, idcard.getText().toString().trim()).subscribe(new ProgressSubscriber<HttpResultNoData>(this) {
            @Override
            public void onSuccess(HttpResultNoData o) {
                showToast("绑定银行卡成功");
                // Lets the calling activity learn through its result that a card was added.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onErrorH(ResponseError t) {
                showToast(t.getErrorResponse());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onTick and onFinish from touching the views after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
