/*
 * Shows a DiscoverBannerBean as a horizontal, auto-scrolling carousel of news pages. The
 * constructor sets up the pager and its dot indicator once, before any data arrives. Each bind
 * then builds a new NewsPagerAdapter from the bean's banners and hands it to the pager. build is
 * called only after every indicator setter has run.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.tmall.ultraviewpager.IUltraIndicatorBuilder;
import com.tmall.ultraviewpager.UltraViewPager;
import com.eltavik.cardpass.adapter.CardPageTransformer;
import com.eltavik.cardpass.adapter.NewsPagerAdapter;
import com.eltavik.cardpass.bean.DiscoverBannerBean;
import com.eltavik.cardpass.bean.NewsBean;
import com.eltavik.cardpass.helper.DensityUtil;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class DiscoverBannerItemView extends BindableRelativeLayout<DiscoverBannerBean> {

    @BindView(R.id.viewpager)
    UltraViewPager viewpager;

    NewsPagerAdapter bannerAdapter;

    public DiscoverBannerItemView(Context context) {
        super(context);
        ButterKnife.bind(this);

        viewpager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        viewpager.initIndicator();
        IUltraIndicatorBuilder indicator =
                viewpager.getIndicator();
        indicator.setOrientation(UltraViewPager.Orientation.HORIZONTAL);
        indicator.setFocusColor(Color.WHITE);
        indicator.setNormalColor(Color.LTGRAY);
        // A radius of 2 dp is converted to pixels and truncated, so at a density of 1.5 it becomes
        // 3 px.
        indicator.setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics()));
        IUltraIndicatorBuilder indicator1 =
                viewpager.getIndicator();
        indicator1.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
        indicator1.setIndicatorPadding(DensityUtil.dp2px(getContext(),5));
        // The bottom margin is the DensityUtil value for 20, so the indicator sits inside the
        // page area whatever its height from the item ratio set below.
        indicator1.setMargin(0, 0, 0, DensityUtil.dp2px(getContext(),20));

        viewpager.getIndicator().build();
        // Each page takes 0.9 of the pager's width, which leaves room for the neighbouring pages
        // at the sides.
        viewpager.setMultiScreen(0.9f);
        // A page's height follows from its width at a ratio of 2.34, so a page 468 px wide is 200
        // px tall.
        viewpager.setItemRatio(2.34f);
        viewpager.setInfiniteLoop(true);
        // Pages advance on their own every 3000 ms, and because the loop is infinite the last page
        // wraps around to the first.
        viewpager.setAutoScroll(3000);
        viewpager.setPageTransformer(true,new CardPageTransformer());

    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_discover_banner;
    }

    @Override
    public void bind(DiscoverBannerBean data) {

        List<String> imageUrls = new ArrayList<>();

        for (NewsBean.News news : data.getBanners()) {

            if (!TextUtils.isEmpty(news.getTitle_img())) {
                imageUrls.add(news.getTitle_img());
            }
        }

        // The adapter receives all banners, including those with an empty title image. getBanners
        // must not return null, because the loop above iterates over it.
        bannerAdapter = new NewsPagerAdapter(getContext(), data.getBanners());
        viewpager.setAdapter(bannerAdapter);
    }
}
