/*
 * Shows a DiscountBean.DisCount as a row with an image and a title, and opens the item's web page
 * when the row is tapped. Unlike the advert row, this row loads the image without checking for an
 * empty URL.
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
import com.eltavik.cardpass.bean.DiscountBean;
import com.eltavik.cardpass.helper.ImageLoader2;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

public class DiscountBottomItemView extends BindableRelativeLayout<DiscountBean.DisCount> {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.title)
    TextView title;

    public DiscountBottomItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_discount_bottom;
    }

    @Override
    public void bind(DiscountBean.DisCount data) {
        ImageLoader2.load(getContext(), data.getTitle_img(), image, 20);
        title.setText(data.getTitle_text());

        // Each bind sets a new listener that captures that bind's data, so a reused row opens the
        // page of the item it now shows.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                AppRouter.openWebPage(data.getTitle_text(),
                        data.getId()+"",data.getUrl(),data.getDescribe_editor());

            }
        });
    }
}
