/*
 * Produces a bus-ride QR bitmap for the calling screen and reports progress, balance and results
 * through BusQRCallBack. getBusQR starts a balance request and, independently, the QR path. While
 * the QrCodeBean cached in SharedPreferences is unexpired and has uses left, it is reused.
 * Otherwise a server permission check runs and, if it passes, a fresh bean is downloaded. creatQR
 * turns the bean into a code string via QRTools, decrements and re-saves its use count, renders
 * the image at the requested size and raises screen brightness. codeBean is the shared state:
 * checkQR or the download sets it, and creatQR reads it.
 */
package com.eltavik.cardpass.tools.busqr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.QrCodeBean;
import com.eltavik.cardpass.bean.UserFeeBean;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpResultNoData;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;
import com.eltavik.cardpass.http.ZYHttp.ZYHttpMethods;
import com.eltavik.cardpass.http.ZYHttp.ZYProgressSubscriber;
import com.eltavik.cardpass.http.ZYHttp.ZYResponse;
import com.eltavik.cardpass.http.ZYHttp.ZYResponseError;
import com.eltavik.cardpass.pages.mine.login.LoginActivity;
import com.eltavik.cardpass.tools.SharedPreferenceUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import org.reactivestreams.Publisher;

import retrofit2.Response;

public class BusQRCreater{
    /**
     * A 403 from either QR request is reported through onError. Other QR failures go to
     * onCreatQRError with a placeholder image.
     */
    public interface BusQRCallBack {
        void onSuccess(Bitmap bitmap);//成功

        void onCreatQRError(Bitmap bitmap);//生成二维码失败

        void onError(ResponseError error);//错误

        void onUserMoneyChange(UserFeeBean maney);//用户金额改变

        void onCreating(); //正在生成二维码;

        void moneyReject(String msg);

        void authReject(String msg);
    }

    double min_fee = 10;

    /**
     * Replaced by each balance result just before onUserMoneyChange is called.
     */
    UserFeeBean userFeeBean;

    BusQRCallBack busQRCallBack;

    Context context;

    /**
     * Set by checkQR from the cache, which can leave it null, or by a successful download. creatQR
     * renders whatever it holds.
     */
    QrCodeBean codeBean;

    boolean needProgress = true;

    /**
     * The pixel size passed to QRTools.creatQRImage. These defaults are replaced by each getBusQR
     * call.
     */
    int width = 200, height = 200;

    public BusQRCreater(Context context, BusQRCallBack busQRCallBack) {
        this.context = context;
        this.busQRCallBack = busQRCallBack;
    }

    /**
     * 公交二维码
     * @param needProgress
     * @param width
     * @param height
     */
    public void getBusQR(boolean needProgress, int width, int height) {
        // onCreating fires before any request starts. The balance and QR requests do not wait on
        // each other, so their callbacks can arrive in either order.
        busQRCallBack.onCreating();
        this.needProgress = needProgress;
        this.width = width;
        this.height = height;
        getUserMoney();
        getBusQRCode();
    }

    private void getBusQRCode() {
        if (checkQR()) {
            creatQR();
        } else {
            checkPermission();
        }
    }

