/*
 * A dropdown popup that lets the user pick a begin and an end date, each through its own date
 * picker dialog, and reports the range or a cancel through OnDateSelect. The six *_selected fields
 * hold the current range. Picker callbacks overwrite them and refresh the two labels, and the
 * submit button hands all six to the listener. Months are zero-based throughout, as DatePicker
 * gives them, and only the labels add one. showPopupWindow dims the host activity window to 0.4
 * alpha, and the dismiss listener restores it to 1, so every way of closing the popup undoes the
 * dimming.
 */
package com.eltavik.cardpass.popup;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.dialog.NoStopDatePickerDialog;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期范围选择弹框
 */
public class DatePopUp extends PopupWindow {
    Activity context;
    View conentView;//布局文件
    TextView cancel_action;//取消按钮
    TextView begin_tx;
    TextView end_date_tx;
    ImageView date_image_1;
    ImageView date_image_2;

    //选择开始操作
    int begin_year_selected;
    int begin_month_selected;
    int begin_day_selected;

    //选择结束时间
    int end_year_selected;
    int end_month_selected;
    int end_day_selected;

    /**
     * Called only from the cancel and submit buttons, never from the date pickers, so picking
     * dates alone reports nothing.
     */
    OnDateSelect onDateSelect;//选择监听事件

