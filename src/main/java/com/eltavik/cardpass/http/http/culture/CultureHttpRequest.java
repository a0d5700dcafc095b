/*
 * Builds signed request maps for the culture-card service and returns RxJava streams that
 * subscribe on the io scheduler and are observed on the Android main thread. Each public method
 * puts its endpoint fields into a TreeMap. makeData then wraps them in a common envelope
 * (joinUpCode, currentNum, recordNum, requestId, timeStamp and data) and signs it with
 * getSignToken before it reaches the CultureApi proxy. getInstance lazily creates the shared
 * Retrofit, instance and proxy in static fields. Because the constructor is private, getInstance
 * is the only way callers reach these methods.
 */
package com.eltavik.cardpass.http.http.culture;

import com.google.gson.Gson;
import com.eltavik.cardpass.helper.Md5Util;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.http.http.RetrofitTool;
import com.eltavik.cardpass.http.result.culture.CultureResult;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CultureHttpRequest {

    /**
     * Static state shared by all callers; each field is set on the first getInstance call that
     * finds it null.
     */
    private static Retrofit retrofit;

    private static CultureHttpRequest httpRequest;


    private static CultureApi api;

    private CultureHttpRequest() {

    }

    /**
     * Creates each static field only while it is still null, so the first call fixes the base
     * address Retrofit uses, and later calls return the same instance and proxy.
     */
    public static CultureHttpRequest getInstance() {
        if (retrofit == null) {
            retrofit = new RetrofitTool().initRetrofit(CultureApi.API_ADDRESS.CULTURE_BASE_API);
        }
        if (httpRequest == null) {
            httpRequest = new CultureHttpRequest();
        }

        if (api == null) {
            api = retrofit.create(CultureApi.class);
        }

        return httpRequest;
    }

    /**
     * Signs an envelope. The entries are copied into a TreeMap for alphabetical key order, and the
     * nested data value is replaced by its Gson JSON text. Each remaining entry is joined as
     * key=value& (entries with a null key or value are skipped), then key= and the API key are
     * appended, and the string is hashed with Md5Util.md5 and upper-cased. For example, joinUpCode
     * 01, currentNum 0 and an empty data map give currentNum=0&data={}&joinUpCode=01&key= followed
     * by the key. If anything throws, the token stays null.
     */
    private String getSignToken(Map<String, Object> data) {
        String singKsy = CultureApi.API_KEY.CULTURE_KEY;
        String signToken = null;
        Map<String, Object> dataMap = new TreeMap<String, Object>();
        dataMap.putAll(data);
        // Only the local copy is changed, so the caller's envelope keeps data as a map for the
        // request body while the signature covers its JSON form.
        String postJsonBody = new Gson().toJson(dataMap.get("data"));
        dataMap.put("data", postJsonBody);
        try {

            List<Map.Entry<String, Object>> infoIds = new ArrayList<Map.Entry<String, Object>>(dataMap.entrySet());
            StringBuilder signBuilder = new StringBuilder();
            for (Map.Entry<String, Object> info : infoIds) {
                if (info.getKey() != null && info.getKey() != "") {
                    String keyJson = info.getKey();
                    Object valueJson = info.getValue();
                    if (valueJson != "" && valueJson != null) {
                        keyJson = keyJson + "=";
                        signBuilder.append(keyJson + valueJson + "&");
                    }
                }

            }
            String sign = signBuilder.append("key=").append(singKsy).toString();
            String signAddd = Md5Util.md5(sign, null);
            signToken = signAddd.toUpperCase();
        } catch (Exception e) {

        }

        return signToken;
    }


    /**
     * Runs the request and its disposal on the io scheduler and delivers results on the Android
     * main thread, so subscribers may update views directly.
     */
    private Flowable initFlowable(Flowable<CultureResult> flowable) {
        return flowable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Envelope with an empty data map and no endpoint fields, signed like the others; getOrderNum
     * uses it.
     */
    private Map makeData() {
        /**加入公共参数**/
        Map dataMapBeforeSign = new TreeMap();
        dataMapBeforeSign.put("joinUpCode", "01");
        dataMapBeforeSign.put("currentNum", 0);
        dataMapBeforeSign.put("recordNum", 0);
        dataMapBeforeSign.put("data", new HashMap());
        // requestId and timeStamp are both whole seconds since the epoch, read separately, so they
        // can differ by one if a second boundary falls between the two reads.
        dataMapBeforeSign.put("requestId", String.valueOf((System.currentTimeMillis() / 1000)));
        dataMapBeforeSign.put("timeStamp", String.valueOf((System.currentTimeMillis() / 1000)));
        // The sign is computed before the sign key is added, so the signature never covers itself;
        // the other makeData overloads keep the same order.
        dataMapBeforeSign.put("sign", getSignToken(dataMapBeforeSign));
        return dataMapBeforeSign;

    }

    /**
     * Flattens a signed envelope for a GET query. String values are kept as they are, and every
     * other value, such as the Integer currentNum or the nested data map, becomes its Gson JSON
     * text. So currentNum 0 becomes "0" and data becomes a JSON object string.
     */
    private Map<String, String> parseGetData(Map data) {
        /*用于判断是否已经申请*/

        Map<String, String> temp = new TreeMap<String, String>();

        for (Object s : data.entrySet()) {
            Map.Entry<String, Object> entry = (Map.Entry<String, Object>) s;
            if (entry.getValue() instanceof String)
                temp.put(entry.getKey(), (entry.getValue().toString()));
            else {
                temp.put(entry.getKey(), new Gson().toJson(entry.getValue()));

            }
        }

        return temp;
    }

    /**
     * The phone argument is stored under accType; the number sent as telphone comes from
     * UserSession.getMobile().
     */
    public Flowable<CultureResult> applyCultureCard(String phone) {

        Map<String, Object> dataMapBeforeSign = new TreeMap<String, Object>();
        dataMapBeforeSign.put("identifyType", "1");
        dataMapBeforeSign.put("idNo", UserSession.getUser().idenfiycardno);
        dataMapBeforeSign.put("name", UserSession.getUser().truename);
        dataMapBeforeSign.put("telphone", UserSession.getMobile());
        dataMapBeforeSign.put("accType", phone);
        Map data = makeData(dataMapBeforeSign);
        return initFlowable(api.applyCultureCard(data));
    }

    public Flowable<CultureResult> applyXuniCultureCard(String minority, String sex, String crdkind) {
        Map<String, Object> dataMapBeforeSign = new TreeMap<String, Object>();
        dataMapBeforeSign.put("identifyType", "1");
        dataMapBeforeSign.put("identifyId", UserSession.getUser().idenfiycardno);
        dataMapBeforeSign.put("minority", minority);
        dataMapBeforeSign.put("userName", UserSession.getUser().truename);
        dataMapBeforeSign.put("sex", sex);
        // Birthday is cut from the session ID number: characters 6-9, 10-11 and 12-13 are joined
        // with hyphens. The ID therefore needs at least 14 characters, or substring throws
        // StringIndexOutOfBoundsException.
        dataMapBeforeSign.put("birthday", UserSession.getUser().idenfiycardno.substring(6, 10) + "-" + UserSession.getUser().idenfiycardno.substring(10, 12) + "-" + UserSession.getUser().idenfiycardno.substring(12, 14));
        dataMapBeforeSign.put("telphone", UserSession.getMobile());
        dataMapBeforeSign.put("accType", "2");
        dataMapBeforeSign.put("crdKind", crdkind);
        dataMapBeforeSign.put("terminalNo", "888888888888");
        dataMapBeforeSign.put("companyNo", "999999");
        dataMapBeforeSign.put("optNo", "00000000");
        Map data = makeData(dataMapBeforeSign);
        return initFlowable(api.applyCultureXuniCard(data));
    }


    /**
     * Unlike the other requests, the ID number comes from the iden argument, not from UserSession.
     */
    public Flowable<CultureResult> changeCardMap(String iden, String cardkind) {
        Map<String, Object> dataMapBeforeSign = new TreeMap<String, Object>();
        dataMapBeforeSign.put("cardKind", cardkind);
        dataMapBeforeSign.put("identifyId", iden);
        dataMapBeforeSign.put("identifyType", "1");
        dataMapBeforeSign.put("terminalNo", "888888888888");
        Map data = makeData(dataMapBeforeSign);
        return initFlowable(api.changeCard(data));
    }

    public Flowable<CultureResult> checkHasCultureApplyOrder() {
        Map<String, Object> dataMapBeforeSign = new TreeMap<String, Object>();
        dataMapBeforeSign.put("identifyType", "1");
        dataMapBeforeSign.put("idNo", UserSession.getUser().idenfiycardno);
        dataMapBeforeSign.put("name", UserSession.getUser().truename);
        // The envelope is signed while still a map and only then flattened to strings, so the data
        // JSON in the signature comes from the same Gson serialization that parseGetData uses.
        return initFlowable(api.checkHasCultureApplyInfo(parseGetData(makeData(dataMapBeforeSign))));
    }

    public Flowable<CultureResult> checkVersion() {
        Map<String, Object> dataMapBeforeSign = new TreeMap<String, Object>();
        dataMapBeforeSign.put("checkVersion", "10001");
        Map data = makeData(dataMapBeforeSign);
        return initFlowable(api.checkVersion(data));
    }


    public Flowable<CultureResult> getAccount(String id) {
        Map<String, Object> dataMapBeforeSign = new TreeMap<String, Object>();
        dataMapBeforeSign.put("identifyType", "1");
        dataMapBeforeSign.put("identifyId", id);
        // getAccount receives the full Response so that this map can check the status and read
        // headers before handing on a plain CultureResult.
        return initFlowable(api.getAccount(makeData(dataMapBeforeSign)).map(new Function<Response<CultureResult>, CultureResult>() {
            /*
             * 用响应头的Date作为结果的时间戳
             **/
            @Override
            public CultureResult apply(Response<CultureResult> response) {
                CultureResult body = response.body();
                // A non-2xx status or an empty body becomes an HttpException, so subscribers see
                // an error instead of a null result.
                if (!response.isSuccessful() || body == null) {
                    throw new HttpException(response);
                }
                // The server's Date header, if present, overwrites the result's timestamp with its
                // epoch milliseconds; otherwise the timestamp is left untouched.
                Date date = response.headers().getDate("Date");
                if (date != null) {
                    body.setTimeStamp(date.getTime());
                }
                return body;
            }
        }));
    }


    public Flowable<CultureResult> getChargeConfig(String cardkind) {
        Map<String, Object> dataMapBeforeSign = new TreeMap<String, Object>();
        dataMapBeforeSign.put("cardKind", cardkind);
        dataMapBeforeSign.put("versionCode", "1");
        return initFlowable(api.getChargeConfig(makeData(dataMapBeforeSign)));
    }

    /**
     * Builds and signs a charge request but sends nothing; the caller receives the envelope map
     * itself.
     */
    public Map getChargeMap(String accno, String cardkind, String acctype, String cardid, String txndate, String mainamt) {
        Map<String, Object> dataMapBeforeSign = new TreeMap<String, Object>();
        dataMapBeforeSign.put("accountNo", accno);
        dataMapBeforeSign.put("crdKind", cardkind);
        dataMapBeforeSign.put("accType", acctype);
        dataMapBeforeSign.put("cardID", cardid);
        dataMapBeforeSign.put("txnDate", txndate);
        dataMapBeforeSign.put("mainAmt", mainamt);

        dataMapBeforeSign.put("terminalNo", "888888888888");

        dataMapBeforeSign.put("companyNo", "999999");
        dataMapBeforeSign.put("productNo", "999999");
        dataMapBeforeSign.put("optNo", "00000000");
        return makeData(dataMapBeforeSign);
    }

    /**
     * Charge and cost order queries differ only in txnType: "2" here and "3" in
     * getCultureCostOrder. currentNum replaces the envelope's default 0, and CultureCommonRequest
     * passes 1.
     */
    public Flowable<CultureResult> getCultureChargeOrder(String acc, String bdate, String edate, int currentNum) {
        Map<String, Object> dataMapBeforeSign = new TreeMap<String, Object>();
        dataMapBeforeSign.put("accountNo", acc);
        dataMapBeforeSign.put("txnType", "2");
        dataMapBeforeSign.put("beginTxnDate", bdate);
        dataMapBeforeSign.put("endTxnDate", edate);
        return initFlowable(api.getCultureOrder(makeData(dataMapBeforeSign, currentNum)));
    }

    public Flowable<CultureResult> getCultureCostOrder(String acc, String bdate, String edate, int currentNum) {
        Map<String, Object> dataMapBeforeSign = new TreeMap<String, Object>();
        dataMapBeforeSign.put("accountNo", acc);
        dataMapBeforeSign.put("txnType", "3");
        dataMapBeforeSign.put("beginTxnDate", bdate);
        dataMapBeforeSign.put("endTxnDate", edate);
        return initFlowable(api.getCultureOrder(makeData(dataMapBeforeSign, currentNum)));
    }

    /**
     * Sends the bare envelope, whose data map is empty.
     */
    public Flowable<CultureResult> getOrderNum() {
        return initFlowable(api.getOrderNum(makeData()));
    }

    public Flowable<CultureResult> getTotalAmtByYear(String year) {
        Map<String, Object> dataMapBeforeSign = new TreeMap<String, Object>();
        dataMapBeforeSign.put("year", year);
        return initFlowable(api.getTotalAmtByYear(makeData(dataMapBeforeSign)));
    }


    /**
     * Same envelope as makeData(Map), except that currentNum comes from the caller.
     */
    private Map makeData(Map data, int currentNum) {
        /**加入公共参数**/
        Map dataMapBeforeSign = new TreeMap();
        dataMapBeforeSign.put("joinUpCode", "01");
        dataMapBeforeSign.put("currentNum", currentNum);
        dataMapBeforeSign.put("recordNum", 0);
        dataMapBeforeSign.put("requestId", String.valueOf((System.currentTimeMillis() / 1000)));
        dataMapBeforeSign.put("timeStamp", String.valueOf((System.currentTimeMillis() / 1000)));
        dataMapBeforeSign.put("data", data);
        dataMapBeforeSign.put("sign", getSignToken(dataMapBeforeSign));
        return dataMapBeforeSign;
    }

    /**
     * Wraps endpoint fields in the envelope with currentNum 0; the data map is signed as JSON text
     * but sent as a nested object.
     */
    private Map makeData(Map data) {
        /**加入公共参数**/
        Map dataMapBeforeSign = new TreeMap();
        dataMapBeforeSign.put("joinUpCode", "01");
        dataMapBeforeSign.put("currentNum", 0);
        dataMapBeforeSign.put("recordNum", 0);
        dataMapBeforeSign.put("requestId", String.valueOf((System.currentTimeMillis() / 1000)));
        dataMapBeforeSign.put("timeStamp", String.valueOf((System.currentTimeMillis() / 1000)));
        dataMapBeforeSign.put("data", data);
        dataMapBeforeSign.put("sign", getSignToken(dataMapBeforeSign));
        return dataMapBeforeSign;

    }


}
