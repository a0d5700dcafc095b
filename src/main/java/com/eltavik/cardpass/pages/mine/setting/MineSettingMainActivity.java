/*
 * Builds the settings list in code: clickable text rows and two switches stacked in a vertical
 * LinearLayout, each wired to its own listener. The switches start from static flags in
 * MyApplication and write back through its setters on every toggle. The account row is started for
 * a result under ACCOUNT, and onActivityResult closes this screen when that child returns
 * RESULT_OK. The logout row is added only when MyApplication reports a login.
 */
package com.eltavik.cardpass.pages.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.eltavik.cardpass.MyApplication;
import com.eltavik.cardpass.activity.BaseActivity;

/**
 * Settings: account and safety, general settings, the two bus QR options (shown on the home tab,
 * shown on a shake) and logout. A password or phone change logs out, so this screen closes then
 * too.
 */
public class MineSettingMainActivity extends BaseActivity {
    /**
     * This request code links the account screen's result back to the check in onActivityResult.
     */
    private static final int ACCOUNT = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        addRow(root, "账户与安全").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started for a result so that a RESULT_OK from the account screen also finishes
                // this screen.
                startActivityForResult(new Intent(MineSettingMainActivity.this, MineAccountActivity.class), ACCOUNT);
            }
        });
        addRow(root, "通用设置").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MineSettingMainActivity.this, MineCommonSettingActivity.class));
            }
        });
        // addSwitch sets the checked state before this listener is attached, so the initial value
        // does not fire the listener and get written back.
        addSwitch(root, "首页自动显示乘车码", MyApplication.autoShowBusQR).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                MyApplication.setAutoShowBusQR(checked);
            }
        });
        addSwitch(root, "摇一摇显示乘车码", MyApplication.shakeShowBusQR).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                MyApplication.setShakeShowBusQR(checked);
            }
        });
        // The login check runs once in onCreate. The row does not appear or disappear if the login
        // state changes while this screen is open.
        if (MyApplication.isLogin()) {
            addRow(root, "退出登录").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs out first, then closes this screen.
                    MyApplication.loginOut();
                    finish();
                }
            });
        }
        setContentView(root);
        setTitle("设置");
    }

    /**
     * Both helpers return the created view so callers can chain a listener onto it. Each row is
     * full width, with 16 dp padding on every side and 16 sp text.
     */
    private TextView addRow(LinearLayout root, String text) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setTextSize(16);
        int padding = dip2px(this, 16);
        row.setPadding(padding, padding, padding, padding);
        root.addView(row, new LinearLayout.LayoutParams(-1, -2));
        return row;
    }

    private Switch addSwitch(LinearLayout root, String text, boolean checked) {
        Switch row = new Switch(this);
        row.setText(text);
        row.setTextSize(16);
        row.setChecked(checked);
        int padding = dip2px(this, 16);
        row.setPadding(padding, padding, padding, padding);
        root.addView(row, new LinearLayout.LayoutParams(-1, -2));
        return row;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the account request closes this screen. Any other result, such as
        // RESULT_CANCELED after a back press, leaves it open.
        if (requestCode == ACCOUNT && resultCode == RESULT_OK) {
            finish();
        }
    }
}
