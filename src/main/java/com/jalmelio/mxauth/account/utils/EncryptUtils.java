package com.jalmelio.mxauth.account.utils;

import java.security.MessageDigest;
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
     * 32 lowercase hex characters of the MD5 digest of the UTF-8 bytes; "" if hashing fails.
     */
    public static String doEncrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
