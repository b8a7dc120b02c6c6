package com.jalmelio.sdk.statistics.crypto;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA（PKCS1 填充）公钥加密，用于动态数据的随机 DES 密钥。公钥属于收集服务器；私钥只在服务器一侧。
 */
public class RSA {

    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCKtOz9VDLACaxjVuf68F2F6HJEE8NB89GZ3F/sdxyuEqggYJptSb6/S9XIOqJb83sx8HNhrYmfGff/F0JwlxjYMtqwxduz+x81X0AMbGH4WKqzOuo/wx4wkp1xp8yiNVK4fvf5RzafnmgL9izuFy10ugYEQycmPkk0ZmT1UMAstQIDAQAB";

    public byte[] encrypt(String data) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data.getBytes());
    }
}