    public DatePopUp(final Activity context, int begin_year_selected, int begin_month_selected, int begin_day_selected, int end_year_selected, int end_month_selected, int end_day_selected, OnDateSelect onDateSelect) {
        this.context=context;
        this.begin_year_selected=begin_year_selected;
        this.begin_month_selected=begin_month_selected;
        this.begin_day_selected=begin_day_selected;

        this.end_year_selected=end_year_selected;
        this.end_month_selected=end_month_selected;
        this.end_day_selected=end_day_selected;
        this.onDateSelect=onDateSelect;

        //设置可以获取集点
        setFocusable(true);
        // Together with setFocusable, this lets a touch outside the popup close it, which also
        // runs the dismiss listener below.
        setOutsideTouchable(true);

        //加载底部布局
        conentView = LayoutInflater.from(context).inflate(R.layout.popup_date, null);
        setContentView(conentView);
        //设置弹框高度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹框宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹框背景色
        setBackgroundDrawable(new ColorDrawable(0));
        //刷新
        update();

        //添加消失监听事件
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming from showPopupWindow. It runs on every dismiss, including
                // cancel, submit and outside touches.
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });

        //关联控件
        date_image_1=conentView.findViewById(R.id.date_image_1);
        date_image_1.setColorFilter(Color.parseColor("#333333"));

        date_image_2=conentView.findViewById(R.id.date_image_2);
        date_image_2.setColorFilter(Color.parseColor("#333333"));


        begin_tx=conentView.findViewById(R.id.begin_tx);
        end_date_tx=conentView.findViewById(R.id.end_date_tx);


        // For example, a begin_month_selected of 4 is shown as 5月, because the stored month is
        // zero-based.
        begin_tx.setText(begin_year_selected + "年 " + (begin_month_selected + 1) + "月 " + begin_day_selected + "日");
        end_date_tx.setText(end_year_selected + "年 " + (end_month_selected + 1) + "月 " + end_day_selected + "日");



        //添加时间选择开始监听
        conentView.findViewById(R.id.begin_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens preset to the current begin date and writes the picked date back into the
                // begin fields and label.
                NoStopDatePickerDialog dialogCustomDatePicker=new NoStopDatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        DatePopUp.this.begin_year_selected=year;
                        DatePopUp.this.begin_month_selected=month;
                        DatePopUp.this.begin_day_selected=dayOfMonth;
                        begin_tx.setText(DatePopUp.this.begin_year_selected + "年 " + (DatePopUp.this.begin_month_selected + 1) + "月 " + DatePopUp.this.begin_day_selected + "日");


                        // Both Date objects are built the same way from year, month and day, so
                        // comparing their times only depends on their order. If the end now falls
                        // before the new begin, the end is pulled forward to equal the begin,
                        // keeping begin no later than end.
                        Date begin_date=new Date(DatePopUp.this.begin_year_selected,DatePopUp.this.begin_month_selected,DatePopUp.this.begin_day_selected);
                        Date end_date=new Date(DatePopUp.this.end_year_selected,DatePopUp.this.end_month_selected,DatePopUp.this.end_day_selected);
                        if(end_date.getTime()<begin_date.getTime()){
                            DatePopUp.this.end_year_selected=DatePopUp.this.begin_year_selected;
                            DatePopUp.this.end_month_selected=DatePopUp.this.begin_month_selected;
                            DatePopUp.this.end_day_selected=DatePopUp.this.begin_day_selected;
                            end_date_tx.setText(DatePopUp.this.end_year_selected + "年 " + (DatePopUp.this.end_month_selected + 1) + "月 " + DatePopUp.this.end_day_selected + "日");

                        }


                    }
                },DatePopUp.this.begin_year_selected, DatePopUp.this.begin_month_selected, DatePopUp.this.begin_day_selected);
                dialogCustomDatePicker.show();
            }
        });



        //添加时间选择结束监听
        conentView.findViewById(R.id.end_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end picker opens on the begin date, not on the current end date.
                NoStopDatePickerDialog dialogCustomDatePicker=new NoStopDatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        // Takes the picked values without comparing them to the begin date,
                        // relying on the minimum date set on the picker below.
                        DatePopUp.this.end_year_selected=year;
                        DatePopUp.this.end_month_selected=month;
                        DatePopUp.this.end_day_selected=dayOfMonth;
                        end_date_tx.setText(DatePopUp.this.end_year_selected + "年 " + (DatePopUp.this.end_month_selected + 1) + "月 " + DatePopUp.this.end_day_selected + "日");


                    }
                },DatePopUp.this.begin_year_selected, DatePopUp.this.begin_month_selected, DatePopUp.this.begin_day_selected);

                Date begin_date=new Date(DatePopUp.this.begin_year_selected,DatePopUp.this.begin_month_selected,DatePopUp.this.begin_day_selected);
                // Calendar.getInstance starts at the current time, and set replaces only year,
                // month and day, so the time of day remains. Subtracting one second puts the lower
                // bound just before that instant, so the begin day itself stays selectable.
                Calendar c = Calendar.getInstance();
                c.set(DatePopUp.this.begin_year_selected, DatePopUp.this.begin_month_selected, DatePopUp.this.begin_day_selected);
                dialogCustomDatePicker.getDatePicker().setMinDate(c.getTimeInMillis()-1000);
                dialogCustomDatePicker.show();

            }
        });

        //取消监听
        cancel_action=conentView.findViewById(R.id.cancel_action);
        cancel_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel means no date filter: it reports onSelectAll instead of the picked range,
                // then closes the popup.
                onDateSelect.onSelectAll();
                dismiss();
            }
        });

        //添加筛选函数
        conentView.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Months are passed zero-based, exactly as stored.
                onDateSelect.onSelected(DatePopUp.this.begin_year_selected,DatePopUp.this.begin_month_selected,DatePopUp.this.begin_day_selected,DatePopUp.this.end_year_selected,DatePopUp.this.end_month_selected,DatePopUp.this.end_day_selected);
                dismiss();
            }
        });
    }

    //展开弹框
    public DatePopUp showPopupWindow(View parent) {
        //判断弹框是否已经展开（弹框展开与收起均使用此方法）
        if (!isShowing()) {
            //弹框展开显示，增加背景渐变事件
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            // Calling this again while the popup is shown closes it instead, so one button can
            // toggle the popup.
            lp.alpha = 0.4f;
            context.getWindow().setAttributes(lp);
            showAsDropDown(parent);
        }else {
            //弹框收起显示
            //背景透明度
            dismiss();
        }
        return this;
    }

    /**
     * Callback contract for the popup's two buttons. Months in onSelected are zero-based.
     */
    public interface OnDateSelect{
        void onSelectAll();
        void onSelected(int begin_year_selected,int begin_month_selected,int begin_day_selected,int end_year_selected,int end_month_selected,int end_day_selected);
    }
}
