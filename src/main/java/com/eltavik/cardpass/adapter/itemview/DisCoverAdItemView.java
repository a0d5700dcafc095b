/*
 * Shows a NewsBean.News as an image-only advert row that opens the item's web page when tapped.
 * bind loads the title image and installs a click listener, or clears both when there is no image.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.bean.NewsBean;
import com.eltavik.cardpass.helper.ImageLoader2;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

public class DisCoverAdItemView extends BindableRelativeLayout<NewsBean.News> {

    @BindView(R.id.image)
    ImageView image;

    public DisCoverAdItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_dis_cover_ad;
    }

    @Override
    public void bind(NewsBean.News data) {

        // With a null or empty title image, this call clears the image and the click handler.
        if (!TextUtils.isEmpty(data.getTitle_img())) {
            ImageLoader2.load(getContext(), data.getTitle_img(), image, 3);

            // The listener captures this bind's data, so a tap opens the title, id (as text), url
            // and describe_editor of the item last bound.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppRouter.openWebPage(data.getTitle_text(),
                            data.getId()+"",data.getUrl(),data.getDescribe_editor());

                }
            });
        } else {
            // Glide.clear cancels any load still pending for image, so a picture requested for an
            // earlier item cannot appear after this one is shown.
            Glide.with(getContext()).clear(image);
            setOnClickListener(null);
        }
    }
}
