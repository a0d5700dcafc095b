/*
 * Drives the DIY card flow: the create form, two picked photos, a receiver, a city from a popup
 * picker and an address, then payment from the wallet or with points. The helpers build on each
 * other: form opens the screen and accepts its notice, pickPhoto answers the gallery intent with a
 * generated JPEG, pickPlace clicks a row of the picker popup, and filledForm chains them. The
 * tests then submit, pay through the password dialog, and check the result dialog, the order list,
 * Server.balance, or the field checks that come before payment.
 */
package com.eltavik.cardpass.page.diy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;
import com.eltavik.cardpass.page.TestUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.Server;

@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DiyCardTest {

    @After
    public void signOut() {
        UserSession.logout();
    }

    /**
     * Opens the create screen from main and confirms the notice dialog it shows first, which
     * leaves an empty form.
     */
    private static DiyCreatActivity form() throws Exception {
        Host.startToMain();
        AppRouter.openDiyCreate();
        DiyCreatActivity diy = (DiyCreatActivity) TestUser.openStarted();
        Host.waitFor(() -> TestUser.dialogShows("申请须知"), 5000);
        TestUser.clickInDialog(R.id.confirm);
        return diy;
    }

    /** Taps a picture slot; the gallery (the host) hands a 1600x1200 photo back as the activity result. */
    private static void pickPhoto(DiyCreatActivity diy, int slot) throws Exception {
        Host.idle(50);
        diy.findViewById(slot).performClick();
        // The slot click must start a pick intent for a result. Robolectric records that intent
        // instead of launching a gallery.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(diy).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A solid red 1600x1200 bitmap is saved as a JPEG at quality 90 in the cache dir. There is
        // one file per slot id, so the front and back pictures never share a file.
        Bitmap photo = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 40, 40));
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery_" + slot + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers the file's Uri to the screen as the pick result, with RESULT_OK.
        Shadows.shadowOf(diy).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** Picks the first entry that names this place in the city picker popup. */
    private static void pickPlace(String place) throws Exception {
        // Waits until the latest popup is showing, so that the row lookup reads the picker that is
        // open now.
        Host.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing(), 5000);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.provience_city_list);
        // The popup content is measured and laid out at 720x800 by hand. Without that layout the
        // RecyclerView has no child views to search.
        popup.getContentView().measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        popup.getContentView().layout(0, 0, 720, 800);
        // Clicks the first row whose texts contain the place. If no row matches, the error lists
        // every text of the list.
        for (int i = 0; i < list.getChildCount(); i++)
            if (Host.texts(list.getChildAt(i)).contains(place)) {
                list.getChildAt(i).performClick();
                return;
            }
        throw new AssertionError("no " + place + " in " + Host.texts(list));
    }

    /** The whole form: both sides, receiver, city and district, address. */
    private static DiyCreatActivity filledForm() throws Exception {
        DiyCreatActivity diy = form();
        pickPhoto(diy, R.id.front_add);
        pickPhoto(diy, R.id.back_add);
        diy.name.setText("张三");
        diy.phone.setText("13900001111");
        Host.idle(50);
        // The picker is walked in two steps: the province first, then the city in the popup that
        // follows.
        diy.findViewById(R.id.city_picker).performClick();
        pickPlace("青海省");
        pickPlace("西宁市");
        diy.address.setText("东关大街1号");
        return diy;
    }

    @Test
    public void formWithPickedPhotosIsPaidFromTheBalanceAndCloses() throws Exception {
        // A wallet of 100, less the 20.00 card price, leaves 80, as Server.balance checks below.
        String phone = TestUser.signIn("123456", 100);
        DiyCreatActivity diy = filledForm();
        assertEquals(View.VISIBLE, diy.front_imageview.getVisibility());
        assertEquals("西宁市", diy.area_name.getText().toString());
        Host.idle(50);
        diy.findViewById(R.id.submit).performClick();
        DiyPayActivity pay = (DiyPayActivity) TestUser.openStarted();
        Host.waitFor(() -> pay.user_money_tx.getText().length() > 0, 5000);
        assertEquals("单张卡片20.00元", pay.money_cost_tx.getText().toString());
        pay.money_radio.setChecked(true);
        pay.findViewById(R.id.confirm_btn).performClick();
        TestUser.clickInDialog(R.id.confirm);
        TestUser.typePayPassword("123456");
        assertTrue(Host.waitFor(() -> TestUser.dialogShows("提交成功"), 15000));
        assertEquals(80.0, Server.balance(phone), 0.001);
        TestUser.clickInDialog(R.id.confirm);
        // Confirming the success dialog finishes the pay screen with RESULT_OK.
        assertTrue(Host.waitFor(pay::isFinishing, 2000));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(pay).getResultCode());
        // The test delivers that result to the form by hand, and the form must finish on it.
        Shadows.shadowOf(diy).receiveResult(pay.getIntent(), Activity.RESULT_OK, null);
        assertTrue(diy.isFinishing());
    }

    @Test
    public void orderHistoryListsTheSubmittedCard() throws Exception {
        TestUser.signIn("123456", 100);
        DiyCreatActivity diy = filledForm();
        Host.idle(50);
        diy.findViewById(R.id.submit).performClick();
        DiyPayActivity pay = (DiyPayActivity) TestUser.openStarted();
        Host.waitFor(() -> pay.user_money_tx.getText().length() > 0, 5000);
        pay.money_radio.setChecked(true);
        pay.findViewById(R.id.confirm_btn).performClick();
        TestUser.clickInDialog(R.id.confirm);
        TestUser.typePayPassword("123456");
        Host.waitFor(() -> TestUser.dialogShows("提交成功"), 15000);
        Host.idle(50);
        // The order history is opened from the form, and its first row must show the receiver and
        // the pending review state.
        diy.findViewById(R.id.vi_text).performClick();
        DiyOrderActivity orders = (DiyOrderActivity) TestUser.openStarted();
        Host.waitFor(() -> orders.recyclerview.getChildCount() > 0, 5000);
        assertTrue(Host.texts(orders.recyclerview.getChildAt(0)).contains("收货人 : 张三"));
        assertTrue(Host.texts(orders.recyclerview.getChildAt(0)).contains("待审核"));
    }

    @Test
    public void pointsShortOfThePriceAreRefusedAndTheFormChecksItsFields() throws Exception {
        TestUser.signIn("123456", 100);
        DiyCreatActivity diy = form();
        // An empty form stops at the name check. A phone of only 7 digits then fails the phone
        // check.
        diy.findViewById(R.id.submit).performClick();
        assertTrue(ShadowToast.showedToast("请输入姓名"));
        diy.name.setText("张三");
        diy.phone.setText("1390000");
        Host.idle(50);
        diy.findViewById(R.id.submit).performClick();
        assertTrue(ShadowToast.showedToast("请输入正确的联系电话"));
        // The half-filled form is finished, and a full one is opened from main for the points
        // payment.
        diy.finish();
        DiyCreatActivity full = filledForm();
        Host.idle(50);
        full.findViewById(R.id.submit).performClick();
        DiyPayActivity pay = (DiyPayActivity) TestUser.openStarted();
        Host.waitFor(() -> pay.user_jifen_tx.getText().length() > 0, 5000);
        // Paying with points after the confirm must bring up the points-short dialog for this new
        // user.
        pay.jifen_radio.setChecked(true);
        pay.findViewById(R.id.confirm_btn).performClick();
        TestUser.clickInDialog(R.id.confirm);
        assertTrue(TestUser.dialogShows("积分不足"));
    }
}
