/*
 * Renders each charge option as a text row for ApplyCultureXuniCardActivity. The label shows the
 * charge amount, adding the gift amount only when the option has one. The selected option gets
 * white text on the selected drawable and every other option gets brown text on the normal one.
 * Each bind attaches a fresh ChargeOptionClickListener that reaches the activity through this
 * adapter.
 */
package com.eltavik.cardpass.page.culture;

import android.content.Context;
import android.graphics.Color;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.BaseRecyclerAdapter;
import com.eltavik.cardpass.adapter.CommonViewHolder;
import com.eltavik.cardpass.bean.CultureCardChargeConfigBean;

import java.util.List;

class ChargeOptionAdapter extends BaseRecyclerAdapter<CultureCardChargeConfigBean> {

    /**
     * Held so the click listener can reach the activity's option list and selection, and so
     * drawables can be loaded from its resources.
     */
    final ApplyCultureXuniCardActivity activity;

    ChargeOptionAdapter(ApplyCultureXuniCardActivity activity1, Context context, int layoutId, List<CultureCardChargeConfigBean> datas) {
        super(context, layoutId, datas);
        this.activity = activity1;
    }

    @Override
    public void convert(CommonViewHolder holder, CultureCardChargeConfigBean item) {
        if (item.isHasGift()) {
            holder.setText2(R.id.text, "充值" + item.getChargeAmt() + " + 补贴" + item.getGiftAmt());
        } else {
            holder.setText2(R.id.text, "充值" + item.getChargeAmt());
        }
        if (item.isSelect()) {
            holder.setTextColor2(R.id.text, Color.parseColor("#ffffff"));
            holder.getView(R.id.text).setBackground(activity.getResources().getDrawable(R.drawable.charge_culture_xuni_option_selected));
        } else {
            holder.setTextColor2(R.id.text, Color.parseColor("#83563A"));
            holder.getView(R.id.text).setBackground(activity.getResources().getDrawable(R.drawable.charge_culture_xuni_option_nor));
        }
        // A new listener on every bind means a recycled row always reports the item it is showing
        // now.
        holder.getView(R.id.parent).setOnClickListener(new ChargeOptionClickListener(this, item));
    }
}
