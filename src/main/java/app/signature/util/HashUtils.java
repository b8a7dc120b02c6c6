package app.signature.util;

import java.security.MessageDigest;

import app.theme.download.DiyThemeLauncher;

/**
 * Hash of a signature, in the hex form that DiyThemeLauncher's signature check uses.
 */
public class HashUtils {

    /**
     * MD5 of the bytes as upper-case hex; "" if the digest is not available.
     */
    public static String hash(byte[] bytes) {
        try {
            return DiyThemeLauncher.bytesToHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
