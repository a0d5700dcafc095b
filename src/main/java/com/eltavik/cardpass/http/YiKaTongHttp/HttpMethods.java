/*
 * Wraps the card service's REST endpoints as RxJava Flowables, using Retrofit over an OkHttp
 * client that checks TLS certificates with the system trust manager and attaches token headers to
 * every request. getInstance creates the singleton, which captures the trust manager, and then
 * rebuilds the shared static Retrofit that every public method depends on. Each public method
 * creates a service from one of the private interfaces and moves the request onto an io thread
 * through initFlowable. It then either unwraps the server's data with HttpResultFun or checks a
 * data-less reply with HttpResultNoDataFun. Both helpers turn any result code other than 1 into a
 * ResponseError.
 */
package com.eltavik.cardpass.http.YiKaTongHttp;

import com.eltavik.cardpass.MyApplication;
import com.eltavik.cardpass.bean.AccessTokenBean;
import com.eltavik.cardpass.bean.AppInfoBean;
import com.eltavik.cardpass.bean.GardenBean;
import com.eltavik.cardpass.bean.IdenFiyBean;
import com.eltavik.cardpass.bean.PushMessageBean;
import com.eltavik.cardpass.bean.TestNewsBean;
import com.eltavik.cardpass.bean.UnionCard;
import com.eltavik.cardpass.bean.UserCardOrderBean;
import com.eltavik.cardpass.bean.UserChargeOrderBean;
import com.eltavik.cardpass.bean.UserFeeBean;
import com.eltavik.cardpass.bean.UserLoginBean;
import com.eltavik.cardpass.bean.UserOrderBean;
import com.eltavik.cardpass.bean.UserWalletManageBean;
import com.eltavik.cardpass.bean.YiChargeBean;
import com.eltavik.cardpass.bean.card.CardBean;
import com.eltavik.cardpass.bean.card.CardChargeBean;
import com.eltavik.cardpass.bean.card.CardChargeCom;
import com.eltavik.cardpass.bean.card.CardChargeOrderBean;
import com.eltavik.cardpass.bean.card.CardMoenthChargeCom;
import com.eltavik.cardpass.bean.card.CardMonthChargeBean;
import com.eltavik.cardpass.bean.card.CardOrderBean;
import com.eltavik.cardpass.http.SSL;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class HttpMethods {
    /**
     * Every relative path constant below resolves against this base. Retrofit's builder requires
     * the base to end with a slash. resetPassword also concatenates it directly with a path
     * constant, so that trailing slash is what separates the two parts.
     */
    public static final String HTTPS_URL = "https://api.transitcard.example/api/";
    /**
     * These two login paths are public and the rest are private. Each constant is only a relative
     * path segment that an annotation on a private interface appends to HTTPS_URL, so changing a
     * value changes which endpoint the matching call reaches.
     */
    public static final String LOGINE_ID_URL = "592515e724723";
    public static final String LOGINE_MOBILE_URL = "59254399e6d08";
    private static final String REGISTER_URL = "5919ba279cbbe";
    private static final String REGISTERVERIFY_URL = "5922a351a37af";
    private static final String RESET_PHONE_VER_URL = "59258adc68b1b";
    private static final String RESET_PHONE_URL = "59258bf6e86b2";
    /**
     * resetPasswordVer always posts here, because it takes no flag saying which password is being
     * reset. Only resetPassword chooses between the login-password and pay-password reset paths.
     */
    private static final String RESET_PASSWORD_VER_URL = "59258a61afbc0";
    //    密码重置
    private static final String RESET_PASSWORD_URL = "5925466a87689";
    //    重置支付密码
    private static final String RESET_PAY_PASSWORD_URL = "592546c0ddd1c";

    /**
     * Unlike most paths here, this one is called with GET and query parameters rather than a form
     * post; see ACESSTOKEN.
     */
    private static final String ACESS_TOKEN_URL = "58fdb4c048e2c";
    private static final String USERFEE_URL = "59258d4da3f64";
    private static final String APPINFO_URL = "59258ed170011";
    private static final String USER_ORDER_URL = "5925924eaa21b";
    private static final String ADD_CARDS_URL = "59259499a0817";
    private static final String GET_CARDS_URL = "592593595c118";
    private static final String USER_CARD_ORDERS_URL = "592594bdc0bfa";
    /**
     * Serves getUserChargeOrder, which sends money as a String. It is separate from
     * CARD_CHARGE_ORDER, which creatChargeOrder calls with an int amount.
     */
    private static final String CREAT_USER_CHARGE_ORDER = "594755b78606c";
    //    支付宝支付拿到支付宝加密后的参数的地址
    private static final String ALIPAY_ORDER_INFO = "594517e59ddf2";

    /**
     * IS_SET_PAY_PASSWORD is read with GET. Setting and checking the pay password are form posts
     * that carry a single paypassword field.
     */
    private static final String IS_SET_PAY_PASSWORD = "593e0fca864ca";
    private static final String SET_PAY_PAYPASSWORD = "593e09fb80abd";
    private static final String CHECK_PASSWORD = "593e10d6ba23f";
    //    用户积分
    private static final String USER_INTERGRAL = "59434b784a418";
    //    获取登录验证码
    private static final String LOGIN_VERCODE = "594e552a7a778";
    //    获取用户钱包
    private static final String WALLETMANAGE = "59434bb5015f8";
    //    获取园区
    private static final String GARDENS = "594cb5288caa2";
    //    申请拜访园区
    private static final String REQUEST_GARDEN = "593a79938ee39";
    //    获取挂失验证码
    private static final String CARD_LOST_VER = "594e22e34034f";
    //    挂失
    private static final String CARD_LOST = "59478c87c27a9";
    //    删除添加通卡
    private static final String DELETE_CARD = "5926384de1b1f";
    //   获取消息列表
    private static final String MESSAGE_LIST = "592638c8c0be2";
    //    用户反馈
    private static final String FEEDBACK = "594e299799779";
    //    预览充值请求
    private static final String ASK_CHARGE = "596b2eb765c67";
    //    月票
    private static final String CARD_CHARGE_MONTH_REQUEST = "598692c13db42";
    //    确定充值
    private static final String CHARGE_COMFIR = "596b2ed2850ef";
    //    月票充值
    private static final String CHARGE_MONTH_CONFIRM = "598694b76efd1";
    //    创建充值订单
    private static final String CARD_CHARGE_ORDER = "59475671b29e5";
    //    确认支付充值订单
    private static final String CARD_CHARGE_ORDER_PAY = "596b5a911b926";
    //    获取未同步到通卡的充值订单
    private static final String UN_WRITE_CARD_ORDER = "596b586710836";
    //    充值成功后同步通卡
    private static final String NOTIFYWRITECARDSUCCESS = "596b5d8ae90b6";
    //    获取通卡费用密钥
    private static final String CARDCOSTKEY = "5936d0418cbbc";
    //    获取通卡充值密钥
    private static final String CARDCHARGKEY = "5936d53ca1304";
    //    获取取消的充值订单
    private static final String CORD_ORDER_CANCEL = "5978ace8cdcb2";
    //    获取完成的充值订单
    private static final String CORD_ORDER_DONE = "5978aca4002de";
    //    获取待完善的充值订单
    private static final String CORD_ORDER_UNWRITE = "597c7bf528a68";
    //    获取通卡月票费用
    private static final String CARD_MONTH_COST = "598b1c14a172b";
    //    创建月票订单
    private static final String CREAT_MONTH_ORDER = "598c907e5b348";
    //    身份认证
    private static final String IDENFIYASSERT = "598b13a290775";
    //    判断是否认证过
    private static final String IS_IDENFIY_CHECK = "598b145b355cf";
    //    积分转换为余额
    private static final String INTERTOBALANCE = "5999a5929c89a";
    //    生成订单
    private static final String CREAT_DIY_ORDER = "5991bf86a61ac";
    //    获取银联支付交易号
    private static final String UNION_PAY_VER = "5a42101ad14e8";
    //    验证身份
    private static final String UNION_AUTH = "5a29534942072";
    //    银联支付
    private static final String UNION_PAY = "5a42104b14a5f";
    //   qr权限
    private static final String QRCODE_PERMISSION = "5a3a20eb7d466";
    //    银联卡列表
    private static final String UNION_CARDS = "5a421505e9747";
    //    获取添加银联卡的验证码和交易号
    private static final String UNION_ADD_CARD_VER = "5a420f918b055";
    //    添加银联卡
    private static final String ADD_UNION_CARD = "5a420ff628470";
    //    发起银联充值
    private static final String CHARGE_UNION = "59b0a339744c4";
    //    易云通获取交易号和签名
    private static final String YI_CHARGE_ORDER = "5a54ca6448395";
    //    易云通获取订单签名
    private static final String YI_CHARGE_SING = "5a61f34648274";


    private static final int DEFAULT_TIMEOUT = 5;
    /**
     * The shared Retrofit that every public method uses to create its service. It stays null until
     * getInstance has run initRetrofit, and each later getInstance call replaces it.
     */
    private static Retrofit retrofit = null;
    /**
     * The lazily created singleton. The private constructor runs only when this is still null.
     */
    private static HttpMethods httpMethods;
    /**
     * initRetrofit replaces this with a new builder on every call, so no configuration carries
     * over between rebuilds.
     */
    private static OkHttpClient.Builder clientBuilder;
    /**
     * The constructor sets this once from the platform's default trust store, and every
     * initRetrofit call reuses it for the socket factory. It stays null if the factory returns no
     * X509TrustManager.
     */
    private static X509TrustManager trustManager;

    /**
     * Picks the trust manager the TLS setup needs. getInstance creates the instance before calling
     * initRetrofit, so trustManager is already set when the client is built.
     */
    private HttpMethods() {
        //    使用系统默认的证书校验
        try {
            // Uses the platform's default algorithm, so certificate checks follow the same rules
            // the system uses.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates
            // instead of a custom set.
            factory.init((KeyStore) null);
            // Takes the first X509TrustManager in the returned array and stops; any later managers
            // are ignored.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }
        } catch (GeneralSecurityException e) {
            // Wraps the checked exception so that callers of getInstance need not handle it.
            // Because the throw happens before the assignment, httpMethods stays null and the next
            // getInstance call tries again.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds a fresh OkHttp client and Retrofit and overwrites the static retrofit. Flowables
     * created before a rebuild keep the old client, while services created afterwards use the new
     * one.
     */
    private static void initRetrofit() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BASIC logs request and response lines with size and timing but no headers or bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        clientBuilder = new OkHttpClient.Builder();
        clientBuilder
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Runs for every request. Because the logging interceptor is registered
                        // first, logging sees each request before these headers are attached. Both
                        // tokens are read from MyApplication at request time, so a token stored
                        // after the client was built is still sent. OkHttp rejects a null header
                        // value, so both getters must return non-null strings.
                        Request request = chain.request()
                                .newBuilder()
                                .addHeader("Content-Type", "application/json; charset=utf-8")
                                .addHeader("Accept", "application/json; charset=utf-8")
                                .addHeader("version", "v1.0")
                                .addHeader("access-token", MyApplication.getAccess_token())
                                .addHeader("user-token", MyApplication.getUser_token())
                                .build();
                        // Passes the rewritten request on down the chain and returns the response
                        // unchanged.
                        return chain.proceed(request);

                    }
                })
                .sslSocketFactory(new SSL(trustManager), trustManager)
        ;
        // Scalars is registered before Gson, and Retrofit uses the first factory that accepts a
        // type. Scalars only accepts String, primitive and boxed types, so the HttpResult
        // wrappers, the beans and the @Body objects all fall through to Gson.
        retrofit = new Retrofit.Builder()
                .client(clientBuilder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(HTTPS_URL)
                .build();
    }

    //获取Retrofit实例
    public static Retrofit getRetrofit() {
        // Returns null until getInstance has run once; after that it returns whichever instance
        // the latest getInstance call built.
        return retrofit;
    }

    public static HttpMethods getInstance() {
        // Creates the singleton only on the first call.
        if (httpMethods == null) {
            httpMethods = new HttpMethods();
        }
        // Runs on every call, not just the first, so each getInstance discards the previous client
        // builder and Retrofit and builds new ones.
        initRetrofit();
        return httpMethods;
    }

    /*用于获取下载数据*/

    /**
     * 按地址获取新闻数据
     */
    public Flowable<TestNewsBean> getNews(String urlPatch) {
        // News takes its address through @Url, so urlPatch may be a path relative to HTTPS_URL or
        // a full URL that replaces the base entirely.
        News news_service = retrofit.create(News.class);
        Flowable flowable = news_service.getNews(urlPatch);
        // This response is not wrapped in HttpResult, so there is no code check or unwrapping.
        // Transport and parse errors reach the subscriber directly.
        return (Flowable<TestNewsBean>) initFlowable(flowable);
    }

    /*用于注册登录获取数据*/

    /**
     * 获取access_token
     */
    public Flowable<AccessTokenBean> getAcessToken(String app_id, String device_id, String rand_str, String timestamp, String signature) {
        ACESSTOKEN acesstoken_service = retrofit.create(ACESSTOKEN.class);
        // initFlowable is applied before map, so HttpResultFun runs on the main thread after
        // observeOn. The five arguments travel as query parameters of a GET.
        Flowable<HttpResult<AccessTokenBean>> flowable = initFlowable(acesstoken_service.getAccessToken(app_id, device_id, rand_str, timestamp, signature));
        return flowable.map(new HttpResultFun<AccessTokenBean>());
    }

    /**
     * 注册账号获取验证码
     */
    public Flowable<HttpResultNoData> getRegVerifyCode(String mobile, String username) {
        REGVERIFY regverify_service = retrofit.create(REGVERIFY.class);
        Flowable flowable = initFlowable(regverify_service.getRegVerify(mobile, username));
        // HttpResultNoDataFun never drops an item, because it passes code 1 and throws on any
        // other code. The Flowable therefore either emits the response or ends with a
        // ResponseError.
        return flowable.filter(new HttpResultNoDataFun());
    }

    /**
     * 注册账号
     */
    public Flowable<HttpResultNoData> register(String username, String mobile, String verifycode, String password, String refereemobile) {
        RIGISTER regverify_service = retrofit.create(RIGISTER.class);
        // refereemobile is sent like the other fields. Retrofit leaves out any form field whose
        // value is null.
        Flowable flowable = initFlowable(regverify_service.register(username, mobile, verifycode, password, refereemobile));
        return flowable.filter(new HttpResultNoDataFun());
    }

    /**
     * 手机号登录
     */
    public Flowable<UserLoginBean> loginMobile(String mobile, String password, String imei, String verifycode) {
        LOGINMOBILE loginService = retrofit.create(LOGINMOBILE.class);
        Flowable flowable = initFlowable(loginService.login(mobile, password, imei, verifycode));
        // Both login variants send imei and verifycode. They differ only in whether the first
        // field is named mobile or username, and in the path they post to.
        return flowable.map(new HttpResultFun<UserLoginBean>());
    }

    /**
     * 身份证号登录
     */
    public Flowable<UserLoginBean> loginID(String username, String password, String imei, String verifycode) {
        LOGINUSERNAME loginService = retrofit.create(LOGINUSERNAME.class);
        Flowable flowable = initFlowable(loginService.login(username, password, imei, verifycode));
        // Same unwrapping as loginMobile: the user data arrives as UserLoginBean, or a non-1 code
        // becomes a ResponseError.
        return flowable.map(new HttpResultFun<UserLoginBean>());
    }
    /*手机号相关 可以是验证码 可以是mobile*/

    /**
     * 获取更换手机号验证码
     */
    public Flowable<HttpResultNoData> getResetPhoneVer(String username, String oldmobile, String mobile) {
        RESETPHONEVER resetphonever_service = retrofit.create(RESETPHONEVER.class);
        // RESETPHONEVER names its first field idenfiycardno, so the value passed here as username
        // is sent under that name. The argument order here is username, oldmobile, mobile.
        Flowable flowable = initFlowable(resetphonever_service.getResetPhoneVer(username, oldmobile, mobile));
        return flowable.filter(new HttpResultNoDataFun());
    }

    /**
     * 更换手机号
     */
    public Flowable<HttpResultNoData> resetPhone(String username, String mobile, String verifycode, String oldmobile) {
        RESETPHONE resetphone_service = retrofit.create(RESETPHONE.class);
        // username again goes out as idenfiycardno. Here the order is username, mobile,
        // verifycode, oldmobile, which matches the interface parameters one for one.
        Flowable flowable = initFlowable(resetphone_service.resetPhone(username, mobile, verifycode, oldmobile));
        return flowable.filter(new HttpResultNoDataFun());
    }

    /**
     * 获取重置密码验证码
     */
    public Flowable<HttpResultNoData> resetPasswordVer(String username, String mobile) {
        RESETPASSWORDVER resert_password_ver_s = retrofit.create(RESETPASSWORDVER.class);
        // Posts username and mobile only; the code this requests is later passed to resetPassword
        // as verifycode.
        Flowable flowable = initFlowable(resert_password_ver_s.resetPassVer(username, mobile));
        return flowable.filter(new HttpResultNoDataFun());
    }

    /**
     * 重置密码
     */
    public Flowable<HttpResultNoData> resetPassword(boolean ispaypass, String username, String mobile, String verifycode, String password) {
        RESETPASSWORD resert_password_s = retrofit.create(RESETPASSWORD.class);
        // Builds an absolute URL for the @Url parameter, which overrides the base URL. When
        // ispaypass is true this is HTTPS_URL followed by RESET_PAY_PASSWORD_URL; otherwise it
        // uses RESET_PASSWORD_URL. Both paths receive the same four form fields.
        String path = HTTPS_URL + ((ispaypass) ? RESET_PAY_PASSWORD_URL : RESET_PASSWORD_URL);

        Flowable flowable = initFlowable(resert_password_s.resetPassword(path, username, mobile, verifycode, password));
        return flowable.filter(new HttpResultNoDataFun());
    }

    /*获取用户和app信息*/

    /**
     * 获取用户费率
     */
    public Flowable<UserFeeBean> getUserFee() {
        USERFEE userfee_service = retrofit.create(USERFEE.class);
        // Takes no arguments; the server can identify the user only from the user-token header
        // that the interceptor adds.
        Flowable flowable = initFlowable(userfee_service.getUserFee());
        return flowable.map(new HttpResultFun<UserFeeBean>());
    }

    /**
     * 获取app信息
     */
    public Flowable<AppInfoBean> getAppInfo() {
        APPINFO appinfo_service = retrofit.create(APPINFO.class);
        // A POST with no fields, like getUserFee; the data is decoded into AppInfoBean.
        Flowable flowable = initFlowable(appinfo_service.getAppInfo());
        return flowable.map(new HttpResultFun<AppInfoBean>());
    }

