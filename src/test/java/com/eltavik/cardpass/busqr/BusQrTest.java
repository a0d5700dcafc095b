/*
 * Exercises the bus QR screen end to end under Robolectric against the test server. Each test
 * builds a user through Rider's requests, opens the screen from the home button and decodes the QR
 * bitmap on screen with zxing. That text is compared with a payload rebuilt from the server's
 * credential, alongside the cached code's use count, the server's refusal messages and what a
 * logout leaves behind. Before each test the router is pointed at the current Application, and
 * after it the session is logged out, so no user or cached code reaches the next test.
 */
package com.eltavik.cardpass.busqr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltavik.cardpass.MainActivity;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.BusQrBean;
import com.eltavik.cardpass.db.DaoHolder;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;
import com.eltavik.cardpass.page.busqr.BusQrActivity;
import com.eltavik.cardpass.user.Users;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import server.Server;

/**
 * The main looper runs only when a test idles it, and native graphics gives the QR bitmap real
 * pixels for zxing to read.
 */
@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BusQrTest {

    @Before
    public void router() throws Exception {
        // Must run before any screen is opened through the router.
        Rider.routerOnThisApp();
    }

    @After
    public void forget() {
        Rider.forget();
    }

    /** Opens the bus QR from the home screen's button, as a user does. */
    static BusQrActivity openFromHome() throws Exception {
        MainActivity main = Host.startToMain();
        main.findViewById(R.id.bus_qr).performClick();
        // Started intents without a component are skipped until the QR screen's intent is reached.
        Intent next;
        do { // the permission request of the start is the host's dialog, not a screen
            next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next.getComponent() == null);
        return (BusQrActivity) Host.open(next);
    }

    @Test
    public void shownQrDecodesToThePayloadOfTheServersCertificate() throws Exception {
        Rider rider = Rider.loggedIn().realName().qrCard().topUp("20");
        BusQrActivity qr = openFromHome();
        String payload = shownPayload(qr);
        // expectedPayload checks the certificate prefix and that the embedded time is current,
        // then returns the full expected string, so this equality checks the four MAC bytes.
        assertEquals(expectedPayload(Server.qrCredential(rider.phone), payload), payload);
        assertEquals("¥20.0", text(qr, R.id.account_money));
        // The distance is filled in asynchronously, so it is polled for up to five seconds.
        assertTrue(Host.waitFor(() -> "290m".equals(text(qr, R.id.distance)), 5000)); // the nearest stop, 大十字
        assertEquals("途径2条线路", text(qr, R.id.line_num));
    }

    @Test
    public void cachedCodeIsUsedUntilItsUsesRunOut() throws Exception {
        Rider rider = Rider.loggedIn().realName().qrCard().topUp("5");
        BusQrActivity qr = openFromHome();
        String certificate = Server.qrCredential(rider.phone)[0];
        String first = shownPayload(qr);
        // Each tap makes a new code from the same certificate and lowers the cached useTimes: 2,
        // then 1, then 0; the fourth tap after the loop fetches a new certificate, and useTimes is
        // 3 again.
        for (int use = 2; use >= 0; use--) {
            tapAndWaitForNewCode(qr, first);
            assertEquals(certificate, Server.qrCredential(rider.phone)[0]);
            assertEquals(use, cached().useTimes);
            assertEquals(expectedPayload(Server.qrCredential(rider.phone), shownPayload(qr)), shownPayload(qr));
            // The payload just shown becomes the one the next tap must change.
            first = shownPayload(qr);
        }
        tapAndWaitForNewCode(qr, first);
        assertNotEquals(certificate, Server.qrCredential(rider.phone)[0]);
        assertEquals(3, cached().useTimes);
        assertEquals(expectedPayload(Server.qrCredential(rider.phone), shownPayload(qr)), shownPayload(qr));
    }

    @Test
    public void refusalsShowTheServersReason() throws Exception {
        // Without a top-up the server refuses on the balance.
        Rider.loggedIn().realName().qrCard();
        assertEquals("账户余额不足，请先充值", refusal(openFromHome()));

        Rider.loggedIn();
        Host.idle(1000); // the open Mine tab reloads the user's data on login
        UserSession.setIdenFly(true); // the app still believes in a real name the server does not hold
        assertEquals("请先完成实名认证", refusal(openFromHome()));

        // Revoking the tokens on the server makes the request fail on login; the app then shows
        // the relogin message and clears its session.
        Rider expired = Rider.loggedIn().realName().qrCard().topUp("5");
        Server.revokeTokens(expired.phone);
        assertEquals("请重新登陆", refusal(openFromHome()));
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void afterLoggingOutTheNextUserIsNotShownTheCachedCode() throws Exception {
        // Opening the QR once caches a code for the first user.
        Rider.loggedIn().realName().qrCard().topUp("5");
        shownPayload(openFromHome());
        MainActivity main = Host.startToMain();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        Host.idle(300);
        main.findViewById(R.id.settings).performClick();
        // Logs out through the settings screen's button, as a user would.
        Users.next(main).findViewById(R.id.logoff).performClick();
        // The next user has no balance, so a refusal instead of the first user's cached code shows
        // the cache was cleared.
        Rider.loggedIn().realName().qrCard();
        assertEquals("账户余额不足，请先充值", refusal(openFromHome()));
    }

    private static String refusal(BusQrActivity qr) throws Exception {
        // The result of waitFor is not checked, so after a timeout this returns an empty string
        // and the caller's comparison fails.
        Host.waitFor(() -> text(qr, R.id.gone_time_tx).length() > 0, 10000);
        return text(qr, R.id.gone_time_tx);
    }

    private static void tapAndWaitForNewCode(BusQrActivity qr, String before) throws Exception {
        Thread.sleep(1100); // taps closer than a second apart are dropped
        qr.findViewById(R.id.qr_image).performClick();
        // Each poll advances the main looper one second; the payload is null while no bitmap is
        // shown.
        assertTrue(Host.waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            String now = shownPayload(qr, 0);
            return now != null && !now.equals(before);
        }, 10000));
    }

    private static BusQrBean cached() {
        // Reads the first cached code row; the tests expect at most one row, and unique returns
        // null when there is none.
        return DaoHolder.getSession().getBusQrBeanDao().queryBuilder().limit(1).build().unique();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String shownPayload(BusQrActivity qr) throws Exception {
        // A one-element array lets the lambda hand its result out.
        final String[] out = new String[1];
        assertTrue(Host.waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the flip animation ends
            return (out[0] = shownPayload(qr, 0)) != null;
        }, 10000));
        return out[0];
    }

    /** Decodes the QR image on screen with zxing, or null when none is shown. */
    private static String shownPayload(BusQrActivity qr, int unused) throws Exception {
        // Anything other than a BitmapDrawable, for example during the flip, counts as no code.
        ImageView image = qr.findViewById(R.id.qr_image);
        if (!(image.getDrawable() instanceof BitmapDrawable)) return null;
        Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // A white margin of 8 pixels is added on every side so zxing finds a quiet zone, so a
        // 200×200 bitmap becomes a 216×216 buffer.
        int margin = 8, w = b.getWidth() + 2 * margin, h = b.getHeight() + 2 * margin;
        int[] pixels = new int[w * h];
        Arrays.fill(pixels, 0xFFFFFFFF);
        // Each bitmap row y is copied to offset (y + 8) * w + 8 of the padded buffer.
        for (int y = 0; y < b.getHeight(); y++) b.getPixels(pixels, (y + margin) * w + margin, w, 0, y, b.getWidth(), 1);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (com.google.zxing.NotFoundException e) {
            // Only NotFoundException means no code; other decode errors propagate.
            return null;
        }
    }

    /**
     * The payload for the server's credential {certificate, key12, ciphertextbegin} at the time the shown code
     * carries: "01" + Base64(certificate ‖ time ‖ MAC), the MAC cut from AES-128 over the check block.
     */
    static String expectedPayload(String[] credential, String shown) throws Exception {
        byte[] cert = Base64.getDecoder().decode(credential[0]);
        // The four bytes after the certificate in the decoded code, with its two-character prefix
        // dropped, hold the time.
        byte[] time = Arrays.copyOfRange(Base64.getDecoder().decode(shown.substring(2)), cert.length, cert.length + 4);
        // The time is read as unsigned big-endian seconds.
        long seconds = ByteBuffer.wrap(time).getInt() & 0xFFFFFFFFL;
        assertTrue("time in the code is now", Math.abs(seconds - System.currentTimeMillis() / 1000) < 30);
        // The 16-byte check block is certificate bytes 104–107, the 4 time bytes, certificate
        // bytes 98–103 and certificate bytes 86–87 (4 + 4 + 6 + 2).
        byte[] block = ByteBuffer.allocate(16).put(cert, 104, 4).put(time).put(cert, 98, 6).put(cert, 86, 2).array();
        // 12 ASCII bytes of credential[1] and the 4 time bytes fill the 16-byte key; a longer
        // string would overflow the buffer.
        byte[] key = ByteBuffer.allocate(16).put(credential[1].getBytes("US-ASCII")).put(time).array();
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        // The ciphertext is laid out twice so a 4-byte slice starting at any of its 16 positions
        // stays in bounds.
        byte[] enc = aes.doFinal(block), twice = ByteBuffer.allocate(32).put(enc).put(enc).array();
        // credential[2] is a 1-based start: "16" gives s = 15, so the MAC is enc[15], enc[0],
        // enc[1], enc[2].
        int s = Integer.parseInt(credential[2]) - 1;
        // The payload is the certificate, then the time, then the 4 MAC bytes.
        byte[] payload = ByteBuffer.allocate(cert.length + 8).put(cert).put(time).put(twice, s, 4).array();
        assertArrayEquals(cert, Arrays.copyOf(Base64.getDecoder().decode(shown.substring(2)), cert.length));
        return "01" + Base64.getEncoder().encodeToString(payload);
    }
}
