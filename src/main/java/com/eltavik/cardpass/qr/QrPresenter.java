/*
 * Drives the QR screen: start requests the balance and then a QR image, and both results go to
 * QrCallback. loadQrCode reuses the single stored BusQrBean while it has uses left and does not
 * expire within six seconds, saving a decremented useTimes each time. Otherwise it checks
 * permission, fetches a fresh bean, builds the payload, and replaces the stored bean with one that
 * has three uses. A shown code raises the window to full brightness, and errors are routed by
 * code.
 */
package com.eltavik.cardpass.qr;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Window;
import android.view.WindowManager;

import com.eltavik.cardpass.bean.BusQrBean;
import com.eltavik.cardpass.db.DaoHolder;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.http.qr.QrHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import org.reactivestreams.Publisher;

public class QrPresenter {
  private QrCallback callback;
  private Context context;
  private int qrWidth = 200;
  private int qrHeight = 200;
  private boolean trimMargin = true;
  private static BusQrBean cachedBus;

  public QrPresenter(Activity activity, QrCallback callback) {
    this.context = activity;
    this.callback = callback;
  }

  private void loadQrCode() {
    // At most one row is stored, because the remote path deletes all rows before it inserts.
    BusQrBean unique = DaoHolder.getSession().getBusQrBeanDao().queryBuilder().limit(1).build()
        .unique();
    Flowable<Bitmap> observable =
        isCacheValid(unique) ? buildCachedQr(unique) : buildRemoteQr();
    observable.subscribe(new HttpSubscriber<Bitmap>() {
      @Override public void onSuccess(Bitmap bitmap) {
        // 255 maps to a full screenBrightness of 1.0 while the code is shown.
        setBrightness(255);
        if (callback != null) callback.showQrCode(bitmap);
      }

      @Override public void someThingWrong(ResponseErrorExcept exception) {
        if (callback != null) {
          // -990 goes to showTip, -988 to showWarning, 401 and 403 to showLoginError, and any
          // other code to showError.
          switch (exception.code) {
            case -990:
              callback.showTip(exception.errorMessage);
              break;
            case -988:
              callback.showWarning(exception.errorMessage);
              break;
            case 401:
            case 403:
              callback.showLoginError(exception.errorMessage);
              break;
            default:
              callback.showError(exception);
              break;
          }
        }
      }
    });
  }

  private Flowable<Bitmap> buildCachedQr(BusQrBean unique) {
    return Flowable.just(unique)
        .map(new Function<BusQrBean, BusQrBean>() {
          @Override public BusQrBean apply(BusQrBean bean) {
            // The decrement is saved before the payload is built, so a failed generation still
            // uses up one display.
            bean.useTimes--;
            DaoHolder.getSession().getBusQrBeanDao().update(bean);
            return bean;
          }
        })
        .flatMap(new Function<BusQrBean, Publisher<String>>() {
          @Override public Publisher<String> apply(BusQrBean bean) {
            return QrCodeGenerator.buildQrPayload(bean);
          }
        })
        .map(new Function<String, Bitmap>() {
          @Override public Bitmap apply(String data) throws Exception {
            return QrCodeGenerator.createQrBitmap(context, data, qrWidth, qrHeight, trimMargin);
          }
        });
  }

  private Flowable<Bitmap> buildRemoteQr() {
    return HSHttpRequest.getInstance()
        .checkBusQrPermission()
        .flatMap(new Function<Object, Publisher<BusQrBean>>() {
          @Override public Publisher<BusQrBean> apply(Object o) {
            return QrHttpRequest.getInstance().getBusQrInfo();
          }
        })
        .flatMap(new Function<BusQrBean, Publisher<String>>() {
          @Override public Publisher<String> apply(BusQrBean bean) {
            // Kept in the static field so the next step can store it; by then buildQrPayload has
            // set overTime on it.
            cachedBus = bean;
            return QrCodeGenerator.buildQrPayload(bean);
          }
        })
        .map(new Function<String, Bitmap>() {
          @Override public Bitmap apply(String data) throws Exception {
            // Three uses allow three cached displays after this one: the stored 3 drops to 2, 1
            // and 0, and at 0 the next load fetches again.
            cachedBus.useTimes = 3;
            DaoHolder.getSession().getBusQrBeanDao().deleteAll();
            DaoHolder.getSession().getBusQrBeanDao().insert(cachedBus);
            return QrCodeGenerator.createQrBitmap(context, data, qrWidth, qrHeight, trimMargin);
          }
        });
  }

  private void loadBalance() {
    HSHttpRequest.getInstance().getUserMoney().subscribe(new HttpSubscriber<Double>() {
      @Override public void someThingWrong(ResponseErrorExcept responseErrorExcept) {

      }

      @Override public void onSuccess(Double aDouble) {
        if (callback != null) {
          callback.showBalance(aDouble);
        }
      }
    });
  }

  private boolean isCacheValid(BusQrBean cached) {
    // Also rejects a bean that expires within six seconds, e.g. an overTime of now plus 5000 ms
    // forces a remote fetch.
    return cached != null &&
        cached.useTimes > 0 &&
        cached.overTime >= System.currentTimeMillis() + 6000 &&
        cached.useTimes != 0;
  }

  public void start() {
    loadBalance();
    loadQrCode();
  }

  /**
   * 设置调整的屏幕亮度
   */
  protected void setBrightness(int brightness) {
    if (context != null && context instanceof Activity) {
      Window window = ((Activity) context).getWindow();
      WindowManager.LayoutParams lp = window.getAttributes();
      // Maps 0-255 onto the 0.0-1.0 range that screenBrightness takes.
      float f = brightness / 255.0f;
      lp.screenBrightness = f;
      window.setAttributes(lp);
    }
  }
}
