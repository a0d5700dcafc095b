/*
 * Lists nearby points of interest from an AMap POI search in a RecyclerView. Each row shows a
 * photo, title, distance, rating and business area. When started with a "search" extra, it sets up
 * a query of 30 results per page within range 5000 and calls queryPOI. Results arrive in
 * onPoiSearchedSuccess, which appends them to nears and refreshes the adapter. Tapping a row opens
 * a confirm dialog, then AMap navigation to that POI's coordinates.
 */
package com.eltavik.cardpass.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.common.CommonAdapter;
import com.eltavik.cardpass.common.CommonViewHolder;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.location.AMapHelper;
import com.eltavik.cardpass.location.PoiSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchListActivity extends PoiSearchActivity{


    /**
     * The adapter reads from this list. Results are only appended, never cleared, so every
     * successful search callback adds rows.
     */
    List<PoiItem> nears = new ArrayList<>();
    CommonAdapter adapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poisearch_activity);
        ButterKnife.bind(this);
        setTitle("附近");
        initView();
    }

    private void initView() {
        // Runs after setTitle("附近") in onCreate, so a "title" extra replaces the default title.
        if (getIntent().hasExtra("title")) {
            setTitle(getIntent().getStringExtra("title"));
        }

        adapter = new CommonAdapter<PoiItem>(this,R.layout.item_nearby,nears){
            @Override
            public void convert(CommonViewHolder holder, PoiItem poiItem) {
                // Uses the first photo when the POI has any; otherwise a fixed default image
                // address.
                if (poiItem.getPhotos().size() > 0){
                    holder.setImage(R.id.image, poiItem.getPhotos().get(0).getUrl());
                }else{
                    holder.setImage(R.id.image,"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1494887152501&di=9aa9a92cc4d94de8b00b6f47e00e8d94&imgtype=0&src=http%3A%2F%2Fres2.esf.leju.com%2Fesf_www%2Fstatics%2Fimages%2Fdefault-img%2Fdetail.png");
                }
                holder.setText(R.id.name,poiItem.getTitle());
                // Appending "" turns the numeric distance into text; no unit is added.
                holder.setText(R.id.diatance,poiItem.getDistance()+"");
                SimpleRatingBar bar = (SimpleRatingBar) holder.getView(R.id.star_bar);
                bar.setIndicator(false);
                // The rating arrives as a string and is parsed to a float; an empty rating shows 0
                // stars.
                if (!TextUtils.isEmpty(poiItem.getPoiExtension().getmRating())){
                    bar.setRating( Float.parseFloat(poiItem.getPoiExtension().getmRating()));
                }else{
                    bar.setRating(0);
                }
                holder.setText(R.id.bussiness_area,poiItem.getBusinessArea());
            }

            @Override
            public void onBindViewHolder(CommonViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                holder.getView(R.id.parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new TipsDialog(PoiSearchListActivity.this).setTitle("打开地图").setContent("是否打开地图导航")
                                .setOnSubLintener(new TipsDialog.OnSubListener() {
                                    @Override
                                    public void OnSumbit() {
                                        AMapHelper.openAMapNav(PoiSearchListActivity.this,nears.get(position).getLatLonPoint().getLatitude(),
                                                nears.get(position).getLatLonPoint().getLongitude());


                                    }
                                });
                    }
                });

            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        // Without a "search" extra no query runs, and the list stays empty.
        if (getIntent().hasExtra("search")) {
            setQueryPageSize(30);
            setQueryRange(5000);
            setQueryType( getIntent().getStringExtra("search"));
            queryPOI();
        }

    }

    @Override
    public void onPoiSearchedSuccess(PoiResult poiResult, int currentPage) {
        // Appends this page's POIs; currentPage is not used.
        nears.addAll(poiResult.getPois());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiSearchedError(PoiResult poiResult, int currentPage) {
        // On error only a toast is shown; rows already in the list remain.
        showToast("网络链接失败，请稍后再试");
    }
}
