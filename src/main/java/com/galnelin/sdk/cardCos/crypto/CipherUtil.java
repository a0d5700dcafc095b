/*
 * Encrypts and decrypts stored strings with AES-128 in CBC mode. Each call builds a fresh Cipher,
 * so the two methods keep no state and may run on any thread.
 */
package com.galnelin.sdk.cardCos.crypto;

import android.util.Base64;

import com.galnelin.sdk.cardCos.storage.CardFormatUtil;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding of stored strings: key and IV are hex (16 bytes each), the cipher text is
 * Base64.
 */
public class CipherUtil {

    public CipherUtil() {
    }

    /**
     * Text is UTF-8 encoded and padded before encryption. The same key and IV always give the same
     * Base64 output for the same value.
     */
    public static String encrypt(String value, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(CardFormatUtil.hexToBytes(key), "AES"),
                new IvParameterSpec(CardFormatUtil.hexToBytes(iv)));
        return Base64.encodeToString(cipher.doFinal(value.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    /**
     * Reverses encrypt. A wrong key, IV or damaged Base64 makes doFinal throw, usually on padding,
     * and the exception reaches the caller.
     */
    public static String decrypt(String value, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(CardFormatUtil.hexToBytes(key), "AES"),
                new IvParameterSpec(CardFormatUtil.hexToBytes(iv)));
        return new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), "UTF-8");
    }
}
