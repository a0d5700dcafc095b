/*
 * Builds the signed request bodies for every travel card call and returns streams of unwrapped
 * results. Each call fills a TreeMap of business fields, so its keys iterate in sorted order.
 * makeData then wraps that map in an envelope with a timestamp and paging fields, and signs it
 * with an MD5 over the envelope's JSON plus the API key. Envelope calls go through
 * TravelCardTransformer. The two payment calls nest the signed envelope under "travelparam" in an
 * outer body and use TravelCardKLTransformer. getInstance must be called before any instance
 * method, because it sets the static Retrofit client and API proxy. The bearer token comes from
 * SharedPreferences on every call.
 */
package com.eltavik.cardpass.http.http.travel;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.eltavik.cardpass.App;
import com.eltavik.cardpass.bean.travel.TravelCardBean;
import com.eltavik.cardpass.bean.travel.TravelCardChargeBean;
import com.eltavik.cardpass.bean.travel.TravelCardChargePayBean;
import com.eltavik.cardpass.bean.travel.TravelCardOpenCardPayBean;
import com.eltavik.cardpass.bean.travel.TravelCardOrderBean;
import com.eltavik.cardpass.bean.travel.TravelCardTokenBean;
import com.eltavik.cardpass.helper.Md5Util;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.http.http.RetrofitTool;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;
import retrofit2.Retrofit;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TravelHttpRequest {

    private static Retrofit retrofit;
    private static TravelHttpRequest httpRequest;
    private static TravelApi api;

    private TravelHttpRequest() {

    }


    /**
     * The client is bound to the production travel address on first use; the debug constant is not
     * used here. Each field is built only while null, and the client must exist before the proxy
     * is created from it.
     */
    public static TravelHttpRequest getInstance() {
        if (retrofit == null) {
            RetrofitTool retrofitTool = new RetrofitTool();
            retrofit = retrofitTool.initRetrofit(TravelApi.API_ADDRESS.TRAVEL_BASE_API);
        }
        if (httpRequest == null) {
            httpRequest = new TravelHttpRequest();
        }
        if (api == null) {
            api = retrofit.create(TravelApi.class);
        }
        return httpRequest;
    }

    /**
     * Used only by getServiceTime and getToken, whose results bypass the transformers that would
     * otherwise set the schedulers.
     */
    private Flowable initFlowable(Flowable flowable) {
        return flowable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the other calls, the signed card map travels inside an outer body together with the
     * user id, card id, payment password and amount. The result passes through the KL transformer,
     * which checks a code field instead of errorId.
     */
    public Flowable<TravelCardChargePayBean> chargeCard(TravelCardBean cardBean, String totalFare, String payPassword) {
        Map<String, String> reqMap = new TreeMap<>();
        reqMap.put("accountNo", cardBean.getAccountNo());//用户账号
        reqMap.put("crdKind", cardBean.getCrdKind());//卡类型
        reqMap.put("accType", cardBean.getAccType());//账户类型
        reqMap.put("cardId", cardBean.getCardId());//卡号

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String openTime1 = dateFormat.format(Calendar.getInstance().getTime());
        // The format is yyyy-MM-dd HH:mm:ss in the device's default time zone, taken at the moment
        // the request is built.
        reqMap.put("txnDate", dateFormat.format(Calendar.getInstance().getTime()));//当前时间
        reqMap.put("mainAmt", totalFare);//金额数
        reqMap.put("terminalNo", "APP100010000");//默认值
        reqMap.put("companyNo", "000000");//默认值
        reqMap.put("productNo", "0000");//默认值
        reqMap.put("optNo", "00000000");//默认值

        // A TreeMap, so the outer body's keys serialize in sorted order; travelparam holds the
        // already signed envelope.
        Map<String, Object> body = new TreeMap<>();
        // Concatenating with "" sends the numeric user id as a string.
        body.put("uid", UserSession.getUser().id + "");
        body.put("cardno", cardBean.getCardId());
        body.put("paypassword", payPassword);
        body.put("money", totalFare);
        body.put("travelparam", makeData(reqMap));

        // The full payment URL overrides the Retrofit base address. The token goes in
        // Authorization_travel instead of Authorization.
        return api.chargeCard("http://pay.transit.example/travelorder/paycheck", getHeaderToken(), body)
                .compose(new TravelCardKLTransformer<TravelCardChargePayBean>());
    }


    /**
     * Sends the same fields as lostCard, but to deleteLossCard; lossTime is the current time in
     * the same format.
     */
    public Flowable<String> deleteLostCard(String cardNO, String accountNo) {
        Map<String, String> reqMap = new TreeMap<>();
        reqMap.put("cardId", cardNO);//卡号
        reqMap.put("accountNo", accountNo);//用户账号
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        reqMap.put("lossTime", dateFormat.format(Calendar.getInstance().getTime()));//当前时间
        reqMap.put("optNo", "00000000");
        reqMap.put("terminalNo", "APP100010000");

        return api.deleteLostCard(getHeaderToken(), makeData(reqMap))
                .compose(new TravelCardTransformer<String>());
    }


    /**
     * An empty string means no token is stored, and TravelCommonRequest.getAccount checks for
     * exactly that. A stored token "abc" is returned as "Bearer abc".
     */
    public static String getHeaderToken() {
        SharedPreferences sp = App.appContext.getSharedPreferences("travel_card", Context.MODE_PRIVATE);
        String token = sp.getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            token = "Bearer " + token;
        }
        return token;
    }

    /**
     * Looks up accounts by the session user's idenfiycardno with identifyType "1", and keeps only
     * the first card.
     */
    public Flowable<TravelCardBean> getAccount() {
        Map<String, String> reqMap = new TreeMap<String, String>();
        reqMap.put("identifyType", "1");//默认值
        reqMap.put("identifyId", UserSession.getUser().idenfiycardno);//身份证号
        return api.getAccount(getHeaderToken(), makeData(reqMap))
                .compose(new TravelCardTransformer<List<TravelCardBean>>())
                .map(new Function<List<TravelCardBean>, TravelCardBean>() {
                    @Override
                    public TravelCardBean apply(List<TravelCardBean> travelCardBeans) {
                        // An empty list becomes error code 1000, which
                        // TravelCommonRequest.getAccount turns into the noAccount callback; a null
                        // list has already failed in TravelCardTransformer.
                        if (travelCardBeans == null || travelCardBeans.size() <= 0) {
                            throw new ResponseErrorExcept(1000, "未开通账户");
                        }
                        return travelCardBeans.get(0);
                    }
                });
    }

    /**
     * Requests one page of transactions for the whole current calendar year. pageIndex is sent as
     * currentNum in the envelope, and accType is sent as txnType.
     */
    public Flowable<List<TravelCardOrderBean>> getCardOrders(String cardID, String accType, int pageIndex) {
        Map<String, String> reqMap = new TreeMap<String, String>();
        reqMap.put("cardId", cardID);//卡号
        reqMap.put("txnType", accType);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        // Month is set before day, so January 1 never rolls over; in year Y the window runs from
        // Y-01-01 00:00:00 to Y-12-31 23:59:59. Milliseconds are left as they were, but the format
        // drops them.
        calendar.set(Calendar.MONTH, Calendar.JANUARY);//一月
        calendar.set(Calendar.DAY_OF_MONTH, 1);//1号
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        reqMap.put("beginTxnDate", dateFormat.format(calendar.getTime()));
        calendar.set(Calendar.MONTH, Calendar.DECEMBER);//12月
        calendar.set(Calendar.DAY_OF_MONTH, 31);//31号
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        reqMap.put("endTxnDate", dateFormat.format(calendar.getTime()));
        return api.getOrders(getHeaderToken(), makeData(reqMap, pageIndex))
                .compose(new TravelCardTransformer<List<TravelCardOrderBean>>());
    }


    /**
     * cardKind "03" is the same value sent as crdKind when a card is opened.
     */
    public Flowable<TravelCardChargeBean> getChargeConfig() {
        Map<String, String> reqMap = new TreeMap<String, String>();
        reqMap.put("cardKind", "03");//默认值
        return api.getChargeConfig(getHeaderToken(), makeData(reqMap))
                .compose(new TravelCardTransformer<TravelCardChargeBean>());
    }

    /**
     * Builds the same signed lookup as getAccount but ignores the body, so even an error reply
     * yields a time as long as a Date header is present.
     */
    public Flowable<Long> getServiceTime() {
        Map<String, String> reqMap = new TreeMap<>();
        reqMap.put("identifyType", "1");//默认值
        reqMap.put("identifyId", UserSession.getUser().idenfiycardno);//身份证号
        // The server time is read from the response's Date header
        return initFlowable(api.getServiceTime(getHeaderToken(), makeData(reqMap))
                .map(new Function<Response<TravelResp<List<TravelCardBean>>>, Long>() {
                    @Override
                    public Long apply(Response<TravelResp<List<TravelCardBean>>> response) {
                        // A missing Date header makes getDate return null and fails the stream.
                        return response.headers().getDate("Date").getTime();
                    }
                })
        );
    }

    /**
     * Looks up one setting by key; the transformer returns the data map as the server sent it.
     */
    public Flowable<Map<String, String>> getSystemSetting(String key) {
        Map<String, String> reqMap = new TreeMap<String, String>();
        reqMap.put("key", key);//key
        return api.getSystemSetting(getHeaderToken(), makeData(reqMap))
                .compose(new TravelCardTransformer<Map<String, String>>());
    }

    /**
     * The stream yields the raw token bean; TravelCommonRequest.getToken is the caller that stores
     * it.
     */
    public Flowable<TravelCardTokenBean> getToken() {
        return initFlowable(api.getToken("client_credentials", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET"));
    }

    public Flowable<String> lostCard(String cardNO, String accountNo) {
        Map<String, String> reqMap = new TreeMap<>();
        reqMap.put("cardId", cardNO);//卡号
        reqMap.put("accountNo", accountNo);//用户账号
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        reqMap.put("lossTime", dateFormat.format(Calendar.getInstance().getTime()));//当前时间
        reqMap.put("optNo", "00000000");//默认值
        reqMap.put("terminalNo", "APP100010000");//默认值

        return api.lostCard(getHeaderToken(), makeData(reqMap))
                .compose(new TravelCardTransformer<String>());
    }


    /**
     * Opens a card and pays for it in one request through the payment address. The identifyId
     * parameter is sent as "minority", while identifyId itself always comes from the session. The
     * outer body sends an empty cardno, because no card exists yet.
     */
    public Flowable<TravelCardOpenCardPayBean> openTravelXinikaWithPay(String identifyId, String totalFare, String payPassword) {
        Map<String, String> reqMap = new TreeMap<>();
        reqMap.put("identifyType", "1");//默认值
        reqMap.put("identifyId", UserSession.getUser().idenfiycardno);//身份证号
        reqMap.put("minority", identifyId);
        reqMap.put("userName", UserSession.getUser().truename);
        // The 17th digit of the ID number is even for women
        if (UserSession.getUser().idenfiycardno.charAt(16) % 2 == 0) {
            reqMap.put("sex", "2");
        } else {
            reqMap.put("sex", "1");
        }
        // Characters 6 to 13, eight in all, are sent as the birthday.
        reqMap.put("birthday", UserSession.getUser().idenfiycardno.substring(6, 14));
        reqMap.put("telphone", UserSession.getMobile());//手机号
        reqMap.put("accType", "2");//默认值
        reqMap.put("crdKind", "03");//默认值
        reqMap.put("terminalNo", "APP100010000");//默认值
        reqMap.put("mainAmt", totalFare);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        reqMap.put("startDate", dateFormat.format(calendar.getTime()));
        // endDate is December 31 of the current year at the current time of day, since the hour,
        // minute and second are not reset.
        calendar.set(Calendar.MONTH, Calendar.DECEMBER);//12月
        calendar.set(Calendar.DAY_OF_MONTH, 31);//31号
        reqMap.put("endDate", dateFormat.format(calendar.getTime()));


        Map<String, Object> body = new TreeMap<>();
        body.put("uid", UserSession.getUser().id + "");
        body.put("cardno", "");
        body.put("paypassword", payPassword);
        body.put("money", totalFare);
        body.put("travelparam", makeData(reqMap));

        // The result passes through the KL transformer because this payment URL replies with a
        // TravelKLResp.
        return api.openTravelWithPay("http://pay.transit.example/travelorder/create", getHeaderToken(), body)
                .compose(new TravelCardKLTransformer<TravelCardOpenCardPayBean>());
    }


    /**
     * Builds the same card fields as openTravelXinikaWithPay, but with no payment wrapper. It
     * posts the signed envelope directly to addSellCardInfo under the Authorization header.
     */
    public Flowable<TravelCardBean> openTravelXuniCard(String identifyId, String totalFare) {
        Map<String, String> reqMap = new TreeMap<>();
        reqMap.put("identifyType", "1");//默认值
        reqMap.put("identifyId", UserSession.getUser().idenfiycardno);//身份证号
        reqMap.put("minority", identifyId);
        reqMap.put("userName", UserSession.getUser().truename);
        if (UserSession.getUser().idenfiycardno.charAt(16) % 2 == 0) {
            reqMap.put("sex", "2");
        } else {
            reqMap.put("sex", "1");
        }
        reqMap.put("birthday", UserSession.getUser().idenfiycardno.substring(6, 14));
        reqMap.put("telphone", UserSession.getMobile());//手机号
        reqMap.put("accType", "2");//默认值
        reqMap.put("crdKind", "03");//默认值
        reqMap.put("terminalNo", "APP100010000");//默认值
        reqMap.put("mainAmt", totalFare);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        reqMap.put("startDate", dateFormat.format(calendar.getTime()));
        calendar.set(Calendar.MONTH, Calendar.DECEMBER);//12月
        calendar.set(Calendar.DAY_OF_MONTH, 31);//31号
        reqMap.put("endDate", dateFormat.format(calendar.getTime()));
        return api.openTravelCard(getHeaderToken(), makeData(reqMap))
                .compose(new TravelCardTransformer<TravelCardBean>());
    }


    /**
     * The envelope keeps insertion order: joinUpCode, timeStamp, currentNum, recordNum, data. sign
     * is computed before sign itself is added, so the hash covers exactly those five fields, and a
     * fresh timeStamp makes every signature different.
     */
    private Map makeData(Map dataMap) {
        Map<String, Object> requestBody = new LinkedHashMap<String, Object>();
        requestBody.put("joinUpCode", "01");
        requestBody.put("timeStamp", System.currentTimeMillis());
        requestBody.put("currentNum", 0);
        requestBody.put("recordNum", 0);
        requestBody.put("data", dataMap);
        requestBody.put("sign", getSignToken(requestBody));
        return requestBody;
    }

    /**
     * Identical to the one-argument form except that currentNum carries the page index for paged
     * queries.
     */
    private Map makeData(Map dataMap, int pageIndex) {
        Map<String, Object> requestBody = new LinkedHashMap<String, Object>();
        requestBody.put("joinUpCode", "01");
        requestBody.put("timeStamp", System.currentTimeMillis());
        requestBody.put("currentNum", pageIndex);
        requestBody.put("recordNum", 0);
        requestBody.put("data", dataMap);
        requestBody.put("sign", getSignToken(requestBody));
        return requestBody;
    }

    /**
     * Sends an empty data map under the same envelope and signing rules.
     */
    private Map makeData() {
        Map<String, Object> requestBody = new LinkedHashMap<String, Object>();
        requestBody.put("joinUpCode", "01");
        requestBody.put("timeStamp", System.currentTimeMillis());
        requestBody.put("currentNum", 0);
        requestBody.put("recordNum", 0);
        requestBody.put("data", new HashMap());
        requestBody.put("sign", getSignToken(requestBody));
        return requestBody;
    }

    // Signature over the JSON of the request fields with the key appended
    private String getSignToken(Map signMap) {
        // The key goes into a copy, so it is hashed but not sent. Gson writes LinkedHashMap
        // entries in insertion order and TreeMap entries sorted, so reordering any put above
        // changes the JSON and therefore the signature.
        LinkedHashMap copy = new LinkedHashMap();
        copy.putAll(signMap);
        copy.put("key", TravelApi.API_KEY.TRAVEL_KEY);
        Gson gson = new Gson();
        String signTokenJson = gson.toJson(copy);
        String signToken = Md5Util.md5(signTokenJson, null);
        return signToken;
    }
}
