/*
 * Lets the user pick a start and end date and reports them to a listener. Months are 0-based, as
 * DatePicker gives them, and are shown with 1 added. The end cannot stay before the start: picking
 * a later start pulls the end up to it, and the end picker's minimum is the start day. The chosen
 * values are sent only when the positive button is pressed.
 */
package com.eltavik.cardpass.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.eltavik.cardpass.R;

import java.util.Calendar;
import java.util.Date;

public class DateRangeDialog extends BaseDialog {

    private TextView startDateView;
    private TextView endDateView;
    /**
     * Current selection; months run 0 to 11, so 0 means January.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;
    private TextView cancelButton;

    public DateRangeDialog(final Activity context, int fromYear, int fromMonth, int fromDay,
                           int toYear, int toMonth, int toDay, final DateRangeListener listener) {
        super(context);
        this.startYear = fromYear;
        this.startMonth = fromMonth;
        this.startDay = fromDay;
        this.endYear = toYear;
        this.endMonth = toMonth;
        this.endDay = toDay;
        startDateView = (TextView) findViewById(R.id.start_date);
        endDateView = (TextView) findViewById(R.id.end_date);
        // For example, a fromMonth of 0 shows as month 1.
        startDateView.setText("" + fromYear + "年 " + (fromMonth + 1) + "月 " + fromDay + "日");
        endDateView.setText("" + toYear + "年 " + (toMonth + 1) + "月 " + toDay + "日");
        findViewById(R.id.start_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NoStopDatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        DateRangeDialog.this.startYear = year;
                        DateRangeDialog.this.startMonth = month;
                        DateRangeDialog.this.startDay = dayOfMonth;
                        startDateView.setText("" + startYear + "年 " + (startMonth + 1) + "月 " + startDay + "日");
                        // Both dates use the same deprecated Date constructor, so its year offset
                        // applies to both and the comparison still orders them correctly.
                        Date startDate = new Date(startYear, startMonth, startDay);
                        Date endDate = new Date(endYear, endMonth, endDay);
                        // The end moves only when it is strictly earlier; an equal end is kept.
                        // For example, setting the start to 10 May while the end is 3 May makes
                        // the end 10 May too.
                        if (endDate.getTime() < startDate.getTime()) {
                            endYear = startYear;
                            endMonth = startMonth;
                            endDay = startDay;
                            endDateView.setText("" + endYear + "年 "
                                    + (endMonth + 1) + "月 " + endDay + "日");
                        }
                    }
                }, startYear, startMonth, startDay).show();
            }
        });

        findViewById(R.id.end_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end picker opens on the start date, not the current end.
                DatePickerDialog datePickerDialog = new NoStopDatePickerDialog(context, new DatePickerDialog
                        .OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        endYear = year;
                        endMonth = month;
                        endDay = dayOfMonth;
                        endDateView.setText("" + endYear + "年 "
                                + (endMonth + 1) + "月 " + endDay + "日");
                    }
                }, startYear, startMonth, startDay);
                Date startDate = new Date(startYear, startMonth, startDay);
                Calendar c = Calendar.getInstance();
                // Calendar.set changes only year, month and day, so the minimum is the start day
                // at the current time of day, less one second.
                c.set(startYear, startMonth, startDay);
                datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis()-1000);
                datePickerDialog.show();
            }
        });

        cancelButton = (TextView) findViewById(R.id.cancel_action);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button calls onCancel; closing with back leaves the listener uncalled.
                listener.onCancel();
                dismiss();
            }
        });

        findViewById(R.id.positive_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the stored fields, not text read back from the views; months are still
                // 0-based here.
                listener.onRangeSelected(startYear, startMonth, startDay, endYear, endMonth, endDay);
                dismiss();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_date_range;
    }

    @Override
    protected boolean cancelAble() {
        return true;
    }

    /**
     * Callback contract; months are 0-based in onRangeSelected.
     */
    public interface DateRangeListener {
        void onRangeSelected(int startYear, int startMonth, int startDay,
                             int endYear, int endMonth, int endDay);

        void onCancel();
    }
}
