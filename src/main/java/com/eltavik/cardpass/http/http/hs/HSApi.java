/*
 * Declares the Retrofit service for the card backend. Each method maps to a POST or GET on a fixed
 * relative path. Arguments go out as form fields, query parameters or a converter-serialized body,
 * covering mobile numbers, passwords, card numbers, verification codes, order numbers, money and
 * plate numbers. Each call returns a Flowable that emits the parsed reply once as a bean, a list,
 * a map, a String or an untyped Object.
 */
package com.eltavik.cardpass.http.http.hs;

import com.eltavik.cardpass.bean.AppInfoBean;
import com.eltavik.cardpass.bean.CarBean;
import com.eltavik.cardpass.bean.CarOrder;
import com.eltavik.cardpass.bean.CardBean;
import com.eltavik.cardpass.bean.CardChargeBean;
import com.eltavik.cardpass.bean.CardChargeCom;
import com.eltavik.cardpass.bean.CardChargeOrderBean;
import com.eltavik.cardpass.bean.CardMoenthChargeCom;
import com.eltavik.cardpass.bean.CardMonthChargeBean;
import com.eltavik.cardpass.bean.ChargeOrderBean;
import com.eltavik.cardpass.bean.IntegralBean;
import com.eltavik.cardpass.bean.OrderBean;
import com.eltavik.cardpass.bean.TokenBean;
import com.eltavik.cardpass.bean.UnionCardBean;
import com.eltavik.cardpass.bean.UserInfoBean;
import com.eltavik.cardpass.bean.UserLoginBean;
import com.eltavik.cardpass.bean.WXPayBean;
import com.eltavik.cardpass.bean.YiChargeBean;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.List;
import java.util.Map;

public interface HSApi {

    /**
     * The interface never reads these constants; the paths below resolve against whatever base URL
     * the Retrofit instance was built with.
     */
    final class API_ADDRESS {
        public static final String HS_BASE_API = "https://card-api.example/api/";
        public static final String HS_BASE_API_DEBUG = "http://203.0.113.20:8080/api/";
    }

    //登录注册
    @FormUrlEncoded
    @POST("594e552a7a778")
    Flowable<OrderBean>
    getLoginVerCode(@Field("username") String username, @Field("mobile") String mobile, @Field("password") String password);

    /**
     * FormUrlEncoded sends each Field argument as a name=value pair in the body, and this reply is
     * kept as a raw String rather than a bean.
     */
    @FormUrlEncoded
    @POST("594517e59ddf2")
    Flowable<String>
    getAliPayStr(@Field("orderno") String orderno);

    /**
     * Sends the same orderno field as getAliPayStr, but the reply is parsed into a WXPayBean.
     */
    @FormUrlEncoded
    @POST("5cb2d3a385db3")
    Flowable<WXPayBean> getWXPayStr(@Field("orderno") String orderno);

    /**
     * Takes no parameters, so the POST body is empty, and the reply is parsed into a UserInfoBean.
     */
    @POST("598b2a794ef35")
    Flowable<UserInfoBean>
    getUserInfo();

    /**
     * The whole list arrives as one emitted item, not one item per card.
     */
    @POST("5a421505e9747")
    Flowable<List<UnionCardBean>>
    getUnionCards();

    /**
     * Another bodiless POST whose reply maps onto AppInfoBean.
     */
    @POST("59258ed170011")
    Flowable<AppInfoBean>
    getAppInfo();

    /**
     * usercardid is an int, so it is written as its decimal text, for example 42 becomes
     * usercardid=42.
     */
    @FormUrlEncoded
    @POST("5926384de1b1f")
    Flowable<Object>
    deleteCard(@Field("usercardid") int usercardid);

    /**
     * The form names cardno and idenfiycardno are what the server receives, whatever the Java
     * parameter names are.
     */
    @FormUrlEncoded
    @POST("598b13a290775")
    Flowable<Object>
    hsAuth(@Field("cardno") String cardno, @Field("idenfiycardno") String idenfiycardno);

