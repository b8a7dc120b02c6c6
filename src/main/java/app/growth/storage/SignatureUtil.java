package app.growth.storage;

import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Signs a growth request: the token, timestamp, nonce and action sorted, joined and hashed with
 * SHA-1, as lower-case hex.
 */
public class SignatureUtil {

    public static String sign(String param, String timestamp, String nonce, String action) {
        String[] parts = {param == null ? "" : param, timestamp, nonce, action == null ? "" : action};
        Arrays.sort(parts);
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            joined.append(part);
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(joined.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
