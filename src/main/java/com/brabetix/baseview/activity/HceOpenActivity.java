/*
 * Shows the service-opening introduction. It is titled with the product name saved in preferences
 * or a default string, and shows a guide image and up to three tips parsed from stored JSON icon
 * data. onCreate binds the views, sets ApiUrls.baseUrl from preferences, loads the icons and reads
 * the identity extras. It also adjusts the support-cities link and the agreement row for
 * particular HCE institutions and attaches click listeners. createH5Bundle packs the identity
 * fields and a URL for other screens.
 */
package com.brabetix.baseview.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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

/**
 * @title 开通服务主界面
 */
public class HceOpenActivity extends Activity {
    private ImageView mainImage;
    private ImageView tip1Image;
    private ImageView tip2Image;
    private ImageView tip3Image;
    private TextView tip1Text;
    private TextView tip2Text;
    private TextView tip3Text;
    private TextView tip1Details;
    private TextView tip2Details;
    private TextView tip3Details;
    private TextView tipTitle;
    /**
     * Public, and filled only from intent extras in onCreate. Each stays null when its extra is
     * missing.
     */
    public String hceInstId;
    public String hceMchntId;
    public String accountInstId;
    public String accountMchntId;
    String userId;
    private TextView agreeText;
    CheckBox agreeCheckBox;
    String phone;
    String accountToken;
    HceSdkApi hceSdkApi;
    private Gson gson = new Gson();
    private TextView tipContent;
    String cityName;
    String cityCode;
    private LinearLayout agreeLayout;
    private TextView supportCitiesText;

    private OpenCardIconInfo iconInfo;

    /**
     * Uses the same keys that HceInitActivity sends, plus url. Unlike CardListActivity's version,
     * it adds no SDK version or card city.
     */
    Bundle createH5Bundle(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("INSTID_HCE", hceInstId);
        bundle.putString("MCHNTID_HCE", hceMchntId);
        bundle.putString("INSTID_Account", accountInstId);
        bundle.putString("MCHNTID_Account", accountMchntId);
        bundle.putString("locationCitycode", cityCode);
        bundle.putString("locationCityname", cityName);
        bundle.putString("phone", phone);
        bundle.putString("userid", userId);
        bundle.putString("accountToken", accountToken);
        bundle.putString("url", url);
        return bundle;
    }

