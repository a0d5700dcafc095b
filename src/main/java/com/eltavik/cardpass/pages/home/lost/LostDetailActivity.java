/*
 * Displays a single lost-and-found entry received as the "lost" serializable extra, copying its
 * text fields and its image into the bound views once in onCreate.
 */
package com.eltavik.cardpass.pages.home.lost;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.LostBean;
import com.eltavik.cardpass.glide.GlideTool;

public class LostDetailActivity extends BaseActivity {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.from)
    TextView from;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.getway)
    TextView getway;
    @BindView(R.id.look)
    TextView look;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.pick_time)
    TextView pick_time;
    @BindView(R.id.lost_person_name)
    TextView lost_person_name;
    /**
     * Filled only when the "lost" extra is present, as LostMainActivity supplies it; without the
     * extra every view keeps its layout default.
     */
    LostBean.ListBean LostBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lost_detial);
        ButterKnife.bind(this);
        setTitle("失物招领详情");
        if (getIntent().hasExtra("lost")) {
            LostBean = (LostBean.ListBean) getIntent().getSerializableExtra("lost");
            initView();
        }
    }

    private void initView() {
        title.setText(LostBean.getTitle_text());
        time.setText(LostBean.getCreate_datetime());
        location.setText(LostBean.getLost_location_text());
        from.setText(LostBean.getInfo_from_text());
        // Unlike the garden screens, the image field is passed to GlideTool as is, with no base
        // prefix, so it must already be a complete URL.
        GlideTool.load(this, LostBean.getLost_img(), image);
        getway.setText(LostBean.getPass_text());
        look.setText(LostBean.getCharacter_text());
        name.setText(LostBean.getGetter_text());
        phone.setText(LostBean.getPhone_number());
        pick_time.setText(LostBean.getPickup_datetime());
        lost_person_name.setText(LostBean.getOwnername_text());
    }
}
