package com.eltavik.cardpass.tools.busqr;

import android.content.Context;
import android.graphics.Bitmap;

import com.eltavik.cardpass.bean.BusQrBean;
import com.eltavik.cardpass.bean.QrCodeBean;
import com.eltavik.cardpass.qr.QrCodeGenerator;
import com.eltavik.cardpass.tools.SharedPreferenceUtil;
import com.google.zxing.WriterException;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

/**
 * The bus ride code of the main QrCodeGenerator for the other version's QrCodeBean: the payload
 * from the issuer's certificate and key at the server's time (the clock offset BusQRCreater
 * stored), then its picture.
 */
public class QRTools {

    /**
     * Also stores the certificate's expiry in codeBean.
     */
    public static Flowable<String> getOpenCode(final QrCodeBean codeBean, String key12, String certificate, int ciphertextbegin) {
        final BusQrBean qr = new BusQrBean();
        qr.key12 = key12;
        qr.certificate = certificate;
        qr.ciphertextbegin = ciphertextbegin;
        qr.responseTime = SharedPreferenceUtil.getLong("systemutil", "qrcodemiao", 0);
        return QrCodeGenerator.buildQrPayload(qr).doOnNext(new Consumer<String>() {
            @Override
            public void accept(String s) {
                codeBean.setOverTime(qr.overTime);
            }
        });
    }

    /**
     * width and height in dp.
     */
    public static Bitmap creatQRImage(Context context, String content, int width, int height) throws WriterException {
        return QrCodeGenerator.createQrBitmap(context, content, width, height, false);
    }
}
