/*
 * Builds the OkHttpClient and the Retrofit instance used for HTTP calls. Each initRetrofit call
 * builds a new client through getBuilder, so every Retrofit gets its own dispatcher, interceptors
 * and TLS setup. The trust manager comes from the platform's default trust store through getSSL.
 */
package com.eltavik.cardpass.http.http;

import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.http.SSL;
import com.eltavik.cardpass.http.ServerSettingInterceptor;
import com.eltavik.cardpass.http.converter.MultGsonConverterFactory;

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

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * okhttp客户端
 */
public class RetrofitTool {

    /**
     * Up to 100 requests run at once, and the per-host limit is raised to the same 100, so a
     * single back end can take all of them. Connects and reads each time out after 20 seconds.
     */
    private OkHttpClient getBuilder() {
        final X509TrustManager sslSocketFactory = getSSL();
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(100);
        dispatcher.setMaxRequestsPerHost(100);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .dispatcher(dispatcher)
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new ServerSettingInterceptor())
                .addNetworkInterceptor(new Interceptor() {
                    // As a network interceptor it runs for each network attempt, including
                    // redirects. It reads both tokens from UserSession at that moment, so a token
                    // change applies from the next request on. addHeader appends, so a header the
                    // caller already set gets a second value.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request.Builder requestBuilder = original.newBuilder();
                        requestBuilder
                                .addHeader("Accept", "application/json; charset=utf-8")
                                .addHeader("version", "v1.0")
                                .addHeader("access-token", UserSession.getAccessToken())
                                .addHeader("user-token", UserSession.getUserToken());
                        // Hosts whose name contains this fragment keep the caller's own content
                        // type; all others are given JSON when no content type is set yet.
                        if (!original.url().host().contains("oss-cn")
                                && original.header("Content-Type") == null)
                            requestBuilder.addHeader("Content-Type", "application/json; charset=utf-8");

                        Request request = requestBuilder.build();
                        Response response = chain.proceed(request);
                        // For the hosts listed here the status code is replaced with 200 while
                        // headers and body stay as received. Retrofit therefore passes even error
                        // responses from these hosts to the converters. Responses from any other
                        // host keep their real code.
                        if (request.url().host().equals("mobile.transitcard.example")
                                || request.url().host().equals("extra.transitcard.example")
                                || request.url().host().equals("203.0.113.10")
                                || request.url().host().equals("192.168.0.56")
                                || request.url().host().equals("203.0.113.20")
                                || request.url().host().equals("staging.transitcard.example")) {
                            return response.newBuilder().code(200).build();
                        } else
                            return response;
                    }
                })
                .sslSocketFactory(new SSL(sslSocketFactory), sslSocketFactory)
                .addNetworkInterceptor(getLog(HttpLoggingInterceptor.Level.BASIC));
        return builder.build();
    }

    private HttpLoggingInterceptor getLog(HttpLoggingInterceptor.Level level) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(level);
        return logging;
    }

    /**
     * 系统默认的证书校验
     */
    private X509TrustManager getSSL() {
        // init with a null KeyStore loads the platform default trust store. The first
        // X509TrustManager found is returned. An IllegalStateException is thrown when the
        // algorithm fails or no such manager exists.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * 初始化retrofit
     */
    public Retrofit initRetrofit(String baseUrl) {
        // Retrofit tries converter factories in the order they were added and uses the first one
        // that returns a converter. MultGsonConverterFactory therefore gets the first chance at
        // every type, ahead of the plain Gson and scalar factories.
        Retrofit.Builder builder = new Retrofit.Builder();
        //okhttpclient
        builder.client(getBuilder());
        //自定义数据处理器
        builder.addConverterFactory(MultGsonConverterFactory.create());
        //call返回处理器
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addConverterFactory(ScalarsConverterFactory.create());
        //全地址
        builder.baseUrl(baseUrl);
        return builder.build();
    }
}
