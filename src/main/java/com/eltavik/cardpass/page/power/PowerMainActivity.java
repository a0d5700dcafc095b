/*
 * Home screen of the electricity payment flow, listing the user's past account numbers so that one
 * can be queried. loadData fetches the history list, replaces the adapter's contents with it, and
 * appends an Integer 0 row. initViews maps Integer rows to PowerAddNewItemView and LinkedTreeMap
 * rows to PowerHistoryItemView, with this activity as the row listener. Tapping a history row
 * sends action 10 to onViewEvent, which queries that row's consno and opens the user-info screen
 * with the result. The title bar's right-hand text opens the order screen.
 */
package com.eltavik.cardpass.page.power;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.internal.LinkedTreeMap;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.DividerItemDecoration;
import com.eltavik.cardpass.adapter.itemview.PowerAddNewItemView;
import com.eltavik.cardpass.adapter.itemview.PowerHistoryItemView;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.newreadcard.CardCMDResponse;
import com.eltavik.cardpass.dialog.FullScreenDialog;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;
import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.Map;

@Route(path = "/activity/powermain")
public class PowerMainActivity extends BaseActivity implements ViewEventListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initViews. loadData's success callback writes to it, so it must exist before any
     * response arrives.
     */
    RecyclerMultiAdapter adapter;


    /**
     * Row actions from the list arrive here, because this activity is the ViewEventListener passed to the
     * builder in initViews.
     */
    @Override
    public void onViewEvent(int action, Object item, int position, View view) {
        // Only action 10 is handled. The cast to LinkedTreeMap relies on action 10 items being
        // history rows, which hold LinkedTreeMap items.
        if (action == 10) {
            //点击历史户号，查询该户电费
            fetchPowerFee((LinkedTreeMap) item);
        }
    }


    /**
     * Same query as the account-number screen, but the number comes from the row's "consno" entry
     * and is not trimmed. An empty value shows a toast and sends nothing.
     */
    private void fetchPowerFee(Map addressObject) {
        if (TextUtils.isEmpty(addressObject.get("consno").toString())) {
            showShortToast("获取户号失败,请刷新重试");
            return;
        }
        showLoadingDialog();
        CardHttpRequest.getInstance().getPowerFee(addressObject.get("consno").toString()).subscribe(new HttpSubscriber<CardCMDResponse<LinkedTreeMap<String, Object>>>() {
            @Override
            public void someThingWrong(ResponseErrorExcept responseErrorException) {
                dismissLoadingDialog();
                showShortToast(responseErrorException.errorMessage);
            }

            @Override
            public void onSuccess(CardCMDResponse<LinkedTreeMap<String, Object>> response) {
                dismissLoadingDialog();
                AppRouter.openPowerCheckUser(response.getData());
            }
        });
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        activityHelper.setTitleText(getString(R.string.activity_title_power_main));
        activityHelper.setRootBackgroundColor(getResources().getColor(R.color.white_text));
        // Puts text in the title bar; the click listener below opens the order screen through
        // AppRouter.openPowerOrder.
        activityHelper.setContentText("历史订单");
        activityHelper.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openPowerOrder();
            }
        });

        FullScreenDialog fullScreenDialog = new FullScreenDialog(this){
            @Override
            public void onConfirm() {
                super.onConfirm();
                finish();
            }
        };
    }

    @Override
    protected void loadData() {

        super.loadData();

        // Refresh and load-more both call this method, and each call reloads and replaces the
        // whole list.
        showLoadingDialog();
        CardHttpRequest.getInstance().getHistoryPowerCheckList().subscribe(new HttpSubscriber<CardCMDResponse<LinkedTreeMap<String, Object>>>() {
            @Override
            public void someThingWrong(ResponseErrorExcept responseErrorException) {
                dismissLoadingDialog();
                showShortToast(responseErrorException.errorMessage);
                // Both finish calls run on error as well, so whichever indicator started the call,
                // refresh or load-more, stops.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(CardCMDResponse<LinkedTreeMap<String, Object>> response) {
                //刷新
                adapter.clearItems();
                // The items are cleared first, so a refresh replaces the list instead of appending
                // to it. The Integer 0 added afterwards puts the add-new row last. Example: a
                // response list of three maps gives four rows, three history rows followed by one
                // add-new row.
                adapter.addItems((java.util.List) response.getData().get("list"));
                adapter.addItem(0);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        //1.初始化刷新控件
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadData();
            }
        });
        //2.初始化recyclerView
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this, 1, dp2px(10.0F), getResources().getColor(R.color.divider_grey)));
        io.nlopez.smartadapters.SmartAdapter.MultiAdaptersCreator builder = io.nlopez.smartadapters.SmartAdapter.empty();
        // Rows are chosen by item class. The history entries match the LinkedTreeMap mapping
        // because Gson parses JSON objects into LinkedTreeMap when no specific type is given.
        builder.map(Integer.class, PowerAddNewItemView.class);
        builder.map(LinkedTreeMap.class, PowerHistoryItemView.class);
        // The activity itself is passed in here. It implements ViewEventListener through onViewEvent.
        builder.listener(this);
        adapter = builder.into(recyclerview);
        // Before any data loads, the list holds only the add-new row, item 0.
        adapter.addItem(0);
    }

    @Override
    protected boolean needLogin() {
        return true;
    }

    @Override
    protected boolean needNetwork() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "电力缴费首页";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_power_main;
    }
}
