/*
 * Shows discount entries from the server as a paged, pull-to-refresh list, and each entry opens
 * through openWebWithCode when tapped. onCreateView binds the views, builds the adapter over the
 * shared news list, and asks for the first page. Pulling down resets page to 1 and reloads.
 * Pulling up asks for the current page. getData merges each reply into news and advances page only
 * when the reply has entries. finishLoad then closes whichever refresh or load-more indicator is
 * running.
 */
package com.eltavik.cardpass.fragment.home;

import android.graphics.Color;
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

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.DiscountBean;
import com.eltavik.cardpass.common.CommonAdapter;
import com.eltavik.cardpass.common.CommonViewHolder;
import com.eltavik.cardpass.common.RecyclerViewDivider;
import com.eltavik.cardpass.fragment.BaseFragment;
import com.eltavik.cardpass.http.ZYHttp.ZYHttpMethods;
import com.eltavik.cardpass.http.ZYHttp.ZYProgressSubscriber;
import com.eltavik.cardpass.http.ZYHttp.ZYResponseError;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class DiscountFragment extends BaseFragment{
    /**
     * Root view inflated in onCreateView, kept so the same instance is bound by ButterKnife and
     * then returned.
     */
    View view;
    @BindView(R.id.empty_view)
    LinearLayout empty_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Raw-typed adapter built in initView around the news list. It keeps that list reference, so
     * news is only cleared and appended in place, never reassigned.
     */
    CommonAdapter adapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_discount,container,false);
        ButterKnife.bind(this,view);
        // initView has to run before getData so that adapter and smartRefreshLayout are set before
        // the reply callback calls notifyDataSetChanged and finishLoad on them.
        initView();
        getData();
        return view;
    }
    private void initView(){
        // news is declared further down, but its field initializer runs during construction, so
        // the list already exists when the adapter captures it here.
        adapter = new CommonAdapter<DiscountBean.ListBean>(context,R.layout.item_discount,news){
            @Override
            public void convert(CommonViewHolder holder, DiscountBean.ListBean listBean) {
                holder.setImage(R.id.image,listBean.getTitle_img());
                holder.setText(R.id.title,listBean.getTitle_text());
                holder.getView(R.id.parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // listBean is captured per binding, so a tap always opens the entry that
                        // this row was last bound to.
                        openWebWithCode(listBean.getTitle_text(),listBean.getDescribe_editor());
                    }
                });
            }
        };
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(context).setShowBezierWave(false));
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page makes the next reply count as the first page, so getData clears
                // news and updates the empty view instead of appending.
                page = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is left unchanged here. It already names the next page to fetch, because
                // the last non-empty reply advanced it.
                getData();
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL,
                dip2px(context,10), Color.parseColor("#e8e8e8")));
        recyclerview.setAdapter(adapter);
    }

    /**
     * 1-based number of the next page to request. It only moves forward after a non-empty reply
     * and goes back to 1 on pull-down refresh.
     */
    private int page = 1;
    List<DiscountBean.ListBean> news = new ArrayList<>();

    private void getData(){
        ZYHttpMethods.getInstance().getDiscounts(page).map(new Function<DiscountBean, List<DiscountBean.ListBean>>() {
            @Override
            public List<DiscountBean.ListBean> apply(DiscountBean discountBean) throws Exception {
                return discountBean.getList();
            }
        }).subscribe(new ZYProgressSubscriber<List<DiscountBean.ListBean>>(context) {
            @Override
            public void onSuccess(List<DiscountBean.ListBean> stringResponse) {
                // Example: on refresh, page 1 returns 10 items, so the empty view hides, news is
                // cleared and refilled with 10, and page becomes 2. A later load-more that returns
                // 0 items leaves page at 2 and shows the no-more toast.
                if(page==1){
                    if(stringResponse.size()>0) {
                        empty_view.setVisibility(View.GONE);
                    }else{
                        empty_view.setVisibility(View.VISIBLE);
                    }
                    news.clear();
                }
                if(stringResponse.size()>0){
                    for(DiscountBean.ListBean new_:stringResponse){
                        news.add(new_);
                    }
                    // Only a non-empty reply advances the page. After an empty reply, the next
                    // load-more asks for the same page again.
                    page++;
                }else{
                    // On page 1 an empty reply is already shown by the empty view, so the toast is
                    // limited to later pages.
                    if(page>1){
                        showToast("没有更多数据");
                    }
                }
                adapter.notifyDataSetChanged();
                // Called on both the success and error paths, so the spinner never stays open
                // after a request ends.
                finishLoad();
            }

            @Override
            public void onErrorH(ZYResponseError t) {
                showToast("网络连接失败，请稍后再试");
                finishLoad();
            }
        });
    }
    /**
     * Checks each state separately, so only the indicator that is actually running gets finished.
     */
    private void finishLoad(){
        if(smartRefreshLayout.isRefreshing()){
            smartRefreshLayout.finishRefresh();
        }
        if(smartRefreshLayout.isLoading()){
            smartRefreshLayout.finishLoadmore();
        }
    }
}