//    ---------------------订单以及充值明细---------------------

    /**
     * 获取用户订单列表
     */
    public Flowable<List<UserOrderBean>> getUserOrder() {
        // A POST with no fields, like getUserFee, with the data unwrapped as a list of
        // UserOrderBean.
        USERORDER userorder_service = retrofit.create(USERORDER.class);
        Flowable flowable = initFlowable(userorder_service.getUserOrder());
        return flowable.map(new HttpResultFun<List<UserOrderBean>>());
    }


    /*用于添加卡*/

    /**
     * 添加卡
     */
    public Flowable<HttpResultNoData> addUserCard(String cardno, String tag, String idenfiycardno) {
        ADDUSERCARD addusercard_service = retrofit.create(ADDUSERCARD.class);
        // Sends the card number, a tag and the identity number as three plain form fields.
        Flowable flowable = initFlowable(addusercard_service.addUserCard(cardno, tag, idenfiycardno));
        return flowable.filter(new HttpResultNoDataFun());
    }

    /**
     * 获取用户卡列表
     */
    public Flowable<List<CardBean>> getUserCards() {
        GETUSERCARD getusercard_service = retrofit.create(GETUSERCARD.class);
        // A POST with no fields; the card list is decoded element by element into CardBean.
        Flowable flowable = initFlowable(getusercard_service.getUserCards());
        return flowable.map(new HttpResultFun<List<CardBean>>());
    }

    /**
     * 获取卡交易明细
     */
    public Flowable<List<UserCardOrderBean>> getUserCardOrders(String cardno, int cardtype) {
        USERCARDORDERS getusercard_service = retrofit.create(USERCARDORDERS.class);
        // cardtype is posted as an int form field, converted to its decimal text.
        Flowable flowable = initFlowable(getusercard_service.getUserCardOrders(cardno, cardtype));
        return flowable.map(new HttpResultFun<List<UserCardOrderBean>>());
    }
    /*用于创建充值订单*/

    /**
     * 创建充值订单
     */
    public Flowable<List<UserChargeOrderBean>> getUserChargeOrder(String money) {
        CARETUSERCHARGEORDER creatusechargeorder_service = retrofit.create(CARETUSERCHARGEORDER.class);
        // money is sent as a String here, unlike creatChargeOrder which sends an int. The data is
        // decoded as a list of UserChargeOrderBean.
        Flowable flowable = initFlowable(creatusechargeorder_service.getUserChargeOrder(money));
        return flowable.map(new HttpResultFun<List<UserChargeOrderBean>>());
    }

    /**
     * 获取支付宝支付字符串
     */
    public Flowable<String> getAliPayInfo(String orderno) {
        ALIPAYORDERINFO alipayorderinfo_service = retrofit.create(ALIPAYORDERINFO.class);
        // ALIPAYORDERINFO binds orderno to a parameter named money but sends it under the field
        // name orderno. The server's string comes back through HttpResultFun<String>.
        Flowable flowable = initFlowable(alipayorderinfo_service.getAliPayStr(orderno));
        return flowable.map(new HttpResultFun<String>());
    }


    //    设置支付密码相关
    public Flowable<Map<String, Boolean>> isSetPassword() {
        ISSETPASSWORD issetPassword_service = retrofit.create(ISSETPASSWORD.class);
        // Gson decodes the data into a Map of String to Boolean, so callers look up the server's
        // key rather than reading a typed bean.
        Flowable flowable = initFlowable(issetPassword_service.isSetPassword());
        return flowable.map(new HttpResultFun<Map<String, Boolean>>());
    }

    public Flowable<HttpResultNoData> setPassword(String password) {
        SETPASSWORD setpassword_service = retrofit.create(SETPASSWORD.class);
        // Succeeds only when the server answers code 1. Any other code becomes a ResponseError
        // that carries the server's message.
        Flowable flowable = initFlowable(setpassword_service.setPassword(password));
        return flowable.filter(new HttpResultNoDataFun());
    }

    public Flowable<HttpResultNoData> checkPassword(String paypassword) {
        CHECKPASSWORD checkpassword_service = retrofit.create(CHECKPASSWORD.class);
        // There is no boolean result: a mismatch reported with a non-1 code surfaces as
        // ResponseError in onError, not as false.
        Flowable flowable = initFlowable(checkpassword_service.checkPassword(paypassword));
        return flowable.filter(new HttpResultNoDataFun());
    }

    //    获取用户ui积分
    public Flowable<Map<String, Double>> getUserIntergral() {
        USERINTERGRAL userIntergral_service = retrofit.create(USERINTERGRAL.class);
        // The data is typed Map<String, Double>, so Gson reads each numeric value as a double.
        Flowable flowable = initFlowable(userIntergral_service.getUserIntergral());
        return flowable.map(new HttpResultFun<Map<String, Double>>());
    }

    //  获取登录验证码
    public Flowable<HttpResultNoData> getLoginVerCode(String username, String mobile, String password) {
        USERLOGINVERCODE userlogin_service = retrofit.create(USERLOGINVERCODE.class);
        // Sends username, mobile and password together. Both login methods accept the resulting
        // code in their verifycode field.
        Flowable flowable = initFlowable(userlogin_service.getLoginVerCode(username, mobile, password));
        return flowable.filter(new HttpResultNoDataFun());
    }

    //用户钱包
    public Flowable<List<UserWalletManageBean>> getUserWalletManage() {
        USERWALLETMANAGE userwalletmanage_service = retrofit.create(USERWALLETMANAGE.class);
        // A GET with no parameters; the list is decoded into UserWalletManageBean elements.
        Flowable flowable = initFlowable(userwalletmanage_service.getUserWalletManage());
        return flowable.map(new HttpResultFun<List<UserWalletManageBean>>());
    }

    //获取园区
    public Flowable<List<GardenBean>> getGardens() {
        GARDENS gardens_service = retrofit.create(GARDENS.class);
        // A GET with no parameters; the same unwrapping as the other list calls, into GardenBean.
        Flowable flowable = initFlowable(gardens_service.getGardens());
        return flowable.map(new HttpResultFun<List<GardenBean>>());
    }

    //申请拜访园区
    public Flowable<HttpResultNoData> requestVisit(String visitvillage) {
        REQUESTGARDEN requestgarden_service = retrofit.create(REQUESTGARDEN.class);
        // Sends visitvillage as a single form field. The result is either success or a
        // ResponseError.
        Flowable flowable = initFlowable(requestgarden_service.requestVisit(visitvillage));
        return flowable.filter(new HttpResultNoDataFun());
    }


    //    获取卡挂失验证码
    public Flowable<HttpResultNoData> getLosCardVer(String cardno) {
        CARDLOSTVER cardlostver_service = retrofit.create(CARDLOSTVER.class);
        // Posts only cardno. lostCard then takes that same cardno together with a verifycode.
        Flowable flowable = initFlowable(cardlostver_service.getLostCardVer(cardno));
        return flowable.filter(new HttpResultNoDataFun());
    }

    //    卡挂失
    public Flowable<HttpResultNoData> lostCard(String cardno, String verifycode) {
        LOSTCARD lostcard_service = retrofit.create(LOSTCARD.class);
        Flowable flowable = initFlowable(lostcard_service.lostCard(cardno, verifycode));
        return flowable.filter(new HttpResultNoDataFun());
    }

    //删除通卡
    public Flowable<HttpResultNoData> deleteCard(int usercardid) {
        DELETECARD deletecard_service = retrofit.create(DELETECARD.class);
        // usercardid is an int identifier sent as a form field, unlike the card number that the
        // other card calls send.
        Flowable flowable = initFlowable(deletecard_service.deleteCard(usercardid));
        return flowable.filter(new HttpResultNoDataFun());
    }

    //    获取消息
    public Flowable<List<PushMessageBean>> getPushMessage(int page, int pagesize) {
        MESSAGELIST messagelist_service = retrofit.create(MESSAGELIST.class);
        // page and pagesize are passed straight through as form fields, with no bounds or defaults
        // added here.
        Flowable flowable = initFlowable(messagelist_service.getPushMessages(page, pagesize));
        return flowable.map(new HttpResultFun<List<PushMessageBean>>());
    }

    //    用户反馈
    public Flowable<HttpResultNoData> feedBack(String feedback) {
        FEEDBACK feedback_service = retrofit.create(FEEDBACK.class);
        // The interface method is spelled feddBack, while the form field it sends is named
        // feedback.
        Flowable flowable = initFlowable(feedback_service.feddBack(feedback));
        return flowable.filter(new HttpResultNoDataFun());
    }

    /***********************************充值相关*********************************/

    //    从服务器获取充值代码
    public Flowable<String> getChargeData(CardChargeBean chargeBean) {
        ASKCHARGE askcharge_service = retrofit.create(ASKCHARGE.class);
        // Gson serializes CardChargeBean into the JSON request body. The reply's data is handed
        // back as a raw String.
        Flowable flowable = initFlowable(askcharge_service.getChargeData(chargeBean));
        return flowable.map(new HttpResultFun<String>());
    }

    //  获取通卡月票充值信息
    public Flowable<String> getMonthChargeData(CardMonthChargeBean monthChargeBean) {
        CARDMONTHCHARGE cardmonthcharge_service = retrofit.create(CARDMONTHCHARGE.class);
        // Same flow as getChargeData, but with the month-ticket bean and path.
        Flowable flowable = initFlowable(cardmonthcharge_service.getMonthChargeData(monthChargeBean));
        return flowable.map(new HttpResultFun<String>());
    }

    //    通知服务器进行充值
    public Flowable<String> chargeConFirm(CardChargeCom chargeComfirm) {
        CHARGECOMFIR chargecomfirm_service = retrofit.create(CHARGECOMFIR.class);
        // The JSON body comes from CardChargeCom, and the data is unwrapped as a String.
        Flowable flowable = initFlowable(chargecomfirm_service.chargeConfirm(chargeComfirm));
        return flowable.map(new HttpResultFun<String>());
    }

    //  通知服务器月票充值
    public Flowable<String> chargeMonthConfirm(CardMoenthChargeCom cardMoenthChargeCom) {
        CHARGEMONTHCONFIRM chargemonthconfirm_service = retrofit.create(CHARGEMONTHCONFIRM.class);
        // Same as chargeConFirm, with CardMoenthChargeCom as the JSON body and the month-confirm
        // path.
        Flowable flowable = initFlowable(chargemonthconfirm_service.chargeMonthConFirm(cardMoenthChargeCom));
        return flowable.map(new HttpResultFun<String>());
    }

    /*********************************充值订单相关***************************************/

    //    创建充值订单
    public Flowable<List<CardChargeOrderBean>> creatChargeOrder(int money, String cardno) {
        CARDCHARGEORDER cardchargeorder_service = retrofit.create(CARDCHARGEORDER.class);
        // money goes out as an int form field. The response data is read as a list of
        // CardChargeOrderBean.
        Flowable flowable = initFlowable(cardchargeorder_service.creatChargeOrder(money, cardno));
        return flowable.map(new HttpResultFun<List<CardChargeOrderBean>>());
    }

    //    支付充值订单
    public Flowable<HttpResultNoData> payCardChargeOrder(String orderno, String paypassword) {
        CARDCHARGEORDERPAY cardchargeorderpay_servive = retrofit.create(CARDCHARGEORDERPAY.class);
        // Sends orderno together with the pay password. It either completes without data or fails
        // with a ResponseError.
        Flowable flowable = initFlowable(cardchargeorderpay_servive.payCardChargeOrder(orderno, paypassword));
        return flowable.filter(new HttpResultNoDataFun());
    }


    //    获取未充值到卡的充值订单
    public Flowable<List<CardChargeOrderBean>> getGetUnWriteCardOrder(String cardno) {
        UNWRITECARDORDER unwritorder_service = retrofit.create(UNWRITECARDORDER.class);
        // Posts only cardno; the orders come back as a list of CardChargeOrderBean.
        Flowable flowable = initFlowable(unwritorder_service.getUnWriteCardOrder(cardno));
        return flowable.map(new HttpResultFun<List<CardChargeOrderBean>>());
    }

    //    通知订单充值成功
    public Flowable<HttpResultNoData> notifyWriteCardSuccess(String orderno) {
        NOTIFYWRITECARDSUCCESS notifywritecardsuccess_service = retrofit.create(NOTIFYWRITECARDSUCCESS.class);
        // Posts only orderno. Success is the code-1 check in HttpResultNoDataFun.
        Flowable flowable = initFlowable(notifywritecardsuccess_service.notifyWriteCardSuccess(orderno));
        return flowable.filter(new HttpResultNoDataFun());
    }


    //获取通卡费用密钥
    public Flowable<Map<String, String>> getCardCostKey() {
        CARDCOSTKEY cardcostkey_service = retrofit.create(CARDCOSTKEY.class);
        // A GET whose data is decoded as a String-to-String map.
        Flowable flowable = initFlowable(cardcostkey_service.getCardCostKey());
        return flowable.map(new HttpResultFun<Map<String, String>>());
    }

    //获取通卡充值密钥（不切换线程）
    public Flowable<String> getCardChargeKey() {
        CARDCHARGEKEY cardchargekey_service = retrofit.create(CARDCHARGEKEY.class);
        // initFlowable is skipped, so no schedulers are set. The request and HttpResultFun both
        // run on whatever thread subscribes, and the caller must choose the threads.
        Flowable flowable = cardchargekey_service.getCardCharge();
        return flowable.map(new HttpResultFun<String>());
    }

    //拉取已取消订单列表
    public Flowable<List<CardOrderBean>> getCardCancelOrder(int page, int pagesize) {
        CARDORDERCANCEL cardordercancel_service = retrofit.create(CARDORDERCANCEL.class);
        // The three order-list calls differ only in path and interface. Each posts page and
        // pagesize as form fields and decodes CardOrderBean elements.
        Flowable flowable = initFlowable(cardordercancel_service.getCardCancelOrder(page,pagesize));
        return flowable.map(new HttpResultFun<List<CardOrderBean>>());
    }
    //拉取已完成订单列表
    public Flowable<List<CardOrderBean>> getCardDoneOrder(int page, int pagesize) {
        CARDORDERDONE cardorderdone_service = retrofit.create(CARDORDERDONE.class);
        Flowable flowable = initFlowable(cardorderdone_service.getCardDoneOrder(page,pagesize));
        return flowable.map(new HttpResultFun<List<CardOrderBean>>());
    }
    //拉取待完善订单列表
    public Flowable<List<CardOrderBean>> getCardUnWriteOrder(int page,int pagesize) {
        CARDORDERUNWRITE cardorderunwrite_service = retrofit.create(CARDORDERUNWRITE.class);
        Flowable flowable = initFlowable(cardorderunwrite_service.getCardUnWriterder(page,pagesize));
        return flowable.map(new HttpResultFun<List<CardOrderBean>>());

    }
