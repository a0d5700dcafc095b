/*
 * Orchestrates the travel account lookup and token refresh for the UI on top of TravelHttpRequest.
 * getAccount quietly does nothing unless the user is logged in and passes isIdenFly. Without a
 * stored token it only starts a token fetch and returns, so the caller must ask again later.
 * getToken writes the token into the "travel_card" SharedPreferences that
 * TravelHttpRequest.getHeaderToken reads. Results reach the caller through the TravelAccount
 * callbacks.
 */
package com.eltavik.cardpass.http.http.travel;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.eltavik.cardpass.App;
import com.eltavik.cardpass.bean.travel.TravelCardBean;
import com.eltavik.cardpass.bean.travel.TravelCardTokenBean;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

public class TravelCommonRequest {

    public static void getAccount(final TravelAccount travelAccount) {
        if (!UserSession.isLoggedIn()) return;
        if (!UserSession.isIdenFly()) return;
        // getHeaderToken returns an empty string when no token has been stored; in that case no
        // TravelAccount callback fires at all.
        if (TextUtils.isEmpty(TravelHttpRequest.getHeaderToken())) {
            getToken();
            return;
        }
        TravelHttpRequest.getInstance().getAccount().subscribe(new HttpSubscriber<TravelCardBean>() {

            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                // 1000: no travel card account opened yet
                if (e.code == 1000) {
                    travelAccount.noAccount();
                    travelAccount.requestFinish(new TravelCardBean());
                } else {
                    travelAccount.requestError(e);
                }
            }

            @Override
            public void onSuccess(TravelCardBean cardBean) {
                // Marks the bean so later readers can tell a real account from the empty bean
                // passed on the 1000 path.
                cardBean.setHasAccount(true);
                travelAccount.hasCard(cardBean);
                travelAccount.requestFinish(cardBean);
            }

        });
    }


    public static void getToken() {
        // Failures are swallowed, so a failed refresh leaves the previously stored token, if any,
        // in place.
        TravelHttpRequest.getInstance().getToken().subscribe(new HttpSubscriber<TravelCardTokenBean>() {
            @Override
            public void someThingWrong(ResponseErrorExcept e) {

            }

            @Override
            public void onSuccess(TravelCardTokenBean travelCardTokenBean) {
                // An empty access token is never stored, so it cannot overwrite an existing one.
                if (!TextUtils.isEmpty(travelCardTokenBean.getAccess_token())) {
                    SharedPreferences sp = App.appContext.getSharedPreferences("travel_card", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", travelCardTokenBean.getAccess_token());
                    // commit writes synchronously, so the token is readable by getHeaderToken as
                    // soon as this returns.
                    editor.commit();
                }
            }
        });
    }


    /**
     * On success hasCard runs and then requestFinish; on the no-account path noAccount runs and
     * then requestFinish. Any other error calls only requestError.
     */
    public interface TravelAccount {
        void requestFinish(TravelCardBean bean);

        void hasCard(TravelCardBean bean);

        void noAccount();

        void requestError(ResponseErrorExcept e);

    }
}
