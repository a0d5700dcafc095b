/*
 * Builds the top block of the home list: a panel with up to two order reminders and an image
 * carousel of ads. The constructor configures the carousel once and makes the reminder panel open
 * the order screen. bind shows or hides each part from the HomeBean, and an empty or null message
 * or banner list collapses that part with GONE. Carousel clicks look up the tapped item in
 * data.banner by position, so the image list and that list must stay in the same order.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.HomeBean;
import com.eltavik.cardpass.bean.NewsBean;
import com.eltavik.cardpass.bean.OrderBean;
import com.eltavik.cardpass.helper.BannerImageLoader;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeTopItemView extends BindableRelativeLayout<HomeBean> {

    @BindView(R.id.messages_lin)ConstraintLayout messages_lin;
    @BindView(R.id.message_title_1)TextView message_title_1;
    @BindView(R.id.message_centent_1)TextView message_centent_1;
    @BindView(R.id.message_date_1)TextView message_date_1;
    @BindView(R.id.message_title_2)TextView message_title_2;
    @BindView(R.id.message_centent_2)TextView message_centent_2;
    @BindView(R.id.message_date_2)TextView message_date_2;
    @BindView(R.id.ad_banner)Banner ad_banner;
    @BindView(R.id.ad_banner_cons)ConstraintLayout ad_banner_cons;

    public HomeTopItemView(Context context) {
        super(context);
        ButterKnife.bind(this);

        // Carousel style, indicator gravity, animation and image loader are set once here, before
        // any images are supplied in bind.
        ad_banner.setBannerStyle(1);
        ad_banner.setIndicatorGravity(7);
        ad_banner.setBannerAnimation(Transformer.DepthPage);
        ad_banner.setImageLoader(new BannerImageLoader(10));

        (findViewById(R.id.messages_lin)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openOrder();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_home_top;
    }

    @Override
    public void bind(HomeBean data) {
        // Only the first two orders are shown; further entries are not displayed.
        List<OrderBean.Order> orders = null;
        orders = data.message;
        //订单提醒
        if (orders != null && orders.size() > 0) {
            messages_lin.setVisibility(VISIBLE);
            message_title_1.setText(data.message.get(0).getRemark());
            message_centent_1.setText(data.message.get(0).getRemark());
            message_date_1.setText(data.message.get(0).getCreate_time());
            // With a single order, the second row's three views are hidden with GONE. With two or
            // more, they are made visible again, since a recycled view may still be hiding them
            // from an earlier bind.
            if (data.message.size() > 1) {
                message_title_2.setVisibility(VISIBLE);
                message_centent_2.setVisibility(VISIBLE);
                message_date_2.setVisibility(VISIBLE);
                message_title_2.setText(data.message.get(1).getRemark());
                message_centent_2.setText(data.message.get(1).getRemark());
                message_date_2.setText(data.message.get(1).getCreate_time());
            } else {
                message_title_2.setVisibility(GONE);
                message_centent_2.setVisibility(GONE);
                message_date_2.setVisibility(GONE);
            }
        } else {
            // With no orders, the whole reminder panel is removed from the layout.
            messages_lin.setVisibility(GONE);
        }
        //首页广告
        List<NewsBean.News> banners = null;
        banners = data.banner;
        if (banners != null && banners.size() > 0) {
            ad_banner_cons.setVisibility(VISIBLE);
            //广告图片设置
            final List<String> bannerImages = new ArrayList<String>();
            for (NewsBean.News b: data.banner) {
                bannerImages.add(b.getTitle_img());
            }
            //点击事件
            ad_banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int i) {
                    NewsBean.News news = data.banner.get(i);
                    AppRouter.openWebPage(news.getTitle_text(), news.getId()+"", news.getUrl(), news.getDescribe_editor());
                }
            });
            // Images are set before start, so playback begins with this bind's list.
            ad_banner.setImages(bannerImages);
            ad_banner.start();

        } else {
            ad_banner_cons.setVisibility(GONE);
        }
    }
}
