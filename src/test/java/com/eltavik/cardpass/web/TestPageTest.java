/*
 * Checks that navigating to the /activity/um route from the main screen opens TestPage, which at
 * once asks for an ACTION_PICK result with no click. The test then writes a real PNG into the
 * app's cache, returns its file address as the pick result, and waits until the page's image view
 * holds a drawable. The router is first pointed at this test's application.
 */
package com.eltavik.cardpass.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltavik.cardpass.MainActivity;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;
import com.eltavik.cardpass.page.TestPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** The test page: its route opens the gallery at once and shows the picked image. */
@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TestPageTest {

    @Before
    public void setUp() throws Exception {
        // This must run before any navigation in the test, or the route below would resolve
        // against an earlier test's application.
        Pages.routerOnThisApp();
    }

    @Test
    public void routeOpensTheGalleryAndShowsThePickedImage() throws Exception {
        MainActivity main = Host.startToMain();
        ARouter.getInstance().build("/activity/um").navigation(main);
        Activity page = Host.open(Pages.next(main));
        assertEquals(TestPage.class, page.getClass());
        // The page starts the pick on its own, so the request is already queued by the time
        // Host.open returns.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A real encoded image is written because the page decodes the returned address into its
        // image view.
        File image = new File(page.getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        ImageView shown = page.findViewById(R.id.image);
        // The result of waitFor is ignored here; the assertion on the next line fails the test if
        // no drawable appeared within 5000 ms.
        Host.waitFor(() -> shown.getDrawable() != null, 5000);
        assertNotNull(shown.getDrawable());
    }
}