    /**
     * Bodiless POST returning the card list as a single emitted List.
     */
    @POST("592593595c118")
    Flowable<List<CardBean>>
    getUserCards();

    /**
     * The bean is serialized by the converter as the whole body, which is why no FormUrlEncoded is
     * used, since Retrofit rejects Body together with form encoding.
     */
    @POST("596b2eb765c67")
    Flowable<String> getChargeData(@Body CardChargeBean cardChargeBean);

    /**
     * Same pattern as getChargeData, with a month-specific bean as the body.
     */
    @POST("598692c13db42")
    Flowable<String> getMonthChargeData(@Body CardMonthChargeBean cardChargeBean);

    /**
     * GET with no query parameters, and the reply is read as a String.
     */
    @GET("598b1c14a172b")
    Flowable<String> getMonthCardCost();

    /**
     * The reply is read as a map from string keys to string values.
     */
    @GET("5936d0418cbbc")
    Flowable<Map<String, String>> getCardKey();

    /**
     * Bodiless POST whose reply is left untyped as Object.
     */
    @POST("5bcc4f67d0ecc")
    Flowable<Object> checkOpenQrBusCard();

    @POST("5a3a20eb7d466")
    Flowable<Object>
    checkBusQrPermission();

    /**
     * Each order list is emitted as one item.
     */
    @FormUrlEncoded
    @POST("5bc5dc623543e")
    Flowable<List<ChargeOrderBean>> creatQrCardOrder(@Field("virtualcardtype") String virtualcardtype);

    /**
     * The Java parameter is named password, but it is sent under the form name paypassword.
     */
    @FormUrlEncoded
    @POST("593e10d6ba23f")
    Flowable<Object> checkPayPassword(@Field("paypassword") String password);

    /**
     * Uses the same paypassword form field as checkPayPassword.
     */
    @FormUrlEncoded
    @POST("593e09fb80abd")
    Flowable<Object> setPayPassword(@Field("paypassword") String password);

    /**
     * The reply is read as a map of string keys to Boolean values.
     */
    @GET("593e0fca864ca")
    Flowable<Map<String, Boolean>> hasPayPassword();

    /**
     * Both values go out as form fields, with the reply left untyped.
     */
    @FormUrlEncoded
    @POST("59258a61afbc0")
    Flowable<Object>
    getChangePasswordVer(@Field("username") String username, @Field("mobile") String mobile);

    /**
     * A bare POST with a Url parameter takes its path from the first argument at call time, and a
     * relative value still resolves against the base URL.
     */
    @FormUrlEncoded
    @POST
    Flowable<Object> resetPassword(@Url String file, @Field("username") String username, @Field("mobile") String mobile,
                                     @Field("verifycode") String verifycode, @Field("password") String newpassword);

    /**
     * Unlike most calls here, the reply is a string-to-string map.
     */
    @FormUrlEncoded
    @POST("5a420f918b055")
    Flowable<Map<String, String>> getAddUnionCardVer(@Field("cardno") String cardno, @Field("mobile") String mobile);

    /**
     * Four form fields are sent, including truename and mobile.
     */
    @FormUrlEncoded
    @POST("5a29534942072")
    Flowable<Object>
    unionAuth(@Field("cardno") String cardno, @Field("idenfiycardno") String idenfiycardno, @Field("truename") String truename, @Field("mobile") String mobile);

    /**
     * Retrofit leaves out Field arguments that are null, so any of these six can be omitted from
     * the body by passing null.
     */
    @FormUrlEncoded
    @POST("5a420ff628470")
    Flowable<Object>
    addUnionCard(@Field("cardno") String cardno, @Field("mobile") String mobile, @Field("verifycode") String verifycode, @Field("orderno") String orderno, @Field("cardtype") String cardtype, @Field("idenfiycardno") String idenfiycardno);

    /**
     * Shares the password, imei and verifycode fields with idLogin and differs only in sending
     * mobile instead of username.
     */
    @FormUrlEncoded
    @POST("59254399e6d08")
    Flowable<UserLoginBean>
    mobileLogin(@Field("mobile") String mobile, @Field("password") String password, @Field("imei") String imei, @Field("verifycode") String verifycode);

