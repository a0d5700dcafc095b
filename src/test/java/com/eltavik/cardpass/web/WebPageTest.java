/*
 * Checks WebActivity as a page host: the address, title bar and WebView settings it opens with,
 * and full-screen mode for pages without a title. It also checks how back moves through history
 * before closing, and which links leave the app or stay in it. The file-input tests follow one
 * request through permissions, a chooser carrying a capture intent, and the picked result back to
 * the page's callback. accepting builds the file input's request with one accept type, and Picked
 * records what the page is handed.
 */
package com.eltavik.cardpass.web;

import static com.eltavik.cardpass.web.Pages.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.eltavik.cardpass.MainActivity;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.WebActivity;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebPageTest {

    @Before
    public void setUp() throws Exception {
        routerOnThisApp();
    }

    @After
    public void signOut() {
        UserSession.logout();
    }

    @Test
    public void homeButtonPageLoadsItsAddressUnderItsTitle() throws Exception {
        // This page has a title, so the header is shown with it and the status bar filler stays
        // hidden; pageWithoutTitleIsFullScreen checks the reverse.
        WebActivity page = openLostAndFound(Host.startToMain());
        WebView web = web(page);
        assertEquals("https://app.service.example/find/", Shadows.shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.header_ll).getVisibility());
        assertEquals("失物招领", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.statusbar).getVisibility());
        WebSettings settings = web.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        // With LOAD_NO_CACHE, every load bypasses the WebView cache.
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
        assertTrue(bridge(page) != null);
    }

    @Test
    public void pageWithoutTitleIsFullScreen() throws Exception {
        MainActivity main = Host.startToMain();
        // A verified user is signed in before the car-park button is pressed. That page has no
        // title, so the header is gone and the status bar filler is shown.
        Accounts.signIn(true);
        main.findViewById(R.id.menu_car_park).performClick();
        WebActivity page = (WebActivity) Host.open(next(main));
        assertEquals("https://shop.service.example/h5/index.html#/", Shadows.shadowOf(web(page)).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.header_ll).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.statusbar).getVisibility());
    }

    @Test
    public void backGoesBackInThePageThenCloses() throws Exception {
        WebActivity page = openLostAndFound(Host.startToMain());
        ShadowWebView web = Shadows.shadowOf(web(page));
        // While history exists, both the header's back button and the back key call goBack instead
        // of closing. That gives two invocations, a handled key, and a page still open. Once
        // history is empty, the same button finishes the activity.
        web.setCanGoBack(true);
        page.findViewById(R.id.back_iv).performClick();
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(2, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        web.setCanGoBack(false);
        page.findViewById(R.id.back_iv).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void linksThePageFollows() throws Exception {
        WebActivity page = openLostAndFound(Host.startToMain());
        WebView web = web(page);
        ShadowActivity shadow = Shadows.shadowOf(page);
        // A true return means the app took the link: a tel: link becomes an ACTION_DIAL intent
        // with the same data.
        assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:09918881234"));
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:09918881234", dial.getDataString());
        // A map share link leaves the page as an ACTION_VIEW intent.
        assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://m.amap.com/share/index/abc"));
        Intent map = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("https://m.amap.com/share/index/abc", map.getDataString());
        // A link on the app's own site is loaded back into the same WebView. Its return value is
        // not checked, only that it became the last loaded URL.
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://app.service.example/find/2");
        assertEquals("https://app.service.example/find/2", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    /** What a page's file input asks for. */
    static WebChromeClient.FileChooserParams accepting(final String type) {
        // The request is open mode with one accept type and capture off; title, filename hint and
        // intent are all null. This leaves the MIME type as the only thing the test varies.
        return new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{type};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return null;
            }
        };
    }

    /**
     * value holds what the file input received, and called tells a cancel, which delivers null,
     * apart from a callback that never came.
     */
    static class Picked implements ValueCallback<Uri[]> {
        Uri[] value;
        boolean called;

        @Override
        public void onReceiveValue(Uri[] value) {
            this.value = value;
            called = true;
        }
    }

    @Test
    public void fileInputTakesAPhoto() throws Exception {
        WebActivity page = openLostAndFound(Host.startToMain());
        // This runs before the first chooser request, so the capture file's FileProvider address
        // is built from this test's directories.
        deviceStorage(page);
        WebView web = web(page);
        WebChromeClient chrome = Shadows.shadowOf(web).getWebChromeClient();
        Picked picked = new Picked();
        // Without the camera and storage permissions, the call returns false and a permission
        // request is made instead.
        assertFalse(chrome.onShowFileChooser(web, picked, accepting("image/*")));
        assertTrue(Shadows.shadowOf(page).getLastRequestedPermission().requestedPermissions.length > 0);

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once the permissions are granted, the call returns true and starts an ACTION_CHOOSER.
        // Its first initial intent is an image capture whose output is under the app's
        // fileprovider authority.
        assertTrue(chrome.onShowFileChooser(web, picked, accepting("image/*")));
        ShadowActivity.IntentForResult chooser = Shadows.shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent camera = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.eltavik.cardpass.fileprovider", photo.getAuthority());

        // the gallery picks an image file (a camera photo comes back through the content address,
        // which Robolectric can open only with java.io opened to it)
        File image = new File(page.getCacheDir(), "picked.jpg");
        try (OutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result is delivered against the chooser intent that was started for result.
        Shadows.shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The callback is polled for, and it must receive a file: address to a non-empty file.
        Host.waitFor(() -> picked.called, 5000);
        assertEquals("file", picked.value[0].getScheme());
        assertTrue(new File(picked.value[0].getPath()).length() > 0);
    }

    @Test
    public void fileInputVideoFromGalleryAndCancel() throws Exception {
        WebActivity page = openLostAndFound(Host.startToMain());
        deviceStorage(page);
        WebView web = web(page);
        WebChromeClient chrome = Shadows.shadowOf(web).getWebChromeClient();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Picked video = new Picked();
        assertTrue(chrome.onShowFileChooser(web, video, accepting("video/*")));
        ShadowActivity.IntentForResult chooser = Shadows.shadowOf(page).getNextStartedActivityForResult();
        Intent capture = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        Uri clip = Uri.parse("content://media/external/video/media/7");
        // A content: address picked in the gallery reaches the callback unchanged.
        Shadows.shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(clip));
        assertEquals(clip, video.value[0]);

        Picked cancelled = new Picked();
        assertTrue(chrome.onShowFileChooser(web, cancelled, accepting("image/*")));
        chooser = Shadows.shadowOf(page).getNextStartedActivityForResult();
        // A cancelled chooser with no data still calls back with null, which WebView needs before
        // it can show the file input again.
        Shadows.shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.called);
        assertNull(cancelled.value);
    }
}
