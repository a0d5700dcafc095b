package com.eltavik.cardpass.charge;

import com.eltavik.cardpass.bean.UserLoginBean;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.host.Host;

import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.http.zhiye.ZYHttpRequest;


import io.reactivex.Flowable;
import server.Server;

/**
 * Test setup through the app's own request classes, as the register and login screens send them:
 * a new user, signed in, real-named by a bank card (the stand-in server is shared by the tests of
 * one JVM, so every call makes a fresh phone, ID and card).
 */
public final class Accounts {
    private static int next = (int) (System.nanoTime() % 90000);

    private Accounts() {
    }

    /**
     * ARouter keeps the Application of the first test of a JVM (it initialises once); routes
     * opened without a context (AppRouter.openPath) start from that one. Each test points it at
     * its own Application first.
     */
    public static void routeFromThisApp() throws Exception {
        java.lang.reflect.Field f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        f.setAccessible(true);
        f.set(null, org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** Registers, logs in and real-names a new user; returns the mobile. */
    public static String signIn() throws Exception {
        int n = next++;
        final String mobile = "139" + String.format("%08d", 10000000 + n);
        await(ZYHttpRequest.getInstance().login(null, null, null, null)
                .flatMap(b -> {
                    UserSession.saveTokens(b);
                    return HSHttpRequest.getInstance().getRegisterVerCode(mobile);
                }));
        await(HSHttpRequest.getInstance().register(mobile, Server.lastSmsCode(mobile), "pass1234", "13000000000"));
        UserLoginBean login = await(ZYHttpRequest.getInstance().login(mobile, "pass1234", null, UserSession.getExpiresIn()));
        // real-named before the login message, so no auth status that the open Mine tab's reload asks can be older
        UserSession.saveTokens(login);
        await(HSHttpRequest.getInstance().unionAuth(luhn("62220200" + String.format("%07d", n)), idNo(n), "王小明", mobile));
        UserSession.login(login);
        await(ZYHttpRequest.getInstance().getAuthStatus());
        UserSession.updateUserInfo(await(HSHttpRequest.getInstance().getUserInfo()));
        return mobile;
    }

    /** Sets the pay password 123456 and puts money on the wallet by a top-up order the test marks paid. */
    public static void fund(String money) throws Exception {
        await(HSHttpRequest.getInstance().setPayPassword("123456"));
        Server.markPaid(await(HSHttpRequest.getInstance().creatUserChargeOrder(money)).get(0).getOrderno());
    }

    /** Types the pay password into the password dialog on top. */
    public static void typePayPassword(String pw) {
        android.view.ViewGroup grid = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.eltavik.cardpass.R.id.password);
        ((android.widget.EditText) grid.getChildAt(0)).setText(pw);
    }

    /** A 16-digit bank card number with its Luhn digit. */
    public static String luhn(String body) {
        int sum = 0;
        for (int i = 0; i < body.length(); i++) {
            int d = body.charAt(body.length() - 1 - i) - '0';
            if (i % 2 == 0) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return body + (10 - sum % 10) % 10;
    }

    /** An 18-character resident ID with its check character. */
    public static String idNo(int n) {
        String body = "63010219900103" + String.format("%03d", n % 1000);
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (body.charAt(i) - '0') * w[i];
        return body + "10X98765432".charAt(sum % 11);
    }

    /** Runs a request of the app and waits for its answer; a server refusal fails the test. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Flowable<T> f) throws Exception {
        return Host.ok(f);
    }
}
