/*
 * Shows custom card orders fetched from the server in a pull-to-refresh list. initViews creates
 * the list, the adapter and the refresh listener. loadData fetches the orders and replaces the
 * contents of that list, and each pull calls loadData again. A failed fetch keeps the rows already
 * shown, shows the server message and ends the refresh as failed.
 */
package com.eltavik.cardpass.page.diy;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.BaseRecyclerAdapter;
import com.eltavik.cardpass.adapter.CommonViewHolder;
import com.eltavik.cardpass.adapter.DividerItemDecoration;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.DiyOrderBean;
import com.eltavik.cardpass.helper.ImageLoader2;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.zhiye.ZYHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/diyorder")
public class DiyOrderActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter holds this same list object, so loadData changes the list in place instead of
     * assigning a new one.
     */
    private BaseRecyclerAdapter<DiyOrderBean.DiyOrder> orderAdapter;
    private List<DiyOrderBean.DiyOrder> orders;

    @Override
    protected void initBinding() {
        super.initBinding();
        activityHelper.setTitleText(getString(R.string.diy_orders));
        activityHelper.setRootBackgroundColor(getResources().getColor(R.color.activity_background));
    }

    @Override
    protected void loadData() {
        super.loadData();
        ZYHttpRequest.getInstance().getDiyOrders()
                .subscribe(new HttpSubscriber<DiyOrderBean>() {
                    @Override
                    public void onSuccess(DiyOrderBean bean) {
                        // Clearing before addAll keeps a reload from duplicating rows.
                        orders.clear();
                        orders.addAll(bean.getDiy());
                        orderAdapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void someThingWrong(ResponseErrorExcept except) {
                        showShortToast(except.errorMessage);
                        refreshLayout.finishRefresh(false);
                    }
                });
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Only pull-to-refresh is enabled; the whole list comes in one response, so there is no
        // paging.
        refreshLayout.setEnableLoadMore(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 10 dp divider in the divider colour between rows.
        recyclerview.addItemDecoration(new DividerItemDecoration(this,1,dp2px(10.0F),getResources().getColor(R.color.divider)));
        orders = new ArrayList<>();
        // orders is created just above because the adapter is bound to this same list.
        orderAdapter = new BaseRecyclerAdapter<DiyOrderBean.DiyOrder>(this,R.layout.item_diy_order,orders) {
            @Override
            public void convert(CommonViewHolder holder, DiyOrderBean.DiyOrder model) {
                holder.setText2(R.id.number,"订单编号 : "+model.getOrder_number());
                holder.setText2(R.id.status,model.getStatus_name_text());
                holder.setText2(R.id.name,"收货人 : "+model.getReceiver_name_text());
                holder.setText2(R.id.phone,"电话号码 : "+model.getReceiver_phone_number());
                holder.setText2(R.id.address,"收件地址 : "+model.getArea_text());
                holder.setText2(R.id.datetime,"下单时间 : "+model.getCreate_datetime());
                ImageLoader2.load(DiyOrderActivity.this,model.getRight_side_img(),
                        (ImageView) holder.getView(R.id.image),20);
                // Status colours: 0 is gray, 1 is dark text, and 2 to 4 are red. Any other value
                // sets no colour, so a recycled row keeps the colour it had before.
                int status = model.getOrder_status();
                switch (status){
                    case 0: holder.setTextColor2(R.id.status,getResources().getColor(R.color.gray_text));break;
                    case 1: holder.setTextColor2(R.id.status,getResources().getColor(R.color.color_ff333333));break;
                    case 2: holder.setTextColor2(R.id.status,getResources().getColor(R.color.red));break;
                    case 3: holder.setTextColor2(R.id.status,getResources().getColor(R.color.red));break;
                    case 4: holder.setTextColor2(R.id.status,getResources().getColor(R.color.red));break;
                }
            }
        };
        recyclerview.setAdapter(orderAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "DIY订单";
    }

    @Override
    protected boolean needLogin() {
        return false;
    }

    @Override
    protected boolean needNetwork() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diy_order;
    }
}
