/*
 * Sends the text typed in the feedback box to the server when the submit view is tapped. Empty
 * input is ignored without any message. Otherwise the trimmed text goes to HttpMethods.feedBack,
 * and the result is handled by a ProgressSubscriber built with this activity. On success the code
 * builds a thank-you TipsDialog whose submit callback finishes the screen; on failure the server's
 * error text is shown as a toast.
 */
package com.eltavik.cardpass.pages.mine.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpResultNoData;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;

public class MineCommonUpload extends BaseActivity {
    @BindView(R.id.feedback)
    EditText feedback;
    @BindView(R.id.feed)
    TextView feed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_common_upload);
        ButterKnife.bind(this);
        setTitle("意见反馈");
    }

    private void initView() {

    }

    @OnClick(R.id.feed)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feed:
                // Emptiness is checked on the untrimmed text. Input made only of spaces therefore
                // passes the check and is sent as an empty string after trim.
                if (!TextUtils.isEmpty(feedback.getText().toString())) {
                    HttpMethods.getInstance()
                            .feedBack(feedback.getText().toString().trim())
                            .subscribe(new ProgressSubscriber<HttpResultNoData>(this) {
                                @Override
                                public void onSuccess(HttpResultNoData httpResultNoData) {
                                    new TipsDialog(MineCommonUpload.this).setTitle("感谢")
                                            .setContent("反馈成功，感谢您的反馈意见，我们将第一时间处理")
                                            .setOnSubLintener(new TipsDialog.OnSubListener() {
                                                @Override
                                                public void OnSumbit() {
                                                    // Confirming the thank-you dialog closes the
                                                    // feedback screen.
                                                    finish();
                                                }
                                            });
                                }

                                @Override
                                public void onErrorH(ResponseError t) {
                                    // On error the screen stays open, and the typed text is kept
                                    // so that it can be sent again.
                                    showToast(t.getErrorResponse());
                                }
                            });
                }
                break;
        }
    }
}