//    获取月票价费
    public Flowable<String> getMonthCardCost(){
    CARDMONTHCOST cardmonthcost_service = retrofit.create(CARDMONTHCOST.class);
        // A GET with no parameters. The cost arrives in data as a String, not as a number.
        Flowable flowable = initFlowable(cardmonthcost_service.getMonthCardCost());
        return flowable.map(new HttpResultFun<String>());
    }

//    创建月票订单
    public Flowable<List<CardChargeOrderBean>> creatMonthCardOrder(String money,String cardno,String beginmonth,String endmonth){
    CREATMONTHCARD icmcardmonth_service = retrofit.create(CREATMONTHCARD.class);
        // All four values are sent as strings; nothing here checks that beginmonth comes before
        // endmonth.
        Flowable flowable = initFlowable(icmcardmonth_service.creatMonthCardOrder(money,cardno,beginmonth,endmonth));
        return flowable.map(new HttpResultFun<List<CardChargeOrderBean>>());
    }

//    身份认证
    public Flowable<HttpResultNoData> sendAssertIdenfiy(String cardno,String idenfiycardno){
    IDENFIyASSERT idenfiyassert_service = retrofit.create(IDENFIyASSERT.class);
        // Posts the card number and the identity number together; there is no data in the reply.
        Flowable flowable = initFlowable(idenfiyassert_service.assertIdenFiy(cardno,idenfiycardno));
        return  flowable.filter(new HttpResultNoDataFun());
    }

