/*
 * Shows a bottom popup that offers the current month and the next three months as a recharge
 * period, and reports the chosen span as start and end dates in yyyyMMdd plus a count from 1 to 3.
 * The constructor stores the card's end date and year-audit settings, then calls initView(). That
 * method computes each row's month-end date, wires the row toggles, and greys out rows that are
 * blocked. Row clicks go through setCheck and setTextSelect, which share the selection flags with
 * submit. Submit turns the earliest and latest selected rows into the start and end of the period.
 */
package com.eltavik.cardpass.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.nfc.zyreader.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CardChargeMonthPopUp extends BaseBottomPopUp {
    TextView tx_1, tx_2, tx_3, tx_4, cancel, submit;
    /**
     * There is one selection flag per row. Each row also has a CouldCheck flag that drops to false
     * when setup disables that row. The row handlers test the CouldCheck flags before cascading a
     * change onto a neighbour, and submit tests oneCouldCheck before asking for confirmation.
     */
    boolean isOneChecked = false, isTwoChecked = false, isThreeChecked = false, isFourChecked = false, oneCouldCheck = true, twoCouldCheck = true, threeCouldCheck = true, fourCouldCheck = true;
    OnSubmit onSubmit;
    String enddate;
    /**
     * Each date is midnight on the last day of its row's month, filled in by initView. They decide
     * which rows fall on or before the card's end month, and they become the start or end of the
     * submitted span.
     */
    Date date1, date2, date3, date4;
    /**
     * now_month and now_end_month are 1-based months. now_day is today's day of the month, and the
     * 20th is the cut-off for row 4 and for the confirmation dialog.
     */
    int now_month, now_day, now_end_month;
    /**
     * Under year audit, row k is selectable only when this value is at least k. For example, 2
     * leaves rows 1 and 2 open and blocks rows 3 and 4.
     */
    int yearAuditDiscence = 0;
    boolean needYearAduit = true;


    public CardChargeMonthPopUp(Activity context, String enddate, int yearAuditDiscence, boolean needYearAduit, OnSubmit onSubmit) {
        super(context);
        this.enddate = enddate;
        this.onSubmit = onSubmit;
        this.yearAuditDiscence = yearAuditDiscence;
        this.needYearAduit = needYearAduit;
        // This runs after the fields above are set because the row gating during setup compares
        // against enddate and the audit values.
        initView();


    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_card_charge_month;
    }

    /**
     * Left empty; the views are looked up in the private initView() once the constructor has
     * stored its arguments.
     */
    @Override
    protected void initView(View parent) {

    }

    private void initView() {
        tx_1 = (TextView) conentView.findViewById(R.id.tx_1);
        tx_2 = (TextView) conentView.findViewById(R.id.tx_2);
        tx_3 = (TextView) conentView.findViewById(R.id.tx_3);
        tx_4 = (TextView) conentView.findViewById(R.id.tx_4);
        cancel = (TextView) conentView.findViewById(R.id.cancel);
        submit = (TextView) conentView.findViewById(R.id.submit);
        Calendar calendar = Calendar.getInstance();
        now_month = calendar.get(Calendar.MONTH) + 1;
        now_day = calendar.get(Calendar.DAY_OF_MONTH);
        DateFormat df = new SimpleDateFormat("yyyy年MM月");
        try {
            tx_1.setText(df.format(calendar.getTime()) + "(本月)");
            df = new SimpleDateFormat("yyyyMMdd");
            // Each add(MONTH, 1) starts from a month end, and getActualMaximum is reapplied
            // afterwards. This keeps every date on a true month end: from the 28th of a 28-day
            // month, adding a month gives the 28th of a 31-day month, which the reset moves to the
            // 31st.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            // Formatting to yyyyMMdd and parsing back drops the time of day, so each row date is
            // midnight and compares evenly with the parsed end date.
            date1 = new Date(df.parse(df.format(calendar.getTime())).getTime());
            df = new SimpleDateFormat("yyyyMMdd");
            calendar.add(Calendar.MONTH, 1);
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            date2 = new Date(df.parse(df.format(calendar.getTime())).getTime());
            df = new SimpleDateFormat("yyyy年MM月");
            tx_2.setText(df.format(calendar.getTime()));
            df = new SimpleDateFormat("yyyyMMdd");
            calendar.add(Calendar.MONTH, 1);
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            date3 = new Date(df.parse(df.format(calendar.getTime())).getTime());
            df = new SimpleDateFormat("yyyy年MM月");
            tx_3.setText(df.format(calendar.getTime()));
            df = new SimpleDateFormat("yyyyMMdd");
            calendar.add(Calendar.MONTH, 1);
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            date4 = new Date(df.parse(df.format(calendar.getTime())).getTime());
            df = new SimpleDateFormat("yyyy年MM月");
            tx_4.setText(df.format(calendar.getTime()));
            df = new SimpleDateFormat("yyyyMMdd");
            //结束日期所在月最后一天
            Date endDate = df.parse(enddate);
            calendar.setTime(endDate);
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            now_end_month = calendar.get(Calendar.MONTH) + 1;
            // endDate is midnight on the end month's last day, so a row is blocked whenever its
            // month is the card's end month or earlier.
            endDate = calendar.getTime();

            // Row 1 is toggled directly, without setCheck's audit guard. Selecting it clears an
            // enabled row 4, mirroring the row 4 handler that clears row 1. Clearing it before the
            // 20th also clears rows 2 to 4, directly and regardless of their CouldCheck flags.
            tx_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOneChecked) {
                        if (now_day < 20) {
                            if (isTwoChecked) {
                                isTwoChecked = false;
                                tx_2.setTextColor(context.getResources().getColor(R.color.text_black_3));
                            }
                            if (isThreeChecked) {
                                isThreeChecked = false;
                                tx_3.setTextColor(context.getResources().getColor(R.color.text_black_3));
                            }
                            if (isFourChecked) {
                                isFourChecked = false;
                                tx_4.setTextColor(context.getResources().getColor(R.color.text_black_3));
                            }
                        }
                        tx_1.setTextColor(context.getResources().getColor(R.color.text_black_3));
                        isOneChecked = false;
                    } else {
                        tx_1.setTextColor(context.getResources().getColor(R.color.app_color));
                        isOneChecked = true;
                        if (fourCouldCheck) {
                            setCheck(tx_4, false);
                        }
                    }
                }
            });
            // Clearing row 2 also clears row 3 and an enabled row 4, while selecting it also
            // selects an enabled row 1. A later month pulls in the earlier ones, and dropping an
            // earlier month drops the later ones.
            tx_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isTwoChecked) {
                        setCheck(tx_2, false);
                        setCheck(tx_3, false);
                        if (fourCouldCheck) {
                            setCheck(tx_4, false);
                        }
                    } else {
                        setCheck(tx_2, true);
                        if (oneCouldCheck) {
                            setCheck(tx_1, true);
                        }
                    }
                }
            });
            // Selecting row 3 first selects enabled rows 2 and 1, and clearing it clears an
            // enabled row 4. None of those calls changes isThreeChecked, so the final toggle flips
            // row 3 unless setCheck's audit guard refuses.
            tx_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isThreeChecked) {
                        if (fourCouldCheck) {
                            setCheck(tx_4, false);
                        }

                    } else {
                        if (twoCouldCheck) {
                            setCheck(tx_2, true);
                        }
                        if (oneCouldCheck) {
                            setCheck(tx_1, true);
                        }
                    }
                    setCheck(tx_3, !isThreeChecked);
                }
            });
            // Selecting row 4 selects enabled rows 3 and 2 but clears an enabled row 1, which
            // gives the three months after the current one. Clearing row 4 leaves the other rows
            // as they are.
            tx_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isFourChecked) {
                        if (threeCouldCheck) {
                            setCheck(tx_3, true);
                        }
                        if (twoCouldCheck) {
                            setCheck(tx_2, true);
                        }
                        if (oneCouldCheck) {
                            setCheck(tx_1, false);
                        }
                    }
                    setCheck(tx_4, !isFourChecked);
                }
            });
            // Rows are wired first and disabled here. Removing the listener makes the row inert,
            // the grey colour marks it, and the CouldCheck flag stops the other rows' handlers
            // from cascading onto it.
            if (date1.getTime() <= endDate.getTime() || (needYearAduit && yearAuditDiscence < 1)) {
                tx_1.setOnClickListener(null);
                tx_1.setTextColor(context.getResources().getColor(R.color.border_grey_e5));
                oneCouldCheck = false;
            }
            if (date2.getTime() <=endDate.getTime() || (needYearAduit && yearAuditDiscence < 2)) {
                tx_2.setOnClickListener(null);
                tx_2.setTextColor(context.getResources().getColor(R.color.border_grey_e5));
                twoCouldCheck = false;
            }
            if (date3.getTime() <= endDate.getTime() || (needYearAduit && yearAuditDiscence < 3)) {
                tx_3.setOnClickListener(null);
                tx_3.setTextColor(context.getResources().getColor(R.color.border_grey_e5));
                threeCouldCheck = false;
            }
            // Row 4 is also closed before the 20th, so until then at most rows 1 to 3 can be
            // chosen.
            if (date4.getTime() <= endDate.getTime() || now_day < 20 || (needYearAduit && yearAuditDiscence < 4)) {
                tx_4.setOnClickListener(null);
                tx_4.setTextColor(context.getResources().getColor(R.color.border_grey_e5));
                fourCouldCheck = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When an enabled row 1 is selected on or after the 20th, submission waits for the
                // TipsDialog confirmation; otherwise it proceeds at once.
                if ((oneCouldCheck && isOneChecked) && (now_day >= 20)) {
                    new TipsDialog(context).setTitle("提示").setContent("距结束日期不足15天\n您确定充值包含本月？").setOnSubLintener(new TipsDialog.OnSubListener() {
                        @Override
                        public void OnSumbit() {
                            submit();
                        }
                    });
                } else {
                    submit();
                }

            }

            // The end is the month end of the highest selected row, and the start is the first day
            // of the lowest selected row's month, both as yyyyMMdd. With rows 2 and 3 selected,
            // the span runs from the 1st of next month to the last day of the month after.
            private void submit() {
                Calendar calendar = Calendar.getInstance();
                Date date = null;
                DateFormat df = new SimpleDateFormat("yyyyMMdd");
                if (isOneChecked)
                    date = date1;
                if (isTwoChecked)
                    date = date2;
                if (isThreeChecked)
                    date = date3;
                if (isFourChecked)
                    date = date4;
                if (date == null) {
                    Toast.makeText(context, "请选择月数", Toast.LENGTH_SHORT).show();
                } else {
                    calendar.setTime(date);
                    String end_time = df.format(calendar.getTime());
                    if (isFourChecked)
                        date = date4;
                    if (isThreeChecked)
                        date = date3;
                    if (isTwoChecked)
                        date = date2;
                    if (isOneChecked)
                        date = date1;
                    calendar.setTime(date);
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    String stat_time = df.format(calendar.getTime());
                    try {
                        // The day count between the two strings is bucketed into the count passed
                        // to onCheck: 84 or more gives 3, 56 to 83 gives 2, and anything lower
                        // gives 1. For example, a count of 60 yields 2.
                        long day = Utils.getDistanceDays(stat_time, end_time);
                        if (day >= 84) {
                            onSubmit.onCheck(stat_time, end_time, 3);
                        } else if (day >= 56) {
                            onSubmit.onCheck(stat_time, end_time, 2);
                        } else {
                            onSubmit.onCheck(stat_time, end_time, 1);
                        }
                        // Dismiss is reached only when getDistanceDays and onCheck finish without
                        // throwing; otherwise the exception is printed and the popup stays open.
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    /**
     * Applies a selection to one row unless year audit blocks it, using the same limit as the
     * setup gating: row k needs yearAuditDiscence of at least k. A blocked call leaves both the
     * flag and the colour unchanged. It ignores the date-based CouldCheck flags, which is why the
     * row handlers test those before most calls.
     */
    private void setCheck(TextView tx, boolean isCheck) {
        switch (tx.getId()) {
            case R.id.tx_1:
                if (needYearAduit && yearAuditDiscence <= 0)
                    return;
                isOneChecked = isCheck;
                setTextSelect(tx_1, isCheck);
                break;
            case R.id.tx_2:
                if (needYearAduit && yearAuditDiscence <= 1)
                    return;
                isTwoChecked = isCheck;
                setTextSelect(tx_2, isCheck);
                break;
            case R.id.tx_3:
                if (needYearAduit && yearAuditDiscence <= 2)
                    return;
                isThreeChecked = isCheck;
                setTextSelect(tx_3, isCheck);

                break;
            case R.id.tx_4:
                if (needYearAduit && yearAuditDiscence <= 3)
                    return;
                isFourChecked = isCheck;
                setTextSelect(tx_4, isCheck);
                break;
        }
    }

    /**
     * Changes only the colour; callers keep the selection flags in step.
     */
    private void setTextSelect(TextView tx, boolean isCheck) {
        if (isCheck) {
            tx.setTextColor(context.getResources().getColor(R.color.app_color));
        } else {
            tx.setTextColor(context.getResources().getColor(R.color.text_black_3));
        }
    }


    /**
     * Acts as a toggle, so a call while the popup is showing dismisses it instead. Returns this so
     * calls can be chained.
     */
    @Override
    public CardChargeMonthPopUp showPopupWindow(View parent) {

        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        } else {
            this.dismiss();
        }
        return this;
    }

    /**
     * Receives the start date and end date, both as yyyyMMdd, and the month count from submit,
     * which is 1, 2 or 3.
     */
    public interface OnSubmit {
        void onCheck(String day1, String day2, int month);
    }
}
