/*
 * Shows one travel card tile whose look and tap target depend on whether the bean reports an
 * account. With an account, both the overlay and the open-card label are hidden and a tap opens
 * the card page. Without one, both are shown and a tap opens the card opening flow.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.travel.TravelCardBean;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

public class TravelCardItemView extends BindableRelativeLayout<TravelCardBean> {

    @BindView(R.id.black_view)
    View black_view;

    @BindView(R.id.open_card)
    TextView open_card;


    public TravelCardItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_bus_card;
    }

    @Override
    public void bind(TravelCardBean bean) {
        // Both visibilities come from the same flag, so the two views are always shown or hidden
        // together.
        black_view.setVisibility(bean.isHasAccount() ?GONE:VISIBLE);
        open_card.setVisibility(!bean.isHasAccount() ?VISIBLE:GONE);

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read again at tap time from the bean captured at this bind; it is
                // not a value cached earlier.
                if(bean.isHasAccount()){
                    AppRouter.openTravelCard();
                } else{
                    AppRouter.openTravelCardOpen();
                }
            }
        });
    }

}
