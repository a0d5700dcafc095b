/*
 * Shows the user's verification status for three checks (hongshan card, photo, UnionPay) and opens
 * the matching verification screen for a check that can still be submitted. initView asks the
 * server for the status list, keyed by the user's mobile number, stores each code in a field and
 * renders it through getAuthString. It runs in onCreate and again whenever an "auth_no" or
 * "idenfiy_success" message arrives on EventBus. onClick reads those fields to decide whether a
 * card tap starts a sub-activity, and a RESULT_OK from any of them triggers
 * MyApplication.isIdenFiySet.
 */
package com.eltavik.cardpass.pages.mine.account.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltavik.cardpass.MyApplication;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.AuthsBean;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.http.ZYHttp.ZYHttpMethods;
import com.eltavik.cardpass.http.ZYHttp.ZYProgressSubscriber;
import com.eltavik.cardpass.http.ZYHttp.ZYResponseError;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthMainActivity extends BaseActivity {
    @BindView(R.id.hongshan_status)
    TextView hongshan_status;
    @BindView(R.id.photo_status)
    TextView photo_status;
    @BindView(R.id.union_status)
    TextView union_status;
    @BindView(R.id.hongshanka_card)
    CardView hongshanka_card;
    @BindView(R.id.photo_card)
    CardView photo_card;
    @BindView(R.id.union_card)
    CardView union_card;
    /**
     * Each status starts at 2, so before the first response arrives every card counts as not yet
     * verified and can be tapped.
     */
    int photoStatus = 2;
    int hongshancardStatus = 2;
    int unionStatus = 2;
    int yiStatus = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_main);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without it the bus would keep a reference to
        // the finished activity and go on delivering events to it.
        EventBus.getDefault().register(this);
        setTitle("实名认证");
        MyApplication.isIdenFiySet(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        // Called again on each refresh event, so fields and labels are overwritten with the latest
        // codes; a failed request only shows a toast and leaves earlier values in place.
        ZYHttpMethods.getInstance().getAuthsStatus(MyApplication.user.getUser().getMobile()).subscribe(new ZYProgressSubscriber<AuthsBean>(this) {
            @Override
            public void onSuccess(AuthsBean authsBean) {
                List<AuthsBean.ListBean> list = authsBean.getList();
                for (AuthsBean.ListBean bean : list) {
                    // Entries are matched by name and any other name is ignored; a name missing
                    // from the list leaves its field and label unchanged. Example: {name "photo",
                    // status 0} sets photoStatus to 0 and the photo label to the under-review
                    // text.
                    switch (bean.getName_text()) {
                        case "photo":
                            photoStatus = bean.getStatus_number();
                            photo_status.setText(getAuthString(photoStatus));
                            break;
                        case "hscard":
                            hongshancardStatus = bean.getStatus_number();
                            hongshan_status.setText(getAuthString(hongshancardStatus));
                            break;
                        case "unionPay":
                            unionStatus = bean.getStatus_number();
                            union_status.setText(getAuthString(unionStatus));
                            break;
                        case "bestpay":
                            // The bestpay code is stored but no label shows it on this screen.
                            yiStatus = bean.getStatus_number();
                            break;
                    }
                }
            }

            @Override
            public void onErrorH(ZYResponseError t) {
                showToast(t.getErrorResponse());
            }
        });
    }

    @OnClick({R.id.hongshanka_card, R.id.photo_card, R.id.union_card})
    public void onClick(View view) {
        // A tap opens a screen only for status -1 (failed) or 2 (not yet verified); for 0 or 1 it
        // does nothing. The request codes 1, 2 and 3 are not read back, since onActivityResult
        // looks only at resultCode.
        switch (view.getId()) {
            case R.id.hongshanka_card:
                if (hongshancardStatus == -1 || hongshancardStatus == 2) {
                    Intent hongshanka_intent = new Intent(this, CheckIdenfiy.class);
                    startActivityForResult(hongshanka_intent, 1);
                }
                break;
            case R.id.photo_card:
                if (photoStatus == -1 || photoStatus == 2) {
                    Intent photo_intent = new Intent(this, PhotoAuthActivity.class);
                    startActivityForResult(photo_intent, 2);
                }
                break;
            case R.id.union_card:
                if (unionStatus == -1 || unionStatus == 2) {
                    Intent union_intent = new Intent(this, UnionAuthActivity.class);
                    startActivityForResult(union_intent, 3);
                }
                break;

        }
    }

    /**
     * Maps a code to its label: 0 under review, 1 passed, -1 failed, 2 not yet verified; any other
     * code yields an empty string.
     */
    public static String getAuthString(int status) {
        String s = "";
        switch (status) {
            case 0:
                s = "实名审核中";
                break;
            case 1:
                s = "实名认证通过";
                break;
            case -1:
                s = "实名认证失败";
                break;
            case 2:
                s = "尚未实名认证";
                break;
        }
        return s;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sub-screens set RESULT_OK only after a successful submit; leaving a screen with back
        // returns the default cancelled result and skips this.
        if (resultCode == RESULT_OK) {
            MyApplication.isIdenFiySet(this);
        }
    }

    /**
     * Delivered on the main thread because initView's callbacks update views. Both message names
     * trigger the same full reload, and any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusMessage message) {
        switch (message.getMessage()) {
            case "auth_no":
            case "idenfiy_success": {
                initView();
            }
            break;
        }

    }
}