//    判断是否进行了身份认证
    public Flowable<IdenFiyBean> isIdenFiySet(){
        ISIDENfIYASSERT isidenfiyassert_service= retrofit.create(ISIDENfIYASSERT.class);
        // A GET whose data is decoded into IdenFiyBean.
        Flowable flowable = initFlowable(isidenfiyassert_service.isIdenFiySet());
        return flowable.map(new HttpResultFun<IdenFiyBean>());
    }

//    积分兑换余额
    public Flowable<HttpResultNoData> interToBalance(int  integralamount){
    INTERTOBALANCE intertobalance_service = retrofit.create(INTERTOBALANCE.class);
        // integralamount goes out as an int form field.
        Flowable flowable = initFlowable(intertobalance_service.interToBalance(integralamount));
        return flowable.filter(new HttpResultNoDataFun());
    }
 /*****************银联相关**************************/
//    发起支付银联支付
    public Flowable<Map<String,String>> payDIYOrder(String paypassword){
    CREATDIYCARDORDER creatediy_service = retrofit.create(CREATDIYCARDORDER.class);
        // Only paypassword comes from the caller. The money, outtradeno and sellerno fields are
        // always sent with these fixed literal values. The data is a String-to-String map.
        Flowable flowable = initFlowable(creatediy_service.payDIYOrder("60.0",paypassword,"the514","1"));
        return flowable.map(new HttpResultFun<Map<String,String>>());
    }

