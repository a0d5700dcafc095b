/*
 * Shows the user's points records in a list, and the title-bar action opens
 * IntegralExchangeActivity. The activity registers on the event bus in onCreate and unregisters in
 * onDestroy. While registered, an "inter_success" message from the exchange screen calls getData
 * again, so a completed exchange shows up when the user returns. getData refills the list the
 * adapter was built on and then notifies the adapter.
 */
package com.eltavik.cardpass.pages.mine.wallet;

import android.content.Intent;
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
import com.eltavik.cardpass.bean.UserWalletManageBean;
import com.eltavik.cardpass.common.CommonAdapter;
import com.eltavik.cardpass.common.CommonViewHolder;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineIntegralActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * getData refills this list in place, never reassigning it, and then notifies the adapter that
     * was built on it.
     */
    List<UserWalletManageBean> manages = new ArrayList<>();
    CommonAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_wallet_manage);
        ButterKnife.bind(this);
        // Registering here and unregistering in onDestroy keeps the activity receiving messages
        // for its whole life, including while the exchange screen is on top.
        EventBus.getDefault().register(this);
        setTitle("我的积分");
        setRightTitle("积分兑换");
        setRightTitleOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MineIntegralActivity.this,IntegralExchangeActivity.class));
            }
        });
        initView();
        getData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        // Each row shows the record's update time, point count, type name and text.
        adapter = new CommonAdapter<UserWalletManageBean>(this, R.layout.item_mine_wallet_manage, manages) {
            @Override
            public void convert(CommonViewHolder holder, UserWalletManageBean manage) {
                holder.setText(R.id.order_time, manage.getUpdate_time());
                holder.setText(R.id.money, "" + manage.getNumber());
                holder.setText(R.id.shop_name, manage.getType_name());
                holder.setText(R.id.des, manage.getText());
            }
        };
        // initView must run before getData, because the success callback calls
        // notifyDataSetChanged on this adapter.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
    }

    private void getData() {
        HttpMethods.getInstance().getUserWalletManage()
                .subscribe(new ProgressSubscriber<List<UserWalletManageBean>>(this) {
                    @Override
                    public void onSuccess(List<UserWalletManageBean> userWalletManageBeen) {
                        // Clearing first makes each reload replace the rows, not add to them, so
                        // reloading after an exchange does not duplicate records.
                        manages.clear();
                        manages.addAll(userWalletManageBeen);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onErrorH(ResponseError t) {
                        // On failure the server's error text is shown and the rows already loaded
                        // stay as they were.
                        showToast(t.getErrorResponse());
                    }
                });
    }

    /**
     * ThreadMode.MAIN delivers the message on the main thread, whichever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusMessage busMessage) {
        // Any message other than the one listed is ignored.
        switch (busMessage.getMessage()) {
            // an exchange succeeded, reload the records
            case "inter_success":
                getData();
                break;
        }
    }

}
