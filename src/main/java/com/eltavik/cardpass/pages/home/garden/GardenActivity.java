/*
 * Lists gardens fetched from the server in a RecyclerView and opens GardenDetialActivity for a
 * tapped row. The adapter is built over the gardens list itself, so initData replaces that list's
 * contents in place and then notifies the adapter instead of creating a new list. The activity is
 * registered on the default EventBus from onCreate until onDestroy. A "request_visit" message
 * posted by the detail screen makes it fetch the list again, so access states stay current.
 */
package com.eltavik.cardpass.pages.home.garden;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.GardenBean;
import com.eltavik.cardpass.common.CommonAdapter;
import com.eltavik.cardpass.common.CommonViewHolder;
import com.eltavik.cardpass.common.RecyclerViewDivider;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GardenActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    CommonAdapter adapter;
    /**
     * Shared with the adapter as its backing data, so it must be changed in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    List<GardenBean> gardens = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garden);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so events arrive only while the activity
        // exists.
        EventBus.getDefault().register(this);
        setTitle("园区");
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        adapter = new CommonAdapter<GardenBean>(this, R.layout.item_garden2, gardens) {
            @Override
            public void convert(final CommonViewHolder holder, GardenBean gardenBean) {
                // The bean carries a relative image path, which is appended to the fixed API base
                // to form the URL.
                holder.setImage(R.id.image, "https://cardpass.example/api/" + gardenBean.getImageUrl());
                holder.setText(R.id.name, gardenBean.getVillagename());
                holder.setText(R.id.location, gardenBean.getVillageaddress());
                // State 2 is the one the detail screen labels as accessible, so the quanxian
                // indicator is hidden only then and shown for 0, 1 or any other value.
                holder.setVisibility(R.id.quanxian,gardenBean.getState()==2?View.GONE:View.VISIBLE);
            }

            @Override
            public void onBindViewHolder(CommonViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                // The listener is set again on every bind and sends the garden at this position
                // under the "garden" key, which GardenDetialActivity reads in onCreate.
                holder.getView(R.id.parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(GardenActivity.this, GardenDetialActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("garden", gardens.get(position));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new RecyclerViewDivider(this, 1
                , dip2px(this, 1), Color.parseColor("#e8e8e8")));
        recyclerview.setAdapter(adapter);
    }

    private void initData() {
        // A successful reply replaces the whole list; on error the current rows stay and the
        // server's error text is shown.
        HttpMethods.getInstance().getGardens().subscribe(new ProgressSubscriber<List<GardenBean>>(this) {
            @Override
            public void onSuccess(List<GardenBean> gardenBeen) {
                gardens.clear();
                gardens.addAll(gardenBeen);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorH(ResponseError t) {
                showToast(t.getErrorResponse());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusMessage busMessage) {
        // Only "request_visit" triggers a reload; any other message is ignored.
        switch (busMessage.getMessage()) {
            case "request_visit":
                initData();
                break;
        }
    }
}
