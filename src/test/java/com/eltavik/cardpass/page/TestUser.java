package com.eltavik.cardpass.page;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.widget.EditText;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.ChargeOrderBean;
import com.eltavik.cardpass.dialog.PasswordDialog;
import com.eltavik.cardpass.bean.UserInfoBean;
import com.eltavik.cardpass.bean.UserLoginBean;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.host.Host;

import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.http.zhiye.ZYHttpRequest;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import com.jungly.gridpasswordview.GridPasswordView;

import java.lang.reflect.Field;
import java.util.List;

import io.reactivex.Flowable;
import server.Server;

/** Test setup through the app's own request classes: a signed-in, real-named user with money. */
public final class TestUser {
    private static int n = (int) (System.nanoTime() / 1000 % 9000);

    private TestUser() {
    }

    /** Subscribes as the screens do and runs the main looper until the answer (or its error) arrives. */
    public static Object await(Flowable<?> request) throws Exception {
        return Host.ok(request);
    }

    /**
     * Registers and logs in a new user, real-names it with a transit card issued to it, sets the pay
     * password and tops the wallet up (the test marks the top-up paid). Returns the phone.
     */
    public static String signIn(String payPassword, int money) throws Exception {
        // Each App on a device is a new process; Robolectric keeps ARouter's statics from the first
        // test's App, so AppRouter would start screens on that one. Point it at this test's App.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // Likewise ButterKnife's click debounce: a test that ended right after a click leaves it off.
        Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        int k = 1000 + n++ % 9000;
        String phone = "1370000" + k, idno = idNo("63010219900102" + String.format("%03d", k % 1000)), card = "3100000009" + k + "000";
        UserSession.saveTokens((UserLoginBean) await(ZYHttpRequest.getInstance().login(null, null, null, null)));
        await(HSHttpRequest.getInstance().getRegisterVerCode(phone));
        await(HSHttpRequest.getInstance().register(phone, Server.lastSmsCode(phone), "abc123", "13000000000"));
        UserLoginBean login = (UserLoginBean) await(ZYHttpRequest.getInstance().login(phone, "abc123", null, UserSession.getExpiresIn()));
        // real-named before the login message, so no auth status that the open Mine tab's reload asks can be older
        UserSession.saveTokens(login);
        Server.issueCard(card, "测试" + k, idno, 0);
        await(HSHttpRequest.getInstance().hsAuth(card, idno));
        UserSession.login(login);
        await(ZYHttpRequest.getInstance().getAuthStatus());
        UserSession.updateUserInfo((UserInfoBean) await(HSHttpRequest.getInstance().getUserInfo()));
        if (payPassword != null) await(HSHttpRequest.getInstance().setPayPassword(payPassword));
        if (money > 0) {
            List<?> orders = (List<?>) await(HSHttpRequest.getInstance().creatUserChargeOrder(String.valueOf(money)));
            Server.markPaid(((ChargeOrderBean) orders.get(0)).getOrderno());
        }
        return phone;
    }

    /** An 18-digit ID number: the 17 digits given and their check character. */
    static String idNo(String d17) {
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (d17.charAt(i) - '0') * w[i];
        return d17 + "10X98765432".charAt(sum % 11);
    }

    /** Types the pay password into the password dialog on top, as the user does. */
    public static void typePayPassword(String password) throws Exception {
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PasswordDialog && ShadowDialog.getLatestDialog().isShowing(), 10000);
        GridPasswordView grid = ShadowDialog.getLatestDialog().findViewById(R.id.password);
        ((EditText) grid.getChildAt(0)).setText(password);
    }

    /** Clicks a view of the newest showing dialog that has it. */
    public static void clickInDialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                shown.get(i).findViewById(id).performClick();
                return;
            }
        }
        throw new AssertionError("no dialog shows view " + id);
    }

    /** Whether a showing dialog shows this text. */
    public static boolean dialogShows(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && Host.texts(d.getWindow().getDecorView()).contains(text)) return true;
        return false;
    }

    /**
     * Opens the screen the app last started from its application context (AppRouter without a
     * context). The intent crosses a parcel first, as it crosses the system on a device, so its
     * extras arrive as the screen gets them there (a Gson map as a LinkedHashMap, for example).
     */
    public static Activity openStarted() throws Exception {
        Intent next = nextScreen();
        if (next == null) throw new AssertionError("no screen started");
        Parcel p = Parcel.obtain();
        next.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent sent = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return Host.open(sent);
    }

    /** Runs the main looper until the app starts another screen of its own. */
    public static boolean waitForStart() throws Exception {
        return Host.waitFor(() -> {
            Intent i;
            while ((i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null && i.getComponent() == null)
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i != null;
        }, 10000);
    }

    /** The screen the app started next, without opening it. */
    public static Intent nextStarted() {
        return nextScreen();
    }

    /** The next screen of the app started, passing over the system's permission prompts (the user dismisses them). */
    private static Intent nextScreen() {
        Intent i;
        do {
            i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        return i;
    }
}
