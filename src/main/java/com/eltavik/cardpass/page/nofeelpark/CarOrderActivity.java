/*
 * Shows the user's parking orders as a paged list with pull-to-refresh and load-more. pageIndex
 * holds the next page to fetch. A refresh resets it to 1, and loadData requests that page. The
 * response clears orderList when the page is 1 and advances pageIndex only when the page returns
 * rows. The adapter renders orderList, which the response callback fills in place before
 * notifying.
 */
package com.eltavik.cardpass.page.nofeelpark;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.BaseRecyclerAdapter;
import com.eltavik.cardpass.adapter.CommonViewHolder;
import com.eltavik.cardpass.adapter.DividerItemDecoration;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.CarOrder;
import com.eltavik.cardpass.helper.DateUtils;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/nofeelparkorder")
public class CarOrderActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Next page to request, starting at 1.
     */
    private int pageIndex = 1;
    /**
     * The same list is handed to the adapter and mutated in place, so notifyDataSetChanged
     * reflects its contents.
     */
    List<CarOrder> orderList = new ArrayList<>();

    @Override
    protected void initBinding() {
        super.initBinding();
        activityHelper.setTitleText(getString(R.string.app_car_order));
        activityHelper.setRootBackgroundColor(0);
        activityHelper.setTitleTextColor(getResources().getColor(R.color.black));
        activityHelper.tintIcon(getResources().getColor(R.color.black));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_orders;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Trace: the first load fetches page 1, adds its rows and sets pageIndex to 2. Load-more
        // fetches page 2, appends its rows and makes pageIndex 3. A later empty page leaves
        // pageIndex alone and marks no more data. A refresh resets pageIndex to 1, and its success
        // clears the list first.
        HSHttpRequest.getInstance().getCarOrder(pageIndex).subscribe(new HttpSubscriber<List<CarOrder>>() {
            @Override
            public void onSuccess(List<CarOrder> carOrders) {
                if (pageIndex == 1) {
                    orderList.clear();
                }
                if (carOrders.size() > 0) {
                    orderList.addAll(carOrders);
                    refreshLayout.setNoMoreData(false);
                    pageIndex ++;
                }
                else{
                    refreshLayout.setNoMoreData(true);
                }

                recyclerview.getAdapter().notifyDataSetChanged();

                // Both finish calls run because one callback serves both refresh and load-more,
                // and either may be in progress.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                // On failure pageIndex is unchanged, so the next load-more asks for the same page
                // again.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        int margin = dp2px(10);
        recyclerview.addItemDecoration(new DividerItemDecoration(this,
                OrientationHelper.HORIZONTAL,
                margin,
                getResources().getColor(R.color.white_bone)));

        recyclerview.setAdapter(new BaseRecyclerAdapter<CarOrder>(this,R.layout.item_car_order,orderList) {
            @Override
            public void convert(CommonViewHolder holder, CarOrder item) {
                holder.setText2(R.id.car_order_num, item.plateno);
                holder.setText2(R.id.parking_order_id, item.parkid);
                holder.setText2(R.id.car_order_enter_time, item.checkintime);
                holder.setText2(R.id.car_order_exit_time, item.checkouttime);
                // The fee gets a ¥ prefix. The duration is computed from the check-in and
                // check-out strings by DateUtils.formatDuration.
                holder.setText2(R.id.car_order_fee,"¥"+ item.paymoney);

                holder.setText2(R.id.car_order_duration, DateUtils.formatDuration(item.checkintime,item.checkouttime));
            }
        });

        // Refresh resets paging to page 1 before loading; load-more continues from the current
        // pageIndex.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout){
                loadData();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "无感停车订单";
    }

    @Override
    protected boolean needLogin() {
        return true;
    }

    @Override
    protected boolean needNetwork() {
        return true;
    }
}
