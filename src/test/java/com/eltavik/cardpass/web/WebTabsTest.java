/*
 * Checks that rows in the main screen's tabs start web pages with the right url, title or pageName
 * extras. It also checks that Discover clicks raise the server's view count for their item, except
 * ads. tab switches the pager and waits for the first bound rows, and row scrolls a position into
 * view and returns its item view. clickable finds the first clickable descendant, so banners and
 * strips can be tapped inside their rows.
 */
package com.eltavik.cardpass.web;

import static com.eltavik.cardpass.web.Pages.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltavik.cardpass.MainActivity;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.WebActivity;
import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import server.Server;

/** The tabs' rows that open web pages: Discount and Discover items, the home banner and news. */
@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebTabsTest {

    @Before
    public void setUp() throws Exception {
        routerOnThisApp();
    }

    /** The list of a tab, once its first page came from the server. */
    static RecyclerView tab(MainActivity main, int index) throws Exception {
        // Setting the current item loads that tab. Its list is read from the pager child at the
        // same index, and the wait ends once any row is bound.
        ViewPager pager = main.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        RecyclerView list = pager.getChildAt(index).findViewById(R.id.recyclerview);
        Host.waitFor(() -> list.getChildCount() > 0, 5000);
        return list;
    }

    /** The row at an adapter position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // After scrolling, the looper runs for 100 ms so the holder is bound;
        // findViewHolderForAdapterPosition gives null for an unbound position, which would throw
        // here.
        list.scrollToPosition(position);
        Host.idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void discountItemOpensItsPage() throws Exception {
        MainActivity main = Host.startToMain();
        row(tab(main, 1), 0).performClick();
        Intent next = next(main);
        assertEquals("https://app.service.example/find/d1", next.getStringExtra("url"));
        WebActivity page = (WebActivity) Host.open(next);
        // The item's title becomes the page's header title.
        assertEquals("充值满100送5元", ((TextView) page.findViewById(R.id.title)).getText().toString());
        // the item's own text is shown in place of its address
        assertEquals("<p>充值满100送5元</p>", Shadows.shadowOf(web(page)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void discoverNewsOpensItsPageAndCountsTheClick() throws Exception {
        MainActivity main = Host.startToMain();
        // Item 1's count is read before the click, so the wait checks for a rise of exactly one.
        int before = Server.discoveryViews(1);
        row(tab(main, 2), 1).performClick();
        Intent next = next(main);
        assertEquals("公交线路调整公告", next.getStringExtra("title"));
        assertEquals("https://app.service.example/full/1", next.getStringExtra("url"));
        assertTrue(Host.waitFor(() -> Server.discoveryViews(1) == before + 1, 5000));
    }

    /** The first shown view under root (root excluded) that takes clicks. */
    static View clickable(View root) {
        // The search is depth-first in child order: a shown child with a click listener wins
        // before its own children are searched, and root itself is never returned.
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (c.isShown() && c.hasOnClickListeners()) return c;
                View inner = clickable(c);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    @Test
    public void discoverBannerAndStripCountTheirClicksAndAdsDoNot() throws Exception {
        MainActivity main = Host.startToMain();
        RecyclerView list = tab(main, 2);
        clickable(row(list, 0)).performClick();
        Intent banner = next(main);
        // The banner's pageName extra is parsed as the discovery id whose count is then watched.
        int id = Integer.parseInt(banner.getStringExtra("pageName"));
        int before = Server.discoveryViews(id);
        assertEquals(WebActivity.class.getName(), banner.getComponent().getClassName());
        assertTrue(Host.waitFor(() -> Server.discoveryViews(id) == before + 1, 5000));

        // The strip in row 4 carries pageName 4 and must raise item 4's count by one.
        int card = Server.discoveryViews(4);
        clickable(row(list, 4)).performClick();
        assertEquals("4", next(main).getStringExtra("pageName"));
        assertTrue(Host.waitFor(() -> Server.discoveryViews(4) == card + 1, 5000));

        // Row 3 is an ad: it opens its url, and after 500 ms of looper time its count is
        // unchanged.
        int ad = Server.discoveryViews(3);
        row(list, 3).performClick();
        assertEquals("https://app.service.example/full/3", next(main).getStringExtra("url"));
        Host.idle(500);
        assertEquals(ad, Server.discoveryViews(3));
    }

    @Test
    public void homeBannerAndNewsOpenTheirPages() throws Exception {
        MainActivity main = Host.startToMain();
        // findViewById returns the first recyclerview under the pager in tree order, which is
        // taken here as the home tab's list.
        RecyclerView list = main.findViewById(R.id.viewpager).findViewById(R.id.recyclerview);
        // The banner lies inside row 1, so the click goes to its first clickable descendant.
        clickable(row(list, 1).findViewById(R.id.ad_banner)).performClick();
        assertEquals("https://app.service.example/full/1", next(main).getStringExtra("url"));
        row(list, 2).performClick();
        Intent news = next(main);
        assertEquals("乘车码常见问题", news.getStringExtra("title"));
        assertEquals("https://app.service.example/full/5", news.getStringExtra("url"));
    }
}