//    获取银联支付交易号
    public Flowable<Map<String,String>> getUnionPay(String orderno){
    UNIONPAY getunionpay_service = retrofit.create(UNIONPAY.class);
        // Calls UNIONPAY.getUnionPay, which posts to CHARGE_UNION. unionPay below uses the same
        // interface's other method on the UNION_PAY path.
        Flowable flowable = initFlowable(getunionpay_service.getUnionPay(orderno));
        return flowable.map(new HttpResultFun<Map<String,String>>());
    }
    //    银联支付
    public Flowable<HttpResultNoData> unionPay(String orderno,String token,String verifycode){
    UNIONPAY getunionpay_service = retrofit.create(UNIONPAY.class);
        // Sends orderno, token and verifycode through UNIONPAY.unionPay; there is no data in the
        // reply.
        Flowable flowable = initFlowable(getunionpay_service.unionPay(orderno,token,verifycode));
        return flowable.filter(new HttpResultNoDataFun());
    }

//    验证银联身份
    public Flowable<Object> unionAuth(String cardno,String idenfiycardno,String truename,String mobile){
    UNIONAUTH unionauth_service = retrofit.create(UNIONAUTH.class);
        // The data is typed Object, so Gson yields whatever structure arrives: maps, lists,
        // strings, booleans, or numbers as doubles.
        Flowable flowable = initFlowable(unionauth_service.unionAuth(cardno,idenfiycardno,truename,mobile));
        return flowable.map(new HttpResultFun<Object>());
    }

