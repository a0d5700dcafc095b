/*
 * Turns a response body into T in two passes. First it parses the whole text as a ZYHttpResult
 * envelope and hands any unsuccessful envelope to ZYHttpResponseCatcher. It then writes only the
 * envelope's data field back to JSON with the same Gson and reads that JSON through the adapter
 * for T. The body is read once into a string, so every later step works from the parsed envelope.
 */
package com.eltavik.cardpass.http.converter.zhiye;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.eltavik.cardpass.http.result.zhiye.ZYHttpResponseCatcher;
import com.eltavik.cardpass.http.result.zhiye.ZYHttpResult;

import retrofit2.Converter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class ZYGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public ZYGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String valueStr = value.string();
        ZYHttpResult result = gson.fromJson(valueStr, ZYHttpResult.class);
        if (!ZYHttpResponseCatcher.isResponseSuccess(result)) {
            try {
                ZYHttpResponseCatcher.catchResponse(result);
            } finally {
                value.close();
            }
        }

        // A null data field becomes a plain Object, which Gson writes as {}, so the adapter reads
        // an empty JSON object instead of null.
        Object data = result.data;
        if (data == null)
            data = new Object();
        MediaType mediaType = value.contentType();
        // The charset comes from the response Content-Type. It falls back to UTF-8 when there is
        // no media type or the media type has no charset parameter. The same charset is used to
        // encode and to decode the rewritten data.
        Charset charset = mediaType != null ? mediaType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
        ByteArrayInputStream inputStream = new ByteArrayInputStream(gson.toJson(data).getBytes(charset));
        Reader reader = new InputStreamReader(inputStream, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            return adapter.read(jsonReader);
        } finally {
            value.close();
            jsonReader.close();
            reader.close();
            inputStream.close();
        }
    }
}
