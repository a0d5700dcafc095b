package com.galnelin.sdk.cardCos.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES / triple DES in ECB mode without padding: an 8-byte key is single DES, a 16-byte key is
 * two-key triple DES (K1 K2 K1). Data must be a multiple of 8 bytes.
 */
public class DataCipher {

    /**
     * Returns null when the key or the data does not fit.
     */
    public static byte[] decrypt(byte[] key, byte[] data) {
        return crypt(key, data, Cipher.DECRYPT_MODE);
    }

    static byte[] crypt(byte[] key, byte[] data, int mode) {
        try {
            Cipher cipher;
            if (key.length == 8) {
                cipher = Cipher.getInstance("DES/ECB/NoPadding");
                cipher.init(mode, new SecretKeySpec(key, "DES"));
            } else {
                byte[] key24 = new byte[24];
                System.arraycopy(key, 0, key24, 0, 16);
                System.arraycopy(key, 0, key24, 16, 8);
                cipher = Cipher.getInstance("DESede/ECB/NoPadding");
                cipher.init(mode, new SecretKeySpec(key24, "DESede"));
            }
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
