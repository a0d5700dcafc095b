/*
 * First-run guide screen: a ViewPager of three full-screen images whose enter button leads to
 * MainActivity. It stores firstlunch=false under "userinfo" as soon as it opens. It also listens
 * to page changes so the enter button shows only on the last page.
 */
package com.eltavik.cardpass.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.tools.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.guide_vp)
    ViewPager guide_vp;
    @BindView(R.id.enter)
    TextView enter;


    private int[] imageIdArray;//图片资源的数组
    private List<View> viewList;//图片资源的集合


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    /*去掉Activity上面的标题栏*/
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        //初始化布局
        setContentView(R.layout.activity_guidepage);
        ButterKnife.bind(this);

        // Written on creation rather than on the enter tap, so leaving the guide early still
        // leaves firstlunch false.
        SharedPreferenceUtil.saveBoolean("userinfo","firstlunch",false);

        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuidePageActivity.this, MainActivity.class));
                overridePendingTransition(R.anim.zoom_in_activity, R.anim.zoom_out_activity);
                // Finishing removes the guide from the back stack, so Back from MainActivity does
                // not return here.
                finish();

            }
        });
        //加载ViewPager
        initViewPager();
    }

    /**
     * 加载图片ViewPager
     */
    private void initViewPager() {


        //实例化ViewPager
        guide_vp = (ViewPager) findViewById(R.id.guide_vp);
        //实例化图片数组
        imageIdArray = new int[]{R.mipmap.guidepage1, R.mipmap.guidepage2, R.mipmap.guidepage3};
        //初始化视图集合
        viewList = new ArrayList<View>();


        // One params object is shared by every page, making each image view fill the pager.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //根据图片的数量进行循环
        for (int i = 0; i < imageIdArray.length; i++) {
            ImageView mImage = new ImageView(this);
            mImage.setLayoutParams(mParams);
            // Set as a background, so the image is stretched to fill the whole view.
            mImage.setBackgroundResource(imageIdArray[i]);
            viewList.add(mImage);
        }
        //设置Adapter
        guide_vp.setAdapter(new GuidePageAdapter(viewList));
        //设置监听，最后一页显示进入按钮
        guide_vp.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float v, int i1) {

    }

    /**
     * 滑动后的监听
     */
    @Override
    public void onPageSelected(int position) {

        // Shows enter only on the last index, 2 for three images. onPageSelected is not called for
        // the initial page 0, so enter keeps its layout visibility until the first swipe.
        if (position == imageIdArray.length - 1) {
            enter.setVisibility(View.VISIBLE);

        } else {
            enter.setVisibility(View.GONE);

        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
