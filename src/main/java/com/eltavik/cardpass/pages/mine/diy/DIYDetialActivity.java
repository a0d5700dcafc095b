/*
 * Shows one DIY card order passed in as the serializable diy extra: its order number, card image,
 * receiver, address and creation month-day, plus a five-step progress row. initStatus builds the
 * step labels and final_position from the order's status number. initView then binds the row and
 * the order fields, and for statuses 0, 1 and 3 it turns the submit view into a reapply, cancel or
 * confirm-receipt action. Cancel and confirm each ask in a TipsDialog, call the server with the
 * order id, post a bus message and close. Without the extra nothing is bound.
 */
package com.eltavik.cardpass.pages.mine.diy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.CardStatusBean;
import com.eltavik.cardpass.bean.DIYHistoryBean;
import com.eltavik.cardpass.common.CommonAdapter;
import com.eltavik.cardpass.common.CommonViewHolder;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.glide.GlideTool;
import com.eltavik.cardpass.http.ZYHttp.ZYHttpMethods;
import com.eltavik.cardpass.http.ZYHttp.ZYProgressSubscriber;
import com.eltavik.cardpass.http.ZYHttp.ZYResponseError;
import com.eltavik.cardpass.view.DIYCardImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DIYDetialActivity extends BaseActivity {

    @BindView(R.id.order_num)
    TextView order_num;
    @BindView(R.id.image)
    DIYCardImageView image;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.failure_reason)
    TextView failure_reason;
    @BindView(R.id.failure_lin)
    LinearLayout failure_lin;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    CommonAdapter adapter;

    /**
     * The order being shown; it is set only when the diy extra is present, and every later method
     * reads it.
     */
    DIYHistoryBean.ListBean diy;

    /**
     * Step labels of the progress row; there are always five entries once initStatus has run.
     */
    List<CardStatusBean> status = new ArrayList<>();

    /**
     * Index of the last step reached: steps up to it are drawn red, and the truck icon sits on it.
     */
    int final_position = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_detial);
        ButterKnife.bind(this);
        setTitle("DIY卡片信息");
        if (getIntent().hasExtra("diy")) {
            diy = (DIYHistoryBean.ListBean) getIntent().getSerializableExtra("diy");
            initStatus();
            initView();
        }
    }

    private void initStatus() {
        // Only the second label depends on the status: 0 gives the rejected label, -1 refund
        // failed, 5 withdrawn, and anything else approved.
        int status_num = diy.getStatus_number();
        status.add(new CardStatusBean().setStatus_text("提交订单"));
        if (status_num == 0) {
            status.add(new CardStatusBean().setStatus_text("审核驳回"));
        } else if (status_num == -1) {
            status.add(new CardStatusBean().setStatus_text("退款失败"));
        } else if (status_num == 5) {
            status.add(new CardStatusBean().setStatus_text("撤销申请"));
        } else {
            status.add(new CardStatusBean().setStatus_text("审核成功"));
        }
        status.add(new CardStatusBean().setStatus_text("制卡中"));
        status.add(new CardStatusBean().setStatus_text("已发货"));
        status.add(new CardStatusBean().setStatus_text("签收"));
        // Maps the status to the reached step. Statuses 0, -1 and 5 stop at the second step, 1
        // stays on the first, and 2, 3 and 4 map to the same index; any other value leaves 0. For
        // example, status 3 marks steps 0 to 3 red and puts the truck on the shipped step.
        switch (status_num) {
            case 0:
            case -1:
            case 5:
                final_position = 1;
                break;
            case 1:
                final_position=0;
                break;
            case 2:
                final_position=2;
                break;
            case 3:
                final_position=3;
                break;
            case 4:
                final_position=4;
                break;
        }
    }

    private void initView() {
        // convert is left empty; all drawing happens in onBindViewHolder, where each position can
        // be compared with final_position and with the ends of the list.
        adapter = new CommonAdapter<CardStatusBean>(this,R.layout.item_diy_detial,status) {
            @Override
            public void convert(CommonViewHolder holder, CardStatusBean o) {

            }

            @Override
            public void onBindViewHolder(CommonViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The two outer steps have no outward connecting line and use the large dot; inner
                // steps use the small dot.
                if (position == 0) {
                    holder.setVisibility(R.id.left_line,View.INVISIBLE);
                }
                if (position == status.size()-1) {
                    holder.setVisibility(R.id.right_line,View.INVISIBLE);
                }
                if (position == 0 || position == status.size()-1) {
                    holder.setVisibility(R.id.big_point,View.VISIBLE);
                    holder.setVisibility(R.id.small_point,View.GONE);
                }else {
                    holder.setVisibility(R.id.small_point,View.VISIBLE);
                    holder.setVisibility(R.id.big_point,View.GONE);
                }
                // Reached steps get red dots and red text, later ones grey.
                if (position <= final_position) {
                    holder.setBackGround(R.id.big_point,R.drawable.oval_red_10);
                    holder.setBackGround(R.id.small_point,R.drawable.oval_red_10);
                    holder.setTextColor(R.id.status,getResources().getColor(R.color.app_color));
                }else {
                    holder.setBackGround(R.id.big_point,R.drawable.oval_grey_10);
                    holder.setBackGround(R.id.small_point,R.drawable.oval_grey_10);
                    holder.setTextColor(R.id.status,getResources().getColor(R.color.border_grey));
                }
                // Lines are red on both sides before the reached step; at it the right line turns
                // grey, and after it both lines are grey, so the red run ends at the current step.
                if (position < final_position) {
                    holder.setBackGroundColor(R.id.left_line,R.color.app_color);
                    holder.setBackGroundColor(R.id.right_line,R.color.app_color);
                }
                if (position == final_position) {
                    holder.setVisibility(R.id.car,View.VISIBLE);
                    holder.setBackGroundColor(R.id.right_line,R.color.border_grey);
                }else {
                    holder.setVisibility(R.id.car,View.INVISIBLE);
                }
                if (position > final_position) {
                    holder.setBackGroundColor(R.id.left_line,R.color.border_grey);
                    holder.setBackGroundColor(R.id.right_line,R.color.border_grey);
                }
                holder.setText(R.id.status,status.get(position).getStatus_text());
            }
        };
        // Five spans match the five steps and place the whole row on one line.
        recyclerview.setLayoutManager(new GridLayoutManager(this,5));
        recyclerview.setAdapter(adapter);
        // Only a rejected order, status 0, shows the failure reason.
        if (diy.getStatus_number() == 0) {
            failure_lin.setVisibility(View.VISIBLE);
            failure_reason.setText(diy.getFailure_reason_text());
        }
        order_num.setText(diy.getOrder_number());
        GlideTool.load(this,diy.getRight_side_img(),image);
        name.setText(diy.getReceiver_name_text());
        phone.setText(diy.getReceiver_phone_number());
        address.setText(diy.getArea_text());
        // Calendar.MONTH counts from 0, so 1 is added; the integer sum is computed before the
        // string is joined. A creation time that does not parse leaves the time view unchanged.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = simpleDateFormat.parse(diy.getCreate_datetime());
            calendar.setTime(date);
            time.setText(calendar.get(Calendar.MONTH) + 1 + "-" + calendar.get(Calendar.DAY_OF_MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Status 0 offers reapplying by opening DIYMainActivity, 1 offers cancelling and 3
        // confirming receipt; other statuses leave the button as the layout defines it.
        if (diy.getStatus_number() == 0) {
            submit.setVisibility(View.VISIBLE);
            submit.setText("重新申请");
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(DIYDetialActivity.this,DIYMainActivity.class));
                }
            });
        }
        if (diy.getStatus_number() == 1) {
            submit.setVisibility(View.VISIBLE);
            submit.setText("撤销申请");
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelRequest();
                }
            });
        }
        if (diy.getStatus_number() == 3) {
            submit.setVisibility(View.VISIBLE);
            submit.setText("确认收货");
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkDIY();
                }
            });
        }
    }

    private void checkDIY(){
        // Receipt is confirmed only after the dialog's submit. Success posts check_diy on the
        // default EventBus and closes, while failure shows the server message.
        new TipsDialog(this)
                .setTitle("确认收货")
                .setContent("是否确认收货？")
                .setOnSubLintener(new TipsDialog.OnSubListener() {
                    @Override
                    public void OnSumbit() {
                        ZYHttpMethods.getInstance().checkDIY(diy.getId())
                                .subscribe(new ZYProgressSubscriber<Map<String, Integer>>(DIYDetialActivity.this) {
                                    @Override
                                    public void onSuccess(Map<String, Integer> stringIntegerMap) {
                                        showToast("确认收货成功");
                                        EventBus.getDefault().post(new BusMessage().setMessage("check_diy"));
                                        finish();
                                    }

                                    @Override
                                    public void onErrorH(ZYResponseError t) {
                                        showToast(t.getErrorResponse());
                                    }
                                });
                    }
                });
    }

    private void cancelRequest(){
        // Same flow as checkDIY, using cancelDIY and the cancel_diy message; any failure shows a
        // fixed retry toast instead of the server text.
        new TipsDialog(this)
                .setTitle("撤销申请")
                .setContent("撤销申请后，积分将自动返还，确认撤销？")
                .setOnSubLintener(new TipsDialog.OnSubListener() {
                    @Override
                    public void OnSumbit() {
                        ZYHttpMethods.getInstance().cancelDIY(diy.getId())
                                .subscribe(new ZYProgressSubscriber<Object>(DIYDetialActivity.this) {
                                    @Override
                                    public void onSuccess(Object o) {
                                        showToast("撤销成功");
                                        EventBus.getDefault().post(new BusMessage().setMessage("cancel_diy"));
                                        finish();
                                    }

                                    @Override
                                    public void onErrorH(ZYResponseError t) {
                                        showToast("撤销失败，请重试");
                                    }
                                });
                    }
                });
    }
}