    /**
     * 设置屏幕亮度
     *
     * @param brightness
     */
    protected void setWindowBrightness(int brightness) {
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Maps the 0–255 scale to the 0.0–1.0 float the window expects: 255 gives 1.0f and 128
            // about 0.502f. A context that is not an Activity leaves the brightness unchanged.
            lp.screenBrightness = (float) brightness / 255.0f;
            window.setAttributes(lp);
        }
    }

    /**
     * 查询是否有扫码权限
     *
     */
    private void checkPermission() {
        HttpMethods.getInstance().checkQrCodePermission()
                .subscribe(new ProgressSubscriber<HttpResultNoData>(context, needProgress, true) {
                    @Override
                    public void onSuccess(HttpResultNoData check) {
                        // Only code 1 continues to the download. Any other success code ends the
                        // chain with no callback after onCreating.
                        if (check.getCode() == 1) {
                            getBusQRCodeOnLine();
                        }
                    }

                    @Override
                    public void onErrorH(ResponseError t) {
                        // The two checks are independent ifs, and onError runs after them in every
                        // case. So -988 yields authReject followed by onError with the same error,
                        // and -990 yields moneyReject followed by onError.
                        if (t.getErrorCode() == -988) {
                            busQRCallBack.authReject(t.getErrorResponse());
                        }
                        if (t.getErrorCode() == -990) {
                            busQRCallBack.moneyReject(t.getErrorResponse());
                        }
                        busQRCallBack.onError(t);
                    }
                });
    }

    /**
     * 获取用户的金额
     */
    private void getUserMoney() {
        // Fetched on an IO thread, with results delivered on the main thread. Errors and
        // completion are ignored, so a failed balance lookup produces no callback.
        HttpMethods.getInstance().getUserFee()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<UserFeeBean>() {
                    @Override
                    public void onNext(UserFeeBean userFeeBean) {
                        BusQRCreater.this.userFeeBean = userFeeBean;
                        busQRCallBack.onUserMoneyChange(userFeeBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 创建二维码
     */
    private void creatQR() {
        // Flowable.just rejects null, so codeBean must be set before this point. checkQR returns
        // true only for a non-null bean.
        Flowable.just(codeBean).flatMap(new Function<QrCodeBean, Publisher<String>>() {
            @Override
            public Publisher<String> apply(QrCodeBean qrCodeBean) throws Exception {
                return QRTools.getOpenCode(qrCodeBean, qrCodeBean.getKey12(),
                        qrCodeBean.getCertificate(), qrCodeBean.getCiphertextbegin());
            }
        }).map(new Function<String, Bitmap>() {
            @Override
            public Bitmap apply(String s) throws Exception {
                // Runs for each string that getOpenCode emits, before rendering. Saving the bean
                // back makes the lower count persist for checkQR. For example, a downloaded bean
                // with 3 uses renders once straight away (3→2), then twice more from the cache
                // (2→1, 1→0) before the server is asked again.
                codeBean.setUseTimes(codeBean.getUseTimes() - 1);
                SharedPreferenceUtil.save("data", "busqr", codeBean);
                return QRTools.creatQRImage(context, s, width, height);
            }
        }).subscribe(new ZYProgressSubscriber<Bitmap>(context, needProgress, true) {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // Full brightness is set only after a successful render.
                setWindowBrightness(255);
                busQRCallBack.onSuccess(bitmap);
            }

            @Override
            public void onErrorH(ZYResponseError t) {
                // LoginActivity and the toast appear only when context is an Activity, but the 403
                // is reported through onError either way.
                if (t.getErrorCode() == 403) {
                    if (context instanceof Activity) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                        Toast.makeText(context, "登录过期，请您重新登录", Toast.LENGTH_SHORT).show();
                    }
                    busQRCallBack.onError(new ResponseError().setErrorCode(403));
                } else {
                    if (context instanceof Activity) {
                        Toast.makeText(context, "二维码获取失败，请点击重试", Toast.LENGTH_SHORT).show();
                    }
                    busQRCallBack.onCreatQRError(BitmapFactory.decodeResource(context.getResources(), R.mipmap.qr_gone));
                }
            }
        });
    }

    private void getBusQRCodeOnLine() {
        ZYHttpMethods.getInstance().getBusQRCode()
                .map(new Function<Response<QrCodeBean>, QrCodeBean>() {
                    @Override
                    public QrCodeBean apply(Response<QrCodeBean> qrCodeBeanResponse) throws Exception {
                        if (!qrCodeBeanResponse.isSuccessful()) {
                            // The error body of a non-2xx reply is parsed as ZYResponse, and its
                            // rs_code becomes the error code. So the 403 test below checks the
                            // server's rs_code, not the HTTP status.
                            ZYResponse response = new Gson().fromJson(qrCodeBeanResponse.errorBody().string(), ZYResponse.class);
                            throw new ZYResponseError().setHttpError(true).setErrorCode(response.getRs_code())
                                    .setErrorResponse(response.getRs_msg()).setMessage(qrCodeBeanResponse.message());
                        } else {
                            // Stores the offset in milliseconds between the device clock and the
                            // server's Date header, positive when the device is ahead. For
                            // example, a device reading 10:00:05 against a server Date of 10:00:03
                            // gives 2000. It is saved before the body is passed on.
                            long cha_miao = System.currentTimeMillis() - qrCodeBeanResponse.headers().getDate("Date").getTime();
                            SharedPreferenceUtil.saveLong("systemutil", "qrcodemiao", cha_miao);
                            return qrCodeBeanResponse.body();
                        }
                    }
                })
                .subscribe(new ZYProgressSubscriber<QrCodeBean>(context, needProgress, true) {
                    @Override
                    public void onSuccess(QrCodeBean qr) {
                        // The fresh bean is not written to SharedPreferences here. creatQR saves
                        // it after decrementing its use count.
                        codeBean = qr;
                        creatQR();
                    }

                    @Override
                    public void onErrorH(ZYResponseError t) {
                        if (t.getErrorCode() == 403) {
                            if (context instanceof Activity) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                                Toast.makeText(context, "登录过期，请您重新登录", Toast.LENGTH_SHORT).show();
                            }
                            busQRCallBack.onError(new ResponseError().setErrorCode(403));
                        } else {
                            if (context instanceof Activity) {
                                Toast.makeText(context, "二维码获取失败，请点击重试", Toast.LENGTH_SHORT).show();
                            }
                            busQRCallBack.onCreatQRError(BitmapFactory.decodeResource(context.getResources(), R.mipmap.qr_gone));
                        }
                    }
                });
    }

    /**
     * 检查缓存二维码是否可用
     */
    private boolean checkQR() {
        // The cast relies on the value stored under "data"/"busqr" being a QrCodeBean, which is
        // what creatQR writes there.
        codeBean = (QrCodeBean) SharedPreferenceUtil.get("data", "busqr");
        if (codeBean == null) {
            return false;
        }else {
            long overTime = codeBean.getOverTime();
            int times = codeBean.getUseTimes();
            // The bean is usable only while overTime is at or after the current time and useTimes
            // is not 0. For example, an overTime one minute ahead with 2 uses passes, while a past
            // overTime or 0 uses fails.
            return !(overTime < System.currentTimeMillis() || times == 0);
        }
    }
}
