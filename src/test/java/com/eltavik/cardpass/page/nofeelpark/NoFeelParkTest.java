/*
 * Drives the no-feel parking screens: adding a plate through the on-screen plate keyboard,
 * removing a car through its row menu, paging through parking orders, and the checks on the add
 * form. myCars opens the car list from main and waits for its rows. typePlate clicks the first row
 * to open the add form and types the plate key by key, finding each key by its text in the
 * keyboard list. Where the UI path is not the subject, cars and parking records are seeded through
 * HSHttpRequest and Server.
 */
package com.eltavik.cardpass.page.nofeelpark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.page.TestUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import server.Server;

@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NoFeelParkTest {

    @After
    public void signOut() {
        UserSession.logout();
    }

    private static String newPlate() {
        // 青A plus five digits of the microsecond clock; for example 12345 gives 青A12345. That is
        // seven characters, which the last test splits after the sixth.
        return "青A" + String.format("%05d", (int) (System.nanoTime() / 1000 % 100000));
    }

    private static NoFeelParkMainActivity myCars() throws Exception {
        Host.startToMain();
        AppRouter.openNoFeelPark();
        NoFeelParkMainActivity main = (NoFeelParkMainActivity) TestUser.openStarted();
        // Waits for the rows to exist so that callers can click row 0 or row 1 right away.
        Host.waitFor(() -> main.recyclerview.getChildCount() > 0, 5000);
        return main;
    }

    /** Taps the plate keyboard's key with this text. */
    private static void key(AddCarActivity add, String k) throws Exception {
        // Waits up to 2000 ms for a key with this text, then clicks it.
        Host.waitFor(() -> keyView(add, k) != null, 2000);
        keyView(add, k).performClick();
    }

    private static View keyView(AddCarActivity add, String k) {
        // Scans the keyboard list's rows for a car_prov_key view whose texts contain k; the first
        // match is returned.
        for (int i = 0; i < add.recyclerview.getChildCount(); i++) {
            View v = add.recyclerview.getChildAt(i).findViewById(R.id.car_prov_key);
            if (v != null && Host.texts(v).contains(k)) return v;
        }
        return null;
    }

    /** From my cars (none yet), the add row opens the plate form; the plate is typed on the keyboard. */
    private static AddCarActivity typePlate(String plate) throws Exception {
        NoFeelParkMainActivity main = myCars();
        // Row 0 opens the add form for a user with no car yet.
        main.recyclerview.getChildAt(0).performClick();
        AddCarActivity add = (AddCarActivity) TestUser.openStarted();
        // One key press per character, so every character of the plate must be on the keyboard.
        for (int i = 0; i < plate.length(); i++) key(add, plate.substring(i, i + 1));
        return add;
    }

    @Test
    public void plateTypedOnTheKeyboardIsAddedToMyCars() throws Exception {
        TestUser.signIn(null, 0);
        String plate = newPlate();
        AddCarActivity add = typePlate(plate);
        // The agreement must be ticked before submit. The confirm dialog then sends the plate, and
        // the form finishes with a success toast.
        add.agree_check.setChecked(true);
        add.findViewById(R.id.car_submit).performClick();
        TestUser.clickInDialog(R.id.confirm);
        Host.waitFor(add::isFinishing, 5000);
        assertTrue(ShadowToast.showedToast("开通成功"));
        NoFeelParkMainActivity main = myCars();
        Host.waitFor(() -> Host.texts(main.recyclerview).contains(plate), 5000);
        // The plate must show in a freshly opened list, and the add icon must be visible.
        assertEquals(View.VISIBLE, main.add_car_img.getVisibility());
    }

    @Test
    public void carIsRemovedThroughItsMenu() throws Exception {
        TestUser.signIn(null, 0);
        String plate = newPlate();
        // The car is bound by request, so only its removal goes through the UI.
        TestUser.await(HSHttpRequest.getInstance().addCarNum(plate));
        NoFeelParkMainActivity main = myCars();
        // Row 0 holds the car's more button. Delete in its popup menu asks for a confirmation
        // before the toast and before the row is removed.
        main.recyclerview.getChildAt(0).findViewById(R.id.more).performClick();
        PopupWindow menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.delete).performClick();
        TestUser.clickInDialog(R.id.confirm);
        Host.waitFor(() -> ShadowToast.showedToast("删除成功"), 5000);
        Host.waitFor(() -> !Host.texts(main.recyclerview).contains(plate), 5000);
        assertFalse(Host.texts(main.recyclerview).contains(plate));
    }

    @Test
    public void parkingOrdersLoadPageByPage() throws Exception {
        TestUser.signIn(null, 100);
        String plate = newPlate();
        TestUser.await(HSHttpRequest.getInstance().addCarNum(plate));
        // 25 exits, each from 08:00 to 09:30, so every order reads 1小时30分钟.
        for (int i = 0; i < 25; i++)
            Server.parkingExit(plate, "P" + i, "2026-01-01 08:00:00", "2026-01-01 09:30:00", 1);
        NoFeelParkMainActivity main = myCars();
        main.recyclerview.getChildAt(1).findViewById(R.id.car_order_tx).performClick();
        CarOrderActivity orders = (CarOrderActivity) TestUser.openStarted();
        RecyclerView list = orders.recyclerview;
        // The first page holds 20 orders. Loading more appends the other 5, for 25 in all.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 20, 5000);
        assertTrue(Host.texts(list.getChildAt(0)).contains("1小时30分钟"));
        orders.refreshLayout.autoLoadMore();
        Host.waitFor(() -> list.getAdapter().getItemCount() == 25, 5000);
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void plateOfAnotherAccountAndIncompleteFormsAreRefused() throws Exception {
        // The plate is made first and bound to the first user. signIn then creates a second user,
        // who replaces the first in the session and types the same plate.
        String plate = newPlate();
        TestUser.signIn(null, 0);
        TestUser.await(HSHttpRequest.getInstance().addCarNum(plate));
        TestUser.signIn(null, 0);
        // Only the first six characters are typed, so that after the agreement check the
        // incomplete-plate check can fire.
        AddCarActivity add = typePlate(plate.substring(0, 6));
        add.findViewById(R.id.car_submit).performClick();
        assertTrue(ShadowToast.showedToast("请阅读并勾选同意协议"));
        add.agree_check.setChecked(true);
        Host.idle(50);
        add.findViewById(R.id.car_submit).performClick();
        assertTrue(ShadowToast.showedToast("请输入完整的车牌号"));
        // The seventh character completes the plate. The server refuses it, and the failure dialog
        // names the plate as bound to another account.
        key(add, plate.substring(6));
        Host.idle(50);
        add.findViewById(R.id.car_submit).performClick();
        TestUser.clickInDialog(R.id.confirm);
        Host.waitFor(() -> TestUser.dialogShows("开通失败"), 5000);
        assertTrue(TestUser.dialogShows("车辆 " + plate + " 已被其他账号绑定，请确认您的车牌号输入正确或联系客服。"));
    }
}
