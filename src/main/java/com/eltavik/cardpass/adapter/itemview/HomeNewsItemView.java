/*
 * Shows one news entry in a list: title, view count, author, date and up to three thumbnails. bind
 * fills the text fields and splits the comma-separated image string. It then shows one ImageView
 * per entry and hides the rest. The whole row opens the entry's web page when tapped.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.NewsBean;
import com.eltavik.cardpass.helper.ImageLoader2;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

import java.util.Arrays;
import java.util.List;

public class HomeNewsItemView extends BindableRelativeLayout<NewsBean.News> {

    @BindView(R.id.title) TextView title;
    @BindView(R.id.watch_num) TextView watch_num;
    @BindView(R.id.author_name) TextView author_name;
    @BindView(R.id.date) TextView date;
    @BindView(R.id.image1) ImageView image1;
    @BindView(R.id.image2) ImageView image2;
    @BindView(R.id.image3) ImageView image3;

    public HomeNewsItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_home_news;
    }

    @Override
    public void bind(NewsBean.News data) {
        title.setText(data.getTitle_text());
        watch_num.setText(data.getView_times()+ "");
        // Falls back to a fixed author label when the author text is null or empty.
        author_name.setText(TextUtils.isEmpty(data.getAuthor_text())?"红山通官方号" : data.getAuthor_text());
        date.setText(data.getCreate_datetime());
        // For example, "a.jpg,b.jpg" splits into two entries, so image1 and image2 load and image3
        // is hidden.
        final List<String> list = Arrays.asList(data.getImage_imgarr().split(","));
        if (list != null && list.size() >0) {
            image1.setVisibility(VISIBLE);
            ImageLoader2.loadImage(getContext(), list.get(0), image1);
        } else {
            // INVISIBLE rather than GONE keeps the slot's space in the layout.
            image1.setVisibility(INVISIBLE);
        }
        if (list != null && list.size() > 1) {
            image2.setVisibility(VISIBLE);
            ImageLoader2.loadImage(getContext(), list.get(1), image2);
        } else {
            image2.setVisibility(INVISIBLE);
        }
        if (list != null && list.size() > 2) {
            image3.setVisibility(VISIBLE);
            ImageLoader2.loadImage(getContext(), list.get(2), image3);
        } else {
            image3.setVisibility(INVISIBLE);
        }
        // Replaced on every bind, so a recycled row opens the entry it currently shows rather than
        // an earlier one.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openWebPage(data.getTitle_text(), data.getId() +"", data.getUrl(), data.getDescribe_editor());
            }
        });
    }
}
