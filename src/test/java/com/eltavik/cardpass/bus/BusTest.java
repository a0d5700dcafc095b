/*
 * Drives the bus screens against the test server's lines and stations, seen from a fixed location.
 * router writes the application into ARouter's private static mContext by reflection before each
 * test. Screens are reached by clicking menu items or by ARouter paths with extras, and next opens
 * the latest started activity. shows and text read what a screen displays, shows by collecting
 * every text under the decor view, so results are checked as the user would see them.
 */
package com.eltavik.cardpass.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltavik.cardpass.MainActivity;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;
import com.eltavik.cardpass.page.bus.BusRouteDetailActivity;
import com.eltavik.cardpass.page.bus.BusRouteDetailTwoActivity;
import com.eltavik.cardpass.page.bus.BusSearchActivity;
import com.eltavik.cardpass.page.bus.BusStationDetail;
import com.eltavik.cardpass.page.bus.NearByStationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The bus screens against the stand-in server's network, seen from the place of the location setting
 * (43.8256, 87.6168): 大十字 lies 290 m away, 人民公园 723 m, 火车站 1512 m.
 */
@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BusTest {

    @Before
    public void router() throws Exception {
        // mContext is static, so set(null, ...) writes it for the class; it is reset before each
        // test so later navigation calls have the application as context.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void nearbyStationsAreThoseAroundTheLocation() throws Exception {
        MainActivity main = Host.startToMain();
        main.findViewById(R.id.menu_bus_nearby_station).performClick();
        NearByStationActivity nearby = (NearByStationActivity) next();
        assertTrue(Host.waitFor(() -> shows(nearby, "大十字"), 10000));
        assertFalse(shows(nearby, "人民公园")); // 723 m: outside the 500 m the screen asks for
        // The lines serving the station are waited for after the station itself shows.
        assertTrue(Host.waitFor(() -> shows(nearby, "1路") && shows(nearby, "2路"), 10000));
    }

    @Test
    public void searchShowsOnlyMatchingLinesAndStations() throws Exception {
        BusSearchActivity search = openSearch();
        search(search, "2");
        assertTrue(shows(search, "2路"));
        assertFalse(shows(search, "1路"));
        assertFalse(shows(search, "33路"));

        search(search, "大");
        assertTrue(shows(search, "大十字") && shows(search, "大学城"));
        assertFalse(shows(search, "2路"));

        search(search, "机场");
        assertTrue(shows(search, "没有找到相关线路或站点"));
    }

    @Test
    public void stationFoundBySearchShowsItsDistanceAndRoutes() throws Exception {
        BusSearchActivity search = openSearch();
        search(search, "大十字");
        row(search, 0).performClick();
        BusStationDetail station = (BusStationDetail) next();
        // The distance is filled in after the server reply, so it is what the test waits on; 290m
        // matches the distance from the configured location.
        assertTrue(Host.waitFor(() -> "290m".equals(text(station, R.id.distance)), 10000));
        assertEquals("大十字", text(station, R.id.station_name));
        assertTrue(shows(station, "1路") && shows(station, "2路"));
    }

    @Test
    public void unknownStationShowsTheServersReason() throws Exception {
        MainActivity main = Host.startToMain();
        // Station id 999 does not exist on the server, and its reason must reach the user as a
        // toast.
        ARouter.getInstance().build("/activity/busstationdetail").withInt("stationId", 999).navigation(main);
        Host.open(Shadows.shadowOf(main).getNextStartedActivity());
        assertTrue(Host.waitFor(() -> "站点不存在".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void lineFoundBySearchMarksTheNearestStop() throws Exception {
        BusSearchActivity search = openSearch();
        search(search, "1路");
        row(search, 0).performClick();
        BusRouteDetailTwoActivity line = (BusRouteDetailTwoActivity) next();
        // In the stop list the stop nearest the location carries a suffix, so the exact suffixed
        // text is the match.
        assertTrue(Host.waitFor(() -> shows(line, "大十字 (离我最近)"), 10000));
        assertEquals("火车站", text(line, R.id.first_station));
        assertEquals("体育馆", text(line, R.id.end_station));
        assertEquals("票价1元", text(line, R.id.price));
    }

    @Test
    public void changingDirectionReversesTheLine() throws Exception {
        MainActivity main = Host.startToMain();
        // chooseStationId -1 is passed as a long to this screen and as an int to the older screen
        // below; each screen is given the type it reads.
        ARouter.getInstance().build("/activity/busroutedetailtwo").withInt("routeId", 100).withLong("chooseStationId", -1L).navigation(main);
        BusRouteDetailTwoActivity line = (BusRouteDetailTwoActivity) Host.open(Shadows.shadowOf(main).getNextStartedActivity());
        assertTrue(Host.waitFor(() -> "火车站".equals(text(line, R.id.first_station)), 10000));
        // Changing direction swaps the first and last stations, and the nearest-stop mark must be
        // found again in the reversed list.
        line.findViewById(R.id.change_dir).performClick();
        assertTrue(Host.waitFor(() -> "体育馆".equals(text(line, R.id.first_station)), 10000));
        assertEquals("火车站", text(line, R.id.end_station));
        assertTrue(Host.waitFor(() -> shows(line, "大十字 (离我最近)"), 10000));
    }

    @Test
    public void olderLineScreenShowsTheLineAndItsNearestStop() throws Exception {
        MainActivity main = Host.startToMain();
        ARouter.getInstance().build("/activity/busroutedetail").withInt("routeId", 101).withInt("chooseStationId", -1).navigation(main);
        BusRouteDetailActivity line = (BusRouteDetailActivity) Host.open(Shadows.shadowOf(main).getNextStartedActivity());
        assertTrue(Host.waitFor(() -> "大十字".equals(text(line, R.id.station_name)), 10000));
        assertEquals("2路", text(line, R.id.route_name));
        assertEquals("汽车站-大学城", text(line, R.id.to));
    }

    private static BusSearchActivity openSearch() throws Exception {
        MainActivity main = Host.startToMain();
        main.findViewById(R.id.menu_bus_nearby_station).performClick();
        Activity nearby = next();
        nearby.findViewById(R.id.vi_text).performClick(); // the title bar's "搜索"
        return (BusSearchActivity) next();
    }

    /** Types the text and presses the keyboard's search key, then waits for the answer. */
    private static void search(BusSearchActivity search, String text) throws Exception {
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Idles 1.5 s so the search reply and the list update finish before the caller checks.
        Host.idle(1500);
    }

    private static View row(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // The list has no real window, so measuring with zero specs and laying it out at 1080x1920
        // makes it create its rows; position counts rows laid out, not adapter items.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    private static Activity next() throws Exception {
        Intent next;
        // Reads from the application's shadow, so starts from any activity are seen, and skips
        // intents without a component; if the queue runs out, getNextStartedActivity gives null
        // and the loop throws a NullPointerException.
        do {
            next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next.getComponent() == null);
        return Host.open(next);
    }

    private static boolean shows(Activity a, String text) {
        // A match must equal a whole text, so a stop carrying the nearest-stop suffix does not
        // count as its bare name.
        List<String> texts = Host.texts(a.getWindow().getDecorView());
        return texts.contains(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
