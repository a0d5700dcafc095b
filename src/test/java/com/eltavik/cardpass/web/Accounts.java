package com.eltavik.cardpass.web;

import com.eltavik.cardpass.bean.UserLoginBean;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.host.Host;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.http.zhiye.ZYHttpRequest;


import io.reactivex.Flowable;
import server.Server;

/**
 * A user of the stand-in server, made through the app's own requests: register by SMS code, log in
 * with the password, and (verified) the real name by the user's own transit card.
 */
final class Accounts {
    private static int next = (int) (System.nanoTime() % 90_000_000L);

    private Accounts() {
    }

    static String signIn(boolean verified) throws Exception {
        int n = 10_000_000 + (next++ % 90_000_000);
        String mobile = "139" + n, password = "pass1234";
        UserSession.saveTokens(await(ZYHttpRequest.getInstance().login(null, null, null, null)));
        await(HSHttpRequest.getInstance().getRegisterVerCode(mobile));
        await(HSHttpRequest.getInstance().register(mobile, Server.lastSmsCode(mobile), password, ""));
        UserLoginBean login = await(ZYHttpRequest.getInstance().login(mobile, password, "", ""));
        // real-named before the login message, so no auth status that the open Mine tab's reload asks can be older
        UserSession.saveTokens(login);
        if (verified) {
            String idno = idNo("650102199" + n);
            Server.issueCard("31000" + n, "测试用户", idno, 1000);
            await(HSHttpRequest.getInstance().hsAuth("31000" + n, idno));
        }
        UserSession.login(login);
        if (verified) await(ZYHttpRequest.getInstance().getAuthStatus());
        return mobile;
    }

    /** The 17 digits with their check character. */
    private static String idNo(String first17) {
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (first17.charAt(i) - '0') * w[i];
        return first17 + "10X98765432".charAt(sum % 11);
    }

    @SuppressWarnings("unchecked")
    static <T> T await(Flowable<T> request) throws Exception {
        return Host.ok(request);
    }
}
