/*
 * Shows the user's orders in a list, with an empty view shown in its place when there are none.
 * The activity registers on the event bus in onCreate and unregisters in onDestroy. While
 * registered, an "order_refresh" or "login_success" message runs getUserOrders again, which
 * replaces the list contents and switches between the list and the empty view.
 */
package com.eltavik.cardpass.pages.mine.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.UserOrderBean;
import com.eltavik.cardpass.common.CommonAdapter;
import com.eltavik.cardpass.common.CommonViewHolder;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineOrderActivity extends BaseActivity {

    @BindView(R.id.empty_view)
    LinearLayout empty_view;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    CommonAdapter adapter;

    /**
     * The adapter is built on this list, and getUserOrders clears and refills it in place.
     */
    List<UserOrderBean> orders = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_order);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTitle("我的订单");
        initView();
        getUserOrders();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void getUserOrders() {
        HttpMethods.getInstance().getUserOrder()
                .subscribe(new ProgressSubscriber<List<UserOrderBean>>(this) {
                    @Override
                    public void onSuccess(List<UserOrderBean> userOrderBeen) {
                        // Clearing before adding makes each reload replace the orders, not append
                        // them.
                        orders.clear();
                        orders.addAll(userOrderBeen);
                        adapter.notifyDataSetChanged();
                        // The empty view is switched only after a successful load: it is hidden
                        // when at least one order is present and shown when the server returns
                        // none.
                        if(orders.size() > 0){
                            empty_view.setVisibility(View.GONE);
                        }else {
                            empty_view.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onErrorH(ResponseError t) {
                        // On failure a fixed message is shown instead of the server's error text,
                        // and both the list and the empty view keep their current state.
                        Toast.makeText(MineOrderActivity.this, "获取订单失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initView() {
        // Each row shows the order number, creation time, amount paid and remark.
        adapter = new CommonAdapter<UserOrderBean>(this, R.layout.item_mine_order, orders) {
            @Override
            public void convert(CommonViewHolder holder, UserOrderBean userOrderBean) {
                holder.setText(R.id.order_num, userOrderBean.getOrderno());
                holder.setText(R.id.order_time, userOrderBean.getCreate_time());
                holder.setText(R.id.money, "" + userOrderBean.getPaymoney());
                holder.setText(R.id.des, userOrderBean.getRemark());
            }
        };
        // initView runs before getUserOrders in onCreate, so the adapter exists by the time the
        // first response arrives.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
    }

    /**
     * ThreadMode.MAIN delivers the message on the main thread, so the reload it starts begins
     * there, whichever thread posted the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusMessage busMessage) {
        switch (busMessage.getMessage()) {
            // orders changed or user logged in, reload the list
            case "order_refresh":
            case "login_success":
                getUserOrders();
                break;
        }
    }

}
