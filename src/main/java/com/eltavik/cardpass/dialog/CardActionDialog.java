/*
 * Offers two choices for one card: each button dismisses the dialog and routes to a different card
 * detail page for that card.
 */
package com.eltavik.cardpass.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.newreadcard.CardBean;

public class CardActionDialog extends BaseDialog {
    private TextView primaryButton;
    private TextView secondaryButton;
    private CardBean card;

    public CardActionDialog(Activity context, CardBean card) {
        super(context);
        // The base constructor has already shown the dialog and set its layout, so the views exist
        // here; the listeners read card only when clicked.
        this.card = card;
        initDialog();
    }

    private void initDialog() {
        primaryButton = (TextView) findViewById(R.id.primary_button);
        secondaryButton = (TextView) findViewById(R.id.secondary_button);
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                AppRouter.openNewReadDianziCardDetail(card);
            }
        });

        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                AppRouter.openNewReadMonthCardDetail(card);

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_card_action;
    }

    /**
     * Back press closes the dialog without opening either page.
     */
    @Override
    protected boolean cancelAble() {
        return true;
    }
}
