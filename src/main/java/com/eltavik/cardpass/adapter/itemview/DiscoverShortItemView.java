/*
 * Shows a horizontally scrolling strip of news cards as a single list row. The constructor binds
 * the RecyclerView field, then gives it a horizontal LinearLayoutManager and an adapter built over
 * newsList. bind later swaps that list's contents and tells the adapter to redraw, so the adapter
 * and bind must keep sharing the same list instance. Tapping a card opens its page and sends a
 * view-count request for that news id.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.BaseRecyclerAdapter;
import com.eltavik.cardpass.adapter.CommonViewHolder;
import com.eltavik.cardpass.bean.DiscoverHListBean;
import com.eltavik.cardpass.bean.NewsBean;
import com.eltavik.cardpass.helper.DateUtils;
import com.eltavik.cardpass.helper.ImageLoader2;
import com.eltavik.cardpass.http.CommonRequest;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class DiscoverShortItemView extends BindableRelativeLayout<DiscoverHListBean> {

    @BindView(R.id.recyclerview) RecyclerView recyclerview;
    /**
     * Kept as a field so bind can call notifyDataSetChanged after the backing list changes.
     */
    private BaseRecyclerAdapter adapter;
    /**
     * Owned by this view and handed to the adapter once. It is changed in place rather than
     * replaced, because the adapter keeps this reference.
     */
    private List<NewsBean.News> newsList;

    public DiscoverShortItemView(Context context) {
        super(context);
        // Must run before the recyclerview field is used below, since that field is null until
        // ButterKnife binds it.
        ButterKnife.bind(this);

        newsList = new ArrayList<>();
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new BaseRecyclerAdapter<NewsBean.News>(getContext(), R.layout.list_item_discover_short_item_d, newsList) {
            @Override
            public void convert(CommonViewHolder holder, NewsBean.News news) {
                ImageLoader2.loadImage(DiscoverShortItemView.this.getContext(), news.getTitle_img(), (ImageView) holder.getView(R.id.image));
                holder.setText2(R.id.title, news.getTitle_text());
                // Concatenating with an empty string turns the numeric count into text for the
                // TextView.
                holder.setText2(R.id.count_view, "" + news.getView_times());
                holder.setText2(R.id.time, DateUtils.formatRelativeTime(news.getCreate_datetime()));
                holder.getView(R.id.parent).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppRouter.openWebPage(news.getTitle_text(), news.getId() +"", news.getUrl(), news.getDescribe_editor());
                        // Sent on every tap, after the page has been opened, with the same id that
                        // the page receives.
                        CommonRequest.discoverAdCount(news.getId());
                    }
                });
            }
        };
        recyclerview.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_discover_short;
    }

    @Override
    public void bind(DiscoverHListBean data) {
        // Clear then addAll, instead of assigning a new list, so the adapter sees the new items. A
        // null list from data makes addAll throw NullPointerException.
        newsList.clear();
        newsList.addAll(data.getList());
        adapter.notifyDataSetChanged();
    }
}
