/*
 * Declares the Retrofit endpoints for the card service. Each method maps an HTTP verb and a
 * relative path onto the base address in API_ADDRESS and returns a Flowable of the parsed reply.
 * Retrofit appends query and path parameters itself, while login, DIY order creation and file
 * signing take a JSON RequestBody that the caller has already built. Methods with an @Url
 * parameter ignore the base address and call the absolute address the caller passes. That is how
 * file upload and the Wi-Fi login and connect calls reach other hosts. Replies wrapped in Response
 * expose the status and headers as well as the body.
 */
package com.eltavik.cardpass.http.http.zhiye;

import com.eltavik.cardpass.bean.AdBean;
import com.eltavik.cardpass.bean.AppSettingBean;
import com.eltavik.cardpass.bean.AuthBean;
import com.eltavik.cardpass.bean.DiscountBean;
import com.eltavik.cardpass.bean.DiyOrderBean;
import com.eltavik.cardpass.bean.DiySettingBean;
import com.eltavik.cardpass.bean.HomeBean;
import com.eltavik.cardpass.bean.NewsBean;
import com.eltavik.cardpass.bean.OrderBean;
import com.eltavik.cardpass.bean.ProvienceCityBean;
import com.eltavik.cardpass.bean.TeleComWIfiReponse;
import com.eltavik.cardpass.bean.UserLoginBean;

import io.reactivex.Flowable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface ZYApi {
    /**
     * Holds the two base addresses, and ZYHttpRequest passes only the release one to Retrofit.
     * Both end in a slash, which Retrofit needs so that relative paths such as "login" resolve
     * under the last segment.
     */
    final class API_ADDRESS {
        public static final String ZHIYE_BASE_API_DEBUG = "http://testhst.service.example/yktapp/m/";//测试环境
        public static final String ZHIYE_BASE_API = "https://yktapp.service.example/yktapp/m/";//正式环境
    }

    @POST("login")
    Flowable<UserLoginBean> login(@Body RequestBody paramsBody);

    @GET("index")
    Flowable<HomeBean> getHomeData();

    @GET("ad")
    Flowable<List<AdBean>> getAds(@Query("type_number")  int positionNumber);

    @GET("discount")
    Flowable<DiscountBean> getDisCounts(@Query("page") int page);

    @GET("discovery")
    Flowable<NewsBean> getDisCover(@Query("page") int page);

    @GET("userorder")
    Flowable<OrderBean> getOrders(@Query("page") int page, @Query("ordertype") String ordertype, @Query("start_date") String fromData, @Query("end_date") String endData);

    @GET("newdiy")
    Flowable<DiyOrderBean> getDiyOrders();

    @GET("newauth")
    Flowable<AuthBean> getAuthStatus();

    @GET("newarea")
    Flowable<List<ProvienceCityBean>> getCity(@Query("parent_number") String paramsBody);

    @POST("newdiy")
    Flowable<Object> creatDiyOrder(@Body RequestBody paramsBody);

    @POST("file")
    Flowable<List<LinkedHashMap<String,String>>> getPostFileData(@Body RequestBody paramsBody);

    /**
     * The target address comes from the signing reply, so the base address is not used here. The
     * body is a multipart form built by ZYHttpRequest.postFile.
     */
    @POST
    Flowable<Response<String>> uploadFile(@Url String url,@Body RequestBody paramsBody);

    @GET("systemattr")
    Flowable<Response<AppSettingBean>> getSettings(@Query("page") int page);

    @GET("newdiyattr")
    Flowable<DiySettingBean> getDiySetting();

    /**
     * The id fills the {id} segment, so 42 becomes the relative path discovery/42.
     */
    @GET("discovery/{id}")
    Flowable<Object> discoverCount(@Path("id") int paramsBody);


    /**
     * This overloads login by parameter types. The Map body is turned into the request body by the
     * converter configured on the Retrofit instance, not sent as prebuilt JSON text.
     */
    @POST
    Flowable<Response<TeleComWIfiReponse>> login(@Url String url, @Body Map<String,String> paramsBody);

    @GET
    Flowable<Response<String>> connectWIFI(@Url String url);
}
