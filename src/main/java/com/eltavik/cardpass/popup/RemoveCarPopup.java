/*
 * Popup with a delete button and a cancel button for one car. Delete configures a MessageDialog
 * asking to confirm removal of the car with plate bean.plateno. Confirming there closes the popup
 * and passes the same bean to the listener.
 */
package com.eltavik.cardpass.popup;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.CarBean;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.zyyoona7.popup.BasePopup;

public class RemoveCarPopup extends BasePopup<RemoveCarPopup> {
    /**
     * Kept as an Activity because the MessageDialog is built from it.
     */
    Activity activity;
    CarBean bean;
    OnRemoveListener listener;
  public RemoveCarPopup(Activity context, CarBean bean, OnRemoveListener listener) {
    setContext(context);
    this.activity = context ;
    this.bean = bean ;
    this.listener = listener;
  }

  @Override
  protected void initAttributes() {
    setContentView(R.layout.popup_remove_car, -1, -2);
    setAnimationStyle(R.style.AnimUpPopup);
    setFocusAndOutsideEnable(true);
    setDimValue(0.5f);
    setDimColor(Color.BLACK);
    setBackgroundDimEnable(true);
  }

  @Override
  protected void initViews(View view, RemoveCarPopup popup) {
    findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        MessageDialog dialog  = new MessageDialog(activity);
        dialog.setTitle("移除车辆");
        dialog.setContent("您确定要移除 "+bean.plateno+" 的车辆信息，并关闭无感支付么？");
        dialog.setConfirmText("确定移除");
        dialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
          @Override
          public void onConfirm() {
            // dismiss() runs before the callback. A null listener only skips the notification.
            dismiss();
            if (listener != null) {
              listener.onRemove(bean);
            }
          }
        });
        // Cancelling the dialog also closes this popup, so either answer leaves the popup
        // dismissed.
        dialog.setOnCancelListener(new MessageDialog.CancelListener() {
          @Override
          public void onCancel() {
            dismiss();
          }
        });
      }
    });
    // cancel_button closes the popup without any dialog or callback.
    findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });
  }

  public interface OnRemoveListener {
        void onRemove(CarBean bean);
  }
}
