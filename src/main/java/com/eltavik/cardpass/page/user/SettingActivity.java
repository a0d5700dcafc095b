/*
 * Settings screen that edits three values on UserSession's user object: userSettingShowQrWhenOpen,
 * shakeShowQr and shakeSens. Each change is written straight to that object and followed at once
 * by saveUser. The sensitivity row is visible only while shakeShowQr is on. Two buttons hand off
 * to AppRouter.openContactUs and UserSession.logout.
 */
package com.eltavik.cardpass.page.user;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.helper.UserSession;

@Route(path = "/activity/setting")
public class SettingActivity extends BaseActivity {


    @BindView(R.id.shaking_switch)
    Switch shaking_switch;
    @BindView(R.id.shaking_sens_view)
    View shaking_sens_view;
    @BindView(R.id.shaking_sens_tx)
    TextView shaking_sens_tx;
    @BindView(R.id.shaking_sens_low)
    TextView shaking_sens_low;
    @BindView(R.id.sens_shake)
    SeekBar sens_shake;
    @BindView(R.id.shaking_sens_high)
    TextView shaking_sens_high;
    @BindView(R.id.shaking_show_qr)
    TextView shaking_show_qr;
    @BindView(R.id.open_switch)
    Switch open_switch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getTitleText() {
        return "设置";
    }

    @Override
    protected boolean needLogin() {
        return false;
    }

    @Override
    protected boolean needNetwork() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Initial states are set before the listeners are attached, so restoring them from storage
        // does not fire a save.
        open_switch.setChecked(UserSession.getUser().userSettingShowQrWhenOpen);
        shaking_switch.setChecked(UserSession.getUser().shakeShowQr);
        // Brings the sensitivity row in line with the stored flag before the user touches
        // anything.
        refreshShakeViews(UserSession.getUser().shakeShowQr);
        shaking_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The field is saved first, then the row is shown or hidden, so the stored flag
                // and the visible state change together.
                UserSession.getUser().shakeShowQr = b;
                UserSession.saveUser();
                refreshShakeViews(b);
            }
        });
        open_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                UserSession.getUser().userSettingShowQrWhenOpen = b;
                UserSession.saveUser();
            }
        });
        sens_shake.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Only the final position is saved when the drag ends; progress values passed during
            // the drag are ignored.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                UserSession.getUser().shakeSens = seekBar.getProgress();
                UserSession.saveUser();
            }
        });
    }

    private void refreshShakeViews(boolean b) {
        // INVISIBLE rather than GONE keeps the row's space reserved, so the views below do not
        // move when shake is toggled.
        shaking_sens_view.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
        shaking_sens_tx.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
        shaking_sens_low.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
        sens_shake.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
        shaking_sens_high.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
        // With the sensitivity row visible, the shaking_show_qr row gets a bottom border to
        // separate it; otherwise it gets a plain white background.
        if (b){
            shaking_show_qr.setBackgroundResource(R.drawable.border_bottom);

        }else {
            shaking_show_qr.setBackgroundColor(getResources().getColor(R.color.white_text));
        }
        // Progress is restored from the stored shakeSens on every toggle, not only at start-up.
        sens_shake.setProgress(UserSession.getUser().shakeSens);
    }

    @Override
    protected void onReloadMessage() {
        super.onReloadMessage();
        // A reload message closes this screen instead of reloading it.
        finish();
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        // The visible title comes from a string resource while getTitleText returns a literal, so
        // keep the two in step.
        activityHelper.setTitleText(getString(R.string.activity_title_setting));
        activityHelper.setRootBackgroundColor(getResources().getColor(R.color.white_text));
    }

    /**
     * One handler serves both buttons and tells them apart by view id; the binding class attaches
     * it to each view.
     */
    @OnClick({R.id.phone, R.id.logoff})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone:
               AppRouter.openContactUs();
                break;
            case R.id.logoff:
                UserSession.logout();
                break;
        }

    }
}
