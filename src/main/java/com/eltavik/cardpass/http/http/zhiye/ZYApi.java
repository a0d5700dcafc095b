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

import d.a.c_2;

import g.r;
import g.x.a_2;
import g.x.f_2;
import g.x.o;
import g.x.s;
import g.x.t;
import g.x.x;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface ZYApi {
    final class API_ADDRESS {
        /**
         * Both base URLs end with "/" so relative paths like "login" resolve beneath /yktapp/m/.
         * getInstance uses only ZHIYE_BASE_API.
         */
        public static final String ZHIYE_BASE_API_DEBUG = "http://testhst.service.example/yktapp/m/";//测试环境
        public static final String ZHIYE_BASE_API = "https://yktapp.service.example/yktapp/m/";//正式环境
    }

    @o("login")
    c_2<UserLoginBean> login(@a_2 RequestBody paramsBody);

    @f_2("index")
    c_2<HomeBean> getHomeData();

    @f_2("ad")
    c_2<List<AdBean>> getAds(@t("type_number")  int positionNumber);

    @f_2("discount")
    c_2<DiscountBean> getDisCounts(@t("page") int page);

    @f_2("discovery")
    c_2<NewsBean> getDisCover(@t("page") int page);

    @f_2("userorder")
    c_2<OrderBean> getOrders(@t("page") int page, @t("ordertype") String ordertype, @t("start_date") String fromData, @t("end_date") String endData);

    @f_2("newdiy")
    c_2<DiyOrderBean> getDiyOrders();

    @f_2("newauth")
    c_2<AuthBean> getAuthStatus();

    @f_2("newarea")
    c_2<List<ProvienceCityBean>> getCity(@t("parent_number") String paramsBody);

    /**
     * Same "newdiy" path as getDiyOrders; the two are told apart only by their annotation.
     */
    @o("newdiy")
    c_2<Object> creatDiyOrder(@a_2 RequestBody paramsBody);

    /**
     * Sends a JSON array of image descriptors. Each map returned here is later passed to
     * ZYHttpRequest.postFile.
     */
    @o("file")
    c_2<List<LinkedHashMap<String,String>>> getPostFileData(@a_2 RequestBody paramsBody);

    @o
    c_2<r<String>> uploadFile(@x String url,@a_2 RequestBody paramsBody);

    @f_2("systemattr")
    c_2<r<AppSettingBean>> getSettings(@t("page") int page);

    @f_2("newdiyattr")
    c_2<DiySettingBean> getDiySetting();

    @f_2("discovery/{id}")
    c_2<Object> discoverCount(@s("id") int paramsBody);


    /**
     * Overloads the card-service login above. Here the caller supplies the full target address and
     * a plain string map instead of a JSON body.
     */
    @o
    c_2<r<TeleComWIfiReponse>> login(@x String url, @a_2 Map<String,String> paramsBody);

    @f_2
    c_2<r<String>> connectWIFI(@x String url);
}
