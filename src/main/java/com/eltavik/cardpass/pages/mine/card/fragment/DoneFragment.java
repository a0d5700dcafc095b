/*
 * Lists completed card orders from getCardDoneOrder, page by page, in a pull-to-refresh list.
 * getData is the single loader. A reply for page 1 replaces the orders list and sets the empty
 * view. A reply for a later page appends, and page advances only when the reply is non-empty.
 * Refresh and the chargecardsuccess message restart from page 1. Load-more and the DoneFragment
 * message reuse the current page.
 */
package com.eltavik.cardpass.pages.mine.card.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scu.miomin.shswiperefresh.core.SHSwipeRefreshLayout;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.card.CardOrderBean;
import com.eltavik.cardpass.common.CommonAdapter;
import com.eltavik.cardpass.common.CommonViewHolder;
import com.eltavik.cardpass.fragment.BaseFragment;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoneFragment extends BaseFragment implements SHSwipeRefreshLayout.SHSOnRefreshListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipeRefreshLayout)
    SHSwipeRefreshLayout refresh;
    View view;
    @BindView(R.id.empty_view)
    LinearLayout empty_view;


    CommonAdapter adapter;
    List<CardOrderBean> orders = new ArrayList<>();
    /**
     * Next page to fetch, starting at 1; a short final page still advances it, and the end shows
     * up only when the next reply comes back empty.
     */
    int page = 1;
    /**
     * Sent with every request; nothing compares the reply size against it.
     */
    int pageSize = 20;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_card_done_order, container, false);
        // Binding first lets initView reach the bound views, and initView builds adapter before
        // getData's callback needs it.
        ButterKnife.bind(this, view);

        initView();
        getData();

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole lifetime of the fragment and balanced by the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        adapter = new CommonAdapter<CardOrderBean>(context, R.layout.item_card_order_cancel, orders) {
            @Override
            public void convert(CommonViewHolder holder, CardOrderBean order) {
                holder.setText(R.id.order_num, order.getOrderno());
                holder.setText(R.id.card_num, order.getTargetobject());
                holder.setText(R.id.order_time, order.getCreate_time());
                holder.setText(R.id.money, "" + order.getTotalmoney());
                holder.setText(R.id.des, order.getRemark());
                holder.setText(R.id.shop_name, order.getSeller());
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(adapter);

        // Both the refresh and load-more gestures report to this fragment's callbacks.
        refresh.setOnRefreshListener(this);
    }

    private void getData() {
        HttpMethods.getInstance()
                .getCardDoneOrder(page, pageSize)
                .subscribe(new ProgressSubscriber<List<CardOrderBean>>(context) {

                    @Override
                    public void onSuccess(List<CardOrderBean> cardOrderBeen) {
                        // Only a first-page reply replaces the list and decides whether the empty
                        // view shows.
                        if (page == 1) {
                            if (cardOrderBeen.size() > 0) {
                                empty_view.setVisibility(View.GONE);
                            } else {
                                empty_view.setVisibility(View.VISIBLE);
                            }
                            orders.clear();
                        }
                        // Example: page 1 returns 20 orders, giving 20 rows and page 2. Page 2
                        // then returns none, so the rows stay, page stays 2, and a no-more-data
                        // toast appears.
                        if (cardOrderBeen.size() > 0) {
                            orders.addAll(cardOrderBeen);
                            page++;
                        } else {
                            showToast("没有更多数据");
                        }
                        adapter.notifyDataSetChanged();
                        finishLoad();
                    }

                    @Override
                    public void onErrorH(ResponseError error) {
                        showToast(error.getErrorResponse());
                        // The request may have come from either gesture, so finishLoad ends both
                        // indicators even after a failure.
                        finishLoad();
                    }
                });
    }

    private void finishLoad() {
        refresh.finishRefresh();
        refresh.finishLoadmore();
    }

    @Override
    public void onRefresh() {
        // Resetting before the request makes the reply replace the list, rather than append to it,
        // once it arrives.
        page = 1;
        getData();
    }

    @Override
    public void onLoading() {
        getData();
    }

    /**
     * Required by the listener interface; pull progress is not used.
     */
    @Override
    public void onRefreshPulStateChange(float v, int pullAction) {

    }

    @Override
    public void onLoadmorePullStateChange(float v, int pullAction) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusMessage message) {
        switch (message.getMessage()) {
            // page is reset, so the reply replaces the list instead of being appended to it.
            case "chargecardsuccess":
                page = 1;
                getData();
                break;
            case "DoneFragment":
                // This loads only while nothing has been loaded yet; an empty list implies page is
                // still 1, so the first page is requested and repeated messages add no duplicates.
                if (orders.size() == 0) {
                    getData();
                }
                break;
            default:
                break;
        }
    }
}
