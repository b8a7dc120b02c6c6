/*
 * Rewrites each outgoing request so that its body is deflate-compressed. The original body is
 * copied into an okio Buffer, compressed through a DeflaterOutputStream, and sent on as an
 * application/octet-stream POST to the same URL. I/O failures while reading or compressing, and
 * those thrown further down the chain, are rethrown as an InterruptedIOException that carries the
 * original as its cause.
 */
package com.jalmelio.sdk.statistics.event.http.interceptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.util.zip.DeflaterOutputStream;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.framed.StreamResetException;

import okio.Buffer;

public class CompressInterceptor implements Interceptor {

    /**
     * compress(in, out) closes the deflater, so out already holds the complete compressed stream,
     * trailer included, when toByteArray is called.
     */
    private byte[] compress(byte[] bytes) throws IOException {

        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        compress(in, out);
        byte[] result = out.toByteArray();
        out.flush();
        out.close();
        in.close();

        return result;
    }

    @Override
    public Response intercept(Chain chain) throws EOFException, FileNotFoundException,
            InterruptedIOException, ProtocolException, StreamResetException {

        Request originalRequest = chain.request();

        Buffer buffer = new Buffer();

        try {
            // The whole body is buffered in memory, and the new request is built from that byte
            // copy rather than streamed.
            originalRequest.body().writeTo(buffer);
            byte[] bytes = compress(buffer.readByteArray());

            // Add the compressed data entity
            Request newRequest = originalRequest.newBuilder()
                    .url(originalRequest.url())
                    .post(RequestBody.create(MediaType.parse("application/octet-stream"), bytes))
                    .build();

            return chain.proceed(newRequest);
        } catch (IOException t) {
            // Other failures go on to EncryptInterceptor, which wraps them the same way.
            InterruptedIOException e = new InterruptedIOException(String.valueOf(t));
            e.initCause(t);
            throw e;
        }
    }

    /**
     * Copies in to out in 1024-byte chunks through the deflater. close() finishes the deflate
     * stream and writes its remaining output; without it the compressed data would be cut short.
     */
    private void compress(InputStream in, OutputStream out) throws IOException {

        DeflaterOutputStream defOut = new DeflaterOutputStream(out);
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) != -1) {
            defOut.write(buffer, 0, len);
        }
        defOut.flush();
        defOut.close();
    }
}
