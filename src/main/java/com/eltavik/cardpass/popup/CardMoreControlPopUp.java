/*
 * Shows a popup menu with three entries (record, lost and delete) and forwards taps to an
 * OnItemClick callback. The isvalidate value passed to the constructor decides whether the lost
 * entry is usable. A value of 0 tints its icon grey and makes taps on it do nothing; any other
 * value tints it red and lets taps through.
 */
package com.eltavik.cardpass.popup;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltavik.cardpass.R;

public class CardMoreControlPopUp extends BasePopUp {
    LinearLayout card_cost_record, card_lost, card_delete;
    ImageView card_cost_img, card_lost_img, card_delete_img;
    OnItemClick itemClick;
    int isvalidate;

    public CardMoreControlPopUp(Activity context, int isvalidate, OnItemClick itemClick) {
        super(context);
        this.itemClick = itemClick;
        this.isvalidate = isvalidate;
        // This is called only after itemClick and isvalidate are stored, because the icon tint is
        // chosen from isvalidate during the call.
        initView(conentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_card_more_control;
    }

    @Override
    protected void initView(View parent) {
        card_cost_record = (LinearLayout) parent.findViewById(R.id.card_cost_record);
        card_lost = (LinearLayout) parent.findViewById(R.id.card_lost);
        card_delete = (LinearLayout) parent.findViewById(R.id.card_delete);
        card_cost_img = (ImageView) parent.findViewById(R.id.card_cost_img);
        card_lost_img = (ImageView) parent.findViewById(R.id.card_lost_img);
        card_delete_img = (ImageView) parent.findViewById(R.id.card_delete_img);
        if (isvalidate == 0) {
            card_lost_img.setColorFilter(Color.parseColor("#cfcfcf"));
        } else {
            card_lost_img.setColorFilter(Color.parseColor("#e24845"));
        }
        // Each active entry dismisses the popup before invoking its callback.
        card_cost_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                itemClick.onRecordClick();
            }
        });
        card_lost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With isvalidate 0 the tap is ignored and the popup stays open.
                if (isvalidate != 0) {
                    dismiss();
                    itemClick.onLostClick();
                }
            }


        });
        card_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                itemClick.onDeleteClick();
            }
        });
    }

    /**
     * Sizes the popup to the width of its content.
     */
    @Override
    protected void setWidth() {
        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
    }


    public interface OnItemClick {
        void onRecordClick();

        void onLostClick();

        void onDeleteClick();
    }
}
