package com.eltavik.cardpass.readcard;

import com.eltavik.cardpass.bean.ChargeOrderBean;
import com.eltavik.cardpass.bean.UserLoginBean;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.host.Host;

import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.http.zhiye.ZYHttpRequest;


import java.util.List;

import io.reactivex.Flowable;
import server.Server;

/**
 * A user who already has an account on the stand-in server: registered, real-name checked with a
 * bus card issued in their name, signed in, pay password set.
 */
public final class Account {
    public static final String PAY_PASSWORD = "135790", HOLDER = "王五";
    private static int n = (int) (System.nanoTime() / 1000 % 10000000);
    /** The signed-in user's ID number and the bus card issued to them. */
    public static String idno, busCard;

    private Account() {
    }

    /** Registers and signs in a new user with the given wallet balance (topped up and paid by the test). */
    public static String signIn(int walletYuan) throws Exception {
        String phone = String.format("1370%07d", n++ % 10000000);
        call(HSHttpRequest.getInstance().getRegisterVerCode(phone));
        call(HSHttpRequest.getInstance().register(phone, Server.lastSmsCode(phone), "abc123", "")); // wire: mobile, verifycode, password, referee
        UserSession.saveTokens((UserLoginBean) call(ZYHttpRequest.getInstance().login(null, null, null, null)));
        call(HSHttpRequest.getInstance().getLoginVerCode(phone, "abc123")); // the second field carries the password
        // only the tokens: the login message comes after the real name, so the open Mine tab's reload never reads an older one
        UserSession.saveTokens((UserLoginBean) call(ZYHttpRequest.getInstance().login(phone, "abc123", Server.lastSmsCode(phone), "")));
        idno = idNo(String.format("63010219900104%03d", (phone.hashCode() & 0x7fffffff) % 1000));
        busCard = "3100000" + phone.substring(1);
        Server.issueCard(busCard, HOLDER, idno, 1000);
        call(HSHttpRequest.getInstance().hsAuth(busCard, idno));
        UserSession.login((UserLoginBean) call(ZYHttpRequest.getInstance().login(phone, "abc123", null, "")));
        call(HSHttpRequest.getInstance().setPayPassword(PAY_PASSWORD));
        if (walletYuan > 0) {
            @SuppressWarnings("unchecked")
            List<ChargeOrderBean> topUp = (List<ChargeOrderBean>) call(HSHttpRequest.getInstance().creatUserChargeOrder(String.valueOf(walletYuan)));
            Server.markPaid(topUp.get(0).getOrderno());
        }
        return phone;
    }

    /** An 18-character resident ID: the 17 digits and their check character. */
    static String idNo(String d17) {
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (d17.charAt(i) - '0') * w[i];
        return d17 + "10X98765432".charAt(sum % 11);
    }

    /** Runs one request as the app does and returns its result; a refused request fails the test. */
    public static Object call(Flowable<?> request) throws Exception {
        return Host.ok(request);
    }
}
