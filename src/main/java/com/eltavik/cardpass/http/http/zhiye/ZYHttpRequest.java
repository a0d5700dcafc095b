/*
 * Wraps ZYApi as a lazily built singleton that turns plain arguments into request bodies and runs
 * every call off the main thread. getInstance creates the shared Retrofit instance against the
 * release base address, then builds the ZYApi proxy from it, and all later calls reuse these
 * statics. Most public methods build a Gson JsonObject or JsonArray, serialize it through
 * getJsonReqBody, call the matching ZYApi method and pass the result through initFlowable so
 * results arrive on the Android main thread. Uploading takes two steps: getPostFileData asks the
 * server for signed form fields, then postFile sends those fields and the image to the host named
 * in them.
 */
package com.eltavik.cardpass.http.http.zhiye;

import com.google.gson.JsonArray;
import io.reactivex.schedulers.Schedulers;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.eltavik.cardpass.bean.AdBean;
import com.eltavik.cardpass.bean.AppSettingBean;
import com.eltavik.cardpass.bean.AuthBean;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.DiscountBean;
import com.eltavik.cardpass.bean.DiyOrderBean;
import com.eltavik.cardpass.bean.DiySettingBean;
import com.eltavik.cardpass.bean.HomeBean;
import com.eltavik.cardpass.bean.ImageFile;
import com.eltavik.cardpass.bean.NewsBean;
import com.eltavik.cardpass.bean.OrderBean;
import com.eltavik.cardpass.bean.ProvienceCityBean;
import com.eltavik.cardpass.bean.TeleComWIfiReponse;
import com.eltavik.cardpass.bean.UserLoginBean;
import com.eltavik.cardpass.helper.AppInfoHelper;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.http.http.RetrofitTool;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 请求源
 */
public final class ZYHttpRequest {
    /**
     * This is built once, on the first getInstance call, and never replaced, so this class always
     * talks to the release base address.
     */
    private static Retrofit retrofit;
    private static ZYHttpRequest ZYHttpRequest;
    /**
     * Only getInstance can hand out an instance, and it sets this field first, so the public
     * methods can rely on it being non-null.
     */
    private static ZYApi api;

    private ZYHttpRequest() {
    }

    public static ZYHttpRequest getInstance() {
        // The order matters here: retrofit must exist before api is created from it below.
        if (retrofit == null) {
            retrofit = new RetrofitTool().initRetrofit(ZYApi.API_ADDRESS.ZHIYE_BASE_API);
        }

        if (ZYHttpRequest == null) {
            ZYHttpRequest = new ZYHttpRequest();
        }

        if (null == api) {
            api = retrofit.create(ZYApi.class);
        }
        return ZYHttpRequest;
    }

    /**
     * 格式转换
     */
    private RequestBody getJsonReqBody(JsonElement paramsBody) {
        // Calling toString on a JsonElement yields compact JSON text, such as {"mobile":"..."},
        // and that text is sent as a UTF-8 JSON body.
        String reqBodyStr = paramsBody.toString();
        MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody reqestBody = RequestBody.create(JSON_TYPE, reqBodyStr);
        return reqestBody;
    }

    /**
     * 线程转换
     */
    private Flowable initFlowable(Flowable observable) {
        // Network work and cancellation run on the io pool. Downstream callbacks run on the main
        // thread, so subscribers can update views directly.
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 初始化首页
     */
    public Flowable<HomeBean> getHomeData() {
        return initFlowable(api.getHomeData());
    }

    /**
     * 登录
     *
     * @param mobile         账号
     * @param password       密码
     * @param verifycode     验证码
     * @param expires_in_day 刷新token时间
     */
    public Flowable<UserLoginBean> login(String mobile, String password, String verifycode, String expires_in_day) {
        JsonObject paramsObj = new JsonObject();
        paramsObj.addProperty("device_id", AppInfoHelper.getDeviceIdOrFallback(mobile));
        paramsObj.addProperty("mobile", mobile);
        paramsObj.addProperty("password", password);
        paramsObj.addProperty("verifycode", verifycode);
        // The expires_in_day argument goes out under the key expires_in, as a JSON string.
        paramsObj.addProperty("expires_in", expires_in_day);
        return initFlowable(api.login(getJsonReqBody(paramsObj)));
    }

    /**
     * 广告
     */
    public Flowable<List<AdBean>> getAds(int positionNumber) {
        return initFlowable(api.getAds(positionNumber));
    }

    public Flowable<DiscountBean> getDisCount(int page) {
        return initFlowable(api.getDisCounts(page));
    }

    public Flowable<NewsBean> getDiscover(int page) {
        return initFlowable(api.getDisCover(page));
    }

    public Flowable<OrderBean> getOrders(int page, String ordertype, String fromData, String endData) {
        return initFlowable(api.getOrders(page, ordertype, fromData, endData));
    }

    public Flowable<DiyOrderBean> getDiyOrders() {
        return initFlowable(api.getDiyOrders());
    }

    public Flowable<AuthBean> getAuthStatus() {
        // flatMap sits upstream of observeOn, so it runs on the io thread. The session flag is
        // stored and the event posted before the subscriber receives the bean.
        return initFlowable(api.getAuthStatus().flatMap(
                new Function<AuthBean, org.reactivestreams.Publisher<AuthBean>>() {
                    @Override
                    public org.reactivestreams.Publisher<AuthBean> apply(AuthBean authBean) {
                        UserSession.setIdenFly(authBean.auth_status);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new BusMessage(authBean));
                        return Flowable.just(authBean);
                    }
                }));
    }

