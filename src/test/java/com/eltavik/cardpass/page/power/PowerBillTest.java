/*
 * Drives the power-bill screens end to end under Robolectric with a paused main looper. Each test
 * signs a user in through TestUser, seeds bills on the test Server where needed, and walks from
 * the power home page through the household-number page to the owner page. The helpers chain in a
 * fixed order: powerMain opens the home page and dismisses its notice, enterHouse taps the last
 * list tile, ownerPage submits a household number, and pay fills an amount, confirms and types the
 * pay password. Results are checked through view text, toasts and the balance the Server reports.
 */
package com.eltavik.cardpass.page.power;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;
import com.eltavik.cardpass.page.TestUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import server.Server;

@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PowerBillTest {

    @After
    public void signOut() {
        // Runs after every test so the next one starts signed out instead of inheriting this
        // test's UserSession.
        UserSession.logout();
    }

    /** Power home (notice dismissed) → add tile → household number → owner page. */
    private static PowerCheckUserActivity ownerPage(String consno) throws Exception {
        PowerCheckHouseActivity house = enterHouse(powerMain());
        // The submit starts a lookup whose answer opens the owner page asynchronously, so
        // waitForStart must come before openStarted. The cast fails if no owner page opens, as
        // happens for an unknown number, where only a toast shows.
        house.no_edit.setText(consno);
        house.submit.performClick();
        TestUser.waitForStart();
        return (PowerCheckUserActivity) TestUser.openStarted();
    }

    private static PowerMainActivity powerMain() throws Exception {
        Host.startToMain();
        AppRouter.openPowerMain();
        PowerMainActivity main = (PowerMainActivity) TestUser.openStarted();
        // The home page opens with a notice dialog, and its no button clears it so later clicks
        // reach the page.
        TestUser.clickInDialog(R.id.no);
        // enterHouse reads the last child, and ViewGroup.getChildAt returns null for index -1, so
        // the list must have children first.
        Host.waitFor(() -> !main.isFinishing() && main.recyclerview.getChildCount() > 0, 5000);
        return main;
    }

    private static PowerCheckHouseActivity enterHouse(PowerMainActivity main) throws Exception {
        RecyclerView list = main.recyclerview;
        // The add tile is the last child, with past households listed before it. With one
        // remembered household there are two children, and index 1 is the tile.
        list.getChildAt(list.getChildCount() - 1).performClick();
        return (PowerCheckHouseActivity) TestUser.openStarted();
    }

    private static void pay(PowerCheckUserActivity user, String money, String password) throws Exception {
        user.money_edit.setText(money);
        user.pay.performClick();
        // The confirm dialog must be accepted before the password pad that typePayPassword fills
        // appears.
        TestUser.clickInDialog(R.id.confirm);
        TestUser.typePayPassword(password);
    }

    @Test
    public void householdNumberShowsTheBillAndPaysItFromTheBalance() throws Exception {
        String phone = TestUser.signIn("123456", 200);
        // Seeds a bill of 86.4 for this number so the owner page has an address and an amount to
        // show.
        Server.powerBill("6300100001", "王*", "西宁市城东区东关大街1号", 86.4);
        PowerCheckUserActivity user = ownerPage("6300100001");
        assertEquals("6300100001", user.user_no.getText().toString());
        assertEquals("西宁市城东区东关大街1号", user.user_address.getText().toString());
        // The amount field starts out filled with the amount owed.
        assertEquals("86.4", user.money_edit.getText().toString());
        // Pays 90, more than the 86.4 bill. The balance check expects 200 - 90 = 110, so the typed
        // amount, not the bill, leaves the wallet.
        pay(user, "90", "123456");
        Host.waitFor(() -> ShadowToast.showedToast("支付成功"), 10000);
        assertEquals(110.0, Server.balance(phone), 0.001);
        // Accepting the result dialog closes the owner page, which the assertion waits up to 2
        // seconds for.
        TestUser.clickInDialog(R.id.confirm);
        assertTrue(Host.waitFor(user::isFinishing, 2000));
    }

    @Test
    public void pastHouseholdsAreListedAndOpenTheirBill() throws Exception {
        TestUser.signIn(null, 0);
        // A lookup alone, with no payment, is enough for the number to show in the list below.
        // Finishing the page clears the way for a fresh home page.
        ownerPage("6300005678").finish();
        PowerMainActivity main = powerMain();
        // Two children are expected: the remembered household first and the add tile last.
        Host.waitFor(() -> main.recyclerview.getChildCount() == 2, 5000);
        assertTrue(Host.texts(main.recyclerview.getChildAt(0)).contains("6300005678"));
        main.recyclerview.getChildAt(0).performClick();
        TestUser.waitForStart();
        PowerCheckUserActivity user = (PowerCheckUserActivity) TestUser.openStarted();
        assertEquals("赵*", user.name.getText().toString());
    }

    @Test
    public void powerOrdersListThePaidBill() throws Exception {
        TestUser.signIn("123456", 100);
        PowerCheckUserActivity user = ownerPage("6300005678");
        pay(user, "20", "123456");
        Host.waitFor(() -> ShadowToast.showedToast("支付成功"), 10000);
        PowerMainActivity main = powerMain();
        main.findViewById(R.id.vi_text).performClick();
        PowerOrderActivity orders = (PowerOrderActivity) TestUser.openStarted();
        RecyclerView list = orders.findViewById(R.id.recyclerview);
        // Exactly one order is expected because the user is new and has paid once.
        Host.waitFor(() -> list.getChildCount() == 1, 5000);
        assertTrue(Host.texts(list.getChildAt(0)).contains("电费缴纳 户号6300005678"));
    }

    @Test
    public void wrongPayPasswordIsRefusedAndNothingIsPaid() throws Exception {
        String phone = TestUser.signIn("123456", 100);
        // Types 654321, while the pay password set at sign-in is 123456.
        pay(ownerPage("6300005678"), "20", "654321");
        Host.waitFor(() -> ShadowToast.showedToast("支付密码错误"), 10000);
        // The starting balance of 100 is untouched.
        assertEquals(100.0, Server.balance(phone), 0.001);
    }

    @Test
    public void unknownHouseholdAndTooSmallAmountsAreRefused() throws Exception {
        TestUser.signIn(null, 0);
        PowerCheckHouseActivity house = enterHouse(powerMain());
        house.no_edit.setText("6300000000");
        house.submit.performClick();
        // An unknown number leaves the user on the household page with a toast, so the same house
        // page is reused for the second lookup.
        Host.waitFor(() -> ShadowToast.showedToast("未查询到该户号"), 5000);
        // The bill is seeded only after the failed lookup, while the same page is still open.
        Server.powerBill("6300100002", "李*", "西宁市城中区", 25.5);
        house.no_edit.setText("6300100002");
        house.submit.performClick();
        TestUser.waitForStart();
        PowerCheckUserActivity user = (PowerCheckUserActivity) TestUser.openStarted();
        user.money_edit.setText("8");
        user.pay.performClick();
        // The minimum-amount check runs on the click itself without a dialog, so the toast is
        // asserted without waiting.
        assertTrue(ShadowToast.showedToast("充值金额不得低于10元"));
        user.money_edit.setText("20");
        user.pay.performClick();
        // With a balance of 0, an amount of 20 brings up the 充值提示 dialog in place of the 缴费确认
        // confirmation.
        assertTrue(TestUser.dialogShows("充值提示"));
        assertFalse(TestUser.dialogShows("缴费确认"));
    }
}
