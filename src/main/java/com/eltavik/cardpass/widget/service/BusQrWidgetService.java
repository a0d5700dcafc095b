/*
 * A service that cannot be bound and works out which state the bus QR widget should show, then
 * pushes that state to every BusQRBigWidget instance. onStartCommand checks login and then the
 * auth status held in MyApplication. If a check fails, it draws the login, authing or
 * not-authorized panel and stops. Otherwise it creates a BusQRCreater with itself as the callback
 * and asks for a 200 by 200 QR. The BusQRCallBack methods then draw the outcome: the QR or an
 * error image, progress while the QR is being created, a money or auth refusal, a relogin panel on
 * a 403, or a new balance. Each drawing method calls initRemoteView to get a fresh RemoteViews and
 * sends only the visibilities it sets through partiallyUpdateAppWidget. Views it does not touch
 * keep their last state, and click bindings from the provider's onUpdate stay.
 */
package com.eltavik.cardpass.widget.service;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RemoteViews;

import com.eltavik.cardpass.MyApplication;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.UserFeeBean;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;
import com.eltavik.cardpass.tools.busqr.BusQRCreater;
import com.eltavik.cardpass.widget.BusQRBigWidget;

public class BusQrWidgetService extends Service implements BusQRCreater.BusQRCallBack {
    /**
     * Rebuilt by initRemoteView at the start of every drawing method.
     */
    RemoteViews views;
    ComponentName thisWidget;
    /**
     * Replaced by a new creator on each start that passes the login and auth checks.
     */
    BusQRCreater busQRCreater;
    AppWidgetManager manager;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the widget code runs this service through
        // startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every path returns super.onStartCommand, so the service keeps the default restart mode
        // of Service.
        if (!MyApplication.isLogin()) {
            noLogin();
            return super.onStartCommand(intent, flags, startId);
        }

