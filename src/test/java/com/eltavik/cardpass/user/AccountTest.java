/*
 * Covers account flows through the mine tab and the login and register screens: registering and
 * logging in, logging in from the tab, logging out from settings, the extra SMS step on an
 * unrecognised device, and how the register screen handles a wrong code and an already registered
 * phone. Each test drives real screens with clicks and typed text. Server replies arrive off the
 * main thread, so the tests poll with Host.waitFor. Server.lastSmsCode reads back the code sent to
 * a phone, and the tests type that code as a user would.
 */
package com.eltavik.cardpass.user;

import static com.eltavik.cardpass.user.Users.dialogText;
import static com.eltavik.cardpass.user.Users.next;
import static com.eltavik.cardpass.user.Users.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.MainActivity;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.helper.AppInfoHelper;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;
import com.eltavik.cardpass.readcard.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import server.Server;

@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountTest extends AppTest {

    @Test
    public void registerThenLogInAndTheMineTabShowsThePhone() throws Exception {
        MainActivity main = Users.start();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        // Idling after switching the pager to page 3 lets that page show before its views are
        // clicked.
        Host.idle(300);
        main.findViewById(R.id.need_login).performClick();
        Activity login = next(main);
        login.findViewById(R.id.vi_text).performClick();
        final Activity reg = next(login);
        final String phone = "13900000101";
        type(reg, R.id.phonenumber, phone);
        reg.findViewById(R.id.get_ver).performClick();
        // Waits until the server has recorded a code for this phone, so the typed code is the one
        // actually sent.
        assertTrue(Host.waitFor(() -> Server.lastSmsCode(phone) != null, 5000));
        type(reg, R.id.code, Server.lastSmsCode(phone));
        type(reg, R.id.password, "abc123");
        type(reg, R.id.password_again, "abc123");
        reg.findViewById(R.id.register).performClick();
        // A successful registration shows up as the register screen finishing, which uncovers the
        // login screen still held in login.
        assertTrue(Host.waitFor(reg::isFinishing, 5000));
        type(login, R.id.username_edit, phone);
        type(login, R.id.password_edit, "abc123");
        login.findViewById(R.id.button).performClick();
        assertTrue(Host.waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The new account has no real-name record, so a successful login is followed by a dialog
        // with this text.
        assertEquals("您还未实名认证", dialogText(R.id.content));
        // The same main screen is checked without reopening it: its mine tab must switch from the
        // login prompt to the signed-in phone.
        TextView shown = main.findViewById(R.id.phone);
        assertEquals(phone, shown.getText().toString());
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.need_login).getVisibility());
    }

    @Test
    public void logInFromTheMineTabShowsTheBalance() throws Exception {
        // Creates the account through the helper. The tab below is expected to show 20.0 for the
        // account made with 20.
        String phone = Account.signIn(20);
        // Signs out locally while the account stays on the server, so the app starts signed out
        // and the login must succeed against the server.
        UserSession.logout();
        MainActivity main = Users.start();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        Host.idle(300);
        main.findViewById(R.id.need_login).performClick();
        Activity login = next(main);
        type(login, R.id.username_edit, phone);
        type(login, R.id.password_edit, "abc123");
        login.findViewById(R.id.button).performClick();
        TextView money = main.findViewById(R.id.money_num);
        assertTrue(Host.waitFor(() -> "20.0".equals(money.getText().toString()), 5000));
    }

    @Test
    public void logOutFromSettingsClearsTheSession() throws Exception {
        MainActivity main = Users.signedIn("13900000102");
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        Host.idle(300);
        main.findViewById(R.id.settings).performClick();
        Activity settings = next(main);
        settings.findViewById(R.id.logoff).performClick();
        Host.idle(300);
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main); // the closed settings screen
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main); // uncovers the tab
        // Idling after the resume lets the tab's refresh run before its visibility is checked.
        Host.idle(300);
        assertFalse(UserSession.isLoggedIn());
        assertTrue(settings.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.need_login).getVisibility());
    }

    @Test
    public void onANewDeviceTheLoginAsksForAnSmsCode() throws Exception {
        final String phone = "13900000103";
        MainActivity main = Users.signedIn(phone);
        UserSession.logout();
        // Clearing the device id and the device_info preferences makes the app look like a new
        // install on another device, so the server asks for an SMS code instead of accepting the
        // password alone.
        AppInfoHelper.deviceId = "";
        main.getSharedPreferences("device_info", 0).edit().clear().commit();
        AppRouter.openLogin();
        final Activity login = next(main);
        type(login, R.id.username_edit, phone);
        type(login, R.id.password_edit, "abc123");
        // Remembers the code already sent to this phone, so the wait below detects a newly sent
        // one. lastSmsCode must be non-null here for the equals call in the lambda.
        String before = Server.lastSmsCode(phone);
        login.findViewById(R.id.button).performClick();
        assertTrue(Host.waitFor(() -> !Server.lastSmsCode(phone).equals(before), 5000));
        assertEquals(View.VISIBLE, login.findViewById(R.id.ver_code_lin).getVisibility());
        // Picks a code that surely differs from the one sent: 000000, unless 000000 was the sent
        // code, in which case 111111.
        type(login, R.id.ver_code, "000000".equals(Server.lastSmsCode(phone)) ? "111111" : "000000");
        login.findViewById(R.id.button).performClick();
        assertTrue(Host.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void registerRefusesAWrongCodeAndSendsAKnownPhoneToLogin() throws Exception {
        // Creates the account and signs out, so 13900000104 is a registered phone on the server
        // while the app has no session.
        MainActivity main = Users.signedIn("13900000104");
        UserSession.logout();
        AppRouter.openRegister();
        final Activity reg = next(main);
        type(reg, R.id.phonenumber, "13900000105");
        reg.findViewById(R.id.get_ver).performClick();
        assertTrue(Host.waitFor(() -> Server.lastSmsCode("13900000105") != null, 5000));
        // Uses the same trick to guarantee a code that differs from the one sent to 13900000105.
        type(reg, R.id.code, "000000".equals(Server.lastSmsCode("13900000105")) ? "111111" : "000000");
        type(reg, R.id.password, "abc123");
        type(reg, R.id.password_again, "abc123");
        reg.findViewById(R.id.register).performClick();
        // On the register screen the wrong-code error comes in a dialog rather than a toast, and
        // the screen stays open for another try.
        assertTrue(Host.waitFor(() -> "验证码错误或已过期".equals(dialogText(R.id.content)), 5000));
        assertFalse(reg.isFinishing());

        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS); // the code button waits out its countdown
        type(reg, R.id.phonenumber, "13900000104");
        reg.findViewById(R.id.get_ver).performClick();
        // Asking for a code for a registered phone shows this dialog title. Its confirm button
        // opens the login screen with the phone filled in.
        assertTrue(Host.waitFor(() -> "该手机号已注册".equals(dialogText(R.id.title)), 5000));
        Users.dialog(R.id.confirm).performClick();
        Activity login = next(reg);
        assertEquals("13900000104", ((TextView) login.findViewById(R.id.username_edit)).getText().toString());
    }
}