    /**
     * Same fields as mobileLogin, with username in place of mobile.
     */
    @FormUrlEncoded
    @POST("592515e724723")
    Flowable<UserLoginBean>
    idLogin(@Field("username") String username, @Field("password") String password, @Field("imei") String imei, @Field("verifycode") String verifycode);

    /**
     * money is an int here, while creatMonthCardOrder and creatUserChargeOrder pass money as a
     * String; all three reach the form as text.
     */
    @FormUrlEncoded
    @POST("59475671b29e5")
    Flowable<List<CardChargeOrderBean>>
    creatChargeOrder(@Field("money") int chargeMoney, @Field("cardno") String cardno, @Field("cardbalance") String cardBalance, @Field("cardcount") String cardcount, @Field("version") String version);


    /**
     * A bean body is used, so there are no form fields.
     */
    @POST("596b2ed2850ef")
    Flowable<Object> chargeConfirm(@Body CardChargeCom cardChargeCom);

    /**
     * The body is a free-form map, and each Object value is serialized by the converter's own
     * rules for its runtime type.
     */
    @POST("5d4c376a94157")
    Flowable<Object> chargeCultureCard(@Body Map<String, Object> map);

    /**
     * Month counterpart of chargeConfirm, also sending a bean as the body.
     */
    @POST("598694b76efd1")
    Flowable<Object> chargeMonthConFirm(@Body CardMoenthChargeCom cardChargeCom);

    /**
     * The argument order is mobile then username, the reverse of getChangePasswordVer; the form
     * names, not the argument order, decide what is sent.
     */
    @FormUrlEncoded
    @POST("5922a351a37af")
    Flowable<Object>
    getRegVerify(@Field("mobile") String mobile, @Field("username") String username);

    /**
     * The parameter named demo is sent under the form name verifycode.
     */
    @FormUrlEncoded
    @POST("59258bf6e86b2")
    Flowable<Object>
    changePhone(@Field("idenfiycardno") String idenfiycardno, @Field("mobile") String mobile, @Field("verifycode") String demo, @Field("oldmobile") String oldmobile);

    /**
     * Sends idenfiycardno, the old mobile and the new mobile as form fields.
     */
    @FormUrlEncoded
    @POST("59258adc68b1b")
    Flowable<Object>
    getResetPhoneVer(@Field("idenfiycardno") String idenfiycardno, @Field("oldmobile") String oldmobile, @Field("mobile") String mobile);

    /**
     * The parameter named demo is sent as orderno.
     */
    @FormUrlEncoded
    @POST("596b5a911b926")
    Flowable<Object> payOrder(@Field("orderno") String demo, @Field("paypassword") String paypassword);

    /**
     * The Java names begindate and enddate are sent as beginmonth and endmonth, and money goes as
     * a String.
     */
    @FormUrlEncoded
    @POST("598c907e5b348")
    Flowable<List<CardChargeOrderBean>> creatMonthCardOrder(@Field("money") String chargeMoney, @Field("cardno") String cardno, @Field("beginmonth") String begindate, @Field("endmonth") String enddate, @Field("version") String version);

    /**
     * Only money is sent, as a String.
     */
    @FormUrlEncoded
    @POST("594755b78606c")
    Flowable<List<ChargeOrderBean>> creatUserChargeOrder(@Field("money") String chargeMoney);

    /**
     * The orders for one cardno are emitted as a single list.
     */
    @FormUrlEncoded
    @POST("596b586710836")
    Flowable<List<CardChargeOrderBean>> getUnWriteCardOrder(@Field("cardno") String cardno);

    //用户中心
    @POST("59258d4da3f64")
    Flowable<Map<String, Double>> getUserMoney();

