/*
 * Shows the consumption records of one card, which arrives as the Serializable extra "card".
 * onCreate first builds the adapter over the orders list, then requests getUserCardOrders with the
 * card's number and type. Results are appended to that same list and the adapter is notified, or
 * an empty view replaces the list when none come back. Without the extra, no request is made.
 */
package com.eltavik.cardpass.pages.home.card;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.UserCardOrderBean;
import com.eltavik.cardpass.bean.card.CardBean;
import com.eltavik.cardpass.common.CommonAdapter;
import com.eltavik.cardpass.common.CommonViewHolder;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;

import java.util.ArrayList;
import java.util.List;

public class CardCostRecordActivity extends BaseActivity {

    CardBean card;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    CommonAdapter adapter;

    /**
     * Backing list shared with the adapter by reference; it must be changed in place, because
     * assigning a new list would leave the adapter showing the old one.
     */
    List<UserCardOrderBean> orders = new ArrayList<>();
    @BindView(R.id.empty_view)
    LinearLayout empty_view;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_cost_record);
        ButterKnife.bind(this);
        setTitle("消费记录");

        // initView must run before getOrders, because onSuccess calls notifyDataSetChanged on the
        // adapter that initView creates.
        initView();

        if (getIntent().hasExtra("card")) {
            card = (CardBean) getIntent().getSerializableExtra("card");
            getOrders();
        }
    }

    private void getOrders() {
        HttpMethods.getInstance()
                .getUserCardOrders(card.getCardno(), card.getCardtype())
                .subscribe(new ProgressSubscriber<List<UserCardOrderBean>>(this) {
                    @Override
                    public void onSuccess(List<UserCardOrderBean> userOrderBeen) {

                        // A zero-size result swaps in the empty view and adds nothing. Otherwise
                        // the records are appended without clearing; this works because the
                        // request is made once per onCreate.
                        if (userOrderBeen.size() == 0) {
                            empty_view.setVisibility(View.VISIBLE);
                            recyclerview.setVisibility(View.GONE);
                        } else {
                            empty_view.setVisibility(View.GONE);
                            recyclerview.setVisibility(View.VISIBLE);
                            orders.addAll(userOrderBeen);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onErrorH(ResponseError t) {
                        new TipsDialog(CardCostRecordActivity.this)
                                .setTitle("提示")
                                .setContent(t.getErrorResponse());
                    }
                });
    }

    private void initView() {
        adapter = new CommonAdapter<UserCardOrderBean>(this, R.layout.item_card_cost_record, orders) {
            @Override
            public void convert(CommonViewHolder holder, UserCardOrderBean userOrderBean) {
                holder.setText(R.id.order_num, userOrderBean.getOrdernumber());
                holder.setText(R.id.order_time, userOrderBean.getDatetime());
                // The amount is turned into text by concatenating it with an empty string before
                // it is set.
                holder.setText(R.id.money, userOrderBean.getMoney() + "");
                holder.setText(R.id.shop_name, userOrderBean.getShop());
                holder.setText(R.id.des, userOrderBean.getDetails());
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

    }
}
