/*
 * Lists card orders from getCardUnWriteOrder in a paged pull-to-refresh list, and lets each row
 * open a card activity through its charge button. getData fetches the current page. A reply for
 * page 1 replaces the orders and toggles the empty view, while a later page is appended. A
 * non-empty reply advances page. Refresh and the chargecardsuccess message reset page to 1, and
 * load-more continues from it. The row click reads the order bound to that row and picks the
 * activity from its order type.
 */
package com.eltavik.cardpass.pages.mine.card.fragment;

import android.content.Intent;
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
import com.eltavik.cardpass.nfc.zyreader.Utils;
import com.eltavik.cardpass.pages.home.readcard.month.ReadMonthCardActivity;
import com.eltavik.cardpass.pages.home.readcard.wallet.WriteCardActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnWriteFragment extends BaseFragment implements SHSwipeRefreshLayout.SHSOnRefreshListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipeRefreshLayout)
    SHSwipeRefreshLayout refresh;

    View view;
    @BindView(R.id.empty_view)
    LinearLayout empty_view;


    CommonAdapter adapter;
    /**
     * Handed to the adapter and mutated only in onSuccess, always followed by
     * notifyDataSetChanged.
     */
    List<CardOrderBean> orders = new ArrayList<>();
    /**
     * 1-based page for the next request; it advances only when a reply added orders.
     */
    int page = 1;
    int pageSize = 20;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_card_unwrite_order, container, false);
        // initView touches bound views, and the reply callback touches adapter, so the order bind,
        // initView, getData is required.
        ButterKnife.bind(this, view);

        initView();
        getData();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so bus messages stop once the fragment is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        adapter = new CommonAdapter<CardOrderBean>(context, R.layout.item_card_order_unwrite, orders) {
            @Override
            public void convert(CommonViewHolder holder, CardOrderBean order) {
                holder.setText(R.id.order_num, order.getOrderno());
                holder.setText(R.id.card_num, order.getTargetobject());
                holder.setText(R.id.order_time, order.getCreate_time());
                holder.setText(R.id.money, "" + order.getTotalmoney());
                holder.setText(R.id.des, order.getRemark());
                holder.setText(R.id.shop_name, order.getSeller());

                // Setting the listener on every bind replaces the previous one, so a recycled row
                // always acts on the order it currently shows.
                holder.getView(R.id.charge).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If the NFC check fails, the click opens nothing.
                        if(!Utils.isSupportNFC(context)){
                            return;
                        }

                        if(order.getOrdertype() == 4) { //月票充值
                            // This branch passes no extras, unlike the other branch.
                            Intent i = new Intent(context, ReadMonthCardActivity.class);
                            startActivity(i);
                        }else {
                            // Every order type other than 4 goes here, carrying the order's target
                            // card, order number and total amount.
                            Intent i = new Intent(context, WriteCardActivity.class);
                            i.putExtra("cardno", order.getTargetobject());
                            i.putExtra("orderno", order.getOrderno());
                            i.putExtra("money", order.getTotalmoney());
                            startActivity(i);
                        }
                    }
                });
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(adapter);

        refresh.setOnRefreshListener(this);
    }

    private void getData() {
        HttpMethods.getInstance()
                .getCardUnWriteOrder(page, pageSize)
                .subscribe(new ProgressSubscriber<List<CardOrderBean>>(context) {

                    @Override
                    public void onSuccess(List<CardOrderBean> cardOrderBeen) {
                        // The empty view is judged only on a first-page reply, which also drops
                        // the previous rows.
                        if (page == 1) {
                            if (cardOrderBeen.size() > 0) {
                                empty_view.setVisibility(View.GONE);
                            } else {
                                empty_view.setVisibility(View.VISIBLE);
                            }
                            orders.clear();
                        }
                        // Example: page 1 returns 20 orders, giving 20 rows and page 2. An empty
                        // page-2 reply keeps the rows and page 2 and shows a no-more-data toast. A
                        // first-page empty reply shows that toast as well as the empty view.
                        if (cardOrderBeen.size() > 0) {
                            orders.addAll(cardOrderBeen);
                            page++;
                        } else {
                            showToast("没有更多数据");
                        }
                        adapter.notifyDataSetChanged();
                        // Runs on success as well as error, so the spinner of whichever gesture
                        // started the request stops.
                        finishLoad();
                    }

                    @Override
                    public void onErrorH(ResponseError error) {
                        showToast(error.getErrorResponse());
                        finishLoad();
                    }
                });
    }

    private void finishLoad() {
        // getData does not know whether refresh or load-more called it, so both indicators are
        // ended.
        refresh.finishRefresh();
        refresh.finishLoadmore();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();
    }

    @Override
    public void onLoading() {
        getData();
    }

    /**
     * Required by the listener interface; pull progress is ignored.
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
            case "UnWriteFragment":
                // An empty list implies page is still 1, so this performs the first load. Once
                // rows exist, the message does nothing and no duplicate page is appended.
                if(orders.size() == 0) {
                    getData();
                }
                break;
            default:
                break;
        }
    }
}
