/*
 * Shows a bus card in the card package list with its tag and number. Tapping info reveals an
 * overlay with charge and delete buttons, and tapping the overlay hides all three again. Charge
 * and delete report item actions 3 and 1 to the adapter, each with the card and the tapped view.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.CardBean;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

public class CardpackageBusCardItemView extends BindableRelativeLayout<CardBean> {
    public CardpackageBusCardItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_cardpackage_bus_card;
    }

    @Override
    public void bind(final CardBean business) {
        // TextUtils.isEmpty covers both null and "", so either one falls back to the fixed name
        // "红山一卡通".
        tag.setText(TextUtils.isEmpty(business.getTag()) ? "红山一卡通" : business.getTag());
        card_num.setText(business.getCardno());
        info.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing black_view with the buttons gives a tap target that closes the menu
                // through the listener below.
                black_view.setVisibility(View.VISIBLE);
                charge.setVisibility(VISIBLE);
                delete.setVisibility(View.VISIBLE);
            }
        });
        black_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the overlay and both buttons; these visibilities are kept only in the
                // views, not in the bean.
                black_view.setVisibility(View.GONE);
                charge.setVisibility(GONE);
                delete.setVisibility(GONE);
            }
        });
        charge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the card bean and the charge view to the adapter's action listener with
                // code 3; delete below uses code 1 in the same way.
                notifyItemAction(3, business, charge);
            }
        });
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemAction(1, business, delete);
            }
        });
    }

    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.card_num)
    TextView card_num;
    @BindView(R.id.black_view)
    View black_view;
    @BindView(R.id.charge)
    View charge;
    @BindView(R.id.info)
    View info;
    @BindView(R.id.delete)
    View delete;
}
