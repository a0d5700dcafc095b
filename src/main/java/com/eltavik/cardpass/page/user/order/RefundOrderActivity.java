/*
 * Shows refund orders in a paged, pull-to-refresh list. initViews creates the backing list and
 * adapter and sets up the refresh and load-more gestures. loadData fetches the current page,
 * filters it by status, appends what remains, and compares the server total with the pages loaded
 * to decide whether more exist. The adapter's convert method fills each row and turns the creation
 * time from seconds into formatted local time.
 */
package com.eltavik.cardpass.page.user.order;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.BaseRecyclerAdapter;
import com.eltavik.cardpass.adapter.CommonViewHolder;
import com.eltavik.cardpass.adapter.DividerItemDecoration;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.RefundOrderBean;
import com.eltavik.cardpass.bean.newreadcard.CardCMDResponse;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

@Route(path = "/activity/refundorder")
public class RefundOrderActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    BaseRecyclerAdapter adapter;
    /**
     * The list handed to the adapter. loadData changes it and then calls notifyDataSetChanged so
     * the rows update.
     */
    List<RefundOrderBean> orders;
    /**
     * Next page to request. Only a non-empty response advances it, so failures and empty pages
     * retry the same number.
     */
    int page = 1;
    private int total = 0;

    @Override
    protected void initBinding() {
        super.initBinding();
        activityHelper.setTitleText("提现订单");
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Unlike the order tabs, this request takes only a page number, and the total is read from
        // the response itself rather than from its data object.
        CardHttpRequest.getInstance().getRefundOrders(page).subscribe(new HttpSubscriber<CardCMDResponse<List<RefundOrderBean>>>() {
            @Override
            public void someThingWrong(ResponseErrorExcept responseErrorExcept) {
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onSuccess(CardCMDResponse<List<RefundOrderBean>> listCardCMDResponse) {
                total = listCardCMDResponse.getTotal();
                // A first-page load replaces the earlier rows instead of appending to them.
                if (page == 1) {
                    orders.clear();
                }
                if (listCardCMDResponse.getData().size() > 0) {
                    // keep only orders in status 2 or 3
                    Iterator<RefundOrderBean> iterator = listCardCMDResponse.getData().iterator();
                    // Iterator.remove lets rows be dropped while walking the list without a
                    // ConcurrentModificationException.
                    while (iterator.hasNext()) {
                        RefundOrderBean order = iterator.next();
                        if (order.getOrderstatus() == 2 || order.getOrderstatus() == 3) {

                        } else {
                            iterator.remove();
                        }
                    }
                    // The filter runs before page is advanced, so a page whose rows are all
                    // dropped still counts as loaded even though nothing visible is added.
                    orders.addAll(listCardCMDResponse.getData());
                    refreshLayout.setNoMoreData(false);
                    page++;
                } else {
                    refreshLayout.setNoMoreData(true);
                }
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                // Same 20-per-page check as the order tabs. Example: with total 30, after one load
                // page is 2, and 20 < 30, so one more page is still requested.
                if ((page - 1) * 20 >= total) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected boolean needNetwork() {
        return true;
    }

    @Override
    protected boolean needLogin() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "退款订单";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refundorder;
    }

    @Override
    protected void initViews() {
        super.initViews();
        orders = new ArrayList<>();
        adapter = new BaseRecyclerAdapter<RefundOrderBean>(this, R.layout.item_refundorder, orders) {
            @Override
            public void convert(CommonViewHolder holder, RefundOrderBean refundOrderBean) {
                holder.setText2(R.id.amount, refundOrderBean.getPaymoney());
                holder.setText2(R.id.orderno, refundOrderBean.getOrderno());
                Date date = new Date();
                // create_time is in seconds, and the long multiplier keeps the millisecond result
                // out of int overflow; for example, 1,600,000,000 s becomes 1,600,000,000,000 ms.
                date.setTime(refundOrderBean.getCreate_time()*1000L);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                holder.setText2(R.id.time, format.format(date));
                holder.setText2(R.id.name, refundOrderBean.getTargetobject());
                holder.setText2(R.id.info, refundOrderBean.getRemark());
                int status = refundOrderBean.getOrderstatus();
                // Statuses 4 and 5 share one label; any other value skips setting the status text.
                switch (status) {
                    case 1:
                        holder.setText2(R.id.status, "未完成");
                        break;
                    case 2:
                        holder.setText2(R.id.status, "处理中");
                        break;
                    case 3:
                        holder.setText2(R.id.status, "已完成");
                        break;
                    case 4:
                    case 5:
                        holder.setText2(R.id.status, "已取消");
                        break;
                    default:
                        break;
                }
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this, 1,dp2px(10.0F), getResources().getColor(R.color.grey)));
        recyclerview.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and re-enables load-more after an earlier
                // no-more-data state. There is no date filter to clear on this screen.
                page=1;
                refreshLayout.resetNoMoreData();
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more fetches the page left by the last non-empty response.
                loadData();
            }
        });
    }
}
