package com.eltavik.cardpass.page.tab;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.e_2;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.DividerItemDecoration;
import com.eltavik.cardpass.adapter.itemview.DisCoverAdItemView;
import com.eltavik.cardpass.adapter.itemview.DiscoverBannerItemView;
import com.eltavik.cardpass.adapter.itemview.DiscoverLongItemView;
import com.eltavik.cardpass.adapter.itemview.DiscoverShortItemView;
import com.eltavik.cardpass.base.BaseLazyFragment;
import com.eltavik.cardpass.base.DisplayUtils;
import com.eltavik.cardpass.bean.DiscoverBannerBean;
import com.eltavik.cardpass.bean.DiscoverHListBean;
import com.eltavik.cardpass.bean.NewsBean;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.zhiye.ZYHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import io.nlopez.smartadapters.b.a_2;
import io.nlopez.smartadapters.d.d_2;

/**
 * Discover feed made of an optional banner and news items laid out by their count. It pages the
 * same way as the discount list, with page starting at 1.
 */
public class DiscoverFragment extends BaseLazyFragment implements d_2 {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private a_2 adapter;
    private int page = 1;


    @Override
    protected int getLayoutId() {
        return 2131361932;
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        io.nlopez.smartadapters.a_2.a_3 adapterBuilder = io.nlopez.smartadapters.a_2.a();
        //轮播图
        adapterBuilder.d(DiscoverBannerBean.class, DiscoverBannerItemView.class);
        adapterBuilder.d(NewsBean.News.class, DiscoverLongItemView.class);   //长新闻
        adapterBuilder.d(NewsBean.News.class, DisCoverAdItemView.class);  //广告
        adapterBuilder.d(DiscoverHListBean.class, DiscoverShortItemView.class);

        adapterBuilder.a(new io.nlopez.smartadapters.c.b_2(){
            @Override
            public boolean a() {
                return true;
            }

            @Override
            public Class<? extends io.nlopez.smartadapters.views.a_2> b(@NonNull Object dataItem, int position, @NonNull io.nlopez.smartadapters.d.a_2 dataHelper) {
                // A News item picks its view by isIs_news: news gets the long view and everything
                // else gets the ad view. Other classes use the default mapping.
                if (dataItem instanceof NewsBean.News){
                    if(((NewsBean.News) dataItem).isIs_news()){
                        return DiscoverLongItemView.class;
                    }else{
                        return DisCoverAdItemView.class;
                    }
                }
                return super.b(dataItem, position, dataHelper);
            }
        });
        adapterBuilder.c(this);
        adapter = adapterBuilder.b(recyclerview);

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.addItemDecoration(new DividerItemDecoration(context, 1, DisplayUtils.dpToPx(context, 5.0F), getResources().getColor(2131034147)));
        refreshLayout.N(new e_2() {
            @Override
            public void b(@NonNull j refreshLayout) {
                // Resetting page to 1 makes the next response clear the adapter instead of
                // appending.
                page = 1;
                loadData();
            }

            @Override
            public void f(@NonNull j refreshLayout) {
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();

        ZYHttpRequest.getInstance().getDiscover(page).r(new HttpSubscriber<NewsBean>() {
            @Override
            public void onSuccess(NewsBean newsBean) {
                if(page == 1){
                    adapter.c();
                }
                if(newsBean.getNews().size() > 0){
                    // The banner is only added when the response also has news. An empty news list
                    // adds neither banner nor items.
                    if(newsBean.getBanner() != null && newsBean.getBanner().size() > 0) {
                        adapter.a(new DiscoverBannerBean().setBanners(newsBean.getBanner()));
                    }
                    // With more than six items, items 0–2 go in one by one, a block goes into one
                    // horizontal row, and the rest are listed. With 8 items: 0–2 single, 3–5 in
                    // the row, 6–7 listed. With 12 items: 0–2 single, 3–8 in the row, 9–11 listed.
                    if(newsBean.getNews().size() > 6) {
                        adapter.a(newsBean.getNews().get(0));
                        adapter.a(newsBean.getNews().get(1));
                        adapter.a(newsBean.getNews().get(2));
                        DiscoverHListBean discoverHListBean = new DiscoverHListBean();
                        // Sizes 7 to 9 put only three items in the row, so subList(3, 6) stays in
                        // range. Ten or more take six.
                        if (newsBean.getNews().size() < 10) {
                            discoverHListBean.setList(newsBean.getNews().subList(3, 6));
                            adapter.a(discoverHListBean);
                            adapter.b(newsBean.getNews().subList(6, newsBean.getNews().size()));
                        } else {
                            discoverHListBean.setList(newsBean.getNews().subList(3, 9));
                            adapter.a(discoverHListBean);
                            adapter.b(newsBean.getNews().subList(9, newsBean.getNews().size()));
                        }
                    }else{
                        // Six or fewer items are listed as they are, with no horizontal row.
                        adapter.b(newsBean.getNews());
                    }
                    refreshLayout.L(false);
                    // page advances only when news came back, and an error leaves it unchanged.
                    page++;
                }else {
                    refreshLayout.L(true);
                }
                refreshLayout.p();
                refreshLayout.u();
            }

            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                refreshLayout.x(false);
                refreshLayout.s(false);
            }
        });
    }

    @Override
    public void e(int i, @NonNull Object o, int i1, @NonNull View view) {

    }
}
