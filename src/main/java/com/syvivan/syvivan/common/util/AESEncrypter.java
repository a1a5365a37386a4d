package com.syvivan.syvivan.common.util;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server's answer format: AES/ECB/PKCS5Padding under the SHA-256 of the UTF-8 key, as
 * standard Base64 text.
 */
public class AESEncrypter {

    /**
     * @return the plain text, or null when text can't be decrypted with key
     */
    public static String decrypt(String text, String key) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private AESEncrypter() {
    }
}
