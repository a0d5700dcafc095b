package com.eltavik.cardpass.busqr;

import com.eltavik.cardpass.bean.ChargeOrderBean;
import com.eltavik.cardpass.bean.UserLoginBean;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.host.Host;

import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.http.zhiye.ZYHttpRequest;


import io.reactivex.Flowable;

import server.Server;

/** A user made through the app's own requests: registered, logged in, and as far along as a test needs. */
final class Rider {
    private static int count;

    final String phone = String.format("1380%07d", (System.nanoTime() / 1000 + count++) % 10000000);

    /** Registers and logs in as the login screen does. */
    static Rider loggedIn() throws Exception {
        Rider r = new Rider();
        await(HSHttpRequest.getInstance().getRegisterVerCode(r.phone));
        await(HSHttpRequest.getInstance().register(r.phone, Server.lastSmsCode(r.phone), "abc123", "13000000000"));
        UserSession.saveTokens(await(ZYHttpRequest.getInstance().login(null, null, null, null)));
        await(HSHttpRequest.getInstance().getLoginVerCode(r.phone, "abc123")); // a new device logs in with an SMS code
        UserSession.login(await(ZYHttpRequest.getInstance().login(r.phone, "abc123", Server.lastSmsCode(r.phone), UserSession.getExpiresIn())));
        return r;
    }

    /** Real name by a transit card registered to a new ID number; the app learns it from the auth status. */
    Rider realName() throws Exception {
        String id17 = "6301021990" + phone.substring(4);
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id17.charAt(i) - '0') * w[i];
        String idno = id17 + "10X98765432".charAt(sum % 11);
        String cardno = "3100000" + phone.substring(1);
        Server.issueCard(cardno, "王五", idno, 1000);
        await(HSHttpRequest.getInstance().hsAuth(cardno, idno));
        await(ZYHttpRequest.getInstance().getAuthStatus());
        return this;
    }

    /** Buys the QR card; the payment is set paid by the test. */
    Rider qrCard() throws Exception {
        Server.markPaid(await(HSHttpRequest.getInstance().creatQrBusCardOrder()).getOrderno());
        return this;
    }

    /** Tops the wallet up; the payment is set paid by the test. */
    Rider topUp(String yuan) throws Exception {
        Server.markPaid(await(HSHttpRequest.getInstance().creatUserChargeOrder(yuan)).get(0).getOrderno());
        return this;
    }

    /**
     * The host's part for a test after the first in one JVM: ARouter keeps the context of the App it was
     * started with (its init runs once per process), so screens opened by AppRouter would start on a stale App.
     */
    static void routerOnThisApp() throws Exception {
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** Logs out (the user's cached QR code goes with it): the app's statics outlive one test's App. */
    static void forget() {
        UserSession.logout();
    }

    static <T> T await(Flowable<T> request) throws Exception {
        return Host.ok(request);
    }
}
