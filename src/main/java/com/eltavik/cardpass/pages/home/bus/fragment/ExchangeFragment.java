/*
 * Lets the user pick a start and an end place for a bus trip and opens route search between them.
 * The start place is first filled from the current location via the base class lookup, and either
 * place can be replaced by a result from BusLocationSearchActivity. The switch button swaps the
 * two places, and route opens BusRouteSearch only once both are set. Every address is shown with
 * its text up to and including the first '市' character removed.
 */
package com.eltavik.cardpass.pages.home.bus.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.LocationSearchResultBean;
import com.eltavik.cardpass.location.LocationSearchFragment;
import com.eltavik.cardpass.pages.home.bus.activity.BusLocationSearchActivity;
import com.eltavik.cardpass.pages.home.bus.activity.BusRouteSearch;

public class ExchangeFragment extends LocationSearchFragment {

    /**
     * Request codes that tell onActivityResult which of the two places a search result belongs to.
     */
    public static final int START_SEARCH = 1;
    public static final int END_SEARCH = 2;
    View view;
    @BindView(R.id.start_location_lin)
    LinearLayout start_location_lin;
    @BindView(R.id.start_text)
    TextView start_text;
    @BindView(R.id.switch_bt)
    ImageView switch_bt;
    @BindView(R.id.end_location_lin)
    LinearLayout end_location_lin;
    @BindView(R.id.end_text)
    TextView end_text;
    @BindView(R.id.route)
    TextView route;

    /**
     * Both stay null until filled, and the route and switch actions do nothing while either is
     * null.
     */
    LocationSearchResultBean start_location,end_location;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bus_exchange, container, false);
        ButterKnife.bind(this,view);
        // Starts the current-location lookup; its answer arrives in onSearchLocalAddressSuccess
        // and becomes the start place.
        getLocationAddress();
        return view;
    }

    @OnClick({R.id.start_location_lin, R.id.end_location_lin, R.id.route,R.id.switch_bt})
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {
            case R.id.start_location_lin:
                i = new Intent(context, BusLocationSearchActivity.class);
                startActivityForResult(i, START_SEARCH);
                break;
            case R.id.end_location_lin:
                i = new Intent(context, BusLocationSearchActivity.class);
                // The extra marks this search as picking the end place; the result comes back
                // tagged with END_SEARCH.
                i.putExtra("end", true);
                startActivityForResult(i, END_SEARCH);
                break;
            case R.id.route:
                if (start_location != null && end_location != null) {
                    Intent route_i = new Intent(context, BusRouteSearch.class);
                    Bundle route_b = new Bundle();
                    // Both places travel to BusRouteSearch as Parcelables under the keys from and
                    // to.
                    route_b.putParcelable("from", start_location);
                    route_b.putParcelable("to", end_location);
                    route_i.putExtras(route_b);
                    startActivity(route_i);
                }
                break;
            case R.id.switch_bt:
                if (start_location != null && end_location != null) {
                    LocationSearchResultBean sw = start_location;
                    start_location = end_location;
                    end_location = sw;
                    StringBuilder s_builder = new StringBuilder(start_location.getAddress().getFormatAddress());
                    // indexOf returns -1 when the character is absent, so delete(0, 0) leaves the
                    // text whole; if the character sits at index 3, characters 0 to 3 are removed.
                    start_text.setText(s_builder.delete(0, s_builder.indexOf("市") + 1).toString());
                    StringBuilder builder = new StringBuilder(end_location.getAddress().getFormatAddress());
                    end_text.setText(builder.delete(0, builder.indexOf("市") + 1).toString());

                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries a location extra is used, so a cancelled search
        // keeps the previous place.
        if(resultCode == Activity.RESULT_OK && data.hasExtra("location")){
            switch (requestCode) {
                case START_SEARCH:
                    start_location = data.getParcelableExtra("location");
                    StringBuilder s_builder = new StringBuilder(start_location.getAddress().getFormatAddress());
                    start_text.setText(s_builder.delete(0,s_builder.indexOf("市") + 1 ).toString());
                    break;
                case END_SEARCH:
                    end_location = data.getParcelableExtra("location");
                    StringBuilder builder = new StringBuilder(end_location.getAddress().getFormatAddress());
                    end_text.setText(builder.delete(0,builder.indexOf("市") + 1 ).toString());
                    break;
            }
        }
    }

    @Override
    protected void onSearchLocalAddressSuccess(RegeocodeResult regeocodeResult, GeocodeAddress result) {
        // This overwrites any start place already chosen, so a location answer that arrives late
        // replaces the user's pick.
        start_location = new LocationSearchResultBean().setAddress(result);
        StringBuilder s_builder = new StringBuilder(start_location.getAddress().getFormatAddress());
        start_text.setText(s_builder.delete(0,s_builder.indexOf("市") + 1 ).toString());
    }

    @Override
    protected void onSearchLocalAddressError() {

    }
}
