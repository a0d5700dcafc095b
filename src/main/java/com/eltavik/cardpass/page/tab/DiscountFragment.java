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
import com.eltavik.cardpass.adapter.itemview.DiscountBottomItemView;
import com.eltavik.cardpass.adapter.itemview.DiscountTopItemView;
import com.eltavik.cardpass.base.BaseLazyFragment;
import com.eltavik.cardpass.bean.DiscountBean;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.zhiye.ZYHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import io.nlopez.smartadapters.d.d_2;

/**
 * Lists DiscountBean.DisCount items page by page. page holds the next page number to request and
 * starts at 1.
 */
public class DiscountFragment extends BaseLazyFragment implements d_2 {
    @BindView(R.id.recyclerview)
   RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
   SmartRefreshLayout refreshLayout;

    io.nlopez.smartadapters.b.a_2 adapter;
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return 2131361931;
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        io.nlopez.smartadapters.a_2.a_3 adapterBuilder = io.nlopez.smartadapters.a_2.a();

        // Both item views are registered for the same class, so the mapper below chooses one for
        // each item.
        adapterBuilder.d(DiscountBean.DisCount.class, DiscountTopItemView.class);
        adapterBuilder.d(DiscountBean.DisCount.class, DiscountBottomItemView.class);

        adapterBuilder.a(new io.nlopez.smartadapters.c.b_2(){
            @Override
            public boolean a() {
                return true;
            }

            @Override
            public Class<? extends io.nlopez.smartadapters.views.a_2> b(@NonNull Object dataItem, int position, @NonNull io.nlopez.smartadapters.d.a_2 dataHelper) {
                if(dataItem instanceof DiscountBean.DisCount){

                    // Even positions get the bottom view and odd positions the top view: position
                    // 0 is bottom, 1 is top, 2 is bottom again.
                    if(position % 2 == 0){
                        return DiscountBottomItemView.class;
                    }else {
                        return DiscountTopItemView.class;
                    }
                }
                return super.b(dataItem, position, dataHelper);
            }
        });
        adapterBuilder.c(this);
        adapter = adapterBuilder.b(recyclerview);

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(adapter);

        refreshLayout.N(new e_2() {
            @Override
            public void b(@NonNull j refreshLayout) {
                // Resetting page to 1 here makes the next response clear the adapter instead of
                // appending to it.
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

        ZYHttpRequest.getInstance().getDisCount(page).r(new HttpSubscriber<DiscountBean>() {
            @Override
            public void onSuccess(DiscountBean discountBean) {
                // Only a first-page response clears the adapter. Every later page is appended.
                if(page == 1){
                    adapter.c();
                }
                if(discountBean.getDiscount().size() > 0){
                    adapter.b(discountBean.getDiscount());
                    refreshLayout.L(false);
                    // page advances only when the server returned items, so after an empty page
                    // the same page number is requested again.
                    page ++;
                }else {
                    refreshLayout.L(true);
                }
                refreshLayout.p();
                refreshLayout.u();
            }

            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                // page is left unchanged on error, so the next call asks for the same page again.
                refreshLayout.x(false);
                refreshLayout.s(false);
            }
        });
    }

    @Override
    public void e(int i, @NonNull Object o, int i1, @NonNull View view) {

    }
}
