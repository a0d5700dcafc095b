package com.eltavik.cardpass.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * When the setting "cardpass.server" (a System property such as http://127.0.0.1:8123) is set,
 * sends every request to that server instead, keeping path and query and naming the host it was
 * meant for in the header X-Original-Host. Without the setting requests pass unchanged.
 */
public class ServerSettingInterceptor implements Interceptor {

    /**
     * The same for an address loaded outside OkHttp (a web page): the address on that server, or
     * the address as it is without the setting.
     */
    public static String rewrite(String address) {
        String server = System.getProperty("cardpass.server");
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        HttpUrl url = HttpUrl.parse(address);
        if (target == null || url == null) {
            return address;
        }
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty("cardpass.server");
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (target == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        return chain.proceed(request.newBuilder()
                .url(url)
                .header("X-Original-Host", request.url().host())
                .build());
    }
}
