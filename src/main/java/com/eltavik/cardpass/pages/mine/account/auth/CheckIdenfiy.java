/*
 * Collects a card number and an 18-character ID number and submits them for identity verification.
 * Because it extends NFCReaderActivity, a tapped card can fill in the card number: onlyReadBasic
 * asks for a basic read, and a successful read writes the card's logicNO into the field. sendCheck
 * validates the input with checkData, then sends the trimmed values. On success it sets RESULT_OK
 * so AuthMainActivity refreshes, then shows a tips dialog that finishes the screen when dismissed.
 */
package com.eltavik.cardpass.pages.mine.account.auth;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpResultNoData;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;
import com.eltavik.cardpass.nfc.NFCReaderActivity;
import com.eltavik.cardpass.nfc.zyreader.ReadCardException;
import com.eltavik.cardpass.nfc.zyreader.Utils;
import com.eltavik.cardpass.nfc.zyreader.ZYCPUCard;

public class CheckIdenfiy extends NFCReaderActivity {
    @BindView(R.id.card_num)
    EditText card_num;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.nfc_info)
    TextView nfc_info;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_idenfiy);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onCardReadSuccess(ZYCPUCard card) {
        // Overwrites whatever the user typed; the field stays editable afterwards.
        card_num.setText(card.logicNO);
    }

    @Override
    protected void onCardReadError(ReadCardException e) {
        showToast("读卡失败，请重试");
    }

    @Override
    protected boolean onlyReadBasic() {
        return true;
    }

    private void initView() {
        setTitle("实名认证");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCheck();
            }
        });
        // The NFC hint is shown only when Utils.hasNFC reports NFC support.
        nfc_info.setVisibility(Utils.hasNFC(this) ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true only when all checks pass; otherwise it shows a toast for the first problem
     * found. Emptiness is tested on the raw text and length on the trimmed text, so an ID of three
     * spaces passes the empty check but fails the length check (0 ≠ 18).
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(card_num.getText().toString())) {
            showToast("请输入卡号");
        } else if (TextUtils.isEmpty(username.getText().toString())) {
            showToast("请输入身份号");
        } else if (username.getText().toString().trim().length() != 18) {
            showToast("请输入正确的身份号");
        } else return true;
        return false;
    }

    private void sendCheck() {
        if (!checkData()) return;
        // The ID number is upper-cased before sending, so a trailing 'x' is sent as 'X'.
        HttpMethods.getInstance().sendAssertIdenfiy(card_num.getText().toString().trim(), username.getText().toString().trim().toUpperCase()).subscribe(new ProgressSubscriber<HttpResultNoData>(this) {
            @Override
            public void onSuccess(HttpResultNoData httpResultNoData) {
                // The result is set before the dialog, so it is already in place when finish runs
                // on dismiss.
                setResult(RESULT_OK);
                showToast("认证成功");
                new TipsDialog(CheckIdenfiy.this)
                        .setTitle("提交成功")
                        .setContent("您的审核信息已提交成功。我们的工作人员会在24小时内为您审核，届时会给您消息告知。您也可以点击主页上方信封查看审核结果。如果24小时内仍未审核，请在“乌鲁木齐红山一卡通”公众号反映")
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        });

            }

            @Override
            public void onErrorH(ResponseError t) {
                new TipsDialog(CheckIdenfiy.this)
                        .setTitle("提示")
                        .setContent(t.getErrorResponse());
            }
        });
    }
}
