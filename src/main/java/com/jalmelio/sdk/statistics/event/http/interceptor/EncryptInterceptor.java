/*
 * Replaces each outgoing request body with an encrypted copy. The body is buffered, passed to
 * DES.encrypt with the key from AppInfo.getEventEncryptKey(), and then its leading bytes are XORed
 * with the same key. The result is posted as application/octet-stream to the same URL. The five
 * I/O exception types the method declares pass through unchanged; anything else, including key and
 * cipher errors, is wrapped in an InterruptedIOException with the original as its cause.
 */
package com.jalmelio.sdk.statistics.event.http.interceptor;

import com.jalmelio.sdk.statistics.AppInfo;
import com.jalmelio.sdk.statistics.crypto.DES;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.framed.StreamResetException;

import okio.Buffer;

public class EncryptInterceptor implements Interceptor {

    private byte[] encrypt(byte[] bytes) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        new AppInfo();
        byte[] key = AppInfo.getEventEncryptKey();
        DES des = new DES();
        byte[] encrypt = des.encrypt(bytes, key);
        // The XOR works in place on the array that des.encrypt returned, so its return value is
        // not needed here.
        xorEncrypt(encrypt, key);
        return encrypt;
    }

    /**
     * Only the first min(data.length, key.length) bytes change. With an 8-byte key and 24 bytes of
     * data, bytes 0 to 7 are XORed and bytes 8 to 23 are kept. Applying it twice with the same key
     * restores the data.
     */
    private byte[] xorEncrypt(byte[] data, byte[] key) {
        int length = Math.min(data.length, key.length);
        for (int i = 0; i < length; i++) {
            data[i] ^= key[i];
        }
        return data;
    }

    @Override
    public Response intercept(Chain chain) throws EOFException, FileNotFoundException,
            InterruptedIOException, ProtocolException, StreamResetException {
        Request originalRequest = chain.request();

        //take the original request entity
        Buffer buffer = new Buffer();

        try {
            originalRequest.body().writeTo(buffer);
            //encrypt the original request entity
            byte[] bytes = encrypt(buffer.readByteArray());

            //Add the encrypted data entity
            Request newRequest = originalRequest.newBuilder()
                    .url(originalRequest.url())
                    .post(RequestBody.create(MediaType.parse("application/octet-stream"), bytes))
                    .build();

            return chain.proceed(newRequest);
        } catch (EOFException | FileNotFoundException | InterruptedIOException | ProtocolException
                | StreamResetException e) {
            throw e;
        } catch (Throwable t) {
            InterruptedIOException e = new InterruptedIOException(String.valueOf(t));
            e.initCause(t);
            throw e;
        }
    }
}
