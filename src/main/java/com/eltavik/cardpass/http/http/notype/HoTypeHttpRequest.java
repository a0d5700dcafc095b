/*
 * Builds an OkHttp and Retrofit client for the settings endpoint and exposes it through a shared
 * instance whose calls return Flowables. Every request gets JSON content headers, a version header
 * and the current session tokens, then passes through a server-settings interceptor. TLS uses the
 * platform's default X509 trust manager. getSettings depends on the static proxy that getInstance
 * creates, and its results are requested on the IO scheduler and delivered on the Android main
 * thread.
 */
package com.eltavik.cardpass.http.http.notype;

import com.eltavik.cardpass.bean.AppSettingBean;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.http.SSL;
import com.eltavik.cardpass.http.ServerSettingInterceptor;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class HoTypeHttpRequest {
    private static NoTypeApi noTypeApi;
    private static Retrofit retrofit;
    private static HoTypeHttpRequest noTypeHttpRequest;

    /**
     * Builds a new client on every call, with 6-second connect and read timeouts. Interceptors run
     * in the order they are added: logging, then headers and status rewriting, then server
     * settings. Responses pass back in reverse, so the BASIC logger records the status after it
     * has been rewritten.
     */
    private static OkHttpClient getBuilder() {
        X509TrustManager manager = getSSL();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(6, TimeUnit.SECONDS);
        builder.readTimeout(6, TimeUnit.SECONDS);
        builder.addInterceptor(getLog(HttpLoggingInterceptor.Level.BASIC));
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Both tokens are read from UserSession each time a request is sent, so a change
                // in the session shows up on the next request without rebuilding the client.
                Request request = chain.request().newBuilder()
                        .addHeader("Content-Type", "application/json; charset=utf-8")
                        .addHeader("Accept", "application/json; charset=utf-8")
                        .addHeader("version", "v1.0")
                        .addHeader("access-token", UserSession.getAccessToken())
                        .addHeader("user-token", UserSession.getUserToken())
                        .build();
                Response response = chain.proceed(request);
                // 自家服务器的响应一律按 200 处理
                if (request.url().host().equals("app.transitcard.example") || request.url().host().equals("addition.transitcard.example") || request.url().host().equals("203.0.113.10")
                        || (request.url().host().equals("192.168.0.56") && request.url().port() == 8081) || request.url().host().equals("203.0.113.20")) {
                    // For responses from the app's own hosts (the local address only on port 8081)
                    // the status is replaced with 200. Retrofit then passes the body to the
                    // converter, and the Flowable emits it instead of failing with an HTTP error.
                    // Other hosts keep their real status.
                    response = response.newBuilder()
                            .code(200)
                            .build();
                }
                return response;
            }
        });
        builder.addInterceptor(new ServerSettingInterceptor());
        builder.sslSocketFactory(new SSL(manager), manager);
        return builder.build();
    }

    /**
     * The shared instance is created once, but a new client and Retrofit are built on every call.
     * Only the first one is used to create the API proxy, because the proxy is not replaced once
     * it exists. Converters are consulted in the order registered, Gson before scalars.
     */
    public static HoTypeHttpRequest getInstance() {
        if (noTypeHttpRequest == null) {
            noTypeHttpRequest = new HoTypeHttpRequest();
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(getBuilder());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addConverterFactory(ScalarsConverterFactory.create());
        builder.baseUrl(NoTypeApi.API_ADDRESS.ZHIYE_BASE_API);
        Retrofit retrofitClient = builder.build();
        if (noTypeApi == null) {
            noTypeApi = retrofitClient.create(NoTypeApi.class);
        }

        return noTypeHttpRequest;
    }

    private static HttpLoggingInterceptor getLog(HttpLoggingInterceptor.Level level1) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(level1);
        return interceptor;
    }

    /**
     * Passing a null KeyStore loads the platform's default trusted certificates, and the first
     * X509TrustManager found is returned. A security failure, or no such manager, is rethrown as
     * an IllegalStateException, so building the client fails outright.
     */
    private static X509TrustManager getSSL() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }


    private Flowable initFlowable(Flowable flowable) {
        return flowable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 得到服务设置里面的详细内容
     *
     * @return 返回一个详细内容
     */
    public Flowable<AppSettingBean> getSettings(int type) {
        // The int argument is sent as the page query parameter of the settings request.
        return initFlowable(noTypeApi.getSettings(type));
    }
}
