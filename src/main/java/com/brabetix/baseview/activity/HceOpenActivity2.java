/*
 * Screen that introduces opening a card. It reads guide and tip image info saved as JSON in
 * preferences and loads the images with Glide. It takes the institution, merchant, city and user
 * values from the launching intent, and wires the open, back, agreement, city detail and play
 * views to their listeners. Three seconds after creation a timer task sends message 1 to the
 * handler, and two animation sets are prepared for later use. buildWebBundle forwards the same
 * values when a web page is opened from here, and onDestroy stops the timer and clears the
 * handler.
 */
package com.brabetix.baseview.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.tool.retain.SPrefUtil;
import com.brabetix.baseview.R;
import com.brabetix.baseview.common.ActivityStack;
import com.brabetix.baseview.common.ApiUrls;
import com.brabetix.baseview.common.SdkConstants;
import com.brabetix.baseview.common.UiUtils;
import com.brabetix.baseview.module.LittleImg;
import com.brabetix.baseview.module.OpenCardIconInfo;
import com.galnelin.hce.sdk.galnelin.HceSdkApi;
import com.galnelin.hce.sdk.galnelin.HceSdkFactory;

import java.util.Timer;
import java.util.TimerTask;

public class HceOpenActivity2 extends Activity {

    private ActivityStack appManager;
    private SPrefUtil prefUtil;
    /**
     * The one timer for the delayed task. It is cancelled in onDestroy, after which it cannot
     * schedule again.
     */
    private Timer timer = new Timer();
    /**
     * Target of DelayedMessageTask's message 1. onDestroy removes everything still pending on it.
     */
    Handler handler = new ActivityMessageHandler(this);
    private OpenCardIconInfo iconInfo;
    private Gson gson = new Gson();

    /**
     * These identifiers are copied from the intent extras in onCreate and passed on by
     * buildWebBundle. They stay null when the intent carried no extras.
     */
    public String instIdHce;
    public String mchntIdHce;
    public String instIdAccount;
    public String mchntIdAccount;
    String locationCitycode;
    String locationCityname;
    String phone;
    String userId;
    String accountToken;


    ImageView mainImage;
    private ImageView tip1Image;
    private ImageView tip2Image;
    private ImageView tip3Image;
    private TextView tip1Title;
    private TextView tip2Title;
    private TextView tip3Title;

    ImageView cardImageBg, cardImage;

    private TextView tip1Details;
    private TextView tip2Details;
    private TextView tip3Details;
    private TextView supportCitysText;
    private TextView agreeText;
    CheckBox agreeCheckBox;
    LinearLayout playLayout;
    private DelayedMessageTask timerTask;
    HceSdkApi hceSdkApi;
    GifDrawable gifDrawable;

    /**
     * Writes each identifier under the same key onCreate reads it from, so the next screen
     * receives exactly what this one was given, plus the target page under "url".
     */
    static Bundle buildWebBundle(HceOpenActivity2 activity, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("INSTID_HCE", activity.instIdHce);
        bundle.putString("MCHNTID_HCE", activity.mchntIdHce);
        bundle.putString("INSTID_Account", activity.instIdAccount);
        bundle.putString("MCHNTID_Account", activity.mchntIdAccount);
        bundle.putString("locationCitycode", activity.locationCitycode);
        bundle.putString("locationCityname", activity.locationCityname);
        bundle.putString("phone", activity.phone);
        bundle.putString("userid", activity.userId);
        bundle.putString("accountToken", activity.accountToken);
        bundle.putString("url", url);
        return bundle;
    }

