/*
 * A base for home-screen widget providers that also listens at runtime for app-wide actions,
 * turning each into either a start of BusQrWidgetService or a call to an abstract hook a subclass
 * fills in. onEnabled registers the provider instance for four actions on the application context,
 * and onDisabled unregisters it. A static map keyed by the concrete class holds the registered
 * instance so that a later instance can unregister it. onReceive serves both the standard widget
 * broadcasts, passed first to the framework, and these runtime actions.
 */
package com.eltavik.cardpass.widget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;

import com.eltavik.cardpass.widget.service.BusQrWidgetService;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseAppWidgetProvider extends AppWidgetProvider {
    /**
     * Static so it outlives any single provider instance; keyed by subclass so two widget kinds
     * never unregister each other's receiver.
     */
    private static final Map<Class<?>, BaseAppWidgetProvider> sRegistered = new HashMap<>();

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("onUserMoneyChange");
        filter.addAction("login_success");
        filter.addAction("login_out");
        filter.addAction("close");
        // A receiver's own context refuses registerReceiver, so the application context is used.
        // These actions are then heard until the widget is disabled.
        BaseAppWidgetProvider old = sRegistered.put(getClass(), this);
        // put returns an instance registered earlier for this class when onEnabled runs again
        // without onDisabled; it is unregistered first so each broadcast is handled by one
        // receiver, not two.
        if (old != null) {
            context.getApplicationContext().unregisterReceiver(old);
        }
        context.getApplicationContext().registerReceiver(this, filter);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // remove returns null when nothing is registered for this class, for example after the
        // process restarted and the static map started empty, so there is nothing to unregister.
        BaseAppWidgetProvider old = sRegistered.remove(getClass());
        if (old != null) {
            context.getApplicationContext().unregisterReceiver(old);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super turns the standard widget actions into onUpdate, onEnabled and onDisabled calls;
        // those actions then match no case below and fall out of the switch.
        super.onReceive(context, intent);
        switch (intent.getAction()) {//根据接到的广播消息加以处理
            // A money change only starts the service, which re-checks login and auth and redraws
            // the widget itself; the onUserMoneyChange hook is not called.
            case "onUserMoneyChange":
                context.getApplicationContext().startService(new Intent(context.getApplicationContext(), BusQrWidgetService.class));
                break;
            // This action and the five after it are not in the filter built in onEnabled, so the
            // runtime registration does not deliver them.
            case "onSuccess":
                onSuccess(context);
                break;
            case "onCreatQRError":
                Bitmap bitmap = intent.getParcelableExtra("bitmap");
                // A missing bitmap extra skips the hook rather than passing null to it.
                if (bitmap != null) {
                    onCreatQRError(context, bitmap);
                }
                break;
            case "moneyReject":
                rejectUse(context);
                break;
            case "noLogin":
                noLogin(context);
                break;
            case "authing":
                authing(context);
                break;
            case "noauth":
                noauth(context);
                break;
            case "login_success":
            case "login_out":
                context.getApplicationContext().startService(new Intent(context.getApplicationContext(), BusQrWidgetService.class));
                break;
            // The close button bound in BusQRBigWidget sends this action as a broadcast, and the
            // filter in onEnabled includes it.
            case "close":
                close(context);
                break;

        }
    }

    protected abstract void onUserMoneyChange(Context context);

    protected abstract void onSuccess(Context context);

    protected abstract void onCreatQRError(Context context, Bitmap bitmap);

    protected abstract void rejectUse(Context context);

    protected abstract void noLogin(Context context);

    protected abstract void authing(Context context);

    protected abstract void noauth(Context context);

    protected abstract void close(Context context);
}
