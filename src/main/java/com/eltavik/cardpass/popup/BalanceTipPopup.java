package com.eltavik.cardpass.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.eltavik.cardpass.R;
import com.zyyoona7.popup.a_2;

/**
 * Shows a title, a message and an amount with one confirm action. All values are fixed at
 * construction.
 */
public class BalanceTipPopup extends a_2<BalanceTipPopup> {
  float amount;
  String title, message;
  OnConfirmListener listener;
  TextView titleView, messageView, amountView, confirmView;

  public BalanceTipPopup(Context context, float amount, String title, String message, OnConfirmListener listener) {
    R(context);
    this.amount = amount;
    this.title = title;
    this.message = message;
    this.listener = listener;
  }

  @Override
  protected void D() {
    Q(R.layout.popup_balance_tip, -1, -2);
    O(R.style.AnimUpPopup);
    P(true);
    T(0.5f);
    S(Color.BLACK);
    U(true);
  }

  @Override
  protected void G(View view, BalanceTipPopup popup) {
    titleView = (TextView) z(R.id.title);
    messageView = (TextView) z(R.id.message);
    amountView = (TextView) z(R.id.amount);
    confirmView = (TextView) z(R.id.confirm);

    titleView.setText(title);
    messageView.setText(message);
    // Float concatenation always prints a decimal part: 12.5f shows "12.5" and 5f shows "5.0".
    amountView.setText(amount+"");
    confirmView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // y() runs first. listener has no null check here, so it must be non-null.
        y();
        listener.onConfirm();
      }
    });
  }

  public interface OnConfirmListener {
    void onConfirm();
  }
}
