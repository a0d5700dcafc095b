/*
 * Builds one Retrofit client over OkHttp and exposes one method per server endpoint, each
 * returning an RxJava Flowable that subscribes on the io scheduler and delivers on the Android
 * main thread. getInstance must run before any request method, because those methods read the
 * static retrofit field it fills, and it rebuilds the client on every call. An OkHttp interceptor
 * adds JSON and version headers to every request, and adds the two tokens from MyApplication to
 * HTTPS requests. Most methods pass the raw Retrofit Response through HttpResultFun, which yields
 * the body or throws ZYResponseError; getBusQRCode and connectWIFI hand the raw Response to the
 * caller.
 */
package com.eltavik.cardpass.http.ZYHttp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.eltavik.cardpass.MyApplication;
import com.eltavik.cardpass.bean.AppSettingBean;
import com.eltavik.cardpass.bean.AuthBean;
import com.eltavik.cardpass.bean.AuthsBean;
import com.eltavik.cardpass.bean.DIYHistoryBean;
import com.eltavik.cardpass.bean.DIYImageBean;
import com.eltavik.cardpass.bean.DIYOrderRequest;
import com.eltavik.cardpass.bean.DIYSettingBean;
import com.eltavik.cardpass.bean.DiscountBean;
import com.eltavik.cardpass.bean.LostBean;
import com.eltavik.cardpass.bean.LostTypeBean;
import com.eltavik.cardpass.bean.MessageBean;
import com.eltavik.cardpass.bean.NewsDetialBean;
import com.eltavik.cardpass.bean.NewsTopBean;
import com.eltavik.cardpass.bean.PostReportBean;
import com.eltavik.cardpass.bean.ProvienceCityBean;
import com.eltavik.cardpass.bean.QrCodeBean;
import com.eltavik.cardpass.bean.home2.HomeTwoBean;
import com.eltavik.cardpass.http.SSL;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class ZYHttpMethods {

    private static final String APP_SETTING = "yktapp/m/systemattr";
    private static final String AUTH = "yktapp/m/authentication";
    private static final String AUTHS_STATUS = "yktapp/m/authentication/type";
    private static final String BUS_QR_CODE = "qrcode/info";
    private static final String CANCEL_DIY = "yktapp/m/diycard/{id}";
    //超时时间
    private static final int DEFAULT_TIMEOUT = 5;
    private static final String DISCOUNT = "favors/m/frecord";
    private static final String DIY_AREA = "yktapp/m/area";
    private static final String DIY_CREAT = "yktapp/m/diycard/pay";
    private static final String DIY_HISTORY = "yktapp/m/diycard";
    private static final String DIY_IMAGE = "yktapp/service/file";
    private static final String DIY_SETTING = "yktapp/m/diycardattr";
    private static final String DYT_CHECK = "yktapp/m/diycard/{id}";
    private static final String HOME = "yktapp/m/user";
    public static final String HTTPS_URL = "https://app.example/";
    public static final String HTTPS_URL_2 = "https://addition.example/ykt/";
    /**
     * Unlike the other paths this one starts with a slash, which Retrofit resolves against the
     * host root; with the current base URL, whose path is only a slash, the result is the same.
     */
    private static final String LOST = "/favors/m/lost";
    private static final String LOST_TYPE = "favors/m/lostcategory";
    private static final String MESSAGE = "yktapp/m/msg";
    private static final String NEWS = "yktapp/m/news";
    private static final String NEWS_DETIAL = "yktapp/m/news/{id}";
    private static final String REPORT = "yktapp/m/report";
    private static final String TOP_NEWS = "yktapp/m/news/banner";
    private static final String WIFI = "http://wifi.cn/goform/wifi_no_auth_login_proc";

    /**
     * Replaced by initRetrofit on every getInstance call and read by each request method when it
     * is called, so a method uses the most recently built client.
     */
    private static Retrofit retrofit;
    private static ZYHttpMethods httpMethods;
    private static OkHttpClient.Builder clientBuilder;
    /**
     * Set by the constructor and read by initRetrofit; getInstance constructs the object before it
     * calls initRetrofit, so the field is filled by the time the SSL factory is built.
     */
    private static X509TrustManager trustAllCert;


    /**
     * Only builds the trust manager; each of its checks looks up the platform default
     * X509TrustManager anew and delegates to it, so certificate validation follows the device's
     * default trust store.
     */
    private ZYHttpMethods() {
        trustAllCert = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
                getSystemTrustManager().checkClientTrusted(x509Certificates, s);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
                getSystemTrustManager().checkServerTrusted(x509Certificates, s);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                // getAcceptedIssuers declares no checked exception, so a failed lookup is reported
                // as an empty issuer array instead of being rethrown.
                try {
                    return getSystemTrustManager().getAcceptedIssuers();
                } catch (CertificateException e) {
                    return new X509Certificate[0];
                }
            }
        };
    }

    //系统默认的证书校验
    private static X509TrustManager getSystemTrustManager() throws CertificateException {
        // Initialising the factory with a null KeyStore loads the platform's default trust store,
        // and the first X509TrustManager it offers is returned. A GeneralSecurityException is
        // wrapped in CertificateException so the check methods can throw it through their declared
        // signature; a factory with no X509TrustManager also ends in CertificateException.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager available");
    }


    private static void initRetrofit() {


        // Level NONE makes this interceptor log nothing; because it is added before the header
        // interceptor, a higher level would show each request before the JSON and token headers
        // are added.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);//不输出日志

        clientBuilder = new OkHttpClient.Builder();
        // Connect and read timeouts are 20 seconds each; the write timeout keeps OkHttp's default.
        clientBuilder.connectTimeout(20, TimeUnit.SECONDS)//连接超时
                .readTimeout(20, TimeUnit.SECONDS)//读取超时
                .addInterceptor(logging)//添加日志拦截器
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // addHeader appends rather than replaces, so a header already present on
                        // the request would be sent twice.
                        Request.Builder builder = chain.request().newBuilder()
                                .addHeader("Content-Type", "application/json; charset=utf-8")
                                .addHeader("Accept", "application/json; charset=utf-8")
                                .addHeader("version", "v1.0");
                        // Tokens are read from MyApplication on every request, so a changed token
                        // applies to the next call without rebuilding the client; plain http
                        // requests such as connectWIFI go out without them.
                        if (chain.request().isHttps()) {
                            builder.addHeader("access-token",MyApplication.getAccess_token())
                                    .addHeader("user-token",MyApplication.getUser_token());
                        }
                        Request request = builder.build();
                        return chain.proceed(request);
                    }
                }).sslSocketFactory(new SSL(trustAllCert), trustAllCert)
                .build();


        // Converter order matters: ScalarsConverterFactory is consulted first and handles String
        // and primitive types, so connectWIFI gets raw text, while every other response type falls
        // through to Gson.
        retrofit = new Retrofit.Builder()
                .client(clientBuilder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())//接口结果转化为实体bean
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//支持Rxjava
                .baseUrl(HTTPS_URL)//自己的服务器地址
                .build();

    }

    /**
     * Returns null until getInstance has run once, and a different instance after each later
     * getInstance call.
     */
    public static Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * 单例
     * 此模式非线程安全
     *
     * @return
     */
    public static ZYHttpMethods getInstance() {
        // Only the first call constructs the object, but initRetrofit below runs on every call,
        // building a new OkHttpClient and Retrofit each time.
        if (httpMethods == null) {
            httpMethods = new ZYHttpMethods();
        }
        initRetrofit();
        return httpMethods;
    }