//    检测是否有QR权限
    public Flowable<HttpResultNoData> checkQrCodePermission(){
    QRCODEPERMISSION qrcodepermission_service = retrofit.create(QRCODEPERMISSION.class);
        // A POST with no fields; permission is expressed only through success or a ResponseError.
        Flowable flowable = initFlowable(qrcodepermission_service.checkQrPermission());
        return flowable.filter(new HttpResultNoDataFun());
    }

//    返回 银联卡列表
    public Flowable<List<UnionCard>> getUnionCards(){
    UNIONCARDS unioncards_service = retrofit.create(UNIONCARDS.class);
        // A POST with no fields; the cards are decoded into UnionCard elements.
        Flowable flowable = initFlowable(unioncards_service.getUnionCards());
        return flowable.map(new HttpResultFun<List<UnionCard>>());
    }

//    获取银联支付的验证码和交易号
    public Flowable<Map<String,String>> getUnionPayVer(String orderno,String token){
    UNIONPAYVER unionpayver_service = retrofit.create(UNIONPAYVER.class);
        // Posts orderno and token, and returns the reply map as Gson built it.
        Flowable flowable = initFlowable(unionpayver_service.getUnionPayVer(orderno,token));
        return flowable.map(new HttpResultFun<Map<String,String>>());
    }
//    获取添加绑定银联卡的验证码和交易号
    public Flowable<Map<String,String>> getAddUnionCardVer(String cardno,String mobile){
    ADDUNIONCARDVER addunioncard_service = retrofit.create(ADDUNIONCARDVER.class);
        // Posts cardno and mobile; the reply map is returned unchanged.
        Flowable flowable = initFlowable(addunioncard_service.getAddUnionCardVer(cardno,mobile));
        return flowable.map(new HttpResultFun<Map<String,String>>());
    }
