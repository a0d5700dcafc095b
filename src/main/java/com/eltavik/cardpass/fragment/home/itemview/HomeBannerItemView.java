package com.eltavik.cardpass.fragment.home.itemview;

import android.content.Context;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.HomeBannerBean;
import com.eltavik.cardpass.bean.home2.NewsBean;
import com.eltavik.cardpass.fragment.home.HomeFragmentTwo;
import com.eltavik.cardpass.glide.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

/**
 * Home row with the banner of news pictures; a tap reports BANNER_ACTION.
 */
public class HomeBannerItemView extends BindableRelativeLayout<HomeBannerBean> {
    @BindView(R.id.banner)
    Banner banner;

    public HomeBannerItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setImageLoader(new BannerImageLoader());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                notifyItemAction(HomeFragmentTwo.BANNER_ACTION);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_banner;
    }

    @Override
    public void bind(HomeBannerBean homeBannerBean) {
        List<String> images = new ArrayList<>();
        for (NewsBean news : homeBannerBean.getBanners()) {
            images.add(news.getTitle_img());
        }
        banner.setImages(images).start();
    }
}
