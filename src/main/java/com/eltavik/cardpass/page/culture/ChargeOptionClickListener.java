/*
 * Handles a tap on a charge option row by making that option the selected one and redrawing the
 * list.
 */
package com.eltavik.cardpass.page.culture;

import android.view.View;

import com.eltavik.cardpass.bean.CultureCardChargeConfigBean;

class ChargeOptionClickListener implements View.OnClickListener {

    final CultureCardChargeConfigBean clickedBean;

    final ChargeOptionAdapter adapter;

    ChargeOptionClickListener(ChargeOptionAdapter adapter1, CultureCardChargeConfigBean clickedBean) {
        this.adapter = adapter1;
        this.clickedBean = clickedBean;
    }

    @Override
    public void onClick(View v) {
        // Every flag in the activity's list is cleared first, so the clicked option ends up as the
        // only one marked selected. The bean is then stored as the activity's selection.
        for (CultureCardChargeConfigBean bean : adapter.activity.chargeConfigs) {
            bean.setSelect(false);
        }
        clickedBean.setSelect(true);
        adapter.activity.selectedChargeConfig = clickedBean;
        adapter.notifyDataSetChanged();
    }
}
