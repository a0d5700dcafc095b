/*
 * Shows a paged list of points records with pull-to-refresh and load-more, plus a header action
 * that opens the exchange screen. initViews builds the list, the adapter over it and the refresh
 * listener. loadData fetches the page held in pageIndex and merges it into that list. Refresh sets
 * pageIndex to 1 so the list is replaced, load-more asks for the next page, and an empty page
 * marks the end.
 */
package com.eltavik.cardpass.page.user.integral;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.BaseRecyclerAdapter;
import com.eltavik.cardpass.adapter.CommonViewHolder;
import com.eltavik.cardpass.adapter.DividerItemDecoration;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.IntegralBean;
import com.eltavik.cardpass.helper.ActivityViewHelper;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/integral")
public class IntegralActivity extends BaseActivity {
    private BaseRecyclerAdapter adapter;
    private List<IntegralBean> integralList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected String getTitleText() {
        return "积分首页";
    }

    @Override
    protected boolean needLogin() {
        return false;
    }

    @Override
    protected boolean needNetwork() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        // Sets the title, the background and a header content text whose click opens the exchange
        // screen.
        ActivityViewHelper helper = activityHelper;
        helper.setTitleText(getString(R.string.integral));
        helper.setRootBackgroundColor(getResources().getColor(R.color.bill_bg_color));
        helper.setContentText(getString(R.string.integral_exchange));
        helper.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openExchangeIntegral();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The request uses pageIndex as it stands now, and the callback relies on integralList and
        // adapter having been created in initViews.
        HSHttpRequest.getInstance().getIntegrals(pageIndex)
                .subscribe(new HttpSubscriber<List<IntegralBean>>() {
                    @Override
                    public void onSuccess(List<IntegralBean> integralBeans) {
                        // The old rows are cleared only when page 1 arrives, so a failed refresh
                        // keeps the rows already shown.
                        if (pageIndex == 1) {
                            integralList.clear();
                        }
                        // A non-empty page advances pageIndex, while an empty page sets
                        // no-more-data and leaves it alone. Example: page 1 returns 10 rows and
                        // pageIndex becomes 2; if page 2 then returns none, load-more stops and
                        // pageIndex stays 2.
                        if (integralBeans.size() > 0) {
                            integralList.addAll(integralBeans);
                            refreshLayout.setNoMoreData(false);
                            pageIndex++;
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                        adapter.notifyDataSetChanged();
                        // Both finish calls run whichever gesture started the load, so either
                        // spinner stops.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void someThingWrong(ResponseErrorExcept responseErrorExcept) {
                        // pageIndex is unchanged on failure, so the next load-more asks for the
                        // same page again.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this
                , 1
                , dp2px(10)
                , getResources().getColor(R.color.bg_color)));
        integralList = new ArrayList<>();
        // The adapter is given integralList, which loadData clears and fills before calling
        // notifyDataSetChanged.
        adapter = new BaseRecyclerAdapter<IntegralBean>(
                IntegralActivity.this, R.layout.item_integral, integralList) {
            @Override
            public void convert(CommonViewHolder holder, IntegralBean cost) {
                holder.setText2(R.id.time, cost.getUpdate_time());
                // Appending "" turns the number into text for the view.
                holder.setText2(R.id.integral, cost.getNumber() + "");
                holder.setText2(R.id.title, cost.getType_name());
                holder.setText2(R.id.desc, cost.getText());
            }
        };
        recyclerview.setAdapter(adapter);
        // onRefresh resets pageIndex to 1 and reloads. onLoadMore loads whatever pageIndex currently holds.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                pageIndex = 1;
                loadData();
            }
        });
    }

    /**
     * 1-based number of the next page to request.
     */
    private int pageIndex = 1;
}
