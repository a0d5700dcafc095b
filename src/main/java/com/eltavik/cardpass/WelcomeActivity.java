/*
 * Splash screen that shows a countdown label and, when the ad request returns any ads, the first
 * ad's image, then opens MainActivity and finishes. The CountDownTimer is built in onCreate,
 * started in onResume and cancelled in onPause and onDestroy. Tapping the label skips the
 * remaining wait.
 */
package com.eltavik.cardpass;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.UMActivity;
import com.eltavik.cardpass.bean.AdBean;
import com.eltavik.cardpass.helper.DensityUtil;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.zhiye.ZYHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import java.util.List;

public class WelcomeActivity extends UMActivity {

   private CountDownTimer countDownTimer;
   @BindView(R.id.counting)
   TextView counting;
   @BindView(R.id.image)
   ImageView image;
   /**
    * 2000 ms total with a 1000 ms tick interval. The label uses integer division, so 1500 ms left
    * shows as 1.
    */
   private long totalMillis = 2000;

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      setContentView(R.layout.activity_welcome);

      DensityUtil.init(this, true);

      image = (ImageView) findViewById(R.id.image);
      counting = (TextView) findViewById(R.id.counting);
      countDownTimer = new CountDownTimer(totalMillis, 1000) {
         @Override
         public void onTick(long millisUntilFinished) {
            counting.setText("点击进入 " + millisUntilFinished / 1000);
         }

         @Override
         public void onFinish() {
            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
            finish();
         }
      };

      counting.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            countDownTimer.cancel();
            // Cancelling first stops the timer from calling onFinish again later, so MainActivity
            // is started only once.
            countDownTimer.onFinish();
         }
      });


      // A failed ad request is ignored; the splash still moves on when the timer ends.
      ZYHttpRequest.getInstance()
            .getAds(4)
            .subscribe(new HttpSubscriber<List<AdBean>>() {
               @Override
               public void someThingWrong(ResponseErrorExcept exception) {

               }

               @Override
               public void onSuccess(List<AdBean> adBeanList) {
                  if (adBeanList != null && adBeanList.size() > 0) {
                     // Skips loading the image once the activity is finishing, for example after
                     // the timer or a tap has already moved on.
                     if (!isFinishing()) {
                        Glide.with(WelcomeActivity.this).load(adBeanList.get(0).getAdImg())
                              .transition(DrawableTransitionOptions.withCrossFade(200))
                              .into(image);
                     }
                  }
               }
            });
   }

   @Override
   protected String getPageName() {
      return "启动页";
   }

   @Override
   protected void onDestroy() {
      if (countDownTimer != null) {
         countDownTimer.cancel();
         countDownTimer = null;
      }
      super.onDestroy();
   }

   @Override
   protected void onResume() {
      super.onResume();
      // start restarts the full 2000 ms each time, so returning to this screen after onPause waits
      // the whole delay again.
      countDownTimer.start();
   }

   @Override
   protected void onPause() {
      super.onPause();
      countDownTimer.cancel();
   }
}
