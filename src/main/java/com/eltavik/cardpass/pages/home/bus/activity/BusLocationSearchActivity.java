/*
 * Lets the user type a place name, geocodes it through the inherited location search, and lists
 * the matches with their straight-line distance from the current position. Pressing the keyboard
 * action or tapping the search area trims the text and, if anything is left, sets the search
 * string and calls searchLocation. Results arrive in onLocationSearchSuccess, which refills the
 * addresses list that the adapter displays. Tapping a row returns that LocationSearchResultBean
 * under "location" with RESULT_OK and closes the screen. The "end" extra only changes the hint
 * text.
 */
package com.eltavik.cardpass.pages.home.bus.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.LocationSearchResultBean;
import com.eltavik.cardpass.common.CommonAdapter;
import com.eltavik.cardpass.common.CommonViewHolder;
import com.eltavik.cardpass.common.RecyclerViewDivider;
import com.eltavik.cardpass.location.LocationSearchActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BusLocationSearchActivity extends LocationSearchActivity {

  @BindView(R.id.edit_search)
  EditText edit_search;
  @BindView(R.id.search_lin)
  LinearLayout search_lin;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;
  @BindView(R.id.delete)
  ImageView delete;
  String search_string = "";
  /**
   * Backing list handed to the adapter; it is cleared and refilled in place so the adapter keeps
   * seeing the same list object.
   */
  List<LocationSearchResultBean> addresses = new ArrayList<>();
  CommonAdapter adapter;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bus_location_search);
    // Views must be bound before initView and initSearch, since both use the bound fields.
    ButterKnife.bind(this);
    initView();
    initSearch();
  }

  private void initSearch() {
    edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        InputMethodManager imm =
            (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Closes the soft keyboard on any editor action, before deciding whether to search.
        imm.hideSoftInputFromWindow(
            BusLocationSearchActivity.this
                .getCurrentFocus()
                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Blank or whitespace-only input starts no search and keeps the current list.
        if (!TextUtils.isEmpty(edit_search.getText().toString().trim())) {
          setLocationSearchString(
              edit_search.getText().toString().trim());
          searchLocation();
        }
        // Returning false does not consume the action, so the editor's default handling still
        // runs.
        return false;
      }
    });
    edit_search.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The delete icon is visible only while there is text, so clearing it through the delete
        // button hides the icon again.
        if (!TextUtils.isEmpty(s))
          delete.setVisibility(View.VISIBLE);
        else delete.setVisibility(View.GONE);
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  private void initView() {
    // A missing "end" extra counts as false, so the default hint stays.
    if (getIntent().hasExtra("end") && getIntent().getBooleanExtra("end", false))
      edit_search.setHint("输入终点搜索");
    adapter =
        new CommonAdapter<LocationSearchResultBean>(this, R.layout.item_bus_location_search_result,
            addresses) {
          @Override
          public void convert(CommonViewHolder holder, final LocationSearchResultBean address) {
            holder.setText(R.id.title, address.getAddress().getFormatAddress());
            // When the distance is zero or below, no distance text is set for the row. Above 1000
            // m it is shown in kilometres, rounded to one decimal with mode 4 (ROUND_HALF_UP):
            // 2345 m gives 2.3 公里 and 2350 m gives 2.4 公里. Otherwise it is shown in metres.
            if (address.getDistance() > 0)
              if (address.getDistance() > 1000)
                holder.setText(R.id.distence,
                    new BigDecimal(address.getDistance()).divide(BigDecimal.valueOf(1000), 1,
                        4).doubleValue() + "公里");
              else holder.setText(R.id.distence, address.getDistance() + "米");
          }

          @Override
          public void onBindViewHolder(CommonViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            holder.getView(R.id.parent).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                Intent back = new Intent();
                Bundle b = new Bundle();
                // position is the row's index at bind time, and it indexes the same addresses list
                // the adapter shows.
                b.putParcelable("location", addresses.get(position));
                back.putExtras(b);
                setResult(RESULT_OK, back);
                finish();
              }
            });
          }
        };
    recyclerview.setLayoutManager(new LinearLayoutManager(this));
    recyclerview.addItemDecoration(new RecyclerViewDivider(this, 1));
    recyclerview.setAdapter(adapter);
  }

  @OnClick({ R.id.delete, R.id.search_lin })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.search_lin:
        if (!TextUtils.isEmpty(edit_search.getText().toString().trim())) {
          setLocationSearchString(edit_search.getText().toString().trim());
          searchLocation();
        }
        break;
      case R.id.delete:
        edit_search.setText("");
        break;
    }
  }

  @Override
  protected void onLocationSearchSuccess(final GeocodeResult regeocodeResult) {
    // Each successful search replaces the previous results rather than adding to them.
    addresses.clear();
    for (GeocodeAddress address : regeocodeResult.getGeocodeAddressList()) {
      // Distance is the straight-line distance from each geocoded point to getLatLng() from the
      // base class.
      addresses.add(new LocationSearchResultBean()
          .setAddress(address)
          .setDistance(AMapUtils.calculateLineDistance(
              new LatLng(address.getLatLonPoint().getLatitude(),
                  address.getLatLonPoint().getLongitude()), getLatLng())));
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * On error the previous results stay on screen unchanged.
   */
  @Override
  protected void onLocationSearchError(final int errorCode) {

  }
}
