/*
 * Shows a culture card in the card package list; the card's open status decides what the row shows
 * and which item action a tap reports. For cards that are not open or are blocked, the black_view
 * overlay and open prompt hide the card number; an open card shows its number instead. Taps reach
 * the adapter through notifyItemAction, with one code per status.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.CultureCardBean;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

public class CardPackageCultureCardItemView extends BindableRelativeLayout<CultureCardBean> {
    public CardPackageCultureCardItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_card_package_culture_card;
    }

    @Override
    public void bind(final CultureCardBean business) {
        int status = business.getOpenStatus();
        // Statuses 2, 1 and -1 show the overlay with a prompt, and 0 shows the card number. Status
        // -2 shows a message and clears the click listener. Any other value changes nothing.
        switch (status){
            case 2:
                // Status 2 shows the overlay with the "卡片升级" (card upgrade) prompt, and a tap
                // reports action 13. Each case sets all three visibilities, so a later bind with
                // another status fully replaces this state.
                black_view.setVisibility(View.VISIBLE);
                open.setVisibility(VISIBLE);
                card_num.setVisibility(GONE);
                open.setText("卡片升级");
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyItemAction(13);
                    }
                });
                break;

            // Status 1 shows a prompt to recharge and finish opening the card, and a tap reports
            // action 52.
            case 1:
                black_view.setVisibility(View.VISIBLE);
                open.setVisibility(VISIBLE);
                card_num.setVisibility(GONE);
                open.setText("前往充值,完成开卡");
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyItemAction(52);
                    }
                });
                break;
            // Status 0 hides the overlay and prompt and shows the number from getCardID; a tap
            // reports action 51.
            case 0:
                black_view.setVisibility(View.GONE);
                open.setVisibility(GONE);
                card_num.setVisibility(VISIBLE);
                card_num.setText(business.getCardID());
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyItemAction(51);
                    }
                });
                break;

            // Status -1 shows the "立即申请" (apply now) prompt, and a tap reports action 5.
            case  -1:
                black_view.setVisibility(View.VISIBLE);
                open.setVisibility(VISIBLE);
                card_num.setVisibility(GONE);
                open.setText("立即申请");
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyItemAction(5);
                    }
                });
                break;
            case -2:
                black_view.setVisibility(View.VISIBLE);
                open.setVisibility(VISIBLE);
                card_num.setVisibility(GONE);
                // A cardStatus of "1" shows the lost-card message; any other value shows the
                // abnormal-status message. Both ask the user to contact support.
                open.setText(business.getCardStatus().equals("1")?"卡片已挂失，请联系客服":"卡片状态异常，请联系客服");
                // Passing null removes any listener an earlier bind set on the row, so taps report
                // nothing.
                setOnClickListener(null);
                break;


        }



    }

    @BindView(R.id.card_num)
    TextView card_num;
    @BindView(R.id.black_view)
    View black_view;
    @BindView(R.id.charge)
    View charge;
    @BindView(R.id.open)
    TextView open;
}
