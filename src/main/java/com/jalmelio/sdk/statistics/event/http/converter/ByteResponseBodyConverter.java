package com.jalmelio.sdk.statistics.event.http.converter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Reads a response body as raw bytes.
 */
final class ByteResponseBodyConverter implements Converter<ResponseBody, byte[]> {

    @Override
    public byte[] convert(ResponseBody value) throws IOException {
        try {
            return value.bytes();
        } finally {
            value.close();
        }
    }
}
