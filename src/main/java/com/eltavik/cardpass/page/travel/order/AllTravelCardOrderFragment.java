/*
 * Shows one kind of travel-card order as a list under a pull-to-refresh layout, and each subclass
 * picks the kind through getOrderType. loadData first fetches the account. It then chains into the
 * order request, using that account's card id, the order kind and the current page, and puts the
 * result into the shared orders list. The adapter built in initViews holds that same list, so
 * calling notifyDataSetChanged is enough to redraw it. adapter is only assigned in initViews, so
 * initViews has to run before a load can complete.
 */
package com.eltavik.cardpass.page.travel.order;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.BaseRecyclerAdapter;
import com.eltavik.cardpass.adapter.CommonViewHolder;
import com.eltavik.cardpass.adapter.DividerItemDecoration;
import com.eltavik.cardpass.base.BaseFragment;
import com.eltavik.cardpass.bean.travel.TravelCardBean;
import com.eltavik.cardpass.bean.travel.TravelCardOrderBean;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.travel.TravelHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import io.reactivex.functions.Function;
import org.reactivestreams.Publisher;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public abstract class AllTravelCardOrderFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * replaced; swapping in a new list would leave the adapter showing the old one.
     */
    List<TravelCardOrderBean> orders = new ArrayList<>();
    /**
     * Page number sent with each order request; a refresh sets it back to 1.
     */
    private int page = 1;
    BaseRecyclerAdapter adapter;

    /**
     * Order kind sent with the order request; each subclass returns one fixed code.
     */
    abstract String getOrderType();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_travel_card_order;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Two requests run in sequence: flatMap starts the order query only once the account
        // result arrives, because it needs the card id from that result. An error from either step
        // ends at the same subscriber.
        TravelHttpRequest.getInstance().getAccount()
                .flatMap(new Function<TravelCardBean, Publisher<List<TravelCardOrderBean>>>() {
                    @Override
                    public Publisher<List<TravelCardOrderBean>> apply(TravelCardBean travelCardBean) {
                        return TravelHttpRequest.getInstance().getCardOrders(travelCardBean.getCardId(),getOrderType(),page);
                    }
                }).subscribe(new HttpSubscriber<List<TravelCardOrderBean>>() {
            @Override
            public void onSuccess(List<TravelCardOrderBean> travelCardOrderBeans) {
                // Both indicators are stopped whichever way the request ends, so the
                // pull-to-refresh spinner does not stay open after a response.
                refreshLayout.finishLoadMore(false);
                refreshLayout.finishRefresh();
                // The result replaces the list rather than being appended, so the list holds only
                // the latest response.
                orders.clear();
                orders.addAll(travelCardOrderBeans);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void someThingWrong(ResponseErrorExcept responseErrorExcept) {
                refreshLayout.finishLoadMore(false);
                refreshLayout.finishRefresh();
                // Error code 1016 ends without a message; any other error shows its errorMessage
                // as a toast.
                if (responseErrorExcept.code != 1016){
                    showToast(responseErrorExcept.errorMessage);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview.addItemDecoration(new DividerItemDecoration(activity, 1, dp2px(activity, 10.0F), activity.getResources().getColor(R.color.divider_grey)));
        adapter = new BaseRecyclerAdapter<TravelCardOrderBean>(activity, R.layout.item_travel_card_order, orders) {
            @Override
            public void convert(CommonViewHolder holder, TravelCardOrderBean item) {
                // getMainAmt is parsed as a decimal string before the sign check and scaling
                // below.
                BigDecimal bigDecimal = new BigDecimal(item.getMainAmt());
                // Only positive amounts are shown; otherwise the field is cleared. The value is in hundredths, so 1234 shows as
                // 12.34 and 5 as 0.05.
                if (bigDecimal.compareTo(new BigDecimal("0"))>0){
                    // Scale 2 with half-up rounding. An integer amount divided by 100 is exact, so
                    // rounding only matters for extra decimals: for example, 12.345 becomes
                    // 0.12345, which rounds to 0.12.
                    bigDecimal=bigDecimal.divide(new BigDecimal("100"),2 , BigDecimal.ROUND_HALF_UP);
                    holder.setText2(R.id.dealAmt,bigDecimal.toString());
                } else {
                    holder.setText2(R.id.dealAmt,"");
                }
                holder.setText2(R.id.time,item.getCreateDate());
                holder.setText2(R.id.order_id,item.getOrderNo());
                // Transaction codes "1" to "4" each pick a fixed title. Codes "1", "2" and "3" are
                // also the order kinds that the subclasses request.
                switch (item.getTxnType()){
                    case "1":
                        holder.setText2(R.id.title,"开卡");
                        break;
                    case "2":
                        holder.setText2(R.id.title,"充值");
                        break;
                    case "3":
                        holder.setText2(R.id.title,"消费");
                        break;
                    case "4":
                        holder.setText2(R.id.title,"清零");
                        break;
                }
                // Card kind codes are matched as two-digit strings, so "4" would not match "04".
                switch (item.getCrdKind()){
                    case "04":
                        holder.setText2(R.id.all_card_kind,"年卡");
                        break;
                    case "03":
                        holder.setText2(R.id.all_card_kind,"储值卡");
                        break;
                }
                holder.setText2(R.id.all_card_id,item.getCardId());
                // Account type codes "1" and "2" each select one fixed label.
                switch (item.getAccType()){
                    case "1":
                        holder.setText2(R.id.all_acc_type,"实体卡");
                        break;
                    case "2":
                        holder.setText2(R.id.all_acc_type,"虚拟卡");
                        break;
                }
            }
        };
        recyclerview.setAdapter(adapter);
        // Load-more is switched off, so only pull-to-refresh triggers a new request after the
        // first load.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting page before loadData makes every refresh request the first page.
                page = 1;
                loadData();
            }
        });
    }


}
