/*
 * Shows one CardBean as a list row and reports taps on its open control to the adapter. The
 * constructor binds the layout's views by id. Each bind then sets the overlay, the buttons and the
 * card number from the card type, and installs a new click listener.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.CardBean;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

public class CardpackageQrBusCardItemView extends BindableRelativeLayout<CardBean> {

    @BindView(R.id.card_num)
    TextView card_num;
    @BindView(R.id.black_view)
    View black_view;
    @BindView(R.id.charge)
    View charge;
    @BindView(R.id.open)
    View open;

    public CardpackageQrBusCardItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_cardpackage_qr_bus_card;
    }

    @Override
    public void bind(CardBean data) {

        // Type 2 hides the overlay and both controls and shows the card number, while type -1
        // shows all three. Any other value leaves visibility and text as an earlier bind set them.
        if (data.getCardtype() == 2) {
            black_view.setVisibility(GONE);
            charge.setVisibility(GONE);
            open.setVisibility(GONE);
            card_num.setText(data.getCardno());
        }

        if (data.getCardtype() == -1) {

            black_view.setVisibility(VISIBLE);
            charge.setVisibility(VISIBLE);
            open.setVisibility(VISIBLE);
        }

        // The listener sends action code 2 through notifyItemAction, so the adapter's listener
        // must read 2 as this row's open tap.
        open.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                notifyItemAction(2);
            }
        });

    }
}
