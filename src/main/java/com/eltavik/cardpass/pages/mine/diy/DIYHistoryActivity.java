/*
 * Shows the logged-in user's DIY card orders as a paged list with pull-to-refresh and
 * pull-to-load-more. getData requests the page held in `page` and, on success, either replaces the
 * list (page 1) or appends to it, then advances `page`. onRefresh and the "check_diy"/"cancel_diy"
 * bus messages reset `page` to 1 before fetching. onLoading stops once `page` passes the server's
 * total_page. Tapping a row opens DIYDetialActivity with that row's item, and the EventBus
 * registration made in onCreate is undone in onDestroy.
 */
package com.eltavik.cardpass.pages.mine.diy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scu.miomin.shswiperefresh.core.SHSwipeRefreshLayout;
import com.eltavik.cardpass.MyApplication;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.DIYHistoryBean;
import com.eltavik.cardpass.common.CommonAdapter;
import com.eltavik.cardpass.common.CommonViewHolder;
import com.eltavik.cardpass.common.RecyclerViewDivider;
import com.eltavik.cardpass.http.ZYHttp.ZYHttpMethods;
import com.eltavik.cardpass.http.ZYHttp.ZYProgressSubscriber;
import com.eltavik.cardpass.http.ZYHttp.ZYResponseError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DIYHistoryActivity extends BaseActivity implements SHSwipeRefreshLayout.SHSOnRefreshListener {

    /**
     * Backing list shared with the adapter; it is cleared and filled in place and the adapter is
     * notified, so the reference itself must stay the same.
     */
    List<DIYHistoryBean.ListBean> histories = new ArrayList<>();
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    CommonAdapter adapter;
    @BindView(R.id.swipeRefreshLayout)
    SHSwipeRefreshLayout refresh;
    @BindView(R.id.empty_view)
    LinearLayout empty_view;
    /**
     * Next page to request, counted from 1; it grows only after a non-empty page arrives, so after
     * pages 1 and 2 load it holds 3.
     */
    int page = 1;
    /**
     * Total page count from the latest response; it stays 0 until the first success.
     */
    int total_page;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_history);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTitle("DIY卡片历史");
        initView();
        getData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        // Binds one history item to a recycled row view.
        adapter = new CommonAdapter<DIYHistoryBean.ListBean>(this, R.layout.item_diy_history, histories) {

            @Override
            public void convert(CommonViewHolder holder, DIYHistoryBean.ListBean history) {
                holder.setText(R.id.order_num, history.getOrder_number());
                holder.setText(R.id.status, history.getStatus_name_text());
                holder.setText(R.id.name, history.getReceiver_name_text());
                holder.setText(R.id.phone, history.getReceiver_phone_number());
                holder.setImage(R.id.image, history.getRight_side_img());
                // Status number picks the status text colour: 0 uses app_color, 1 to 3 use star_bg
                // and 4 uses green; any other value sets no colour.
                switch (history.getStatus_number()) {
                    case 0:
                        holder.setTextColor(R.id.status, getResources().getColor(R.color.app_color));
                        break;
                    case 1:
                        holder.setTextColor(R.id.status, getResources().getColor(R.color.star_bg));
                        break;
                    case 2:
                        holder.setTextColor(R.id.status, getResources().getColor(R.color.star_bg));
                        break;
                    case 3:
                        holder.setTextColor(R.id.status, getResources().getColor(R.color.star_bg));
                        break;
                    case 4:
                        holder.setTextColor(R.id.status, getResources().getColor(R.color.green));
                        break;
                }

                // The listener is replaced on every bind, so a recycled row always opens the item
                // currently bound to it.
                holder.getView(R.id.parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(DIYHistoryActivity.this, DIYDetialActivity.class);
                        Bundle bundle = new Bundle();
                        // putSerializable requires ListBean to be Serializable; the item is passed
                        // under the key "diy".
                        bundle.putSerializable("diy", history);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        // This activity receives both the refresh and the load-more callbacks.
        refresh.setOnRefreshListener(this);
    }

    private void getData() {
        // Requests page `page` for the mobile number of the user held in MyApplication.user.
        ZYHttpMethods.getInstance().getDIYHistory(page, MyApplication.user.getUser().getMobile()).subscribe(new ZYProgressSubscriber<DIYHistoryBean>(this) {

            @Override
            public void onSuccess(DIYHistoryBean diyHistoryBean) {
                total_page = diyHistoryBean.getTotal_page();
                if (page == 1) {//如果是第一页就清空原有数据，否则就是加载更多
                    // The empty view is toggled only for page 1, so an empty later page leaves the
                    // existing list showing.
                    if (diyHistoryBean.getList().size() > 0) {
                        empty_view.setVisibility(View.GONE);
                    } else {
                        empty_view.setVisibility(View.VISIBLE);
                    }
                    histories.clear();
                    adapter.notifyDataSetChanged();
                }
                // Only a non-empty page is appended and advances `page`; after an empty page the
                // next load-more asks for the same page again.
                if (diyHistoryBean.getList().size() > 0) {
                    histories.addAll(diyHistoryBean.getList());
                    adapter.notifyDataSetChanged();
                    page++;
                } else {
                    showToast("没有更多数据");
                }
                // Ends both indicators because the response does not record whether refresh or
                // load-more started it.
                finishLoad();
            }

            @Override
            public void onErrorH(ZYResponseError error) {
                // On error `page` is unchanged, so the next attempt retries the same page.
                finishLoad();
                showToast(error.getErrorResponse());
            }
        });
    }

    private void finishLoad() {
        refresh.finishRefresh();
        refresh.finishLoadmore();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();
    }

    /**
     * With total_page 3, once pages 1 to 3 have loaded `page` is 4, so no request is sent. Before
     * any response, total_page is 0 and page is 1, so load-more only ends the indicator.
     */
    @Override
    public void onLoading() {
        if (page > total_page) {
            showToast("没有更多");
            finishLoad();
        } else {
            getData();
        }
    }

    @Override
    public void onRefreshPulStateChange(float v, int i) {

    }

    @Override
    public void onLoadmorePullStateChange(float v, int i) {

    }

    /**
     * Runs on the main thread because it touches views; after an order is checked or cancelled,
     * the list reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusMessage busMessage) {
        switch (busMessage.getMessage()) {
            case "check_diy":
            case "cancel_diy":
                page = 1;
                getData();
                break;
        }
    }
}