//    添加绑定银联卡
    public Flowable<HttpResultNoData>  addUnionCard(String cardno,String mobile,String verifycode,String orderno,String idenfiycardno){
    ADDUNIONCARD addunioncard_service = retrofit.create(ADDUNIONCARD.class);
        // cardtype is always sent as the fixed string "1". The other five values come from the
        // caller, including the orderno obtained earlier.
        Flowable flowable = initFlowable(addunioncard_service.addUnionCard(cardno,mobile,verifycode,orderno,"1",idenfiycardno));
        return flowable.filter(new HttpResultNoDataFun());
    }

    public Flowable<YiChargeBean> yiCharge(String orderno){
    YICHARGE yicharge_service = retrofit.create(YICHARGE.class);
        // Posts orderno and decodes the data into YiChargeBean.
        Flowable flowable = initFlowable(yicharge_service.yiCharge(orderno));
        return flowable.map(new HttpResultFun<YiChargeBean>());
    }

    public Flowable<Map<String,String>> getYiSign(String signstring){
    YISIGN yisign_service = retrofit.create(YISIGN.class);
        // signstring goes out in a form field named signstr, and the reply is a String-to-String
        // map.
        Flowable flowable = initFlowable(yisign_service.getYiSign(signstring));
        return flowable.map(new HttpResultFun<Map<String,String>>());
    }

    /**
     * Takes and returns a raw Flowable. The request runs on an io thread, disposal happens there
     * too, and emissions arrive on the Android main thread. Any map or filter chained after this
     * call therefore runs on the main thread.
     */
    private Flowable initFlowable(Flowable flowable) {
        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                //观察者在主线程中运行
                .observeOn(AndroidSchedulers.mainThread());
    }

    //用于普通回调
    private class HttpResultFun<T> implements Function<HttpResult<T>, T> {

        /**
         * Maps a wrapped response to its data field, treating code 1 as the only success value.
         */
        @Override
        public T apply(HttpResult<T> tHttpResult) throws Exception {
            // Any other code, including 0 or a negative number, becomes a ResponseError flagged as
            // an HTTP error with the server's code and message. For example, code 2 with a message
            // reaches onError as a ResponseError holding 2 and that message, and the Flowable
            // ends.
            if (tHttpResult.getCode() != 1) {
                throw new ResponseError().setHttpError(true).setErrorCode(tHttpResult.getCode()).setErrorResponse(tHttpResult.getMsg());
            }
            // RxJava 2 does not allow map to return null, so a code-1 response with null data ends
            // in a NullPointerException instead of emitting an item.
            return tHttpResult.getData();
        }
    }

    //    用于无数据回调
    private class HttpResultNoDataFun implements Predicate {
        /**
         * Used as a filter only so that it can throw. It never returns false, so no item is
         * silently dropped.
         */
        @Override
        public boolean test(Object o) throws Exception {
            // The cast expects an HttpResultNoData. Every filter call in this class passes a
            // Flowable from an interface method declared with that type.
            HttpResultNoData httpResultNoData = (HttpResultNoData) o;
            if (httpResultNoData.getCode() != 1) {
                throw new ResponseError().setHttpError(true).setErrorCode(httpResultNoData.getCode()).setErrorResponse(httpResultNoData.getMsg());
            }
            // Reached only for code 1.
            return true;
        }

    }

    private interface YISIGN {
        @FormUrlEncoded
        @POST(YI_CHARGE_SING)
        Flowable<HttpResult<Map<String,String>>> getYiSign(
                @Field("signstr") String signstr
        );

    }
    /**
     * Sends a single orderno field; the data is decoded as YiChargeBean.
     */
    private interface YICHARGE {
        @FormUrlEncoded
        @POST(YI_CHARGE_ORDER)
        Flowable<HttpResult<YiChargeBean>> yiCharge(
                @Field("orderno") String orderno
        );
    }




    /**
     * Six form fields; the first parameter is named card but is sent as cardno.
     */
    private interface ADDUNIONCARD{
        @FormUrlEncoded
        @POST(ADD_UNION_CARD)
        Flowable<HttpResultNoData> addUnionCard(
                @Field("cardno") String card,
                @Field("mobile") String mobile,
                @Field("verifycode") String verifycode,
                @Field("orderno") String orderno,
                @Field("cardtype") String cardtype,
                @Field("idenfiycardno") String idenfiycardno);
    }

    /**
     * Posts cardno and mobile and expects a String-to-String map in data.
     */
    private interface ADDUNIONCARDVER{
        @FormUrlEncoded
        @POST(UNION_ADD_CARD_VER)
        Flowable<HttpResult<Map<String,String>>> getAddUnionCardVer(
                @Field("cardno") String cardno,
                @Field("mobile") String mobile);
    }


    /**
     * Sends the token alongside orderno.
     */
    private interface UNIONPAYVER {
        @FormUrlEncoded
        @POST(UNION_PAY_VER)
        Flowable<HttpResult<Map<String,String>>> getUnionPayVer(
                @Field("orderno") String orderno,
                @Field("token") String token);
    }

    private interface UNIONCARDS{
        @POST(UNION_CARDS)
        Flowable<HttpResult<List<UnionCard>>> getUnionCards();

    }

    /**
     * Another empty POST; the reply carries only a code and message.
     */
    private interface QRCODEPERMISSION{
        @POST(QRCODE_PERMISSION)
        Flowable<HttpResultNoData> checkQrPermission();
    }

    /**
     * Four form fields, with the data left untyped as Object.
     */
    private interface UNIONAUTH {
        @FormUrlEncoded
        @POST(UNION_AUTH)
        Flowable<HttpResult<Object>> unionAuth(
                @Field("cardno") String cardno,
                @Field("idenfiycardno") String idenfiycardno,
                @Field("truename") String truename,
                @Field("mobile") String mobile

        );
    }



    /**
     * Two methods with different paths share one interface. Each method has its own annotations,
     * so one create call serves both.
     */
    private interface UNIONPAY {
        @FormUrlEncoded
        @POST(CHARGE_UNION)
        Flowable<HttpResult<Map<String,String>>> getUnionPay(
                @Field("orderno") String orderno
                                            );

        /**
         * This method posts to UNION_PAY, not to the CHARGE_UNION path of the method above.
         */
        @FormUrlEncoded
        @POST(UNION_PAY)
        Flowable<HttpResultNoData> unionPay(
                @Field("orderno") String orderno,
                @Field("token") String token,
                @Field("verifycode") String verifycode
        );
    }

    /**
     * Four form fields, three of which payDIYOrder fills with fixed values.
     */
    private interface CREATDIYCARDORDER {
        @FormUrlEncoded
        @POST(CREAT_DIY_ORDER)
        Flowable<HttpResult<Map<String,String>>> payDIYOrder(
                @Field("money") String money,
                @Field("paypassword") String paypassword,
                @Field("outtradeno") String outtradeno,
                @Field("sellerno") String sellerno
        );
    }

    /**
     * A single int form field.
     */
    private interface INTERTOBALANCE {
        @FormUrlEncoded
        @POST(INTERTOBALANCE)
        Flowable<HttpResultNoData> interToBalance(@Field("integralamount") int integralamount
        );
    }

    /**
     * A GET with an empty parameter list.
     */
    private interface ISIDENfIYASSERT {
        @GET(IS_IDENFIY_CHECK)
        Flowable<HttpResult<IdenFiyBean>> isIdenFiySet(
        );
    }

    /**
     * Sends the cardno and idenfiycardno fields.
     */
    private interface IDENFIyASSERT {
        @FormUrlEncoded
        @POST(IDENFIYASSERT)
        Flowable<HttpResultNoData> assertIdenFiy(
                @Field("cardno") String cardno,
                @Field("idenfiycardno") String idenfiycardno
        );
    }

    /**
     * Four string form fields.
     */
    private interface CREATMONTHCARD {
        @FormUrlEncoded
        @POST(CREAT_MONTH_ORDER
        )
        Flowable<HttpResult<List<CardChargeOrderBean>>> creatMonthCardOrder
                (
                        @Field("money") String money,
                        @Field("cardno") String cardno,
                        @Field("beginmonth") String beginmonth,
                        @Field("endmonth") String endmonth
                );
    }

    /**
     * A GET with an empty parameter list.
     */
    private interface CARDMONTHCOST {
        @GET(CARD_MONTH_COST)
        Flowable<HttpResult<String>> getMonthCardCost
                (
                );
    }

    /**
     * The method is spelled getCardUnWriterder; its fields are the same as CARDORDERDONE and
     * CARDORDERCANCEL.
     */
    private interface CARDORDERUNWRITE {
        @FormUrlEncoded
        @POST(CORD_ORDER_UNWRITE)
        Flowable<HttpResult<List<CardOrderBean>>> getCardUnWriterder(@Field("page") int page, @Field("pagesize") int pagesize);
    }

    private interface CARDORDERDONE {
        @FormUrlEncoded
        @POST(CORD_ORDER_DONE)
        Flowable<HttpResult<List<CardOrderBean>>> getCardDoneOrder(@Field("page") int page, @Field("pagesize") int pagesize);
    }

    private interface CARDORDERCANCEL {
        @FormUrlEncoded
        @POST(CORD_ORDER_CANCEL)
        Flowable<HttpResult<List<CardOrderBean>>> getCardCancelOrder(@Field("page") int page, @Field("pagesize") int pagesize);
    }

    /**
     * A GET returning String data. It is the only interface whose caller does not use
     * initFlowable.
     */
    private interface CARDCHARGEKEY {
        @GET(CARDCHARGKEY)
        Flowable<HttpResult<String>> getCardCharge();
    }

    /**
     * A GET whose data is a String-to-String map.
     */
    private interface CARDCOSTKEY {
        @GET(CARDCOSTKEY)
        Flowable<HttpResult<Map<String, String>>> getCardCostKey();
    }

    /**
     * Sends a single orderno field.
     */
    private interface NOTIFYWRITECARDSUCCESS {
        @FormUrlEncoded
        @POST(NOTIFYWRITECARDSUCCESS)
        Flowable<HttpResultNoData> notifyWriteCardSuccess(@Field("orderno") String orderno);
    }

    /**
     * Sends a single cardno field.
     */
    private interface UNWRITECARDORDER {
        @FormUrlEncoded
        @POST(UN_WRITE_CARD_ORDER)
        Flowable<HttpResult<List<CardChargeOrderBean>>> getUnWriteCardOrder(@Field("cardno") String cardno);
    }

    /**
     * Sends orderno and paypassword.
     */
    private interface CARDCHARGEORDERPAY {
        @FormUrlEncoded
        @POST(CARD_CHARGE_ORDER_PAY)
        Flowable<HttpResultNoData> payCardChargeOrder(@Field("orderno") String orderno,
                                                      @Field("paypassword") String paypassword
        );
    }

    /**
     * money is an int field here.
     */
    private interface CARDCHARGEORDER {
        @FormUrlEncoded
        @POST(CARD_CHARGE_ORDER
        )
        Flowable<HttpResult<List<CardChargeOrderBean>>> creatChargeOrder
                (
                        @Field("money") int money,
                        @Field("cardno") String cardno
                );
    }

    /**
     * Sends the bean as a JSON body, with no form encoding.
     */
    private interface CHARGEMONTHCONFIRM {
        @POST(CHARGE_MONTH_CONFIRM)
        Flowable<HttpResult<String>> chargeMonthConFirm(@Body CardMoenthChargeCom cardMoenthChargeCom);
    }

    /**
     * Sends the bean as a JSON body, like CHARGEMONTHCONFIRM.
     */
    private interface CHARGECOMFIR {
        @POST(CHARGE_COMFIR)
        Flowable<HttpResult<String>> chargeConfirm(@Body CardChargeCom chargeComfirm);
    }

    /**
     * Sends the bean as a JSON body.
     */
    private interface CARDMONTHCHARGE {
        @POST(CARD_CHARGE_MONTH_REQUEST)
        Flowable<HttpResult<String>> getMonthChargeData(@Body CardMonthChargeBean monthChargeBean);
    }

    /**
     * Sends the bean as a JSON body.
     */
    private interface ASKCHARGE {
        @POST(ASK_CHARGE)
        Flowable<HttpResult<String>> getChargeData(@Body CardChargeBean chargeBean);
    }

    /**
     * Sends the feedback text as a single field.
     */
    private interface FEEDBACK {
        @FormUrlEncoded
        @POST(FEEDBACK)
        Flowable<HttpResultNoData> feddBack(@Field("feedback") String feedback
        );
    }

    /**
     * Sends page and pagesize as int form fields.
     */
    private interface MESSAGELIST {
        @FormUrlEncoded
        @POST(MESSAGE_LIST)
        Flowable<HttpResult<List<PushMessageBean>>> getPushMessages(@Field("page") int page, @Field("pagesize") int pagesize);
    }

    /**
     * The card parameter is sent as cardno.
     */
    private interface LOSTCARD {
        @FormUrlEncoded
        @POST(CARD_LOST)
        Flowable<HttpResultNoData> lostCard(@Field("cardno") String card, @Field("verifycode") String verifycode);
    }

    /**
     * Sends usercardid as an int field.
     */
    private interface DELETECARD {
        @FormUrlEncoded
        @POST(DELETE_CARD)
        Flowable<HttpResultNoData> deleteCard(@Field("usercardid") int usercardid);
    }

    /**
     * Sends only cardno.
     */
    private interface CARDLOSTVER {
        @FormUrlEncoded
        @POST(CARD_LOST_VER)
        Flowable<HttpResultNoData> getLostCardVer(@Field("cardno") String cardno);
    }

    /**
     * Sends only visitvillage.
     */
    private interface REQUESTGARDEN {
        @FormUrlEncoded
        @POST(REQUEST_GARDEN)
        Flowable<HttpResultNoData> requestVisit(@Field("visitvillage") String visitvillage);
    }

    /**
     * A GET for the list decoded as GardenBean.
     */
    private interface GARDENS {
        @GET(GARDENS)
        Flowable<HttpResult<List<GardenBean>>> getGardens();
    }

    /**
     * A GET for the list decoded as UserWalletManageBean.
     */
    private interface USERWALLETMANAGE {
        @GET(WALLETMANAGE)
        Flowable<HttpResult<List<UserWalletManageBean>>> getUserWalletManage();
    }

    /**
     * Three form fields sent in this order: username, mobile, password.
     */
    private interface USERLOGINVERCODE {
        @FormUrlEncoded
        @POST(LOGIN_VERCODE)
        Flowable<HttpResultNoData> getLoginVerCode(@Field("username") String username,
                                                   @Field("mobile") String mobile,
                                                   @Field("password") String password
        );
    }

    /**
     * A GET whose data is a String-to-Double map.
     */
    private interface USERINTERGRAL {
        @GET(USER_INTERGRAL)
        Flowable<HttpResult<Map<String, Double>>> getUserIntergral();
    }

    /**
     * Sends a single paypassword field.
     */
    private interface CHECKPASSWORD {
        @FormUrlEncoded
        @POST(CHECK_PASSWORD)
        Flowable<HttpResultNoData> checkPassword(@Field("paypassword") String paypassword
        );
    }

    /**
     * Sends a single paypassword field, to a different path from CHECKPASSWORD.
     */
    private interface SETPASSWORD {
        @FormUrlEncoded
        @POST(SET_PAY_PAYPASSWORD)
        Flowable<HttpResultNoData> setPassword(@Field("paypassword") String paypassword
        );
    }

    /**
     * A GET whose data is a String-to-Boolean map.
     */
    private interface ISSETPASSWORD {
        @GET(IS_SET_PAY_PASSWORD)
        Flowable<HttpResult<Map<String, Boolean>>> isSetPassword();
    }

    /**
     * The parameter is named money but is sent under the field name orderno.
     */
    private interface ALIPAYORDERINFO {
        @FormUrlEncoded
        @POST(ALIPAY_ORDER_INFO)
        Flowable<HttpResult<String>> getAliPayStr(
                @Field("orderno") String money
        );
    }

    /**
     * Sends money as a String form field.
     */
    private interface CARETUSERCHARGEORDER {
        @FormUrlEncoded
        @POST(CREAT_USER_CHARGE_ORDER)
        Flowable<HttpResult<List<UserChargeOrderBean>>> getUserChargeOrder(
                @Field("money") String money
        );
    }

    /**
     * Sends cardno as text and cardtype as an int.
     */
    private interface USERCARDORDERS {
        @FormUrlEncoded
        @POST(USER_CARD_ORDERS_URL)
        Flowable<HttpResult<List<UserCardOrderBean>>> getUserCardOrders(
                @Field("cardno") String cardno,
                @Field("cardtype") int cardtype
        );
    }

    /**
     * A POST with no fields.
     */
    private interface GETUSERCARD {
        @POST(GET_CARDS_URL)
        Flowable<HttpResult<List<CardBean>>> getUserCards();
    }

    /**
     * The card parameter is sent as cardno, followed by tag and idenfiycardno.
     */
    private interface ADDUSERCARD {
        @FormUrlEncoded
        @POST(ADD_CARDS_URL)
        Flowable<HttpResultNoData> addUserCard(@Field("cardno") String card,
                                               @Field("tag") String tag,
                                               @Field("idenfiycardno") String idenfiycardno);
    }

    /**
     * A POST with no fields.
     */
    private interface USERORDER {
        @POST(USER_ORDER_URL)
        Flowable<HttpResult<List<UserOrderBean>>> getUserOrder();
    }

    /**
     * A POST with no fields.
     */
    private interface APPINFO {
        @POST(APPINFO_URL)
        Flowable<HttpResult<AppInfoBean>> getAppInfo();
    }

    /**
     * A POST with no fields.
     */
    private interface USERFEE {
        @POST(USERFEE_URL)
        Flowable<HttpResult<UserFeeBean>> getUserFee();
    }

    private interface RESETPASSWORD {
        @FormUrlEncoded
        @POST
        Flowable<HttpResultNoData> resetPassword(@Url String url, @Field("username") String username, @Field("mobile") String mobile, @Field("verifycode") String verifycode, @Field("password") String password);
    }

    /**
     * Sends username and mobile.
     */
    private interface RESETPASSWORDVER {
        @FormUrlEncoded
        @POST(RESET_PASSWORD_VER_URL)
        Flowable<HttpResultNoData> resetPassVer(@Field("username") String username, @Field("mobile") String mobile);
    }

    /**
     * The first field is named idenfiycardno, whatever the caller's argument is called.
     */
    private interface RESETPHONE {
        @FormUrlEncoded
        @POST(RESET_PHONE_URL)
        Flowable<HttpResultNoData> resetPhone(@Field("idenfiycardno") String idenfiycardno, @Field("mobile") String mobile, @Field("verifycode") String verifycode, @Field("oldmobile") String oldmobile);
    }

    /**
     * Fields are sent in the order idenfiycardno, oldmobile, mobile.
     */
    private interface RESETPHONEVER {
        @FormUrlEncoded
        @POST(RESET_PHONE_VER_URL)
        Flowable<HttpResultNoData> getResetPhoneVer(@Field("idenfiycardno") String idenfiycardno, @Field("oldmobile") String oldmobile, @Field("mobile") String mobile);

    }

    /**
     * The first field is username; compare LOGINMOBILE.
     */
    private interface LOGINUSERNAME {
        @FormUrlEncoded
        @POST(LOGINE_ID_URL)
        Flowable<HttpResult<UserLoginBean>> login(@Field("username") String username,
                                                  @Field("password") String password,
                                                  @Field("imei") String imei,
                                                  @Field("verifycode") String verifycode
        );
    }

    /**
     * The first field is mobile; the other three fields match LOGINUSERNAME.
     */
    private interface LOGINMOBILE {
        @FormUrlEncoded
        @POST(LOGINE_MOBILE_URL)
        Flowable<HttpResult<UserLoginBean>> login(@Field("mobile") String mobile,
                                                  @Field("password") String password,
                                                  @Field("imei") String imei,
                                                  @Field("verifycode") String verifycode
        );
    }

    /**
     * Five form fields. A null refereemobile is left out of the form.
     */
    private interface RIGISTER {
        @FormUrlEncoded
        @POST(REGISTER_URL)
        Flowable<HttpResultNoData> register(@Field("username") String username,
                                            @Field("mobile") String mobile,
                                            @Field("verifycode") String verifycode,
                                            @Field("password") String password,
                                            @Field("refereemobile") String refereemobile
        );
    }

    /**
     * Sends mobile before username.
     */
    private interface REGVERIFY {
        @FormUrlEncoded
        @POST(REGISTERVERIFY_URL)
        Flowable<HttpResultNoData> getRegVerify(@Field("mobile") String mobile, @Field("username") String username);
    }

    private interface ACESSTOKEN {
        @GET(ACESS_TOKEN_URL)
        Flowable<HttpResult<AccessTokenBean>> getAccessToken(@Query("app_id") String app_id,
                                                             @Query("device_id") String device_id,
                                                             @Query("rand_str") String rand_str,
                                                             @Query("timestamp") String timestamp,
                                                             @Query("signature") String signature);
    }

    private interface News {
        @GET
        Flowable<TestNewsBean> getNews(@Url String url);
    }


}
