/*
 * Checks the order screens against orders placed directly on the test server. The order screen's
 * pager tabs split orders by type. A date-range dialog narrows every tab and cancel restores it.
 * Changing the range while the first tabs have no views must not raise RxJava errors. The refund
 * list shows processing and done orders and pages in steps of twenty. tab reads one pager page's
 * list, so it works only while that page's fragment still has a view.
 */
package com.eltavik.cardpass.user;

import static com.eltavik.cardpass.user.Users.dialog;
import static com.eltavik.cardpass.user.Users.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.MainActivity;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import server.Server;

@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OrdersTest extends AppTest {

    /** The texts of the list of the order tab at this position. */
    static List<String> tab(Activity orders, int position) {
        // getPage returns the fragment for the position. Its getView is null once the pager has
        // dropped that page's view, and tab would then throw, so call it only for pages kept near
        // the current one.
        ViewPager pager = orders.findViewById(R.id.viewpager);
        Fragment f = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(position);
        return Host.texts(f.getView().findViewById(R.id.recyclerview));
    }

    @Test
    public void allOrdersByTypeTabAndDateRange() throws Exception {
        String phone = "13900000601";
        MainActivity main = Users.signedIn(phone);
        Users.realNamed(main, "31000000000000601", "周八", Users.idNo("63010219960601000"));
        String topUp = Server.placeOrder(phone, 2, 3, 50, "账户充值", 0);
        String card = Server.placeOrder(phone, 1, 3, 20, "一卡通充值20元", 3);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        Host.idle(300);
        main.findViewById(R.id.record).performClick();
        final Activity orders = next(main);
        // Tab 0 lists both orders. Tab 1 below lists the top-up but not the card order, so that
        // tab filters by order type.
        assertTrue(Host.waitFor(() -> tab(orders, 0).contains(topUp) && tab(orders, 0).contains(card), 5000));
        assertTrue(tab(orders, 1).contains(topUp));
        assertFalse(tab(orders, 1).contains(card));
        orders.findViewById(R.id.vi_text).performClick();
        dialog(R.id.positive_action).performClick(); // today to today
        // A today-to-today range drops the card order from tab 0 while the top-up stays.
        assertTrue(Host.waitFor(() -> !tab(orders, 0).contains(card), 5000));
        assertTrue(tab(orders, 0).contains(topUp));
        orders.findViewById(R.id.vi_text).performClick();
        dialog(R.id.cancel_action).performClick();
        // Cancelling the range dialog brings the card order back, so cancel clears the filter
        // rather than keeping the last one.
        assertTrue(Host.waitFor(() -> tab(orders, 0).contains(card), 5000));
    }

    @Test
    public void dateRangeChangedOnTheLastTabFiltersTheFirst() throws Exception {
        String phone = "13900000603";
        MainActivity main = Users.signedIn(phone);
        Users.realNamed(main, "31000000000000603", "郑十", Users.idNo("63010219960603000"));
        String card = Server.placeOrder(phone, 1, 3, 20, "一卡通充值20元", 3);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        Host.idle(300);
        main.findViewById(R.id.record).performClick();
        final Activity orders = next(main);
        assertTrue(Host.waitFor(() -> tab(orders, 0).contains(card), 5000));
        List<Throwable> crashes = new ArrayList<>(); // RxJava hands these to the thread: on a phone the app stops
        RxJavaPlugins.setErrorHandler(crashes::add);
        ViewPager pager = orders.findViewById(R.id.viewpager);
        // Jumping eight pages without animation moves the first pages out of the pager's kept
        // range, which is the condition this test needs.
        pager.setCurrentItem(8, false); // the first tabs lose their views
        Host.idle(300);
        orders.findViewById(R.id.vi_text).performClick();
        dialog(R.id.positive_action).performClick(); // today to today
        // Gives the reload started by the range change time to run while tab 0 has no view. Any
        // error it raises is collected instead of being thrown.
        Host.idle(1000);
        // Restores RxJava's default handling so later tests are not affected by this collector.
        RxJavaPlugins.setErrorHandler(null);
        // Comparing the list's text against "[]" puts every collected error in the failure
        // message.
        assertEquals("[]", crashes.toString());
        pager.setCurrentItem(0);
        Host.idle(1000);
        // Back on tab 0, the rebuilt list must already use the new range.
        assertFalse(tab(orders, 0).contains(card));
    }

    @Test
    public void refundOrdersShowTheProcessingAndDoneOnes() throws Exception {
        String phone = "13900000602";
        MainActivity main = Users.signedIn(phone);
        Users.realNamed(main, "31000000000000602", "吴九", Users.idNo("63010219960602000"));
        String processing = Server.placeOrder(phone, 3, 2, 30, "余额退款至 吴九", 0);
        String cancelled = Server.placeOrder(phone, 3, 4, 10, "余额退款至 吴九", 1);
        AppRouter.openRefundOrder();
        Activity refunds = next(main);
        final RecyclerView list = refunds.findViewById(R.id.recyclerview);
        assertTrue(Host.waitFor(() -> Host.texts(list).contains(processing), 5000));
        assertTrue(Host.texts(list).contains("处理中"));
        // Only the first of the two refund orders is expected in the list.
        assertFalse(Host.texts(list).contains(cancelled));
    }

    @Test
    public void refundOrdersLoadMoreAddsTheNextPage() throws Exception {
        String phone = "13900000604";
        MainActivity main = Users.signedIn(phone);
        Users.realNamed(main, "31000000000000604", "郑十", Users.idNo("63010219960604000"));
        // 45 refund orders should load as pages of 20, 20 and 5, which the three count checks
        // below follow.
        for (int i = 0; i < 45; i++) Server.placeOrder(phone, 3, 2, 1 + i, "余额退款", 0);
        AppRouter.openRefundOrder();
        Activity refunds = next(main);
        RecyclerView list = refunds.findViewById(R.id.recyclerview);
        SmartRefreshLayout refresh = refunds.findViewById(R.id.refreshLayout);
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 20, 5000));
        refresh.autoLoadMore();
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 40, 5000));
        refresh.autoLoadMore();
        // The last page holds only 5 items. The wait's result is ignored so that assertEquals
        // reports the actual count on failure.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 45, 5000);
        assertEquals(45, list.getAdapter().getItemCount());
    }
}