//-----------------------请求接口-------------------------

    /**
     * 获取新闻
     * @param page
     * @return
     */
    public  Flowable<NewsTopBean> getNews(int page){
        // Each request method follows the same steps: create the service proxy from the current
        // retrofit, apply initFlowable for threading, then map through HttpResultFun so the
        // subscriber receives the parsed body or an error.
        ZYHttpMethods.NEWS news = retrofit.create(ZYHttpMethods.NEWS.class);
        return initFlowable(news.getNews(page)).map(new ZYHttpMethods.HttpResultFun<NewsTopBean>());
    }

    /**
     * 获取热门新闻
     * @return
     */
    public Flowable<NewsTopBean> getTopNews(){
        ZYHttpMethods.TOPNEWS topnews = retrofit.create(ZYHttpMethods.TOPNEWS.class);
        return initFlowable(topnews.getTopNews()).map(new ZYHttpMethods.HttpResultFun<NewsTopBean>());
    }

    /**
     * 获取新闻详情
     * @param id
     * @return
     */
    public Flowable<NewsDetialBean> getNewsDetial(int id){
        ZYHttpMethods.NEWSDETIAL newsdetial = retrofit.create(ZYHttpMethods.NEWSDETIAL.class);
        return initFlowable(newsdetial.getNewsDetial(id)).map(new ZYHttpMethods.HttpResultFun<NewsDetialBean>());
    }

    /**
     * 获取公交QRCODE
     * @return
     */
    public Flowable<retrofit2.Response<QrCodeBean>> getBusQRCode(){
        ZYHttpMethods.BUSQRCODE busqrcode = retrofit.create(ZYHttpMethods.BUSQRCODE.class);
        // MyApplication.user and its user must be set before this runs. The mobile number is sent
        // as cardno and appvalue is fixed at 1; because the URL is HTTPS, the tokens go both as
        // query parameters and in the interceptor's headers. No HttpResultFun is applied, so the
        // caller must check the Response status itself.
        return initFlowable(busqrcode.getBusQRCode(HTTPS_URL_2 + BUS_QR_CODE, MyApplication.user.getUser().getMobile(),1,MyApplication.getAccess_token(),MyApplication.getUser_token()));

    }

    /**
     * 获取所有城市
     * @return
     */
    public Flowable<List<ProvienceCityBean>> getCity() {
        ZYHttpMethods.DIYCITY diyarea = retrofit.create(ZYHttpMethods.DIYCITY.class);
        // Same endpoint as getArea but with no parent_number, so the request carries no parent
        // filter.
        return initFlowable(diyarea.getArea()).map(new ZYHttpMethods.HttpResultFun<List<ProvienceCityBean>>());
    }
    /**
     * 获取diy城市信息
     *
     * @return
     */
    public Flowable<List<ProvienceCityBean>> getArea(int id) {
        ZYHttpMethods.DIYAREA diyarea = retrofit.create(ZYHttpMethods.DIYAREA.class);
        // The id argument is sent as the parent_number query value.
        return initFlowable(diyarea.getArea(id)).map(new ZYHttpMethods.HttpResultFun<List<ProvienceCityBean>>());
    }

    /**
     * 上传文件
     * @param file
     * @return
     */
    public Flowable<DIYImageBean> postImage(File file) {
        ZYHttpMethods.DIYIMAGE diyimage = retrofit.create(ZYHttpMethods.DIYIMAGE.class);
        Map<String, RequestBody> params = new HashMap<String, RequestBody>();
        // Retrofit writes each part header as form-data; name="<key>", so the embedded quote
        // closes the name and adds a filename: for photo.jpg the header becomes
        // name="img";filename="photo.jpg".
        String key = "img\";filename=\"" + file.getName();
        // When the path is empty, no part is added and the map goes out empty.
        if (!TextUtils.isEmpty(file.getPath())) {
            // OkHttp reads the file when the body is written, not here, so the file must still
            // exist when the Flowable is subscribed.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            params.put(key, requestBody);
        }
        return initFlowable(diyimage.postImage(params)).map(new ZYHttpMethods.HttpResultFun<DIYImageBean>());
    }

    /**
     * 创建diy卡
     *
     * @param password
     * @param right_side_img
     * @param wrong_side_img
     * @param owner_phone_number
     * @param receiver_phone_number
     * @param area_number
     * @param area_text
     * @param name
     * @return
     */
    public Flowable<Map<String, String>> creatDIYCard(String password,
                                                      String right_side_img,
                                                      String wrong_side_img,
                                                      String owner_phone_number,
                                                      String receiver_phone_number,
                                                      int area_number,
                                                      String area_text,
                                                      String name,
                                                      boolean is_cash_boolean) {

        ZYHttpMethods.DIYCARD diycard = retrofit.create(ZYHttpMethods.DIYCARD.class);

        // The tokens go into the JSON body here, in addition to the interceptor's headers.
        DIYOrderRequest diyOrderRequest = new DIYOrderRequest();
        diyOrderRequest.setAccess_token(MyApplication.getAccess_token());
        diyOrderRequest.setUser_token(MyApplication.getUser_token());
        diyOrderRequest.setReceiver_name_text(name);
        diyOrderRequest.setPassword(password);
        diyOrderRequest.setRight_side_img(right_side_img);
        diyOrderRequest.setWrong_side_img(wrong_side_img);
        diyOrderRequest.setOwner_phone_number(owner_phone_number);
        diyOrderRequest.setReceiver_phone_number(receiver_phone_number);
        diyOrderRequest.setArea_number(area_number);
        diyOrderRequest.setArea_text(area_text);
        diyOrderRequest.setIs_cash_boolean(is_cash_boolean);

        return initFlowable(diycard.creatDIYCard(diyOrderRequest)).map(new ZYHttpMethods.HttpResultFun<Map<String, String>>());
    }

    public Flowable<DIYHistoryBean> getDIYHistory(int page, String owner_phone_number){
        ZYHttpMethods.DIYHSITORY diyhsitory = retrofit.create(ZYHttpMethods.DIYHSITORY.class);
        return initFlowable(diyhsitory.getDIYHistory(page,owner_phone_number)).map(new ZYHttpMethods.HttpResultFun<DIYHistoryBean>());
    }

    /**
     * 举报
     * @param postReportBean
     * @return
     */
    public Flowable<Map<String, String>> report(PostReportBean postReportBean){
        ZYHttpMethods.REPORT report = retrofit.create(ZYHttpMethods.REPORT.class);
        return initFlowable(report.report(postReportBean)).map(new ZYHttpMethods.HttpResultFun<Map<String, String>>());
    }

    public Flowable<Map<String, Integer>> checkDIY(int id){
        ZYHttpMethods.DIYCHECK diycheck = retrofit.create(ZYHttpMethods.DIYCHECK.class);
        // The PUT body carries only the two tokens; id selects the card in the path.
        Map<String, String> body = new HashMap<>();
        body.put("access_token", MyApplication.getAccess_token());
        body.put("user_token", MyApplication.getUser_token());
        return initFlowable(diycheck.checkDIY(id,body)).map(new ZYHttpMethods.HttpResultFun<Map<String, Integer>>());
    }

    public Flowable<Object> cancelDIY(int id){
        ZYHttpMethods.CANCELDIY canceldiy = retrofit.create(ZYHttpMethods.CANCELDIY.class);
        // Sends the tokens in the body to the same path that checkDIY uses; CANCELDIY shows how
        // the DELETE request carries a body.
        Map<String, String> body = new HashMap<>();
        body.put("access_token", MyApplication.getAccess_token());
        body.put("user_token", MyApplication.getUser_token());
        return initFlowable(canceldiy.cancelDIY(id,body)).map(new ZYHttpMethods.HttpResultFun<Object>());
    }

    /**
     * Sends the image reference under right_side_img together with the current user's mobile, so
     * MyApplication.user must be set; the reply is mapped to a plain Object.
     */
    public Flowable<Object> userAuth(String img){
        ZYHttpMethods.AUTH auth = retrofit.create(ZYHttpMethods.AUTH.class);
        Map<String, String> body = new HashMap<>();
        body.put("right_side_img",img);
        body.put("phone_number", MyApplication.user.getUser().getMobile());
        return initFlowable(auth.userAuth(body)).map(new ZYHttpMethods.HttpResultFun<Object>());
    }

    /**
     * Uses a GET on the same AUTH path that userAuth POSTs to, with the current user's mobile as
     * phone_number.
     */
    public Flowable<AuthBean> getAuthStatus(){
        ZYHttpMethods.AUTHSTATUS authstatus = retrofit.create(ZYHttpMethods.AUTHSTATUS.class);
        return initFlowable(authstatus.getAuthStatus(MyApplication.user.getUser().getMobile())).map(new ZYHttpMethods.HttpResultFun<AuthBean>());
    }

    public Flowable<HomeTwoBean> getHomeList(String phone){
        ZYHttpMethods.HOME home = retrofit.create(ZYHttpMethods.HOME.class);
        return initFlowable(home.getHomeList(phone)).map(new ZYHttpMethods.HttpResultFun<HomeTwoBean>());
    }

    public Flowable<MessageBean> getMessages(String phone, int page){
        ZYHttpMethods.MESSAGE message = retrofit.create(ZYHttpMethods.MESSAGE.class);
        return initFlowable(message.getMessage(phone,page)).map(new ZYHttpMethods.HttpResultFun<MessageBean>());
    }

    public Flowable<DIYSettingBean> getDIYSettings(){
        ZYHttpMethods.DIYSETTING diysetting = retrofit.create(ZYHttpMethods.DIYSETTING.class);
        return initFlowable(diysetting.getAuthSetting()).map(new ZYHttpMethods.HttpResultFun<DIYSettingBean>());
    }

    public Flowable<AppSettingBean> getAppSettings(){
        ZYHttpMethods.APPSETTING appsetting = retrofit.create(ZYHttpMethods.APPSETTING.class);
        return initFlowable(appsetting.getSettings()).map(new ZYHttpMethods.HttpResultFun<AppSettingBean>());
    }

    /**
     * Unlike getAuthStatus, this takes the phone number from the caller and queries the
     * authentication/type path.
     */
    public Flowable<AuthsBean> getAuthsStatus(String phone){
        ZYHttpMethods.AUTHSSTATUS authsstatus = retrofit.create(ZYHttpMethods.AUTHSSTATUS.class);
        return initFlowable(authsstatus.getAuthsSatus(phone)).map(new ZYHttpMethods.HttpResultFun<AuthsBean>());
    }

    public Flowable<DiscountBean> getDiscounts(int page){
        ZYHttpMethods.DISCOUNT discount = retrofit.create(ZYHttpMethods.DISCOUNT.class);
        return initFlowable(discount.getDiscounts(page)).map(new ZYHttpMethods.HttpResultFun<DiscountBean>());
    }

    /**
     * Returns the raw Response<String> without HttpResultFun, so non-2xx statuses reach onNext
     * rather than onError; the body arrives as plain text through the scalars converter.
     */
    public Flowable<retrofit2.Response<String>> connectWIFI(){
        ZYHttpMethods.WIFI wifi = retrofit.create(ZYHttpMethods.WIFI.class);
        return initFlowable(wifi.connectWIFI(WIFI)) ;
    }

    public Flowable<LostTypeBean> getLostTypes(){
        ZYHttpMethods.LOSTTYPE losttype = retrofit.create(ZYHttpMethods.LOSTTYPE.class);
        return initFlowable(losttype.getLostTypes()).map(new ZYHttpMethods.HttpResultFun<LostTypeBean>());
    }

    public Flowable<LostBean> getLosts(int page, String lost_category_id, String ownername_text,String start_date,String end_date){
        ZYHttpMethods.LOST lost = retrofit.create(ZYHttpMethods.LOST.class);
        // start_date is sent under the query name pickup_datetime_s while end_date keeps its own
        // name; Retrofit omits any @Query whose value is null, so null filters are left out of the
        // URL.
        return initFlowable(lost.getLosts(page,lost_category_id,ownername_text,start_date,end_date)).map(new ZYHttpMethods.HttpResultFun<LostBean>());
    }

