package com.eltavik.cardpass.http.http.notype;

import com.eltavik.cardpass.bean.AppSettingBean;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.http.SSL;

import d.a.c_2;

import g.s;
import g.v.a.h_2;
import g.w.a.a_2;
import g.w.b.k;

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
    private static s retrofit;
    private static HoTypeHttpRequest noTypeHttpRequest;

    /**
     * Builds the client with 6-second connect and read timeouts and BASIC logging (request and
     * response lines only, no headers or bodies). It adds a header interceptor and uses TLS from
     * the platform's default trust store.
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
                // Tokens are read from UserSession on each request, so a new login applies without
                // rebuilding the client.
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
                        || request.url().host().equals("192.168.0.56:8081") || request.url().host().equals("203.0.113.20")) {
                    // Only the status code changes. The original body and headers are kept.
                    response = response.newBuilder()
                            .code(200)
                            .build();
                }
                return response;
            }
        });
        // The same manager goes to SSL and to the builder, so OkHttp checks certificates against
        // the same trust store the socket factory uses.
        builder.sslSocketFactory(new SSL(manager), manager);
        return builder.build();
    }

    /**
     * noTypeApi is created only once, from the first call's client. A Retrofit builder is still
     * assembled on every call.
     */
    public static HoTypeHttpRequest getInstance() {
        if (noTypeHttpRequest == null) {
            noTypeHttpRequest = new HoTypeHttpRequest();
        }
        s.b_2 builder = new s.b_2();
        builder.g(getBuilder());
        builder.a(h_2.d());
        builder.b(a_2.a());
        builder.b(k.a());
        builder.c(NoTypeApi.API_ADDRESS.ZHIYE_BASE_API);
        s retrofitClient = builder.e();
        if (noTypeApi == null) {
            noTypeApi = retrofitClient.c(NoTypeApi.class);
        }

        return noTypeHttpRequest;
    }

    private static HttpLoggingInterceptor getLog(HttpLoggingInterceptor.Level level1) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(level1);
        return interceptor;
    }

    private static X509TrustManager getSSL() {
        try {
            // A null KeyStore loads the system's default CAs, and the first X509TrustManager found
            // is returned. Failure to initialise, or finding none, throws IllegalStateException.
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


    private c_2 initFlowable(c_2 flowable) {
        return flowable.t(d.a.s.a_2.b()).v(d.a.s.a_2.b()).l(d.a.l.c.a_2.a());
    }

    /**
     * 得到服务设置里面的详细内容
     *
     * @return 返回一个详细内容
     */
    public c_2<AppSettingBean> getSettings(int type) {
        return initFlowable(noTypeApi.getSettings(type));
    }
}
