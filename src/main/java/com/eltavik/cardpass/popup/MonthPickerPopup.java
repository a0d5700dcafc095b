/*
 * Popup for choosing consecutive months to pay for, bounded by the month already paid
 * (inspectMonth, yyyyMM) and the card's expiry date (expireDate, yyyyMMdd). Each time it is shown,
 * setupMonths works out the first month offered, labels and hides the four month views, and
 * installs click handlers. The handlers' four selected flags keep the choice a run of adjacent
 * months. Confirm turns the flags into a start and end Calendar, counts the months and passes them
 * with formatted labels to the listener.
 */
package com.eltavik.cardpass.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.helper.CryptoUtils;
import com.zyyoona7.popup.BasePopup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MonthPickerPopup extends BasePopup<MonthPickerPopup> {
    Context context;
    String inspectMonth, expireDate;
    /**
     * Option months, reassigned by setupMonths; they start as the current time so later
     * comparisons never meet null.
     */
    Calendar firstMonth, secondMonth, thirdMonth, fourthMonth;
    TextView monthView1, monthView2, monthView3, monthView4, cancelView, confirmView;
    /**
     * Selection flags for the four month views. setupMonths does not reset them, so a choice
     * survives a later showing.
     */
    boolean selected1 = false, selected2 = false, selected3 = false, selected4 = false;
    OnMonthSelectListener listener;
  public MonthPickerPopup(Context context, String inspectMonth, String expireDate, OnMonthSelectListener listener) {
    setContext(context);
    this.context = context;
    this.inspectMonth = inspectMonth;
    this.expireDate = expireDate;
    this.listener = listener;
    firstMonth = Calendar.getInstance();
    secondMonth = Calendar.getInstance();
    thirdMonth = Calendar.getInstance();
    fourthMonth = Calendar.getInstance();
  }

  @Override
  protected void initAttributes() {
    setContentView(R.layout.popup_month_selector, -1, -2);
    setAnimationStyle(R.style.AnimUpPopup);
    setFocusAndOutsideEnable(true);
    setDimValue(0.5f);
    setDimColor(Color.BLACK);
    setBackgroundDimEnable(true);
  }

  @Override
  public void showAtLocation(View contentView, int width, int height, int anchorViewId) {
    // setupMonths reads the views assigned in initViews, so they must exist by the time super.showAtLocation returns.
    super.showAtLocation(contentView, width, height, anchorViewId);
    // the month options are rebuilt every time the popup is shown
    setupMonths();
  }

  @Override
  protected void initViews(View view, MonthPickerPopup popup) {
    monthView1 = (TextView) findViewById(R.id.month1);
    monthView2 = (TextView) findViewById(R.id.month2);
    monthView3 = (TextView) findViewById(R.id.month3);
    monthView4 = (TextView) findViewById(R.id.month4);
    cancelView = (TextView) findViewById(R.id.cancel);
    confirmView = (TextView) findViewById(R.id.confirm);
  }

  private void setupMonths() {
      //首先以当前月为基准点，向后选择
      Calendar max = Calendar.getInstance();
      max.set(Calendar.DATE, 1);
      max.set(Calendar.HOUR_OF_DAY, 0);
      max.set(Calendar.MINUTE, 0);
      max.set(Calendar.SECOND, 0);
      max.set(Calendar.MILLISECOND, 0);
      SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
      Calendar pay = Calendar.getInstance();
      Calendar expire = Calendar.getInstance();
      try {
          // When inspectMonth equals this literal, pay becomes the first of the previous month;
          // otherwise pay is the first of the parsed month.
          if (inspectMonth.equals("000000")) {
              pay.set(Calendar.DATE, 1);
              pay.set(Calendar.HOUR_OF_DAY, 0);
              pay.set(Calendar.MINUTE, 0);
              pay.set(Calendar.SECOND, 0);
              pay.set(Calendar.MILLISECOND, 0);
              pay.add(Calendar.MONTH, -1);
          } else {
              pay.setTime(format.parse(inspectMonth));
          }
          expire.setTime(new SimpleDateFormat("yyyyMMdd").parse(expireDate));
      } catch (ParseException e) {
          // dates that cannot be parsed keep their current values
      }
      // Stops when the paid month lies after the current month, in a later year or later in the
      // same year. For example, with the current month index 4 and pay index 5 in the same year it
      // stops, and the toast says the card was already topped up in advance.
      if (pay.get(Calendar.YEAR) > max.get(Calendar.YEAR)
              || (pay.get(Calendar.YEAR) == max.get(Calendar.YEAR) && pay.get(Calendar.MONTH) >= max.get(Calendar.MONTH) + 1)) {
          Toast.makeText(context, "您已提前充值", Toast.LENGTH_SHORT).show();
          dismiss();
          return;
      }
      // expire is cut to the first of its month so it compares cleanly with the option months,
      // which are also month starts.
      expire.set(Calendar.DATE, 1);
      expire.set(Calendar.HOUR_OF_DAY, 0);
      expire.set(Calendar.MINUTE, 0);
      expire.set(Calendar.SECOND, 0);
      expire.set(Calendar.MILLISECOND, 0);

      // If pay is before the current month, four months are offered starting with the current one.
      // The only other case left is pay equal to the current month, which offers just next month.
      if (pay.compareTo(max) < 0) {
          //从这个月开始选择
          //需要判断距离当前年检还有超过1个月的时间才允许充值
          firstMonth.setTime(max.getTime());
          secondMonth.setTime(firstMonth.getTime());
          secondMonth.add(Calendar.MONTH, 1);
          thirdMonth.setTime(secondMonth.getTime());
          thirdMonth.add(Calendar.MONTH, 1);
          fourthMonth.setTime(thirdMonth.getTime());
          fourthMonth.add(Calendar.MONTH, 1);
          try {
              // CryptoUtils.monthsFromNow decides this. Less than one month, or an expiry it
              // cannot parse, closes the popup with a notice that the card is due for annual
              // inspection.
              if (CryptoUtils.monthsFromNow(expireDate) < 1) {
                  dismiss();
                  Toast.makeText(context, "您的卡片已到年检期，请到营业网点进行年检", Toast.LENGTH_SHORT).show();
                  return;
              }
          } catch (ParseException e) {
              dismiss();
              Toast.makeText(context, "您的卡片已到年检期，请到营业网点进行年检", Toast.LENGTH_SHORT).show();
              return;
          }
          monthView1.setText(new SimpleDateFormat("yyyy年MM月").format(firstMonth.getTime()));
          monthView2.setText(new SimpleDateFormat("yyyy年MM月").format(secondMonth.getTime()));
          monthView3.setText(new SimpleDateFormat("yyyy年MM月").format(thirdMonth.getTime()));
          monthView4.setText(new SimpleDateFormat("yyyy年MM月").format(fourthMonth.getTime()));
          // All three later views are made visible again, since an earlier showing may have hidden
          // them.
          monthView2.setVisibility(View.VISIBLE);
          monthView3.setVisibility(View.VISIBLE);
          monthView4.setVisibility(View.VISIBLE);
      } else {
          //从下个月开始选择
          firstMonth.setTime(max.getTime());
          firstMonth.add(Calendar.MONTH, 1);
          monthView1.setText(new SimpleDateFormat("yyyy年MM月").format(firstMonth.getTime()));
          monthView2.setVisibility(View.GONE);
          monthView3.setVisibility(View.GONE);
          monthView4.setVisibility(View.GONE);
      }

      // Each later option is hidden when the expiry month is at or before it. For example, expiry
      // in the same month as secondMonth hides views 2, 3 and 4.
      if (expire.compareTo(secondMonth) <= 0) {
          monthView2.setVisibility(View.GONE);
      }
      if (expire.compareTo(thirdMonth) <= 0) {
          monthView3.setVisibility(View.GONE);
      }
      if (expire.compareTo(fourthMonth) <= 0) {
          monthView4.setVisibility(View.GONE);
      }

      monthView1.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // Selecting month 1 clears month 4, and selecting month 4 clears month 1, so all
              // four are never selected together.
              if (!selected1) {
                  selected4 = false;
              }
              selected1 = !selected1;
              refreshTextColors();
          }
      });

      monthView2.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // Deselecting month 2 also drops months 3 and 4, which depend on it.
              if (selected2) {
                  selected3  = false;
                  selected4 = false;
              }
              selected2 = !selected2;
              refreshTextColors();
          }
      });

      monthView3.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // Selecting month 3 pulls in month 2; deselecting it drops month 4.
              if (selected3) {
                  selected4  = false;
              } else {
                  selected2 = true;
              }
              selected3 = !selected3;
              refreshTextColors();
          }
      });

      monthView4.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // Selecting month 4 pulls in months 2 and 3 and drops month 1, giving months 2 to 4.
              if (!selected4) {
                  selected1 = false;
                  selected2 = true;
                  selected3 = true;
              }
              selected4 = !selected4;
              refreshTextColors();
          }
      });

      cancelView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              dismiss();
          }
      });

      confirmView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // start is the earliest selected month, end the latest
              Calendar start = null;
              Calendar end = null;
              if (selected2) {
                  start = secondMonth;
              }
              // When month 1 is selected, it replaces the month-2 start. Each later check moves
              // end forward, so the latest selected month wins.
              if (selected1) {
                  start = firstMonth;
                  end = firstMonth;
              }
              if (selected2) {
                  end = secondMonth;
              }
              if (selected3) {
                  end = thirdMonth;
              }
              if (selected4) {
                  end = fourthMonth;
              }
              // Confirming with nothing selected calls dismiss() without notifying.
              if (start == null || end == null) {
                  dismiss();
                  return;
              }
              // Months are counted inclusively across years using zero-based Calendar months. For
              // example, start index 11 in year Y and end index 1 in year Y+1 give 12 + 1 - 11 + 1
              // = 3.
              int monthCount = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12 + end.get(Calendar.MONTH) - start.get(Calendar.MONTH) + 1;
              String startMonth = new SimpleDateFormat("yyyyMM").format(start.getTime());
              String startDate = new SimpleDateFormat("yyyy年MM月").format(start.getTime());
              String endDate = new SimpleDateFormat("yyyy年MM月").format(end.getTime());
              // The listener is called before dismiss and has no null check, so it must be
              // non-null.
              listener.onMonthSelected(monthCount, startMonth, startDate, endDate,start, end);
              dismiss();
          }
      });
  }

  /**
   * Repaints all four month views from the flags, using card_color for selected and silver_color
   * for unselected.
   */
  private void refreshTextColors() {
      if (selected1) {
          monthView1.setTextColor(context.getResources().getColor(R.color.card_color));
      } else {
          monthView1.setTextColor(context.getResources().getColor(R.color.silver_color));
      }
      if (selected2) {
          monthView2.setTextColor(context.getResources().getColor(R.color.card_color));
      } else {
          monthView2.setTextColor(context.getResources().getColor(R.color.silver_color));
      }
      if (selected3) {
          monthView3.setTextColor(context.getResources().getColor(R.color.card_color));
      } else {
          monthView3.setTextColor(context.getResources().getColor(R.color.silver_color));
      }
      if (selected4) {
          monthView4.setTextColor(context.getResources().getColor(R.color.card_color));
      } else {
          monthView4.setTextColor(context.getResources().getColor(R.color.silver_color));
      }
  }

  public interface OnMonthSelectListener {
      void onMonthSelected(int month, String startMonth, String startDate, String endDate, Calendar start, Calendar end);
  }
}
