/*
 * Shows a page for cards not yet opened, with two tappable areas. Both report the same action code
 * 9 with no item or view, so the listener gets nothing that tells the two taps apart. The bean
 * passed to bind is not read.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.VfcHceCardBean;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

public class VfcHceNoOpenCardItemView extends BindableRelativeLayout<VfcHceCardBean> {

    @BindView(R.id.open_hsView)
    View open_hsView;

    @BindView(R.id.open_subway)
    View open_subway;

    public VfcHceNoOpenCardItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_hsvcf_card_no_open_page;
    }

    @Override
    public void bind(VfcHceCardBean bean) {
        // The listeners go on the two child views; this class sets none on the row itself.
        open_hsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemAction(9);
            }
        });
        open_subway.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemAction(9);
            }
        });
    }
}
