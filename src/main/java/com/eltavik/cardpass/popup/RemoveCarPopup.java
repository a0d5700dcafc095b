package com.eltavik.cardpass.popup;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.CarBean;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.zyyoona7.popup.a_2;

/**
 * Popup offering removal of a car; removal is only reported after the user confirms in a
 * MessageDialog.
 */
public class RemoveCarPopup extends a_2<RemoveCarPopup> {
    Activity activity;
    CarBean bean;
    OnRemoveListener listener;
  public RemoveCarPopup(Activity context, CarBean bean, OnRemoveListener listener) {
    R(context);
    this.activity = context ;
    this.bean = bean ;
    this.listener = listener;
  }

  @Override
  protected void D() {
    Q(R.layout.popup_remove_car, -1, -2);
    O(R.style.AnimUpPopup);
    P(true);
    T(0.5f);
    S(Color.BLACK);
    U(true);
  }

  @Override
  protected void G(View view, RemoveCarPopup popup) {
    z(R.id.delete).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        MessageDialog dialog  = new MessageDialog(activity);
        dialog.setTitleText("移除车辆");
        // bean must be non-null here, because its plateno goes into the confirmation text.
        dialog.setMessageText("您确定要移除 "+bean.plateno+" 的车辆信息，并关闭无感支付么？");
        dialog.setConfirmText("确定移除");
        dialog.setConfirmListener(new MessageDialog.ConfirmListener() {
          @Override
          public void onConfirm() {
            // y() runs before the callback. A null listener only skips the notification.
            y();
            if (listener != null) {
              listener.onRemove(bean);
            }
          }
        });
        dialog.setCancelListener(new MessageDialog.CancelListener() {
          @Override
          public void onCancel() {
            y();
          }
        });
      }
    });
    z(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        y();
      }
    });
  }

  public interface OnRemoveListener {
        void onRemove(CarBean bean);
  }
}
