/*
 * Shows a paged list of discount entries in a pull-to-refresh list, alternating two row layouts
 * for one bean type. Refresh sets the page counter back to 1 and reloads, load-more asks for the
 * current counter, and each non-empty response appends its entries and advances the counter. The
 * counter is the only state shared by the listeners and the response handler.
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
import com.eltavik.cardpass.adapter.itemview.DiscountBottomItemView;
import com.eltavik.cardpass.adapter.itemview.DiscountTopItemView;
import com.eltavik.cardpass.base.BaseLazyFragment;
import com.eltavik.cardpass.bean.DiscountBean;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.zhiye.ZYHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import io.nlopez.smartadapters.utils.ViewEventListener;

public class DiscountFragment extends BaseLazyFragment implements ViewEventListener {
    @BindView(R.id.recyclerview)
   RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
   SmartRefreshLayout refreshLayout;

    io.nlopez.smartadapters.adapters.RecyclerMultiAdapter adapter;
    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh and goes up only after a
     * response with at least one entry, so a failed or empty load leaves it on the same page.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discount;
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        io.nlopez.smartadapters.SmartAdapter.MultiAdaptersCreator adapterBuilder = io.nlopez.smartadapters.SmartAdapter.empty();

        // Both row views are mapped to the same bean, so the choice between them is made per item
        // in viewType below, which relies on allowsMultimapping returning true.
        adapterBuilder.map(DiscountBean.DisCount.class, DiscountTopItemView.class);
        adapterBuilder.map(DiscountBean.DisCount.class, DiscountBottomItemView.class);

        adapterBuilder.builder(new io.nlopez.smartadapters.builders.DefaultBindableLayoutBuilder(){
            @Override
            public boolean allowsMultimapping() {
                return true;
            }

            @Override
            public Class<? extends io.nlopez.smartadapters.views.BindableLayout> viewType(@NonNull Object dataItem, int position, @NonNull io.nlopez.smartadapters.utils.Mapper dataHelper) {
                if(dataItem instanceof DiscountBean.DisCount){

                    // Position parity picks the layout: 0, 2, 4 get the bottom view and 1, 3, 5
                    // the top view. Positions count across all loaded pages, so if page 1 held 5
                    // items, the first item of page 2 sits at position 5 and gets a top view.
                    if(position % 2 == 0){
                        return DiscountBottomItemView.class;
                    }else {
                        return DiscountTopItemView.class;
                    }
                }
                return super.viewType(dataItem, position, dataHelper);
            }
        });
        adapterBuilder.listener(this);
        adapter = adapterBuilder.into(recyclerview);

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(adapter);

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

        ZYHttpRequest.getInstance().getDisCount(page).subscribe(new HttpSubscriber<DiscountBean>() {
            @Override
            public void onSuccess(DiscountBean discountBean) {
                // On page 1 the old rows are dropped first, so a refresh replaces the list instead
                // of extending it.
                if(page == 1){
                    adapter.clearItems();
                }
                if(discountBean.getDiscount().size() > 0){
                    adapter.addItems(discountBean.getDiscount());
                    refreshLayout.setNoMoreData(false);
                    page ++;
                }else {
                    refreshLayout.setNoMoreData(true);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                // Both indicators finish as failed and page stays put, so the next pull repeats
                // the same request.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    public void onViewEvent(int i, @NonNull Object o, int i1, @NonNull View view) {

    }
}
