/*
 * Shows a paged, pull-to-refresh list of orders. loadData requests the current page using this
 * fragment's type filter and the date range that OrderActivity holds in static fields, stores the
 * server total, and then appends or replaces rows in a multi-view adapter. initViews sets up the
 * list, the choice of row view for each order, and the refresh and load-more gestures, which reset
 * or keep the page counter before calling loadData. Bus messages 5, 7 and 8 also trigger reloads.
 * Subclasses change only getOrderType.
 */
package com.eltavik.cardpass.page.user.order;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.DividerItemDecoration;
import com.eltavik.cardpass.adapter.itemview.BusCardOrderItemView;
import com.eltavik.cardpass.adapter.itemview.BusQrOrderItemView;
import com.eltavik.cardpass.adapter.itemview.CardOrderItemView;
import com.eltavik.cardpass.adapter.itemview.ChargeOrderItemView;
import com.eltavik.cardpass.adapter.itemview.DIYOrderItemView;
import com.eltavik.cardpass.adapter.itemview.KunLunTicketOrderItemView;
import com.eltavik.cardpass.base.BaseFragment;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.NewOrderBean;
import com.eltavik.cardpass.bean.OrderBean;
import com.eltavik.cardpass.bean.newreadcard.CardCMDResponse;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import java.util.List;

public class AllOrderFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initViews; the loadData callbacks clear it and add rows to it.
     */
    io.nlopez.smartadapters.adapters.RecyclerMultiAdapter adapter;
    /**
     * Next page to request, starting at 1. It goes up only after a non-empty result, so a failed
     * or empty load retries the same page number.
     */
    private int page = 1;
    /**
     * Order count the server reports for the current filter; it is compared with the pages loaded
     * so far to decide whether more remain.
     */
    private int total = 0;

    @Override
    protected void loadData() {
        super.loadData();
        // When no range is selected, the start and end dates are null. The map step records the
        // total before passing on only the order list.
        CardHttpRequest.getInstance().getOrders(page, getOrderType(), OrderActivity.getStartDate(), OrderActivity.getEndDate()).map(new io.reactivex.functions.Function<CardCMDResponse<NewOrderBean>, List<NewOrderBean>>() {
            @Override
            public List<NewOrderBean> apply(CardCMDResponse<NewOrderBean> newOrderBeanCardCMDResponse) {
                total = newOrderBeanCardCMDResponse.getData().getTotal();
                return newOrderBeanCardCMDResponse.getData().getData();
            }
        }).subscribe(new HttpSubscriber<List<NewOrderBean>>() {
            @Override
            public void someThingWrong(ResponseErrorExcept responseErrorExcept) {
                // Both finish calls are made because the failure may follow either a refresh or a
                // load-more gesture; false marks whichever one was running as failed.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onSuccess(List<NewOrderBean> result) {
                // A first-page load replaces the rows on screen instead of appending, so refreshes
                // and bus-triggered reloads start from an empty list.
                if (page==1){
                    adapter.clearItems();
                }
                if (result.size()>0) {
                    adapter.addItems(result);
                    refreshLayout.setNoMoreData(false);
                    page++;
                }else{
                    refreshLayout.setNoMoreData(true);
                }
                refreshLayout.finishRefresh();
                // Assumes 20 orders per page. Example: with total 45, after two non-empty loads
                // page is 3, and 40 < 45, so one more page is still requested.
                if ((page-1)*20>=total){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview.addItemDecoration(new DividerItemDecoration(activity, 1,BaseFragment.dp2px(activity,10.0F), getResources().getColor(R.color.grey)));
        io.nlopez.smartadapters.SmartAdapter.MultiAdaptersCreator builder =
                io.nlopez.smartadapters.SmartAdapter.empty();
        // All six row views are mapped to the same bean class. Because the mapper below allows
        // multimapping, viewType picks one of them for each item.
        builder.map(NewOrderBean.class, ChargeOrderItemView.class);
        builder.map(NewOrderBean.class, CardOrderItemView.class);
        builder.map(NewOrderBean.class, BusQrOrderItemView.class);
        builder.map(NewOrderBean.class, DIYOrderItemView.class);
        builder.map(NewOrderBean.class, BusCardOrderItemView.class);
        builder.map(NewOrderBean.class, KunLunTicketOrderItemView.class);
        io.nlopez.smartadapters.builders.DefaultBindableLayoutBuilder mapper  = new io.nlopez.smartadapters.builders.DefaultBindableLayoutBuilder() {
            @Override
            public boolean allowsMultimapping() {
                return true;
            }

            @Override
            public Class<? extends io.nlopez.smartadapters.views.BindableLayout> viewType(@NonNull Object item, int position, @NonNull io.nlopez.smartadapters.utils.Mapper extra) {
                // OrderBean.Order and NewOrderBean items go through the same ordertype switch;
                // type 2 and any unlisted value fall through to ChargeOrderItemView.
                if (item instanceof OrderBean.Order) {
                    OrderBean.Order order = (OrderBean.Order) item;
                    switch (order.getOrdertype()) {
                        case 1:
                        case 4:
                            // 一卡通
                            return CardOrderItemView.class;
                        case 5:
                            //二维码乘车
                            return BusQrOrderItemView.class;
                        case 8:
                            //公交卡
                            return BusCardOrderItemView.class;
                        case 7:
                            //DIY制卡
                            return DIYOrderItemView.class;
                        case 10:
                            //昆仑之约
                            return KunLunTicketOrderItemView.class;
                        case 2:
                            // 充值
                        default:
                            return ChargeOrderItemView.class;
                    }
                }else if (item instanceof NewOrderBean){
                    NewOrderBean order = (NewOrderBean) item;
                    switch (order.getOrdertype()) {
                        case 1:
                        case 4:
                            // 一卡通
                            return CardOrderItemView.class;
                        case 5:
                            //二维码乘车
                            return BusQrOrderItemView.class;
                        case 8:
                            //公交卡
                            return BusCardOrderItemView.class;
                        case 7:
                            //DIY制卡
                            return DIYOrderItemView.class;
                        case 10:
                            //昆仑之约
                            return KunLunTicketOrderItemView.class;
                        case 2:
                            // 充值
                        default:
                            return ChargeOrderItemView.class;
                    }
                }
                // Items of any other class get the builder's default mapping.
                return super.viewType(item, position, extra);
            }
        };
        builder.builder(mapper);
        adapter = builder.into(recyclerview);
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from the first page, re-enables load-more after an
                // earlier no-more-data state, and drops the date range so the unfiltered list
                // comes back.
                page=1;
                refreshLayout.resetNoMoreData();
                OrderActivity.clearDate();
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests the page left by the last successful load; for example, page
                // 3 after two non-empty pages.
                loadData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_allorder;
    }

    /**
     * Returns null here, so no type is passed to the request; subclasses return their own type
     * code.
     */
    protected String getOrderType(){
        return null;
    }

    @Override
    protected void onBusMessage(BusMessage message) {
        super.onBusMessage(message);
        // Messages 7 and 8 reload without resetting page, so they fetch the next page and append
        // it. Message 5 is posted by OrderActivity when the date range is chosen or cancelled; it
        // restarts from page 1 so the list is replaced under the new range.
        switch (message.id) {
            case 7:
            case 8:
                loadData();
                break;
            case 5:
                page=1;
                loadData();
                break;
        }
    }
}
