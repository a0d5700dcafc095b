/*
 * Shows the signed-in user's masked phone number and opens the change-password and change-phone
 * screens, both with request code 1. When either of them returns RESULT_OK, this screen sets
 * RESULT_OK itself and finishes, so the success reaches its own caller. It registers with the
 * default EventBus in onCreate and unregisters in onDestroy, so a "resetpassword" message posted
 * while it is alive closes it on the main thread.
 */
package com.eltavik.cardpass.pages.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltavik.cardpass.MyApplication;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.pages.mine.account.ChangePasswordMainActivity;
import com.eltavik.cardpass.pages.mine.account.ChangePhoneActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineAccountActivity extends BaseActivity {
    @BindView(R.id.mine_account_change_phone)
    LinearLayout mine_account_change_phone;
    @BindView(R.id.mine_account_change_password)
    LinearLayout mine_account_change_password;
    @BindView(R.id.phonenumber)
    TextView phonenumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_account_main);
        // Binding has to come after setContentView so that the views exist, and before initView,
        // which writes into phonenumber.
        ButterKnife.bind(this);
        // This is paired with the unregister in onDestroy; without that call the bus would keep
        // delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
        setTitle("账户与安全");
        initView();
    }

    private void initView() {
        // When no mobile number is stored, the label keeps whatever text the layout gives it.
        if (MyApplication.user.getUser().getMobile() != null) {
            StringBuilder sb = new StringBuilder(MyApplication.user.getUser().getMobile());
            // Characters 3 to 6 are replaced with four asterisks, so 13812345678 is shown as
            // 138****5678. A number shorter than three characters makes replace throw.
            phonenumber.setText(sb.replace(3, 7, "****").toString());

        }
        if (!MyApplication.isAuthActivity(this)) {
        }

    }

    @OnClick({R.id.mine_account_change_password, R.id.mine_account_change_phone})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.mine_account_change_password://修改密码
                // Both rows use request code 1, so onActivityResult treats a successful password
                // change and a successful phone change the same way.
                startActivityForResult(new Intent(this, ChangePasswordMainActivity.class), 1);
                break;
            case R.id.mine_account_change_phone://修改手机号码
                startActivityForResult(new Intent(this, ChangePhoneActivity.class), 1);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 514, any result other than OK closes this screen. For every other
        // request, only OK results are acted on.
        if (requestCode == 514 && resultCode != RESULT_OK) {
            finish();
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1://修改密码和修改 手机号码 成功以后
                    // The success is passed up to whoever started this screen before it closes.
                    setResult(RESULT_OK);
                    finish();
                    break;

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops any further events from reaching this
        // instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusMessage message) {
        // Only the "resetpassword" message is handled; any other message is ignored.
        switch (message.getMessage()) {
            case "resetpassword":
                finish();
                break;
        }
    }
}
