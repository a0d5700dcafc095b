/*
 * Portrait-locked splash screen that shows a welcome image. After a one-second countdown, or a tap
 * on the counting text, it opens either the guide pages or the main screen, chosen by a stored
 * first-launch flag. The timer is built in onCreate, started in onResume and cancelled in onPause.
 * Leaving the screen early therefore stops the navigation, and coming back restarts the full
 * second.
 */
package com.eltavik.cardpass.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.glide.GlideTool;
import com.eltavik.cardpass.tools.SharedPreferenceUtil;

public class WelcomeActivity extends AppCompatActivity {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.counting)
    TextView counting;


    CountDownTimer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        GlideTool.loadWithoutCrossFade(this, R.mipmap.welcome, image);
        // The total and the tick interval are both 1000 ms, so onTick has no work and only
        // onFinish matters.
        timer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                 // The flag defaults to true, so with no saved value the guide is shown; nothing
                 // in this class writes it.
                 if (SharedPreferenceUtil.getBoolean("userinfo", "firstlunch", true)) {
                    startActivity(new Intent(WelcomeActivity.this, GuidePageActivity.class));
                }else {
                     startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                 }
                overridePendingTransition(R.anim.zoom_in_activity, R.anim.zoom_out_activity);
                // Finishing takes the splash off the back stack, so Back from the next screen does
                // not return here.
                finish();
            }
        };
        counting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first keeps the running timer from firing onFinish a second time
                // after the manual call below.
                timer.cancel();
                timer.onFinish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        timer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        timer.cancel();
    }
}
