/*
 * Item view for the ad entry in the home list. It shows the item_home_ad layout and binds its
 * parent layout through ButterKnife. Each bind makes a tap on that layout send action code 11
 * through notifyItemAction.
 */
package com.eltavik.cardpass.fragment.home.itemview;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.HomeAdBean;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

public class HomeADItemView extends BindableRelativeLayout<HomeAdBean> {
    @BindView(R.id.parent)
    RelativeLayout parent;

    public HomeADItemView(Context context) {
        super(context);
        ButterKnife.bind(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_ad;
    }

    @Override
    public void bind(HomeAdBean homeAdBean) {
        // The listener is set again on each bind and replaces the earlier one. The bound
        // HomeAdBean is never read.
        parent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemAction(11);
            }
        });
    }

}