    /**
     * tipSize decides which slots are filled. 1 fills tip1 only, 2 fills tip2 and tip1, and 3 or
     * more fills all three and ignores further entries. 0 leaves the tips untouched. Failed image
     * loads show the error drawables. Any exception is printed and stops the remaining loads.
     */
    private void loadIcons(OpenCardIconInfo openCardIconInfo) {
        if (openCardIconInfo != null) {
            try {
                LittleImg[] littleImgs = openCardIconInfo.getLittle_img();
                // A null little_img counts as no tips, so the main image is still loaded.
                int tipSize = littleImgs == null ? 0 : littleImgs.length;
                Glide.with(this).load(openCardIconInfo.getGuide_image())
                        .apply(new RequestOptions().error(R.mipmap.default_loading_background))
                        .into(mainImage);
                RequestOptions requestOptions = new RequestOptions().error(R.mipmap.default_icon_loading);
                if (tipSize > 0) {
                    if (tipSize >= 3) {
                        Glide.with(this).load(littleImgs[2].getImg()).apply(requestOptions).into(tip3Image);
                        tip3Text.setText(littleImgs[2].getImg_describe());
                        tip3Details.setText(littleImgs[2].getSubtitle());
                    }
                    if (tipSize >= 2) {
                        Glide.with(this).load(littleImgs[1].getImg()).apply(requestOptions).into(tip2Image);
                        tip2Text.setText(littleImgs[1].getImg_describe());
                        tip2Details.setText(littleImgs[1].getSubtitle());
                    }
                    // tip1 is filled last, after any higher slots.
                    Glide.with(this).load(littleImgs[0].getImg()).apply(requestOptions).into(tip1Image);
                    tip1Text.setText(littleImgs[0].getImg_describe());
                    tip1Details.setText(littleImgs[0].getSubtitle());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private ActivityStack activityManager;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        activityManager.finishActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 需要在setContentView之前调用
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_hce_open);
        // prefUtil is assigned first because the title and baseUrl code in the try block, and the
        // icon code after it, read from it.
        prefUtil = SPrefUtil.getInstance(this);
        agreeLayout = findViewById(R.id.activity_hce_open_agree_linear);
        // An exception in this block is printed, and onCreate continues after the block.
        try {
            activityManager = ActivityStack.getInstance();
            activityManager.push(this);
            UiUtils.setStatusBarDark(this);
            agreeCheckBox = findViewById(R.id.activity_hce_open_agree);
            mainImage = findViewById(R.id.activity_hce_open_mainImage);
            supportCitiesText = findViewById(R.id.activity_hce_open_support_citys);
            tip1Image = findViewById(R.id.activity_hce_open_tip1_image);
            tip2Image = findViewById(R.id.activity_hce_open_tip2_image);
            tip3Image = findViewById(R.id.activity_hce_open_tip3_image);
            tip1Text = findViewById(R.id.activity_hce_open_tip1_text);
            tip2Text = findViewById(R.id.activity_hce_open_tip2_text);
            tip3Text = findViewById(R.id.activity_hce_open_tip3_text);

            tip1Details = findViewById(R.id.activity_hce_open_tip1_details);
            tip2Details = findViewById(R.id.activity_hce_open_tip2_details);
            tip3Details = findViewById(R.id.activity_hce_open_tip3_details);
            tipTitle = findViewById(R.id.activity_hce_open_tip_title);
            tipContent = findViewById(R.id.activity_hce_open_tip_content);
            agreeText = findViewById(R.id.activity_hce_open_agree_text);
            titleText = findViewById(R.id.tv_activity_title);

            String titleName;
            // Example: a stored product name "X" gives the title "X", the line "开通X，手机秒变公交卡" and
            // the link "《X用户协议》". An empty value falls back to R.string.hce_main_title.
            if (TextUtils.isEmpty(prefUtil.getValue(SdkConstants.productNameKey, ""))) {
                titleName = getResources().getString(R.string.hce_main_title);
            } else {
                titleName = prefUtil.getValue(SdkConstants.productNameKey, "");
            }
            titleText.setText(titleName);
            tipTitle.setText(titleName);
            tipContent.setText("开通" + titleName + "，手机秒变公交卡");
            agreeText.setText("《" + titleName + "用户协议》");
            findViewById(R.id.lay_title_bottom_line).setVisibility(View.GONE);
            hceSdkApi = HceSdkFactory.getInstance(HceOpenActivity.this);
            // ApiUrls.baseUrl is static, so this sets the base URL for all code that uses ApiUrls.
            // It becomes "" when nothing is stored.
            ApiUrls.baseUrl = prefUtil.getValue(SdkConstants.h5Tag, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String openCardIconStr = prefUtil.getValue(SdkConstants.openCardIconKey, "");
        // With nothing stored, the default "" makes Gson return null, and loadIcons is skipped.
        iconInfo = gson.fromJson(openCardIconStr, OpenCardIconInfo.class);
        if (iconInfo != null) {
            loadIcons(iconInfo);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            hceInstId = bundle.getString("INSTID_HCE");
            hceMchntId = bundle.getString("MCHNTID_HCE");
            cityCode = bundle.getString("locationCitycode");
            cityName = bundle.getString("locationCityname");
            phone = bundle.getString("phone");
            userId = bundle.getString("userid");
            accountToken = bundle.getString("accountToken");
            accountInstId = bundle.getString("INSTID_Account");
            accountMchntId = bundle.getString("MCHNTID_Account");
        }
        // Institution "10000030" shows the support-cities link, and "10000031" hides the agreement
        // row. When no extras came, hceInstId is null and both checks fail.
        if ("10000030".equals(hceInstId)) {
            supportCitiesText.setVisibility(View.VISIBLE);
        }
        if ("10000031".equals(hceInstId)) {
            agreeLayout.setVisibility(View.GONE);
        }
        Button openButton = findViewById(R.id.activity_hce_open_button);
        UiUtils.applyButtonBackground(this, openButton);
        // Each listener receives this activity. The agreement text and the support-cities link get
        // their own separate listeners.
        openButton.setOnClickListener(new HceOpenActivityClickListener(HceOpenActivity.this));
        findViewById(R.id.tv_hce_main_back).setOnClickListener(new HceOpenBackClickListener(this));
        findViewById(R.id.activity_hce_open_agree_text).setOnClickListener(new HceOpenWebClickListener(this));
        supportCitiesText.setOnClickListener(new HceOpenDetailClickListener(this));

    }

    /**
     * Although declared after onCreate, this field is assigned at the start of onCreate, before
     * any read.
     */
    private SPrefUtil prefUtil;
    private TextView titleText;

}
