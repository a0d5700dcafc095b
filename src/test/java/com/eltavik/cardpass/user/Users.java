package com.eltavik.cardpass.user;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.MainActivity;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.host.Host;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Server;

/** What a user does on the account screens, for the tests of the screens behind them. */
public final class Users {

    private Users() {
    }

    /** The screen the activity started last, opened. */
    public static Activity next(Activity from) throws Exception {
        Intent i;
        do { // a permission request is the host's (it grants them)
            i = Shadows.shadowOf(from).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        return i == null ? null : Host.open(i);
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The view of the last shown dialog that has one with this id, or null. */
    public static View dialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).findViewById(id);
            if (v != null) return v;
        }
        return null;
    }

    /** The text of that view, or null. */
    public static String dialogText(int id) {
        View v = dialog(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /** Starts the app. */
    public static MainActivity start() {
        return Host.startToMain();
    }

    /** A resident ID number: the 17 digits given and their check character. */
    public static String idNo(String digits17) {
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (digits17.charAt(i) - '0') * w[i];
        return digits17 + "10X98765432".charAt(sum % 11);
    }

    /** Passes the transit-card real name with a card issued to the holder, until the app knows it. */
    public static void realNamed(Activity from, String cardno, String holder, String idno) throws Exception {
        Server.issueCard(cardno, holder, idno, 1000);
        AppRouter.openHsAuth();
        Activity hs = next(from);
        type(hs, R.id.card_edit, cardno);
        type(hs, R.id.id_edit, idno);
        hs.findViewById(R.id.submit).performClick();
        assertTrue(Host.waitFor(UserSession::isIdenFly, 5000));
    }

    /** Registers the phone through the register screen and signs in on the login screen. */
    public static MainActivity signedIn(final String phone) throws Exception {
        MainActivity main = start();
        AppRouter.openRegister();
        Activity reg = next(main);
        type(reg, R.id.phonenumber, phone);
        reg.findViewById(R.id.get_ver).performClick();
        assertTrue(Host.waitFor(() -> Server.lastSmsCode(phone) != null, 5000));
        type(reg, R.id.code, Server.lastSmsCode(phone));
        type(reg, R.id.password, "abc123");
        type(reg, R.id.password_again, "abc123");
        reg.findViewById(R.id.register).performClick();
        assertTrue(Host.waitFor(reg::isFinishing, 5000));
        AppRouter.openLogin();
        Activity login = next(main);
        type(login, R.id.username_edit, phone);
        type(login, R.id.password_edit, "abc123");
        login.findViewById(R.id.button).performClick();
        assertTrue(Host.waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        return main;
    }
}
