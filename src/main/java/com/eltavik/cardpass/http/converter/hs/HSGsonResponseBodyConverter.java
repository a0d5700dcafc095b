package com.eltavik.cardpass.http.converter.hs;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.eltavik.cardpass.http.result.hs.HSHttpResponseCatcher;
import com.eltavik.cardpass.http.result.hs.HSHttpResult;

import retrofit2.Converter;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Reads the HS envelope {code, msg, data}, throws unless code is 1, and reads only its data field
 * with the adapter, so T describes the data alone.
 */
public class HSGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public HSGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            HSHttpResult result = gson.fromJson(value.string(), HSHttpResult.class);
            if (!HSHttpResponseCatcher.isResponseSuccess(result)) {
                HSHttpResponseCatcher.catchResponse(result);
            }
            // A missing data field is read as an empty object, as the ZY converter does.
            Object data = result.data == null ? new Object() : result.data;
            return adapter.fromJsonTree(gson.toJsonTree(data));
        } finally {
            value.close();
        }
    }
}
