/*
 * Shows a paged news feed in which each response becomes an optional banner, plain news rows, ad
 * rows and a horizontal strip that groups several news items into one row. Refresh sets the page
 * counter back to 1 and reloads, load-more asks for the current counter, and each non-empty
 * response is turned into adapter items and advances the counter. Banners and strips are wrapped
 * in their own bean types so each maps to one view, while News items pick a view per item.
 */
package com.eltavik.cardpass.page.tab;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.DividerItemDecoration;
import com.eltavik.cardpass.adapter.itemview.DisCoverAdItemView;
import com.eltavik.cardpass.adapter.itemview.DiscoverBannerItemView;
import com.eltavik.cardpass.adapter.itemview.DiscoverLongItemView;
import com.eltavik.cardpass.adapter.itemview.DiscoverShortItemView;
import com.eltavik.cardpass.base.BaseLazyFragment;
import com.eltavik.cardpass.helper.DensityUtil;
import com.eltavik.cardpass.bean.DiscoverBannerBean;
import com.eltavik.cardpass.bean.DiscoverHListBean;
import com.eltavik.cardpass.bean.NewsBean;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.zhiye.ZYHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;
import io.nlopez.smartadapters.utils.ViewEventListener;

public class DiscoverFragment extends BaseLazyFragment implements ViewEventListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private RecyclerMultiAdapter adapter;
    /**
     * Next page to request; reset to 1 on refresh and advanced only after a page that contains
     * news.
     */
    private int page = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        io.nlopez.smartadapters.SmartAdapter.MultiAdaptersCreator adapterBuilder = io.nlopez.smartadapters.SmartAdapter.empty();
        //轮播图
        adapterBuilder.map(DiscoverBannerBean.class, DiscoverBannerItemView.class);
        adapterBuilder.map(NewsBean.News.class, DiscoverLongItemView.class);   //长新闻
        adapterBuilder.map(NewsBean.News.class, DisCoverAdItemView.class);  //广告
        adapterBuilder.map(DiscoverHListBean.class, DiscoverShortItemView.class);

        adapterBuilder.builder(new io.nlopez.smartadapters.builders.DefaultBindableLayoutBuilder(){
            @Override
            public boolean allowsMultimapping() {
                return true;
            }

            @Override
            public Class<? extends io.nlopez.smartadapters.views.BindableLayout> viewType(@NonNull Object dataItem, int position, @NonNull io.nlopez.smartadapters.utils.Mapper dataHelper) {
                // One News class is mapped to two views, so each item's flag decides: true gives
                // the long news row, false the ad row. Other types use their single mapping.
                if (dataItem instanceof NewsBean.News){
                    if(((NewsBean.News) dataItem).isIs_news()){
                        return DiscoverLongItemView.class;
                    }else{
                        return DisCoverAdItemView.class;
                    }
                }
                return super.viewType(dataItem, position, dataHelper);
            }
        });
        adapterBuilder.listener(this);
        adapter = adapterBuilder.into(recyclerview);

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.addItemDecoration(new DividerItemDecoration(context, 1, DensityUtil.dp2px(context, 5.0F), getResources().getColor(R.color.divider_grey)));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();

        ZYHttpRequest.getInstance().getDiscover(page).subscribe(new HttpSubscriber<NewsBean>() {
            @Override
            public void onSuccess(NewsBean newsBean) {
                if(page == 1){
                    adapter.clearItems();
                }
                // A page with no news adds nothing, not even its banner, and marks the end of
                // data.
                if(newsBean.getNews().size() > 0){
                    // The banner goes in on any page whose response carries banners, not only page
                    // 1, and always ahead of that page's news.
                    if(newsBean.getBanner() != null && newsBean.getBanner().size() > 0) {
                        adapter.addItem(new DiscoverBannerBean().setBanners(newsBean.getBanner()));
                    }
                    // More than six items are laid out as three single rows, one strip, then the
                    // rest as rows; six or fewer are all plain rows.
                    if(newsBean.getNews().size() > 6) {
                        adapter.addItem(newsBean.getNews().get(0));
                        adapter.addItem(newsBean.getNews().get(1));
                        adapter.addItem(newsBean.getNews().get(2));
                        DiscoverHListBean discoverHListBean = new DiscoverHListBean();
                        // Seven to nine items give a strip of items 3 to 5 and rows from 6 on; ten
                        // or more give a strip of 3 to 8 and rows from 9 on. For example, 8 items
                        // yield rows 0-2, a strip of 3-5 and rows 6-7, and 12 items yield rows
                        // 0-2, a strip of 3-8 and rows 9-11.
                        if (newsBean.getNews().size() < 10) {
                            // subList returns a view backed by the response list, not a copy, so
                            // the strip shares storage with the list in newsBean.
                            discoverHListBean.setList(newsBean.getNews().subList(3, 6));
                            adapter.addItem(discoverHListBean);
                            adapter.addItems(newsBean.getNews().subList(6, newsBean.getNews().size()));
                        } else {
                            discoverHListBean.setList(newsBean.getNews().subList(3, 9));
                            adapter.addItem(discoverHListBean);
                            adapter.addItems(newsBean.getNews().subList(9, newsBean.getNews().size()));
                        }
                    }else{
                        adapter.addItems(newsBean.getNews());
                    }
                    refreshLayout.setNoMoreData(false);
                    page++;
                }else {
                    refreshLayout.setNoMoreData(true);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                // Both indicators finish as failed and page is kept, so the next pull repeats the
                // same request.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    public void onViewEvent(int i, @NonNull Object o, int i1, @NonNull View view) {

    }
}