    /**
     * money is a float, converted to text with String.valueOf, so 10.5f becomes money=10.5 and 10f
     * becomes money=10.0.
     */
    @FormUrlEncoded
    @POST("5de3ba8f5f715")
    Flowable<OrderBean.Order> createRefundOrder(@Field("money") float money, @Field("target") String target, @Field("truename") String truename);

    //获取token
    @GET("58fdb4c048e2c")
    Flowable<TokenBean>
    getAccessToke(@Query("app_id") String app_id, @Query("device_id") String device_id, @Query("rand_str") String rand_str, @Query("timestamp") String timestamp, @Query("signature") String signature);

    /**
     * GET whose reply is read as a string-to-Double map.
     */
    @GET("59434b784a418")
    Flowable<Map<String, Double>> getUserIntegral();

    /**
     * integralamount is an int, sent as decimal text.
     */
    @FormUrlEncoded
    @POST("5999a5929c89a")
    Flowable<Object>
    interToBalance(@Field("integralamount") int money);

    /**
     * Paging values are sent as they are: page 2 with pagesize 20 sends page=2&pagesize=20.
     */
    @FormUrlEncoded
    @POST("59434bb5015f8")
    Flowable<List<IntegralBean>> getIntegrals(@Field("page") int page, @Field("pagesize") int pagesize);

    /**
     * The plate goes out in the plateno field.
     */
    @FormUrlEncoded
    @POST("5cf366cac2080")
    Flowable<Object> addCarNum(@Field("plateno") String plateno);

    /**
     * Sends one signstr field and reads the reply as a string map.
     */
    @FormUrlEncoded
    @POST("5a61f34648274")
    Flowable<Map<String, String>> getYiSign(@Field("signstr") String signstr);

    /**
     * The orderno reply is parsed into YiChargeBean.
     */
    @FormUrlEncoded
    @POST("5a54ca6448395")
    Flowable<YiChargeBean> yiCharge(@Field("orderno") String orderno);

    /**
     * Six string form fields, including backurl and paypassword.
     */
    @FormUrlEncoded
    @POST("5d3450d041c03")
    Flowable<Object> payTicketOrder(@Field("outtradeno") String outtradeno, @Field("money") String money, @Field("tickettype") String tickettype, @Field("ticketcount") String ticketcount, @Field("backurl") String backurl, @Field("paypassword") String paypassword);

    /**
     * Sends the same orderno and token fields as getUnionPayVer, plus verifycode.
     */
    @FormUrlEncoded
    @POST("5a42104b14a5f")
    Flowable<Object> unionPay(@Field("orderno") String orderno,@Field("token") String token, @Field("verifycode") String verifycode);

    /**
     * The parameter refer is sent under the form name refereemobile.
     */
    @FormUrlEncoded
    @POST("5919ba279cbbe")
    Flowable<Object>
    register(@Field("username") String username, @Field("mobile") String mobile, @Field("verifycode") String verifycode, @Field("password") String password, @Field("refereemobile") String refer);

    /**
     * The reply is a string-to-string map.
     */
    @FormUrlEncoded
    @POST("5a42101ad14e8")
    Flowable<Map<String,String>> getUnionPayVer(@Field("orderno") String orderno,@Field("token") String token);


    //停车相关
    @FormUrlEncoded
    @POST("5cf3679c29457")
    Flowable<List<CarOrder>> getCarOrder(@Field("page") int page,@Field("pagesize") int pagesize);

    /**
     * Bodiless POST returning the car list as a single emitted List.
     */
    @POST("5cf36773318a7")
    Flowable<List<CarBean>> getUserCars();

    /**
     * Cars are addressed by the same plateno field that addCarNum sends.
     */
    @FormUrlEncoded
    @POST("5cf36722e3b3a")
    Flowable<Object> deleteCar(@Field("plateno") String plateno);

    /**
     * tag is sent with cardno and idenfiycardno, and the reply is left untyped.
     */
    @FormUrlEncoded
    @POST("59259499a0817")
    Flowable<Object>
    addCard(@Field("cardno") String cardno, @Field("tag") String tag, @Field("idenfiycardno") String idenfiycardno);

}
