/*
 * Search screen that runs a line query and a station query for the same text and shows both result
 * sets in one list. A query can arrive from the caller's "search" extra on start, from the
 * keyboard action or from a tap on the search row; each one requests page 0 of both kinds. Each
 * success callback refills its own list and then rebuilds the combined list, with lines first and
 * stations after. Taps on result rows come back through onViewEvent with an action id, which opens
 * the station screen or the line screen.
 */
package com.eltavik.cardpass.pages.home.bus.activity;

import android.content.Intent;
import android.graphics.Color;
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

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.busline.BusStationResult;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.BusLineBean;
import com.eltavik.cardpass.bean.BusStationBean;
import com.eltavik.cardpass.common.RecyclerViewDivider;
import com.eltavik.cardpass.location.BusSearchActivity;
import com.eltavik.cardpass.pages.home.bus.activity.itemview.BusLineItemView;
import com.eltavik.cardpass.pages.home.bus.activity.itemview.BusStationItemView;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;
import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.ArrayList;
import java.util.List;

public class BusLineStationSearchActivity extends BusSearchActivity implements ViewEventListener  {

    /**
     * Action ids that the row views send to onViewEvent; a line row opens BusLineActivity and a
     * station row opens BusStationActivity.
     */
    public static final int LINE_ACTION = 1;
    public static final int STATION_ACTION = 2;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.search_lin)
    LinearLayout search_lin;
    RecyclerMultiAdapter adapter;

    String search_string = "";

    /**
     * Results are kept in two lists because the two queries return separately; showResults merges
     * them each time one of them changes.
     */
    List<BusLineBean> lines = new ArrayList<>();
    List<BusStationBean> stations = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_search);
        ButterKnife.bind(this);
        // A search runs on start only when the caller passed non-empty "search" text; opening the
        // screen from the search row passes none.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("search"))){
            initFirstSearch();
        }
        initView();
        initSearch();
        initFakeData();
    }

    /**
     * 首次搜索
     */
    private void initFirstSearch(){
        search_string = getIntent().getStringExtra("search");
        edit_search.setText(search_string);
        // Page 0 is requested, so the success callbacks clear the results left from any earlier
        // query.
        queryLine(search_string,0);
        queryStation(search_string,0);
    }


    private void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new RecyclerViewDivider(this,1,1, Color.parseColor("#dddddd")));
        // Each bean class is mapped to its own row view, so the combined list can hold lines and
        // stations together; onViewEvent relies on this mapping when it casts item.
        adapter = SmartAdapter.empty()
                .map(BusLineBean.class, BusLineItemView.class)
                .map(BusStationBean.class, BusStationItemView.class)
                .listener(this)
                .into(recyclerview);
    }


    /**
     * 搜索
     */
    private void initSearch() {
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(BusLineStationSearchActivity.this.getCurrentFocus().getWindowToken(), 2);
                // Blank text only closes the keyboard; otherwise both queries are run for the
                // trimmed text.
                if (!TextUtils.isEmpty(edit_search.getText().toString().trim())){
                    queryLine(edit_search.getText().toString().trim(),0);
                    queryStation(edit_search.getText().toString().trim(),0);
                }
                return false;
            }
        });
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)){
                    delete.setVisibility(View.VISIBLE);
                }else {
                    delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.delete, R.id.search_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete:
                edit_search.setText("");
                break;
            case R.id.search_lin:
                // The search row runs the same two page-0 queries as the keyboard action, using
                // the current text of the box.
                if (!TextUtils.isEmpty(edit_search.getText().toString().trim())){
                    queryLine(edit_search.getText().toString().trim(),0);
                    queryStation(edit_search.getText().toString().trim(),0);
                }
                break;
        }
    }



    private void initFakeData(){
    }

    /**
     * Builds a new combined list on each call, lines before stations. Because the two queries
     * finish separately, one rebuild can show the new lines next to stations that are still from
     * the previous query, until the station result arrives.
     */
    private void showResults(){
        List<Object> items = new ArrayList<>();
        items.addAll(lines);
        items.addAll(stations);
        adapter.setItems(items);
    }

    @Override
    public void onQueryLineSuccess(BusLineResult busLineResult) {
        // Page 0 replaces the lines; any later page is added after them, so 10 lines from page 0
        // and 5 from page 1 give 15 rows.
        if (busLineResult.getQuery().getPageNumber()==0){
            lines.clear();
        }
        for (BusLineItem item : busLineResult.getBusLines()){
            lines.add(new BusLineBean().setBusLineItem(item));
        }
        showResults();
    }

    @Override
    public void onQueryLineError(BusLineResult busLineResult) {
        showToast("获取线路失败");

    }

    @Override
    public void onQueryStationSuccess(BusStationResult busStationResult) {
        // Same paging rule as for lines: page 0 replaces the stations and later pages are
        // appended.
        if (busStationResult.getQuery().getPageNumber()==0){
            stations.clear();
        }
        for (BusStationItem item : busStationResult.getBusStations()){
            stations.add(new BusStationBean().setBusStationBean(item));
        }
        showResults();
    }

    @Override
    public void onQueryStationError(BusStationResult busStationResult) {
        showToast("获取站点失败");

    }

    @Override
    public void onViewEvent(int actionId, Object item, int position, View view) {
        // The action id selects the target screen, and item is cast to the bean type mapped to the
        // row view that sent it.
        if (actionId == STATION_ACTION){
            Intent i = new Intent(this, BusStationActivity.class);
            Bundle b = new Bundle();
            b.putParcelable("station",(BusStationBean)item);
            i.putExtras(b);
            startActivity(i);

        }
        if (actionId == LINE_ACTION){
            Intent i = new Intent(this, BusLineActivity.class);
            Bundle b = new Bundle();
            b.putParcelable("line",(BusLineBean)item);
            i.putExtras(b);
            startActivity(i);
        }
    }
}