        // Only status 1 goes on to make a QR: 0 shows the authing panel, and any other value, such
        // as 2, shows the not-authorized panel.
        if (MyApplication.user.getUser().getAuth_status() != 1) {
            if (MyApplication.user.getUser().getAuth_status() == 0) {
                authing();
            } else {
                noAuth();
            }
            return super.onStartCommand(intent, flags, startId);
        }
        busQRCreater = new BusQRCreater(getApplicationContext(), this);
        // The bitmap does not come back as a return value; it arrives later through onSuccess or
        // onCreatQRError on this object.
        busQRCreater.getBusQR(false, 200, 200);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Each panel method shows pre_view plus exactly one of its panels and hides all the others so
     * that panels never stack; a new panel must be added to every such list.
     */
    private void noLogin() {
        initRemoteView();
        views.setViewVisibility(R.id.pre_view, View.VISIBLE);
        views.setViewVisibility(R.id.login_lin, View.VISIBLE);
        views.setViewVisibility(R.id.creat_qr_tx, View.GONE);
        views.setViewVisibility(R.id.over_login_lin, View.GONE);
        views.setViewVisibility(R.id.nomoney_lin, View.GONE);
        views.setViewVisibility(R.id.full_view, View.GONE);
        views.setViewVisibility(R.id.noauth_lin, View.GONE);
        views.setViewVisibility(R.id.authing_lin, View.GONE);
        manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(thisWidget), views);
    }

    /**
     * Shows the same panels as authReject but leaves the text in auth_tx as it was last set.
     */
    private void noAuth() {
        initRemoteView();
        views.setViewVisibility(R.id.pre_view, View.VISIBLE);
        views.setViewVisibility(R.id.login_lin, View.GONE);
        views.setViewVisibility(R.id.creat_qr_tx, View.GONE);
        views.setViewVisibility(R.id.over_login_lin, View.GONE);
        views.setViewVisibility(R.id.nomoney_lin, View.GONE);
        views.setViewVisibility(R.id.full_view, View.GONE);
        views.setViewVisibility(R.id.noauth_lin, View.VISIBLE);
        views.setViewVisibility(R.id.authing_lin, View.GONE);
        manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(thisWidget), views);
    }

    private void authing() {
        initRemoteView();
        views.setViewVisibility(R.id.pre_view, View.VISIBLE);
        views.setViewVisibility(R.id.login_lin, View.GONE);
        views.setViewVisibility(R.id.creat_qr_tx, View.GONE);
        views.setViewVisibility(R.id.over_login_lin, View.GONE);
        views.setViewVisibility(R.id.nomoney_lin, View.GONE);
        views.setViewVisibility(R.id.full_view, View.GONE);
        views.setViewVisibility(R.id.noauth_lin, View.GONE);
        views.setViewVisibility(R.id.authing_lin, View.VISIBLE);
        manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(thisWidget), views);
    }

    /**
     * Shows nomoney_lin, whose click target, bound by the provider, opens the wallet charge
     * screen.
     */
    @Override
    public void moneyReject(String msg) {
        initRemoteView();
        views.setViewVisibility(R.id.pre_view, View.VISIBLE);
        views.setViewVisibility(R.id.login_lin, View.GONE);
        views.setViewVisibility(R.id.creat_qr_tx, View.GONE);
        views.setViewVisibility(R.id.over_login_lin, View.GONE);
        views.setViewVisibility(R.id.nomoney_lin, View.VISIBLE);
        views.setViewVisibility(R.id.full_view, View.GONE);
        views.setViewVisibility(R.id.noauth_lin, View.GONE);
        views.setViewVisibility(R.id.authing_lin, View.GONE);
        manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(thisWidget), views);
    }

    @Override
    public void authReject(String error) {
        initRemoteView();
        views.setViewVisibility(R.id.pre_view, View.VISIBLE);
        views.setViewVisibility(R.id.login_lin, View.GONE);
        views.setViewVisibility(R.id.creat_qr_tx, View.GONE);
        views.setViewVisibility(R.id.over_login_lin, View.GONE);
        views.setViewVisibility(R.id.nomoney_lin, View.GONE);
        views.setViewVisibility(R.id.full_view, View.GONE);
        views.setViewVisibility(R.id.noauth_lin, View.VISIBLE);
        views.setViewVisibility(R.id.authing_lin, View.GONE);
        // The error text from the callback replaces whatever auth_tx showed before.
        views.setTextViewText(R.id.auth_tx,error);
        manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(thisWidget), views);
    }

    @Override
    public void onError(ResponseError error) {
        // Only 403 changes the widget, showing over_login_lin; any other code leaves the widget as
        // last drawn, so if onCreating ran before, the progress view stays visible.
        if (error.getErrorCode() == 403) {//需要重登录
            initRemoteView();
            views.setViewVisibility(R.id.pre_view, View.VISIBLE);
            views.setViewVisibility(R.id.login_lin, View.GONE);
            views.setViewVisibility(R.id.creat_qr_tx, View.GONE);
            views.setViewVisibility(R.id.over_login_lin, View.VISIBLE);
            views.setViewVisibility(R.id.nomoney_lin, View.GONE);
            views.setViewVisibility(R.id.full_view, View.GONE);
            views.setViewVisibility(R.id.noauth_lin, View.GONE);
            views.setViewVisibility(R.id.authing_lin, View.GONE);
            manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(thisWidget), views);
        }
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        // Hides pre_view and shows full_view with the image and status; the panel visibilities are
        // left as they were.
        initRemoteView();
        views.setViewVisibility(R.id.pre_view, View.GONE);
        views.setViewVisibility(R.id.full_view, View.VISIBLE);
        views.setViewVisibility(R.id.qr_image, View.VISIBLE);
        views.setViewVisibility(R.id.progress, View.GONE);
        views.setViewVisibility(R.id.status, View.VISIBLE);
        views.setImageViewBitmap(R.id.qr_image, bitmap);
        manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(thisWidget), views);
    }

    @Override
    public void onUserMoneyChange(UserFeeBean money) {
        initRemoteView();
        // The string concatenation turns the value into text, so a value of 12.5 shows as 12.5.
        views.setTextViewText(R.id.money, "" + money.getFree());
        manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(thisWidget), views);
    }

    @Override
    public void onCreatQRError(Bitmap errorBitmap) {
        // Uses the same view layout as onSuccess but shows the error bitmap in qr_image in place
        // of a QR.
        initRemoteView();
        views.setViewVisibility(R.id.pre_view, View.GONE);
        views.setViewVisibility(R.id.full_view, View.VISIBLE);
        views.setViewVisibility(R.id.progress, View.GONE);
        views.setViewVisibility(R.id.status, View.VISIBLE);
        views.setViewVisibility(R.id.qr_image, View.VISIBLE);
        views.setImageViewBitmap(R.id.qr_image, errorBitmap);
        manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(thisWidget), views);
    }

    @Override
    public void onCreating() {
        // Shows progress in place of the image and status; pre_view and full_view keep their last
        // visibility.
        initRemoteView();
        views.setViewVisibility(R.id.progress, View.VISIBLE);
        views.setViewVisibility(R.id.qr_image, View.GONE);
        views.setViewVisibility(R.id.status, View.GONE);
        manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(thisWidget), views);
    }

    private void initRemoteView() {
        // Uses the application object as the context. The ComponentName names BusQRBigWidget, so
        // getAppWidgetIds returns only that provider's ids, and an empty array when no such widget
        // is placed.
        views = new RemoteViews(getApplication().getPackageName(), R.layout.widget_bus_qr_big);
        thisWidget = new ComponentName(getApplication(), BusQRBigWidget.class);
        manager = AppWidgetManager.getInstance(getApplication());
    }
}