//------------------------------------------------------



    private Flowable initFlowable(Flowable flowable) {
        // Subscription and unsubscription happen on the io scheduler, and emissions move to the
        // main thread. The map steps that callers append come after observeOn, so HttpResultFun,
        // including its error body parsing, runs on the main thread.
        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


//---------------- 封装的Response----

    //用来统一处理Http的resultCode,并将ResponseBody返回
    private class HttpResultFun<T> implements Function<retrofit2.Response<T>, T> {
        @Override
        public T apply(retrofit2.Response<T> response) throws Exception {
            // A non-2xx response has its error body read and parsed as ZYResponse. Gson returns
            // null for an empty body, which gives an error carrying only the HTTP reason phrase;
            // otherwise rs_code and rs_msg are copied in. Malformed JSON throws a Gson exception
            // instead, and every case ends in the subscriber's onError.
            if (!response.isSuccessful()) {
                String error_body = response.errorBody().string();
                ZYResponse error = new  Gson().fromJson(error_body,ZYResponse.class);
                if (error == null) {
                    throw new ZYResponseError()
                            .setHttpError(true)
                            .setMessage(response.message());
                }
                throw new ZYResponseError()
                        .setHttpError(true)
                        .setErrorCode(error.getRs_code())
                        .setErrorResponse(error.getRs_msg())
                        .setMessage(response.message());
            }
            // A 2xx response returns the body as converted by Gson or Scalars.
            return response.body();
        }
    }

    //用来统一处理没有Data的返回结果的code
    private class HttpResultNoDataFun<T extends ZYHttpResultNoData> implements Predicate<T> {

        @Override
        public boolean test(T httpResultNoData) throws Exception {
            // A code other than 1 throws instead of returning false, so a filter using this ends
            // the stream with an error rather than dropping the item; code 1, the
            // ZYHttpResultNoData default, passes.
            if (httpResultNoData.getCode() != 1) {
                throw new ZYResponseError()
                        .setHttpError(true)
                        .setErrorCode(httpResultNoData.getCode())
                        .setErrorResponse(httpResultNoData.getMsg());
            } else {
                return true;
            }
        }

    }

//---------------------interface
    private interface NEWS{
        @GET(NEWS)
        Flowable<retrofit2.Response<NewsTopBean>> getNews(@Query("page")int page);
    }

    private interface TOPNEWS{
        @GET(TOP_NEWS)
        Flowable<retrofit2.Response<NewsTopBean>> getTopNews();
    }

    private interface NEWSDETIAL{
        @GET(NEWS_DETIAL)
        Flowable<retrofit2.Response<NewsDetialBean>> getNewsDetial(@Path("id")int id);
    }

    private interface BUSQRCODE {
        @GET
        Flowable<retrofit2.Response<QrCodeBean>> getBusQRCode(@Url String url, @Query("cardno") String cardno,@Query("appvalue") int appvalue, @Query("access_token") String access_token, @Query("user_token") String user_token);
    }

    private interface DIYCITY {
        @GET(DIY_AREA)
        Flowable<retrofit2.Response<List<ProvienceCityBean>>> getArea();
    }

    private interface DIYAREA {
        /**
         * Shares DIY_AREA with DIYCITY; only the parent_number query differs.
         */
        @GET(DIY_AREA)
        Flowable<retrofit2.Response<List<ProvienceCityBean>>> getArea(@Query("parent_number") int parent_number);
    }

    private interface DIYIMAGE {
        @Multipart
        @POST(DIY_IMAGE)
        Flowable<retrofit2.Response<DIYImageBean>> postImage(@PartMap Map<String, RequestBody> params);
    }

    private interface DIYCARD {
        @POST(DIY_CREAT)
        Flowable<retrofit2.Response<Map<String, String>>> creatDIYCard(@Body DIYOrderRequest diyOrderRequest);
    }

    private interface DIYHSITORY{
        @GET(DIY_HISTORY)
        Flowable<retrofit2.Response<DIYHistoryBean>> getDIYHistory(@Query("page") int page, @Query("owner_phone_number") String owner_phone_number);
    }

    private interface REPORT{
        @POST(REPORT)
        Flowable<retrofit2.Response<Map<String, String>>> report(@Body PostReportBean postReportBean);
    }

    private interface DIYCHECK{
        /**
         * Same path as CANCELDIY; the HTTP method, PUT here and DELETE there, selects the
         * operation.
         */
        @PUT(DYT_CHECK)
        Flowable<retrofit2.Response<Map<String, Integer>>> checkDIY(@Path("id") int id, @Body Map<String, String> body);
    }

    public interface CANCELDIY{
        @HTTP(method = "DELETE", path = CANCEL_DIY, hasBody = true)
        Flowable<retrofit2.Response<Object>> cancelDIY(@Path("id") int id, @Body Map<String, String> body);
    }

    private interface AUTH{
        @POST(AUTH)
        Flowable<retrofit2.Response<Object>> userAuth(@Body Map<String, String> body);
    }

    private interface AUTHSTATUS{
        /**
         * GET on the same path that the AUTH interface POSTs to.
         */
        @GET(AUTH)
        Flowable<retrofit2.Response<AuthBean>> getAuthStatus(@Query("phone_number") String phone_number);
    }

    private interface HOME{
        @GET(HOME)
        Flowable<retrofit2.Response<HomeTwoBean>> getHomeList(@Query("phone") String phone);
    }

    private interface MESSAGE{
        @GET(MESSAGE)
        Flowable<retrofit2.Response<MessageBean>> getMessage(@Query("phone_number") String phone_number, @Query("page") int page);
    }

    private interface DIYSETTING{
        @GET(DIY_SETTING)
        Flowable<retrofit2.Response<DIYSettingBean>> getAuthSetting();
    }

    private interface APPSETTING{
        @GET(APP_SETTING)
        Flowable<retrofit2.Response<AppSettingBean>> getSettings();
    }

    private interface AUTHSSTATUS{
        @GET(AUTHS_STATUS)
        Flowable<retrofit2.Response<AuthsBean>> getAuthsSatus(@Query("phone_number") String phone_number);
    }

    private interface DISCOUNT{
        @GET(DISCOUNT)
        Flowable<retrofit2.Response<DiscountBean>> getDiscounts(@Query("page") int page);
    }

    private interface WIFI{
        @GET
        Flowable<retrofit2.Response<String>> connectWIFI(@Url String url);
    }

    private interface LOSTTYPE{
        @GET(LOST_TYPE)
        Flowable<retrofit2.Response<LostTypeBean>> getLostTypes();
    }

    private interface LOST{
        @GET(LOST)
        Flowable<retrofit2.Response<LostBean>> getLosts(@Query("page") int page, @Query("lost_category_id") String lost_category_id, @Query("ownername_text") String ownername_text, @Query("pickup_datetime_s") String start_date, @Query("end_date") String end_date);
    }

}
