package com.jalmelio.sdk.statistics.event.http.converter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * Sends a byte[] body as it is.
 */
final class ByteRequestBodyConverter implements Converter<byte[], RequestBody> {

    @Override
    public RequestBody convert(byte[] value) throws IOException {
        return RequestBody.create(MediaType.parse("application/octet-stream"), value);
    }
}
