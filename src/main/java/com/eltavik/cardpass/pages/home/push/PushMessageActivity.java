/*
 * Shows the signed-in user's push messages in a paged list with pull-to-refresh and load-more.
 * onCreate binds the views, builds an adapter over the shared messages list and fetches the first
 * page. getPushMessage requests the current page by the user's mobile number and keeps only the
 * response's list. On success it clears the list for page 1, appends any items and advances the
 * page. Refresh restarts at page 1, while load-more requests whatever page is current.
 */
package com.eltavik.cardpass.pages.home.push;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scu.miomin.shswiperefresh.core.SHSwipeRefreshLayout;
import com.eltavik.cardpass.MyApplication;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.MessageBean;
import com.eltavik.cardpass.common.CommonAdapter;
import com.eltavik.cardpass.common.CommonViewHolder;
import com.eltavik.cardpass.common.RecyclerViewDivider;
import com.eltavik.cardpass.http.ZYHttp.ZYHttpMethods;
import com.eltavik.cardpass.http.ZYHttp.ZYProgressSubscriber;
import com.eltavik.cardpass.http.ZYHttp.ZYResponseError;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class PushMessageActivity extends BaseActivity implements
		SHSwipeRefreshLayout.SHSOnRefreshListener {


    @BindView(R.id.swipeRefreshLayout)
    SHSwipeRefreshLayout refresh;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    /**
     * Created in initView, so getPushMessage must run after initView; onCreate keeps that order.
     */
    CommonAdapter adapter;
    /**
     * The adapter renders this same list, so changing it and then notifying the adapter updates
     * the screen.
     */
    List<MessageBean.ListBean> messages = new ArrayList<>();
    /**
     * Next 1-based page to request; it only advances after a non-empty result, so an empty or
     * failed load-more asks for the same page again. After two non-empty loads it is 3.
     */
    int page = 1;
    int pageSize = 20;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_message);
        // Must come before initView, because refresh and recyclerview are only set once binding
        // runs.
        ButterKnife.bind(this);
        setTitle("消息");
        initView();
        getPushMessage();
    }

    private void initView() {
        adapter = new CommonAdapter<MessageBean.ListBean>(this, R.layout.item_push_message, messages) {
            @Override
            public void convert(CommonViewHolder holder, MessageBean.ListBean pushMessageBean) {
                holder.setText(R.id.title, pushMessageBean.getTitle_text());
                holder.setText(R.id.name, pushMessageBean.getContent_text());
            }

            @Override
            public void onBindViewHolder(CommonViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The 5dp gap between rows is converted to pixels for the divider.
        recyclerview.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, dip2px(this, 5.0F), Color.parseColor("#efefef")));
        recyclerview.setAdapter(adapter);

        refresh.setOnRefreshListener(this);

    }


    private void getPushMessage() {
        ZYHttpMethods.getInstance().getMessages(MyApplication.user.getUser().getMobile(), page)
                .map(new Function<MessageBean, List<MessageBean.ListBean>>() {
                    @Override
                    public List<MessageBean.ListBean> apply(MessageBean messageBean) throws Exception {
                        return messageBean.getList();
                    }
                })
                .subscribe(new ZYProgressSubscriber<List<MessageBean.ListBean>>(this) {
                    @Override
                    public void onSuccess(List<MessageBean.ListBean> messageBeen) {
                        // Page 1 means a first load or a refresh, so the old items are dropped
                        // before the new ones are added.
                        if (page == 1) {
                            messages.clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (messageBeen.size()> 0) {
                            messages.addAll(messageBeen);
                            adapter.notifyDataSetChanged();
                            page++;
                        } else {
                            // An empty page leaves page unchanged and only reports that nothing
                            // more came back.
                            PushMessageActivity.this.showToast("没有更多数据");
                        }
                        // Both stop calls run because the callback cannot tell whether a refresh
                        // or a load-more started the request.
                        finishLoad();


                    }

                    @Override
                    public void onErrorH(ZYResponseError error) {
                        PushMessageActivity.this.showToast(error.getErrorResponse());
                        // Errors also end the loading state; otherwise the swipe layout's
                        // indicator would stay active.
                        finishLoad();

                    }
                });
    }

    private void finishLoad() {
        refresh.finishRefresh();
        refresh.finishLoadmore();
    }

    @Override
    public void onRefresh() {
        // Reset before fetching so onSuccess treats the result as page 1 and clears the old list.
        page = 1;
        getPushMessage();
    }

    @Override
    public void onLoading() {
        // page already points past the last loaded page, so this fetches the next one.
        getPushMessage();
    }

    @Override
    public void onRefreshPulStateChange(float percent, int state) {

    }

    @Override
    public void onLoadmorePullStateChange(float percent, int state) {

    }

}
