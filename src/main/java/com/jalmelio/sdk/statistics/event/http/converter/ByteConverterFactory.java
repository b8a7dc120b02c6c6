/*
 * Gives Retrofit a ByteRequestBodyConverter and a ByteResponseBodyConverter for every body type it
 * asks about, without looking at the type or the annotations.
 */
package com.jalmelio.sdk.statistics.event.http.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ByteConverterFactory extends Converter.Factory {

    public static ByteConverterFactory create() {
        return new ByteConverterFactory();
    }

    /**
     * Private, so instances come only from create().
     */
    private ByteConverterFactory() {
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {

        return new ByteRequestBodyConverter();
    }

    /**
     * Answers for any response type, so Retrofit never consults a converter factory added after
     * this one for responses.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {

        return new ByteResponseBodyConverter();
    }
}
