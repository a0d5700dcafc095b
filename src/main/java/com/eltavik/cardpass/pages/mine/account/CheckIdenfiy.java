/*
 * Verifies an identity number against a card number with a single server request. The card number
 * can be typed, or filled in by tapping a card: the NFCReaderActivity base reads the card and
 * onCardReadSuccess copies its logicNO into the field. The NFC hint is shown only on NFC devices.
 * The send button runs checkData and, if it passes, sendAssertIdenfiy; success records
 * MyApplication.setIdenfiy(1), returns RESULT_OK to the caller and closes the screen.
 */
package com.eltavik.cardpass.pages.mine.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.MyApplication;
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


    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.card_num)
    EditText card_num;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.nfc_info)
    TextView nfc_info;

    @Override
    protected boolean onlyReadBasic() {
        return true;
    }

    @Override
    protected void onCardReadSuccess(ZYCPUCard card) {
        card_num.setText(card.logicNO);
    }

    @Override
    protected void onCardReadError(ReadCardException e) {
        showToast("读卡失败，请重试");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_idenfiy);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle("实名认证");

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCheck();
            }
        });

        Log.i("nfc",Utils.hasNFC(this)+"~");
        if (Utils.hasNFC(this)) {
            nfc_info.setVisibility(View.VISIBLE);
        } else {
            nfc_info.setVisibility(View.GONE);
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast. The field named
     * username holds the identity number, which must be non-empty and exactly 18 characters after
     * trimming. For example, "  " passes the emptiness test but fails the length test.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(card_num.getText().toString())) {
            showToast("请输入卡号");
            return false;
        }
        if (TextUtils.isEmpty(username.getText().toString())) {
            showToast("请输入身份号");
            return false;
        }
        if (username.getText().toString().trim().length()!=18) {
            showToast("请输入正确的身份号");
            return false;
        }
        return true;
    }

    private void sendCheck() {
        if (checkData()) {
            // Both values are trimmed and the identity number is upper-cased, so a value of 17
            // digits followed by a lowercase x is sent ending in X.
            HttpMethods.getInstance().sendAssertIdenfiy(card_num.getText().toString().trim(),
                    username.getText().toString().trim().toUpperCase()).subscribe(new ProgressSubscriber<HttpResultNoData>(this) {
                @Override
                public void onSuccess(HttpResultNoData httpResultNoData) {
                    showToast("认证成功");
                    MyApplication.setIdenfiy(1);
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onErrorH(ResponseError t) {
                    // A failure keeps the screen open and puts the server's error text into a
                    // TipsDialog.
                    new TipsDialog(CheckIdenfiy.this).setTitle("提示").setContent(t.getErrorResponse());
                }
            });
        }
    }

}