    public Flowable<List<ProvienceCityBean>> getCity(String parent_number) {
        return initFlowable(api.getCity(parent_number));
    }

    public Flowable<Object> creatDiyOrder(String cardPhotoFaceUrl, String cardPhotoBackUrl, String cardUserPhone, int countyNumber,
                                            String addrText, boolean isCounpon, String realName, String payPassword) {
        JsonObject paramsObj = new JsonObject();
        paramsObj.addProperty("right_side_img", cardPhotoFaceUrl);
        paramsObj.addProperty("wrong_side_img", cardPhotoBackUrl);
        paramsObj.addProperty("receiver_phone_number", cardUserPhone);
        // countyNumber goes out as a JSON number and isCounpon as a JSON boolean, while the other
        // fields are strings.
        paramsObj.addProperty("area_number", countyNumber);
        paramsObj.addProperty("area_text", addrText);
        paramsObj.addProperty("is_cash_boolean", isCounpon);
        paramsObj.addProperty("receiver_name_text", realName);
        paramsObj.addProperty("paypassword", payPassword);
        return initFlowable(api.creatDiyOrder(getJsonReqBody(paramsObj)));
    }

    public Flowable<List<LinkedHashMap<String, String>>> getPostFileData(ImageFile file) {

        // The request body is a JSON array even though it holds a single file description.
        JsonArray array = new JsonArray();
        if (file != null) {
            JsonObject paramsObj = new JsonObject();
            paramsObj.addProperty("image_type", file.getImage_type());
            paramsObj.addProperty("image_name", file.getImage_name());
            array.add(paramsObj);
            return initFlowable(api.getPostFileData(getJsonReqBody(array)));
        }
        // When file is null no request is made and the method returns null rather than a Flowable,
        // so callers must check before subscribing.
        return null;
    }

    public Flowable<Response<String>> postFile(LinkedHashMap<String, String> params, File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        // Fields used for routing or bookkeeping (host, expire, image_name, image_type, file,
        // image_url) are skipped. Every other signed field becomes a form part in the map's
        // insertion order, which LinkedHashMap keeps.
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            String key = entry.getKey();
            if (!(key.equals("host") || key.equals("expire") || key.equals("image_name") || key.equals("image_type") || key.equals("file") || key.equals("image_url")))
                builder.addFormDataPart(key, entry.getValue());
        }

        builder.addFormDataPart("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        // The host value from the signing reply becomes the absolute upload address. If the map
        // has no such key, params.get returns null.
        return initFlowable(api.uploadFile(params.get("host"), builder.build()));
    }

    public Flowable<Response<AppSettingBean>> getSettings(int page) {
        return initFlowable(api.getSettings(page));
    }

    public Flowable<DiySettingBean> getDiySetting() {
        return initFlowable(api.getDiySetting());
    }

    public Flowable<Object> discoverCount(int id) {
        // Unlike the other methods, this one delivers results on an io thread rather than the main
        // thread, so subscribers must not touch views.
        return api.discoverCount(id).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(
                Schedulers.io()
        );
    }


    public Flowable<Response<TeleComWIfiReponse>> teleComWifiLogin(Map<String,String> params) {
        // Uses the Map overload of login with a fixed absolute address, so the base address plays
        // no part.
        return initFlowable(api.login("http://203.0.113.10/ewifi/login", params));
    }

    public Flowable<Response<String>> connectWIFI() {
        // Sends a plain GET to a fixed absolute address and reads the reply body as a string.
        return initFlowable(api.connectWIFI("http://wifi.cn/goform/wifi_no_auth_login_proc"));
    }


}
