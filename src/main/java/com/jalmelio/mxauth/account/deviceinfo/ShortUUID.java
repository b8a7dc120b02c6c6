package com.jalmelio.mxauth.account.deviceinfo;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * A random UUID written in 22 URL-safe characters instead of 36.
 */
public class ShortUUID {

    public static String generate() {
        UUID uuid = UUID.randomUUID();
        ByteBuffer bytes = ByteBuffer.allocate(16);
        bytes.putLong(uuid.getMostSignificantBits());
        bytes.putLong(uuid.getLeastSignificantBits());
        return Base64.encodeToString(bytes.array(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
