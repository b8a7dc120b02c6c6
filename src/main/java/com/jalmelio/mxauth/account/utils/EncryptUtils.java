package com.jalmelio.mxauth.account.utils;

import com.jalmelio.sdk.imageloader.ImageCache;

import java.util.Map;
import java.util.TreeMap;

/**
 * The request sign: the query parameters sorted by name and joined as "k1=v1&k2=v2", then hashed.
 */
public class EncryptUtils {

    /**
     * Sorted by key, so the same parameters give the same string in any order.
     */
    public static String getMapString(Map<String, String> params) {
        StringBuilder buff = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            if (buff.length() > 0) {
                buff.append('&');
            }
            buff.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return buff.toString();
    }

    /**
     * 32 lowercase hex characters of the MD5 digest of the UTF-8 bytes.
     */
    public static String doEncrypt(String text) {
        return ImageCache.hashKeyForDisk(text);
    }
}
