/*
 * Lists the user's registered cars as a mixed-type recycler list and lets them add or remove cars.
 * loadCars fetches the cars and rebuilds listItems, where each element's type picks its row view:
 * CarBean for a car, Boolean for an add-new row and String for a trailing function row. It runs on
 * first load, on pull-to-refresh, on bus messages with id 9 and after a delete. Removal starts
 * from a view event of type 7, passes through RemoveCarPopup and ends in deleteCar2.
 */
package com.eltavik.cardpass.page.nofeelpark;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.DividerItemDecoration;
import com.eltavik.cardpass.adapter.itemview.CarAddNewItemView;
import com.eltavik.cardpass.adapter.itemview.CarFunctionItemView;
import com.eltavik.cardpass.adapter.itemview.CarItemView;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.CarBean;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;
import com.eltavik.cardpass.popup.RemoveCarPopup;

import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;
import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/nofeelpark")
public class NoFeelParkMainActivity extends BaseActivity implements ViewEventListener {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.most_car_tx)
    TextView most_car_tx;
    @BindView(R.id.add_car_img)
    ImageView add_car_img;


    /**
     * Created in initViews; loadCars replaces its items after each successful fetch.
     */
    RecyclerMultiAdapter carAdapter;
    /**
     * Reused across fetches and cleared at the start of each successful load.
     */
    List<Object> listItems = new ArrayList<>();

    @Override
    protected void initBinding() {
        super.initBinding();
        activityHelper.setTitleText(getString(R.string.app_main_title));
        activityHelper.setRootBackgroundColor(0);
        activityHelper.setTitleTextColor(getResources().getColor(R.color.black_clock));
        activityHelper.tintIcon(getResources().getColor(R.color.black_clock));
    }

    @OnClick({R.id.add_car_img})
    public void onClick(View view) {
        if (view.getId() == R.id.add_car_img) {
            AppRouter.openNoFeelParkAddCar();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadCars();
    }

    @Override
    protected void initViews() {
        super.initViews();

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        int margin = dp2px(15);
        recyclerview.addItemDecoration(new DividerItemDecoration(this,
                OrientationHelper.VERTICAL,
                margin,
                0));

        // The row view is chosen by item class, so what listItems holds decides what is drawn.
        // This activity receives the row views' events through onViewEvent.
        io.nlopez.smartadapters.SmartAdapter.MultiAdaptersCreator builder = io.nlopez.smartadapters.SmartAdapter.empty();
        builder.map(CarBean.class, CarItemView.class);
        builder.map(String.class, CarFunctionItemView.class);
        builder.map(Boolean.class, CarAddNewItemView.class);
        builder.listener(this);
        carAdapter = builder.into(recyclerview);


        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadCars();
            }
        });
    }

    @Override
    protected void onBusMessage(BusMessage galleryMessage) {
        super.onBusMessage(galleryMessage);
        // For other bus message ids, only the base class handling runs.
        if (galleryMessage.id == 9) {
            loadCars();
        }
    }

    @Override
    protected String getTitleText() {
        return "无感停车首页";
    }
    private void loadCars(){
        HSHttpRequest.getInstance().getUserCars().subscribe(new HttpSubscriber<List<CarBean>>() {
            @Override
            public void onSuccess(List<CarBean> carBeans) {
                refreshLayout.finishRefresh();

                listItems.clear();


                // Example: 2 cars give [car, car, "-"] with the add image shown. 3 cars give [car,
                // car, car, "-"] with most_car_tx shown instead. No cars give [true, "-"] with the
                // add image hidden and most_car_tx left as it was.
                if (carBeans.size() > 0) {
                    listItems.addAll(carBeans);

                    if (carBeans.size() < 3) {
                        most_car_tx.setVisibility(View.GONE);
                        add_car_img.setVisibility(View.VISIBLE);
                    }
                    else{
                        most_car_tx.setVisibility(View.VISIBLE);
                        add_car_img.setVisibility(View.GONE);
                    }
                }
                else{
                    listItems.add(true);
                    add_car_img.setVisibility(View.GONE);
                }



                // On success the "-" string always ends the list, and it maps to
                // CarFunctionItemView.
                listItems.add("-");
                carAdapter.setItems(listItems);

            }

            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                // Ends the refresh spinner on failure too; the previous items stay on screen.
                refreshLayout.finishRefresh();
                showShortToast(e.errorMessage);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_main;
    }

    @Override
    protected boolean needLogin() {
        return true;
    }

    @Override
    protected boolean needNetwork() {
        return true;
    }

    @Override
    public void onViewEvent(int type, Object item, int position, View view) {
        // Only type 7 is handled. The item is cast to CarBean, so this event type must come from a
        // car row.
        if (type == 7) {
            //删除车辆
            RemoveCarPopup removeCarPopup = new RemoveCarPopup(this, (CarBean)item, new RemoveCarPopup.OnRemoveListener() {
                @Override
                public void onRemove(CarBean item) {
                    //删除
                    deleteCar2(item);
                }
            });
            removeCarPopup.showAtLocation(recyclerview, Gravity.BOTTOM,0,0);
        }
    }

    private void deleteCar2(CarBean item){
        showLoadingDialog();
        // Deletes by plate number. On success, loadCars rebuilds the list. The loading dialog is
        // dismissed on both the success and failure paths.
        HSHttpRequest.getInstance().deleteCar(item.plateno).subscribe(new HttpSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                //刷新
                loadCars();
                showShortToast("删除成功");
                dismissLoadingDialog();
            }

            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                showShortToast(e.errorMessage);
                dismissLoadingDialog();
            }
        });
    }
}
