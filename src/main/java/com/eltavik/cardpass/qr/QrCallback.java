/*
 * Receives what QrPresenter produces: the QR bitmap, the account balance, and error, login,
 * warning or tip messages.
 */
package com.eltavik.cardpass.qr;

import android.graphics.Bitmap;

import com.eltavik.cardpass.http.result.ResponseErrorExcept;

public interface QrCallback {
  void showQrCode(Bitmap bitmap);

  void showError(ResponseErrorExcept e);

  void showLoginError(String message);

  void showWarning(String message);

  void showTip(String message);

  void showBalance(Double balance);
}
