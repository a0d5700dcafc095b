/*
 * Bottom popup that shows a title, a message and an amount above a confirm button. The constructor
 * keeps the values in fields, and they are copied into the views when the popup sets up its
 * layout. Tapping confirm closes the popup and calls back.
 */
package com.eltavik.cardpass.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.eltavik.cardpass.R;
import com.zyyoona7.popup.BasePopup;

public class BalanceTipPopup extends BasePopup<BalanceTipPopup> {
  float amount;
  String title, message;
  OnConfirmListener listener;
  TextView titleView, messageView, amountView, confirmView;

  public BalanceTipPopup(Context context, float amount, String title, String message, OnConfirmListener listener) {
    setContext(context);
    this.amount = amount;
    this.title = title;
    this.message = message;
    this.listener = listener;
  }

  @Override
  protected void initAttributes() {
    // -1 and -2 are the Android layout constants for match-parent width and wrap-content height.
    setContentView(R.layout.popup_balance_tip, -1, -2);
    setAnimationStyle(R.style.AnimUpPopup);
    setFocusAndOutsideEnable(true);
    setDimValue(0.5f);
    setDimColor(Color.BLACK);
    setBackgroundDimEnable(true);
  }

  @Override
  protected void initViews(View view, BalanceTipPopup popup) {
    titleView = (TextView) findViewById(R.id.title);
    messageView = (TextView) findViewById(R.id.message);
    amountView = (TextView) findViewById(R.id.amount);
    confirmView = (TextView) findViewById(R.id.confirm);

    titleView.setText(title);
    messageView.setText(message);
    // Concatenation uses Float's string form, so 10f shows as 10.0 and 12.5f as 12.5.
    amountView.setText(amount+"");
    confirmView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // dismiss() runs first. listener has no null check here, so it must be non-null.
        dismiss();
        listener.onConfirm();
      }
    });
  }

  public interface OnConfirmListener {
    void onConfirm();
  }
}
