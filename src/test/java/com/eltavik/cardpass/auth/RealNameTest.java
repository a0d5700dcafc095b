/*
 * Drives the three real-name flows of the real-name centre: transit card, bank card and a web
 * form. centre opens the centre from the Mine tab and confirms its notice dialog. Each test then
 * waits for its block to become clickable, fills the form with Users.type, and checks the toasts
 * for rejected input before submitting valid input. After success the centre's block shows the
 * user's name; the web-form test plays the WebView itself, feeding page loads to the app's client
 * and making the requests with HttpURLConnection.
 */
package com.eltavik.cardpass.auth;

import static com.eltavik.cardpass.user.Users.dialog;
import static com.eltavik.cardpass.user.Users.dialogText;
import static com.eltavik.cardpass.user.Users.next;
import static com.eltavik.cardpass.user.Users.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.MainActivity;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;
import com.eltavik.cardpass.user.AppTest;
import com.eltavik.cardpass.user.Users;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RealNameTest extends AppTest {

    /** The real-name centre, opened from the Mine tab, its notice read. */
    static Activity centre(MainActivity main) throws Exception {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        Host.idle(300);
        main.findViewById(R.id.auth_lin).performClick();
        Activity centre = next(main);
        // The centre opens with an explanatory notice dialog; waiting for its title and confirming
        // it clears the way for clicks on the centre itself.
        assertTrue(Host.waitFor(() -> "实名认证说明".equals(dialogText(R.id.title)), 5000));
        dialog(R.id.confirm).performClick();
        return centre;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void transitCardRealNameFillsItsBlockAndTheMineTabBadge() throws Exception {
        MainActivity main = Users.signedIn("13900000301");
        final Activity centre = centre(main);
        // The block gets its click listener only once the centre has loaded, so a click before
        // this wait would do nothing.
        assertTrue(Host.waitFor(() -> centre.findViewById(R.id.hs_layout).hasOnClickListeners(), 5000));
        centre.findViewById(R.id.hs_layout).performClick();
        final Activity hs = next(centre);
        type(hs, R.id.card_edit, "31000000000000001");
        // A 17-character id is rejected locally with a length toast, which is asserted at once
        // without waiting.
        type(hs, R.id.id_edit, "63010219900101123");
        hs.findViewById(R.id.submit).performClick();
        assertEquals("证件号长度不正确", ShadowToast.getTextOfLatestToast());
        Host.idle(100);
        // An 18-character id that does not match the card's record is refused by the server, so
        // the test waits for that toast.
        type(hs, R.id.id_edit, "630102198505054322");
        hs.findViewById(R.id.submit).performClick();
        assertTrue(Host.waitFor(() -> "证件号与卡片登记信息不符".equals(ShadowToast.getTextOfLatestToast()), 5000));
        Host.idle(100);
        // The accepted id: the screen finishes, a success toast shows, and the centre refills with
        // the name and the masked id.
        type(hs, R.id.id_edit, "630102199001011235");
        hs.findViewById(R.id.submit).performClick();
        assertTrue(Host.waitFor(hs::isFinishing, 5000));
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.waitFor(() -> "张三".equals(text(centre, R.id.username)), 5000));
        // The masked id keeps the first four and last four characters with ten stars between, 18
        // characters in all.
        assertEquals("6301**********1235", text(centre, R.id.useridnum));
        // A verified block loses its listener so it can't be opened again, and the Mine tab's
        // badge image becomes visible.
        assertFalse(centre.findViewById(R.id.hs_layout).hasOnClickListeners());
        assertTrue(Host.waitFor(() -> main.findViewById(R.id.hs_auth_img).getVisibility() == View.VISIBLE, 5000));
        assertTrue(UserSession.isIdenFly());
    }

    @Test
    public void unionPayRealNameChecksTheIdThenPasses() throws Exception {
        final Activity centre = centre(Users.signedIn("13900000302"));
        assertTrue(Host.waitFor(() -> centre.findViewById(R.id.union_layout).hasOnClickListeners(), 5000));
        centre.findViewById(R.id.union_layout).performClick();
        final Activity union = next(centre);
        type(union, R.id.card_edit, "6222020000000000008");
        // A 14-digit id fails the local id check. A valid 18-digit id then passes it, the first
        // card number is refused by the server as invalid, and the card number that differs only
        // in its last digit is accepted.
        type(union, R.id.id_edit, "63010219920202");
        type(union, R.id.name_edit, "王五");
        type(union, R.id.phone_edit, "13900000302");
        union.findViewById(R.id.submit_button).performClick();
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        type(union, R.id.id_edit, "110101199003074477");
        union.findViewById(R.id.submit_button).performClick();
        assertTrue(Host.waitFor(() -> "银行卡号无效".equals(ShadowToast.getTextOfLatestToast()), 5000));
        type(union, R.id.card_edit, "6222020000000000000");
        union.findViewById(R.id.submit_button).performClick();
        assertTrue(Host.waitFor(union::isFinishing, 5000));
        assertTrue(Host.waitFor(() -> "王五".equals(text(centre, R.id.union_username)), 5000));
    }

    @Test
    public void lanRealNameThroughItsWebFormEndsAtTheNotifyPage() throws Exception {
        final Activity centre = centre(Users.signedIn("13900000303"));
        assertTrue(Host.waitFor(() -> centre.findViewById(R.id.lan_layout).hasOnClickListeners(), 5000));
        centre.findViewById(R.id.lan_layout).performClick();
        final Activity lan = next(centre);
        // The host plays the web view: it reports loaded pages to the app's client and makes the requests.
        WebView web = lan.findViewById(R.id.web);
        // The shadow hands back the client the app set, so the test calls its callbacks itself.
        ShadowWebView shadow = Shadows.shadowOf(web);
        WebViewClient client = shadow.getWebViewClient();
        String form = "file:///android_asset/html/lan_auth/form.html";
        assertEquals(form, shadow.getLastLoadedUrl());
        // Reporting the form as loaded makes the app inject a submitForm call whose first argument
        // is the user id twice, joined by '#'.
        client.onPageFinished(web, form);
        int uid = UserSession.getUser().id;
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:submitForm('" + uid + "#" + uid + "',"));
        String page;
        // The form's action address is read from the asset itself, so the test posts to whatever
        // target the page uses.
        try (InputStream in = lan.getAssets().open("html/lan_auth/form.html")) {
            // The "\\A" delimiter makes next() return the whole stream as one token.
            page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(page);
        assertTrue(action.find());
        // Builds the GET the form would send, with orderId, name and idno URL-encoded.
        String submitted = action.group(1) + "?orderId=" + URLEncoder.encode(uid + "#" + uid, "UTF-8")
                + "&name=" + URLEncoder.encode("赵六", "UTF-8") + "&idno=11010519491231002X";
        // The client must intercept the form's address (returning true) and load instead an
        // address on the notify path of the server named by the cardpass.server property.
        assertTrue(client.shouldOverrideUrlLoading(web, submitted));
        String loaded = shadow.getLastLoadedUrl();
        assertTrue(loaded.startsWith(System.getProperty("cardpass.server") + "/lzhuotinotify?"));
        HttpURLConnection c = (HttpURLConnection) new URL(loaded).openConnection();
        // Redirects are turned off so the 302 and its Location header can be read; the location is
        // resolved against the notify address in case it is relative.
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        String result = new URL(new URL(loaded), c.getHeaderField("Location")).toString();
        // Feeding the redirect target to onPageFinished makes the app show the submitted-notice
        // dialog; confirming it finishes the screen, and the centre then shows the name as
        // verified.
        client.onPageFinished(web, result);
        assertEquals("实名信息已提交，认证结果以实名中心显示为准", dialogText(R.id.content));
        dialog(R.id.confirm).performClick();
        assertTrue(Host.waitFor(lan::isFinishing, 1000));
        assertTrue(Host.waitFor(() -> "赵六".equals(text(centre, R.id.lan_username)), 5000));
        assertEquals("已认证", text(centre, R.id.lan_already_auth));
    }
}
