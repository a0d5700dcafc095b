/*
 * Shows one garden passed in by the list screen and lets the user apply for access to it. The
 * garden arrives as a serialized extra and fills the views once. Its state selects the access
 * label: 0 means access can be requested, 1 means awaiting review, and 2 means accessible. Tapping
 * the request row while the state is 0 builds a confirmation TipsDialog whose submit sends the
 * request. On success the local state and label move to 1, and a "request_visit" EventBus message
 * is posted so GardenActivity refetches its list.
 */
package com.eltavik.cardpass.pages.home.garden;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.GardenBean;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.glide.GlideTool;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpResultNoData;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;

import org.greenrobot.eventbus.EventBus;

public class GardenDetialActivity extends BaseActivity {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.access_tx)
    TextView access_tx;
    @BindView(R.id.access_img)
    ImageView access_img;
    @BindView(R.id.request)
    LinearLayout request;
    /**
     * Set only when the launching intent carries the "garden" extra; otherwise it stays null and
     * initView is not run.
     */
    GardenBean garden;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garden_detial);
        ButterKnife.bind(this);
        setTitle("园区详情");
        if (getIntent().hasExtra("garden")) {
            garden = (GardenBean) getIntent().getSerializableExtra("garden");
            initView();
        }
    }

    private void initView() {
        // As in the list screen, the image path is relative to the fixed API base.
        GlideTool.load(this, "https://cardpass.example/api/" + garden.getImageUrl(), img);
        name.setText(garden.getVillagename());
        location.setText(garden.getVillageaddress());
        // A state outside 0 to 2 matches no case and leaves access_tx as the layout defines it.
        switch (garden.getState()) {
            case 0:
                access_tx.setText("申请访问");
                access_tx.setTextColor(Color.parseColor("#333333"));
                break;
            case 1:
                access_tx.setText("等待审核");
                access_tx.setTextColor(Color.parseColor("#b3b3b3"));
                break;
            case 2:
                access_tx.setText("可以访问");
                access_tx.setTextColor(Color.parseColor("#333333"));
                break;
        }
    }

    @OnClick(R.id.request)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.request:
                // Only state 0 starts a request. With state 1 or 2 the click does nothing, so a
                // pending or granted garden cannot be applied for again from this screen.
                if (garden.getState() == 0) {
                    new TipsDialog(GardenDetialActivity.this).setTitle("申请访问园区").setContent("是否申请访问" + garden.getVillagename())
                            .setOnSubLintener(new TipsDialog.OnSubListener() {
                                @Override
                                public void OnSumbit() {
                                    // The garden is identified to the server by its name.
                                    HttpMethods.getInstance().requestVisit(garden.getVillagename())
                                            .subscribe(new ProgressSubscriber<HttpResultNoData>(GardenDetialActivity.this) {
                                                @Override
                                                public void onSuccess(HttpResultNoData httpResultNoData) {
                                                    showToast("申请访问成功，请等待审核");
                                                    // Updating the bean and label locally mirrors case 1
                                                    // of initView, so the screen shows the pending
                                                    // review without reloading.
                                                    garden.setState(1);
                                                    access_tx.setText("等待审核");
                                                    access_tx.setTextColor(Color.parseColor("#b3b3b3"));
                                                    // GardenActivity receives this on the main thread
                                                    // and reloads, which brings its quanxian indicator
                                                    // in line with the new state.
                                                    EventBus.getDefault().post(new BusMessage().setMessage("request_visit"));
                                                }

                                                @Override
                                                public void onErrorH(ResponseError t) {
                                                    showToast(t.getErrorResponse());
                                                }
                                            });
                                }
                            });
                }
                break;
        }
    }

}
