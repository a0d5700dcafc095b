package com.eltavik.cardpass.http.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.eltavik.cardpass.bean.newreadcard.CardCMDResponse;
import com.eltavik.cardpass.http.converter.hs.HSGsonResponseBodyConverter;
import com.eltavik.cardpass.http.converter.zhiye.ZYGsonResponseBodyConverter;
import com.eltavik.cardpass.http.result.card.CardHttpResponseCatcher;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Picks the reply reader by backend: ZY (/yktapp/m/, own paths) and HS (/api/) replies are unwrapped
 * to their data field, card-service envelopes (CardCMDResponse) fail unless code is 200. Other backends are
 * left to the next factories.
 */
public class MultGsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private MultGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static MultGsonConverterFactory create() {
        return new MultGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        String path = retrofit.baseUrl().encodedPath();
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        if (path.endsWith("/yktapp/m/")) {
            if (!isAbsoluteAddress(annotations)) {
                return new ZYGsonResponseBodyConverter<>(gson, adapter);
            }
            // Calls to absolute addresses (file upload, wifi portal) get other servers' replies:
            // text is taken as it is, JSON is left to Gson whole.
            if (type == String.class) {
                return new Converter<ResponseBody, String>() {
                    @Override
                    public String convert(ResponseBody value) throws IOException {
                        return value.string();
                    }
                };
            }
            return null;
        }
        if (path.equals("/api/")) {
            return new HSGsonResponseBodyConverter<>(gson, adapter);
        }
        if (TypeToken.get(type).getRawType() == CardCMDResponse.class) {
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    try {
                        CardCMDResponse response = (CardCMDResponse) adapter.fromJson(value.charStream());
                        if (!CardHttpResponseCatcher.isResponseSuccess(response)) {
                            CardHttpResponseCatcher.catchResponse(response);
                        }
                        return response;
                    } finally {
                        value.close();
                    }
                }
            };
        }
        return null;
    }

    /**
     * A @GET or @POST without a path: the address comes from a @Url parameter.
     */
    private static boolean isAbsoluteAddress(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof GET && ((GET) annotation).value().isEmpty()
                    || annotation instanceof POST && ((POST) annotation).value().isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
