/*
 * Shows a NewsBean.News as a long row with a title, view count, relative post time and picture.
 * Tapping the row opens the item's web page and then passes the item id to
 * CommonRequest.discoverAdCount. The views are bound once in the constructor and refilled on each
 * bind.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.bean.NewsBean;
import com.eltavik.cardpass.helper.DateUtils;
import com.eltavik.cardpass.helper.ImageLoader2;
import com.eltavik.cardpass.http.CommonRequest;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

public class DiscoverLongItemView extends BindableRelativeLayout<NewsBean.News> {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.watched_num)
    TextView watched_num;

    @BindView(R.id.post_time)
    TextView post_time;
    @BindView(R.id.image)
    ImageView image;

    public DiscoverLongItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_discover_long;
    }

    @Override
    public void bind(NewsBean.News data) {

        title.setText(data.getTitle_text());
        // Appending "" sends the count to setText as text rather than as a number.
        watched_num.setText(data.getView_times() + "");

        post_time.setText(DateUtils.formatRelativeTime(data.getCreate_datetime()));
        ImageLoader2.load(getContext(), data.getTitle_img(), image, 10);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openWebPage(data.getTitle_text(),
                        data.getId() + "", data.getUrl(), data.getDescribe_editor());
                // This call runs on every tap, after the page is opened, and passes the id as a
                // number rather than the text form used above.
                CommonRequest.discoverAdCount(data.getId());
            }
        });
    }
}
