/*
 * Covers password and phone changes: resetting the login password by SMS from the login screen,
 * resetting the pay password from account safety, and rebinding the phone to a new number. code
 * presses a send-code button, waits for a new code on the server and for the button's countdown
 * text, then types that code. logIn routes to the login screen and waits for a session. enter
 * fills the pay-password dialog. A successful change signs the user out, so the tests log in again
 * to see which credentials now work.
 */
package com.eltavik.cardpass.user;

import static com.eltavik.cardpass.user.Users.dialog;
import static com.eltavik.cardpass.user.Users.dialogText;
import static com.eltavik.cardpass.user.Users.next;
import static com.eltavik.cardpass.user.Users.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.MainActivity;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Objects;

import server.Server;

@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PasswordTest extends AppTest {

    /**
     * Waits for both a new server code and the countdown suffix, so the screen has accepted the
     * send. Objects.equals also covers a phone that had no code yet (null).
     */
    static void code(Activity a, final String phone, int button, int field) throws Exception {
        final String before = Server.lastSmsCode(phone);
        a.findViewById(button).performClick();
        assertTrue(Host.waitFor(() -> !Objects.equals(Server.lastSmsCode(phone), before)
                && ((TextView) a.findViewById(button)).getText().toString().endsWith("秒后重试"), 5000));
        type(a, field, Server.lastSmsCode(phone));
    }

    static void logIn(MainActivity main, String phone, String password) throws Exception {
        AppRouter.openLogin();
        Activity login = next(main);
        type(login, R.id.username_edit, phone);
        type(login, R.id.password_edit, password);
        login.findViewById(R.id.button).performClick();
        // The wait's result is ignored, so a rejected login returns normally and the caller
        // asserts the outcome.
        Host.waitFor(UserSession::isLoggedIn, 5000);
    }

    @Test
    public void resetTheLoginPasswordByCodeFromTheLoginScreen() throws Exception {
        final String phone = "13900000201";
        MainActivity main = Users.signedIn(phone);
        UserSession.logout();
        AppRouter.openLogin();
        Activity login = next(main);
        login.findViewById(R.id.help).performClick();
        final Activity reset = next(login);
        type(reset, R.id.phonenumber, phone);
        code(reset, phone, R.id.get_ver, R.id.code);
        type(reset, R.id.password, "new456");
        // The confirmation deliberately differs from the password by one character.
        type(reset, R.id.password_again, "new457");
        reset.findViewById(R.id.submit).performClick();
        // The toast is checked at once without waiting, so the mismatch is caught on the screen
        // before any request.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        Host.idle(100); // clicks bound by ButterKnife are taken again once the looper has run
        type(reset, R.id.password_again, "new456");
        reset.findViewById(R.id.submit).performClick();
        assertTrue(Host.waitFor(reset::isFinishing, 5000));
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        // The old password must now fail and the new one succeed.
        logIn(main, phone, "abc123");
        assertFalse(UserSession.isLoggedIn());
        logIn(main, phone, "new456");
        assertTrue(UserSession.isLoggedIn());
    }

    @Test
    public void accountSafetyShowsThePhoneAndResetsThePayPasswordByCode() throws Exception {
        final String phone = "13900000202";
        MainActivity main = Users.signedIn(phone);
        AppRouter.openAccountSafe();
        Activity safe = next(main);
        assertEquals(phone, ((TextView) safe.findViewById(R.id.phone)).getText().toString());
        safe.findViewById(R.id.rl_renewpaypwd).performClick();
        final Activity pay = next(safe);
        type(pay, R.id.phonenumber, phone);
        // This code was typed by hand rather than read from the server, and the check below
        // expects the server to reject it.
        type(pay, R.id.code, "123456");
        pay.findViewById(R.id.submit).performClick();
        // The pay-password dialog is filled twice, once to set the password and once to confirm
        // it.
        enter("246810");
        enter("246810");
        assertTrue(Host.waitFor(() -> "验证码错误或已过期".equals(dialogText(R.id.content)), 5000));
        code(pay, phone, R.id.get_ver, R.id.code);
        pay.findViewById(R.id.submit).performClick();
        enter("246810");
        enter("246810");
        assertTrue(Host.waitFor(pay::isFinishing, 5000));
        assertEquals("支付密码修改成功", ShadowToast.getTextOfLatestToast());
        // After the pay password changes, the session ends and the account safety screen behind it
        // is finished too.
        assertFalse(UserSession.isLoggedIn());
        assertTrue(safe.isFinishing());
    }

    /**
     * The dialog's password view is a ViewGroup whose first child is the EditText that takes the
     * digits.
     */
    static void enter(String password) {
        ((EditText) ((ViewGroup) dialog(R.id.password)).getChildAt(0)).setText(password);
    }

    @Test
    public void changeTheBoundPhoneByACodeToTheNewOne() throws Exception {
        final String phone = "13900000203", changed = "13900000204";
        MainActivity main = Users.signedIn(phone);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        Host.idle(300);
        main.findViewById(R.id.user_image).performClick();
        Activity safe = next(main);
        safe.findViewById(R.id.rl_renewphone).performClick();
        final Activity change = next(safe);
        type(change, R.id.id_edit, "630102199001011235");
        // A wrong original phone is rejected before any code is sent.
        type(change, R.id.original_phone_edit, "13900000299");
        type(change, R.id.new_phone_edit, changed);
        change.findViewById(R.id.send_ver).performClick();
        assertTrue(Host.waitFor(() -> "原手机号不正确".equals(ShadowToast.getTextOfLatestToast()), 5000));
        type(change, R.id.original_phone_edit, phone);
        // The code goes to the new number, so the wait and the typed code use changed, not phone.
        code(change, changed, R.id.send_ver, R.id.vercode);
        change.findViewById(R.id.submit).performClick();
        assertTrue(Host.waitFor(change::isFinishing, 5000));
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isLoggedIn());
        logIn(main, changed, "abc123");
        // The session now carries the new number, which shows the server rebound the account.
        assertEquals(changed, UserSession.getMobile());
    }
}
