/*
 * Grants 400 points to a real-named account on the test server. The test then checks that the
 * points history lists the grant and that the exchange screen refuses an option costing more than
 * the points held but accepts a smaller one, crediting the balance. The numbers work out as
 * follows: 400 points minus the 100 left is 300 spent for 3.0 of balance, which is 100 points per
 * 1.0.
 */
package com.eltavik.cardpass.user;

import static com.eltavik.cardpass.user.Users.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.MainActivity;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import server.Server;

@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PointsTest extends AppTest {

    @Test
    public void pointsHistoryListsTheRecordsAndExchangeTurnsPointsIntoBalance() throws Exception {
        String phone = "13900000501";
        MainActivity main = Users.signedIn(phone);
        Users.realNamed(main, "31000000000000501", "孙七", Users.idNo("63010219950501000"));
        Server.grantPoints(phone, 400, "活动奖励");
        AppRouter.openIntegral();
        Activity history = next(main);
        final RecyclerView list = history.findViewById(R.id.recyclerview);
        // The grant is the only record, so the list holds exactly one item.
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));
        assertTrue(Host.texts(list).contains("活动奖励"));
        assertTrue(Host.texts(list).contains("+400"));
        history.findViewById(R.id.vi_text).performClick();
        Activity exchange = next(history);
        final TextView points = exchange.findViewById(R.id.integral);
        assertTrue(Host.waitFor(() -> "400.0".equals(points.getText().toString()), 5000));
        ((RadioButton) exchange.findViewById(R.id.radio_5)).setChecked(true);
        // The fifth option is expected to cost more than the 400 points held, so it is refused
        // with a toast.
        exchange.findViewById(R.id.exchange).performClick();
        assertTrue(Host.waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()), 5000));
        ((RadioButton) exchange.findViewById(R.id.radio_3)).setChecked(true);
        exchange.findViewById(R.id.exchange).performClick();
        // After the third option the points drop from 400 to 100.
        assertTrue(Host.waitFor(() -> "100.0".equals(points.getText().toString()), 5000));
        assertEquals("积分兑换成功", ShadowToast.getTextOfLatestToast());
        final TextView money = exchange.findViewById(R.id.money);
        assertTrue(Host.waitFor(() -> "3.0".equals(money.getText().toString()), 5000));
        // The server's balance agrees with the screen, so the exchange was stored, not only
        // displayed.
        assertEquals(3.0, Server.balance(phone), 0.001);
    }
}
