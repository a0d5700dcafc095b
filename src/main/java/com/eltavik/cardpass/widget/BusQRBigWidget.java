/*
 * The large bus QR widget: it binds the click targets on its layout and leaves most state drawing
 * to BusQrWidgetService. onUpdate builds a fresh RemoteViews for each widget id whose buttons
 * start the service to make a QR, open the login, auth, wallet charge or main screens, or send the
 * "close" broadcast. It then starts the service once to draw the current state. Of the state hooks
 * from the base class, only close does anything: it resets every instance of this widget to the
 * view shown before a QR was requested. The three fields are rebuilt by initRemoteView before each
 * use.
 */
package com.eltavik.cardpass.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.MainActivity;
import com.eltavik.cardpass.pages.home.charge.ChargeToWalletActivity;
import com.eltavik.cardpass.pages.mine.account.auth.AuthMainActivity;
import com.eltavik.cardpass.pages.mine.login.LoginActivity;
import com.eltavik.cardpass.widget.service.BusQrWidgetService;

public class BusQRBigWidget extends BaseAppWidgetProvider {

    /**
     * Filled by initRemoteView at the start of close and read only there.
     */
    RemoteViews views;
    ComponentName thisWidget;
    AppWidgetManager manager;


    /**
     * Replaces the whole widget with updateAppWidget, so the click targets set here persist
     * through the partial updates that the service and close send later.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {
        Intent getQRIntent = new Intent(context, BusQrWidgetService.class);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_bus_qr_big);
        // These three use the same Intent and request code 0, so getService returns the same
        // PendingIntent for all of them and any of the three views starts the service.
        views.setOnClickPendingIntent(R.id.qr_image, PendingIntent.getService(context, 0, getQRIntent, 0));
        views.setOnClickPendingIntent(R.id.status, PendingIntent.getService(context, 0, getQRIntent, 0));
        views.setOnClickPendingIntent(R.id.creat_qr_tx, PendingIntent.getService(context, 0, getQRIntent, 0));
        views.setOnClickPendingIntent(R.id.login_lin, PendingIntent.getActivity(context,0,new Intent(context, LoginActivity.class),0));
        views.setOnClickPendingIntent(R.id.noauth_lin, PendingIntent.getActivity(context,0,new Intent(context, AuthMainActivity.class),0));
        views.setOnClickPendingIntent(R.id.nomoney_lin, PendingIntent.getActivity(context,0,new Intent(context, ChargeToWalletActivity.class),0));
        // An implicit broadcast with the action "close", which the receiver registered in the base
        // class's onEnabled delivers to close.
        views.setOnClickPendingIntent(R.id.close, PendingIntent.getBroadcast(context,0,new Intent("close"),0));
        views.setOnClickPendingIntent(R.id.big_logo, PendingIntent.getActivity(context,0,new Intent(context, MainActivity.class),0));
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
        // Started once after every id is bound, not once per id, because each drawing step in the
        // service updates all instances together.
        context.startService(new Intent(context,BusQrWidgetService.class));

    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
        super.onEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
        super.onDisabled(context);
    }

    @Override
    protected void onUserMoneyChange(Context context) {

    }

    /**
     * Left empty, so these broadcasts reach the base switch but do not change the widget; the
     * service draws these states through its own callbacks.
     */
    @Override
    protected void onSuccess(Context context) {

    }

    @Override
    protected void onCreatQRError(Context context, Bitmap bitmap) {

    }

    @Override
    protected void rejectUse(Context context) {

    }

    @Override
    protected void noLogin(Context context) {

    }

    @Override
    protected void authing(Context context) {

    }

    @Override
    protected void noauth(Context context) {

    }

    @Override
    protected void close(Context context) {
        // Must run first: it creates the views object that the following lines write into.
        initRemoteView(context);
        // Shows pre_view and creat_qr_tx and hides the six panels that the service toggles,
        // undoing whichever login, auth, relogin, money or QR state was showing.
        views.setViewVisibility(R.id.pre_view, View.VISIBLE);
        views.setViewVisibility(R.id.creat_qr_tx, View.VISIBLE);
        views.setViewVisibility(R.id.login_lin, View.GONE);
        views.setViewVisibility(R.id.over_login_lin, View.GONE);
        views.setViewVisibility(R.id.nomoney_lin, View.GONE);
        views.setViewVisibility(R.id.full_view, View.GONE);
        views.setViewVisibility(R.id.noauth_lin, View.GONE);
        views.setViewVisibility(R.id.authing_lin, View.GONE);
        // Every instance of this widget is updated. A partial update keeps the click targets that
        // onUpdate bound.
        manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(thisWidget), views);
    }

    /**
     * Creates a new RemoteViews on each call, so a partial update sends only the changes written
     * since this call.
     */
    private void initRemoteView(Context context) {
        views = new RemoteViews(context.getPackageName(), R.layout.widget_bus_qr_big);
        thisWidget = new ComponentName(context, BusQRBigWidget.class);
        manager = AppWidgetManager.getInstance(context);
    }
}
