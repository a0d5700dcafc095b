/*
 * Shows the signed-in user's recharge orders for the current calendar month in a pull-to-refresh
 * list. loadData first looks up the account for the user's stored card number, then chains a
 * second request for orders between the month's first and last day, on the page held in pageNo.
 * Each reply is parsed with Gson into the shared orders list, which the adapter from initViews
 * reads directly, so the list is changed before the adapter is notified. A pull-down resets pageNo
 * to 1 so the next reply replaces the list instead of extending it.
 */
package com.eltavik.cardpass.page.culture.order;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.BaseRecyclerAdapter;
import com.eltavik.cardpass.adapter.CommonViewHolder;
import com.eltavik.cardpass.adapter.DividerItemDecoration;
import com.eltavik.cardpass.base.BaseFragment;
import com.eltavik.cardpass.bean.CultureCardBean;
import com.eltavik.cardpass.bean.CultureOrderBean;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.culture.CultureHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;
import com.eltavik.cardpass.http.result.culture.CultureResult;

import io.reactivex.functions.Function;
import org.reactivestreams.Publisher;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChargeFragment extends BaseFragment {

    /**
     * Owned by this fragment and passed by reference to the adapter; loadData clears or appends to
     * it and then notifies the adapter.
     */
    List<CultureOrderBean> orders = new ArrayList<>();
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page to request next; it advances only after a non-empty page arrives and goes
     * back to 1 on refresh.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_charge;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The order request is chained inside flatMap because it needs the account number from the
        // first reply.
        CultureHttpRequest.getInstance().getAccount(UserSession.getUser().idenfiycardno).flatMap(new Function<CultureResult, Publisher<CultureResult>>() {
            @Override
            public Publisher<CultureResult> apply(CultureResult cultureResult) throws Exception {
                // Any error id other than "0" throws, so the chain ends in someThingWrong and no
                // order request is sent.
                if (cultureResult.getErrorId().equals("0")) {
                    CultureCardBean cardBean = new Gson().fromJson(cultureResult.getData(), CultureCardBean.class);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    // Day 1 is set first so getActualMaximum below reads the current month; in a
                    // 30-day month the range is the 1st through the 30th.
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    String start = format.format(calendar.getTime());
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                    String end = format.format(calendar.getTime());
                    return CultureHttpRequest.getInstance().getCultureChargeOrder(cardBean.getAccountNo(), start, end, pageNo);
                } else {
                    throw new Exception();
                }
            }
        }).subscribe(new HttpSubscriber<CultureResult>() {
            @Override
            public void someThingWrong(ResponseErrorExcept responseErrorExcept) {
                // Ends the spinner as failed; the list keeps what it showed before.
                refreshLayout.finishRefresh(false);
            }

            @Override
            public void onSuccess(CultureResult cultureResult) {
                // Both "0" and "10016" count as a usable reply; any other id ends the refresh as
                // failed.
                if (cultureResult.getErrorId().equals("0") || cultureResult.getErrorId().equals("10016")) {
                    // Clearing only on page 1 lets later pages append; the clear comes before
                    // parsing, so an empty first page leaves the list empty.
                    if (pageNo == 1) orders.clear();
                    Type listType = new TypeToken<List<CultureOrderBean>>() {
                    }.getType();
                    List<CultureOrderBean> tep = new Gson().fromJson(cultureResult.getData(), listType);
                    // A null or empty page leaves pageNo unchanged, so the same page is requested
                    // again on the next load.
                    if (tep != null && tep.size() > 0) {
                        orders.addAll(tep);
                        pageNo++;
                    }
                    // Uses the adapter set in initViews, so initViews has to run before a reply
                    // arrives.
                    recyclerview.getAdapter().notifyDataSetChanged();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview.addItemDecoration(new DividerItemDecoration(activity, 1, dp2px(activity, 10.0F), activity.getResources().getColor(R.color.c_EBEBEB)));
        recyclerview.setAdapter(new BaseRecyclerAdapter<CultureOrderBean>(activity, R.layout.item_culture_card_charge_layout, orders) {
            @Override
            public void convert(CommonViewHolder holder, CultureOrderBean cultureOrderBean) {
                holder.setText2(R.id.time, cultureOrderBean.getCreateDate());
                // Amounts arrive as strings in hundredths and are divided by 100 for display;
                // setScale(2) pads to two decimals, so "1050" shows as 10.50.
                BigDecimal amount = new BigDecimal(cultureOrderBean.getMainAmt());
                BigDecimal back = new BigDecimal(cultureOrderBean.getDeputyAmt());
                String title = "充值" + amount.divide(new BigDecimal(100)).setScale(2).toString() + "元";
                // compareTo returning 1 means the deputy amount is above zero; only then is the 补贴
                // part added, e.g. main "2000" and deputy "500" give "充值20.00元  +  补贴5.00元".
                if (back.compareTo(new BigDecimal(0)) == 1)
                    title += "  +  " + "补贴" + back.divide(new BigDecimal(100)).setScale(2).toString() + "元";
                holder.setText2(R.id.title, title);
                // Shows the sum of both amounts, so the example above gives "25.00元".
                holder.setText2(R.id.money, amount.add(back).divide(new BigDecimal(100)).setScale(2).toString() + "元");
                String cardType;
                // AccType "1" gives 实体卡 and any other value 虚拟卡; CrdKind "01" adds A卡 and any
                // other value B卡, so "1" with "02" reads "实体卡 - B卡".
                if (cultureOrderBean.getAccType().equals("1")) cardType = "实体卡 - ";
                else cardType = "虚拟卡 - ";
                if (cultureOrderBean.getCrdKind().equals("01"))
                    cardType = cardType + "A卡";
                else cardType = cardType + "B卡";
                holder.setText2(R.id.cardType, cardType);
                holder.setText2(R.id.orderNo, cultureOrderBean.getOrderNo());
            }
        });
        // With load-more off, only a pull-down sends a new request from this screen.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before loadData so the reply replaces the list rather than appending to
                // it.
                pageNo = 1;
                loadData();
            }
        });
    }
}
