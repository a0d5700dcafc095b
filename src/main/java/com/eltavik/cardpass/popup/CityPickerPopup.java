/*
 * Popup listing province or city beans in a RecyclerView, with each row showing the bean's name
 * text. Tapping a row closes the popup and hands that bean to the listener. The list given to the
 * constructor is passed straight to the adapter when the views are set up.
 */
package com.eltavik.cardpass.popup;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.BaseRecyclerAdapter;
import com.eltavik.cardpass.adapter.CommonViewHolder;
import com.eltavik.cardpass.bean.ProvienceCityBean;
import com.eltavik.cardpass.helper.DensityUtil;
import com.zyyoona7.popup.BasePopup;

import java.util.List;

public class CityPickerPopup extends BasePopup<CityPickerPopup> {
    private Context context;
    private List<ProvienceCityBean> cities;
    private RecyclerView cityList;
    private OnCitySelectListener listener;
  public CityPickerPopup(Context context, List<ProvienceCityBean> cities, OnCitySelectListener listener) {
    setContext(context);
    this.context = context;
    this.cities = cities ;
    this.listener = listener;
  }

  @Override
  protected void initAttributes() {
    // Full width and a fixed height of 400 dp, converted to pixels for the current screen density.
    setContentView(R.layout.popup_city_selector, -1, DensityUtil.dp2px(context, 400));
    setAnimationStyle(R.style.AnimUpPopup);
    setFocusAndOutsideEnable(true);
    setDimValue(0.5f);
    setDimColor(Color.BLACK);
    setBackgroundDimEnable(true);
  }

  @Override
  protected void initViews(View view, final CityPickerPopup popup) {
    cityList = (RecyclerView) findViewById(R.id.provience_city_list);
    // convert runs for each bound row, so each row's text view gets its own click listener
    // capturing that row's city.
    cityList.setAdapter(new BaseRecyclerAdapter<ProvienceCityBean>(context, R.layout.item_city_popup_item, cities) {
        @Override
        public void convert(CommonViewHolder holder, final ProvienceCityBean city) {
            holder.setText2(R.id.text,city.getName_text());
            holder.getView(R.id.text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss() runs before the callback. A null listener only skips the notification.
                    CityPickerPopup.this.dismiss();
                    if (CityPickerPopup.this.listener != null) {
                        CityPickerPopup.this.listener.onCitySelected(city);
                    }
                }
            });
        }
    });
      // The layout manager is set in the same initViews call; a RecyclerView lays out no rows
      // until it has one.
      cityList.setLayoutManager(new LinearLayoutManager(context));
  }

  public interface OnCitySelectListener {
      void onCitySelected(ProvienceCityBean city);
  }
}
