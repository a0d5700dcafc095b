/*
 * Shows one power history row from a Gson-parsed map, filling the name, number and address text
 * views from its "username", "consno" and "address" entries. A click on the row reports action
 * code 10 to the adapter's listener, passing the map and the address view.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.internal.LinkedTreeMap;
import com.eltavik.cardpass.R;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

public class PowerHistoryItemView extends BindableRelativeLayout<LinkedTreeMap> {

    @BindView(R.id.user_home_no)
    TextView user_home_no;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.address)
    TextView address;

    public PowerHistoryItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_power_history;
    }

    @Override
    public void bind(LinkedTreeMap map) {


        // Each of the three keys must map to a non-null value, because toString is called on every
        // lookup result and a missing entry throws NullPointerException.
        StringBuilder s_name = new StringBuilder(map.get("username").toString());
        name.setText(s_name.toString());

        user_home_no.setText(map.get("consno").toString());

        StringBuilder s_add = new StringBuilder(map.get("address").toString());
        address.setText(s_add.toString());




        // Setting the listener on every bind replaces the one from the earlier item, so a reused
        // row reports the map it currently shows.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                notifyItemAction(10,map,address);


            }
        });

    }


}