    // 只播放一次GIF
    static void playGifOnce(HceOpenActivity2 activity, GifDrawable drawable) {
        // A null drawable is skipped. Throwable is caught too, so even an Error from the drawable
        // is only printed.
        if (drawable != null) {
            try {
                drawable.setLoopCount(1);
                drawable.start();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    // GIF播完后停在当前帧，等待点击重播
    void showTopTipData(GifDrawable drawable) {
        if (drawable != null) {
            try {
                drawable.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts a new thread running GifDelayTask for the drawable. A failure to start the thread is
     * printed, not rethrown.
     */
    static void playGifAsync(HceOpenActivity2 activity, GifDrawable drawable) {
        try {
            new Thread(new GifDelayTask(activity, drawable)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the activity is also passed to finishActivity on the
        // ActivityStack that onCreate pushed it onto.
        appManager.finishActivity(this);
    }

    /**
     * Fills the guide image, the card image and up to three tips from the icon info. Tips are
     * filled from the highest index down, so with two little images only tips 2 and 1 are set and
     * tip 3 keeps its layout defaults. Images that fail to load show default mipmaps, and any
     * exception stops the filling and is only printed.
     */
    private void showIconInfo(OpenCardIconInfo iconInfo){
        if(iconInfo!=null){
            try{
                String main_img = iconInfo.getGuide_image();
                // The guide image goes through a custom target instead of straight into an
                // ImageView, so that target decides how the loaded image is shown.
                Glide.with(HceOpenActivity2.this)
                        .load(main_img)
                        .into(new HceOpenImageTarget(HceOpenActivity2.this));

                Glide.with(HceOpenActivity2.this)
                        .load(iconInfo.getFront_guide_image())
                        .apply(new RequestOptions().error(R.mipmap.default_loading_background))
                        .into(cardImage);

                LittleImg[] littleImgs = iconInfo.getLittle_img();
                int size = littleImgs.length;
                RequestOptions options = new RequestOptions().error(R.mipmap.default_icon_loading);
                // size>0 guards the index 0 access below, and each higher tip checks the size
                // again before reading its own slot.
                if(size>0){
                    if(size>=3){
                        Glide.with(HceOpenActivity2.this)
                                .load(littleImgs[2].getImg())
                                .apply(options)
                                .into(tip3Image);
                        tip3Title.setText(littleImgs[2].getImg_describe());
                        tip3Details.setText(littleImgs[2].getSubtitle());
                    }

                    if(size>=2){
                        Glide.with(HceOpenActivity2.this)
                                .load(littleImgs[1].getImg())
                                .apply(options)
                                .into(tip2Image);
                        tip2Title.setText(littleImgs[1].getImg_describe());
                        tip2Details.setText(littleImgs[1].getSubtitle());
                    }

                    Glide.with(HceOpenActivity2.this)
                            .load(littleImgs[0].getImg())
                            .apply(options)
                            .into(tip1Image);
                    tip1Title.setText(littleImgs[0].getImg_describe());
                    tip1Details.setText(littleImgs[0].getSubtitle());

                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Runs on the timer's background thread and only posts message 1, so the reaction happens on
     * the handler's thread, not the timer's.
     */
    final class DelayedMessageTask extends TimerTask {
        private HceOpenActivity2 outerActivity;

        DelayedMessageTask(){
            outerActivity = HceOpenActivity2.this;
        }

        @Override
        public final void run() {
            outerActivity.handler.sendEmptyMessage(1);
        }
    }

    AnimationSet shrinkAnimSet;
    AnimationSet collapseAnimSet;

    @Override
    protected void onDestroy() {
        // Cancelling the timer and dropping every pending handler callback and message keeps the
        // three-second message from arriving after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        // On API 21 and above, the layout extends under a transparent status bar, and the light
        // status bar flag is requested.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_hce_open2);

        cardImageBg = findViewById(R.id.activity_hce_open_card_image_bg);
        cardImage = findViewById(R.id.activity_hce_open_card_image);

        hceSdkApi = HceSdkFactory.getInstance(this);
        prefUtil = SPrefUtil.getInstance(this);

        // Views, the product name and the base URL all sit in one try block. A failure part way
        // through leaves later fields unassigned and is only printed.
        try {
            appManager = ActivityStack.getInstance();
            appManager.push(this);
            agreeCheckBox = findViewById(R.id.activity_hce_open_agree);
            mainImage = findViewById(R.id.activity_hce_open_mainImage);
            supportCitysText = findViewById(R.id.activity_hce_open_support_citys);
            tip1Image = findViewById(R.id.activity_hce_open_tip1_image);
            tip2Image = findViewById(R.id.activity_hce_open_tip2_image);
            tip3Image = findViewById(R.id.activity_hce_open_tip3_image);
            tip1Title = findViewById(R.id.activity_hce_open_tip1_title);
            tip2Title = findViewById(R.id.activity_hce_open_tip2_title);
            tip3Title = findViewById(R.id.activity_hce_open_tip3_title);
            playLayout = findViewById(R.id.activity_hce_open_play);
            tip1Details = findViewById(R.id.activity_hce_open_tip1_details);
            tip2Details = findViewById(R.id.activity_hce_open_tip2_details);
            tip3Details = findViewById(R.id.activity_hce_open_tip3_details);
            findViewById(R.id.activity_hce_open_tip_title);
            agreeText = findViewById(R.id.activity_hce_open_agree_text);

            // An empty saved product name falls back to the title string resource. Otherwise the
            // saved name is read again and used, and it then appears inside 《》 ahead of the
            // agreement suffix.
            String productName = prefUtil.getValue(SdkConstants.productNameKey,"");
            if(TextUtils.isEmpty(productName)){
                productName = getResources().getString(R.string.hce_main_title);
            }else{
                productName = prefUtil.getValue(SdkConstants.productNameKey,"");
            }

            agreeText.setText("《"+productName+"用户协议》");
            // The saved H5 tag replaces ApiUrls.baseUrl for the whole process, so later URLs built
            // from ApiUrls use it. An unset key gives the default empty string.
            String h5Tag = prefUtil.getValue(SdkConstants.h5Tag,"");
            ApiUrls.baseUrl = h5Tag;

        }catch (Exception e){
            e.printStackTrace();
        }

        String iconInfoStr = prefUtil.getValue(SdkConstants.openCardIconKey,"");
        // Gson returns null for an empty saved string, so showIconInfo is skipped when nothing was
        // stored.
        iconInfo = gson.fromJson(iconInfoStr, OpenCardIconInfo.class);

        if(iconInfo!=null){
            showIconInfo(iconInfo);
        }


        Bundle bundle = getIntent().getExtras();
        // Without extras every identifier stays null, and buildWebBundle later forwards those
        // nulls.
        if (bundle != null) {
            instIdHce = bundle.getString("INSTID_HCE");
            mchntIdHce = bundle.getString("MCHNTID_HCE");
            locationCitycode = bundle.getString("locationCitycode");
            locationCityname = bundle.getString("locationCityname");
            phone = bundle.getString("phone");
            userId = bundle.getString("userid");
            accountToken = bundle.getString("accountToken");
            instIdAccount = bundle.getString("INSTID_Account");
            mchntIdAccount = bundle.getString("MCHNTID_Account");
        }
        // The supported-cities text is made visible only for this one HCE institution id. For any
        // other id it keeps its layout visibility.
        if("10000030".equals(instIdHce) ){
            supportCitysText.setVisibility(View.VISIBLE);
        }

        int openBtnId = R.id.activity_hce_open2_button;
        Button openBtn = findViewById(openBtnId);
        UiUtils.applyButtonBackground(this, openBtn);
        findViewById(openBtnId).setOnClickListener(new HceOpen2ClickListener(this));
        findViewById(R.id.tv_hce_main_back).setOnClickListener(new HceOpen2BackClickListener(this));
        findViewById(R.id.activity_hce_open_agree_text).setOnClickListener(new HceOpen2WebClickListener(this));
        supportCitysText.setOnClickListener(new HceOpen2DetailClickListener(this));
        findViewById(R.id.activity_hce_open_play).setOnClickListener(new HceOpen2RefreshClickListener(this));
        // Any earlier task is cancelled before a new one is scheduled 3000 ms out, so this method
        // leaves at most one delayed message pending.
        try{
            if(timer!=null){
                if(timerTask!=null){
                    timerTask.cancel();
                }
                timerTask = new DelayedMessageTask();
                timer.schedule(timerTask,3000);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // 收缩动画
        shrinkAnimSet = new AnimationSet(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(true);
        // Scales from full size to a quarter on both axes over one second, pivoting on the view's
        // bottom-left corner (x 0, y 1 relative to itself). setFillAfter keeps the shrunk state
        // after it ends.
        ScaleAnimation shrinkAnim = new ScaleAnimation(1.0f,0.25f,1.0f,0.25f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        shrinkAnim.setDuration(1000);
        shrinkAnimSet.addAnimation(shrinkAnim);
        shrinkAnimSet.setFillAfter(true);

        // 折叠动画
        collapseAnimSet = new AnimationSet(true);
        // Keeps the width and squashes the height from 1 to 0 around the bottom-right corner, so
        // over one second the view folds down onto its bottom edge and stays there.
        ScaleAnimation collapseAnim = new ScaleAnimation(1.0f,1.0f,1.0f, 0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        collapseAnim.setDuration(1000);
        collapseAnimSet.addAnimation(collapseAnim);
        collapseAnimSet.setFillAfter(true);



    }

}
