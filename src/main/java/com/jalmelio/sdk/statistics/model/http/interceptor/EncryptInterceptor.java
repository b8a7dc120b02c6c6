/*
 * Rewrites each outgoing OkHttp request body into an encrypted, compressed payload. intercept
 * DES-encrypts the original body under a fresh random 8-character key, deflates the ciphertext and
 * RSA-encrypts the key. It then posts the RSA block followed by the compressed data as
 * application/octet-stream. Any failure, including one from the downstream chain, becomes a local
 * 400 response with an empty body.
 */
package com.jalmelio.sdk.statistics.model.http.interceptor;

import com.jalmelio.sdk.statistics.Logger;
import com.jalmelio.sdk.statistics.crypto.DES;
import com.jalmelio.sdk.statistics.crypto.RSA;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.security.SecureRandom;
import java.util.Random;
import java.util.zip.DeflaterOutputStream;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class EncryptInterceptor implements Interceptor {

    private static final String TAG = EncryptInterceptor.class.getCanonicalName();

    /**
     * The bytes are read only after the stream overload has closed the deflater, which writes its
     * final compressed block.
     */
    private byte[] compress(byte[] data) throws IOException {
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        compress(in, out);
        byte[] output = out.toByteArray();

        out.flush();
        out.close();
        in.close();

        return output;
    }

    /**
     * Copies input through a deflater in 1024-byte chunks; close() ends the deflate stream and
     * also closes out.
     */
    private void compress(InputStream in, OutputStream out) throws IOException {
        DeflaterOutputStream deflaterOut = new DeflaterOutputStream(out);
        byte[] buffer = new byte[1024];
        int count = 0;
        while ((count = in.read(buffer)) != -1) {
            deflaterOut.write(buffer, 0, count);
        }
        deflaterOut.flush();
        deflaterOut.close();
    }

    /**
     * nextInt(36) yields 0 to 35, covering each index of the 36-character alphabet, so 8
     * characters give 36^8 possible keys.
     */
    private String getRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(36);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    // Result is prefix followed by body
    private byte[] mergeBytes(byte[] body, byte[] prefix) {
        // For a 3-byte prefix and a 5-byte body the result has 8 bytes, with the body starting at
        // index 3.
        byte[] data = new byte[body.length + prefix.length];
        for (int i = 0; i < prefix.length; i++) {
            data[i] = prefix[i];
        }
        for (int i = 0; i < body.length; i++) {
            data[prefix.length + i] = body[i];
        }
        return data;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);
        try {
            byte[] data = buffer.readByteArray();
            Logger.d(TAG, "intercept() raw: " + new String(data));
            String keyIV = getRandomString(8);
            // Compression runs on the DES output, so the receiver must inflate before decrypting.
            byte[] encryptedData = compress(new DES().encrypt(data, keyIV.getBytes()));
            byte[] encryptedKeyIV = new RSA().encrypt(keyIV);
            byte[] newRequestData = mergeBytes(encryptedData, encryptedKeyIV);
            // The request is rebuilt as a POST to the same URL, whatever its original method was.
            request = request.newBuilder().url(request.url())
                    .post(
                            RequestBody.create(
                                    MediaType.parse("application/octet-stream"), newRequestData))
                    .build();
            return chain.proceed(request);
        } catch (Throwable t) {
            return new Response.Builder()
                    .code(HttpURLConnection.HTTP_BAD_REQUEST)
                    .protocol(Protocol.HTTP_1_1)
                    .request(request)
                    .body(
                            ResponseBody.create(
                                    MediaType.parse("application/octet-stream"), new byte[0]))
                    .build();
        }
    }
}
