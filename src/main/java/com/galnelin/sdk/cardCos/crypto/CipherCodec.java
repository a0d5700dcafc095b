package com.galnelin.sdk.cardCos.crypto;

import javax.crypto.Cipher;

import com.galnelin.sdk.cardCos.storage.CardFormatUtil;
import com.galnelin.sdk.cardCos.storage.XorUtil;

/**
 * Hex-string DES / triple DES (see DataCipher) and the single-DES key made from the two halves of a
 * 16-byte key.
 */
public class CipherCodec {

    /**
     * The two 8-byte halves XORed into one DES key (the PBOC TAC key).
     */
    public static String buildKey(String left, String right) {
        return XorUtil.xorHex(left, right, 16);
    }

    /**
     * mode 0 decrypts, any other mode encrypts; returns "" when the key or data does not fit.
     */
    public static String crypt(String data, String key, int mode) {
        byte[] result = DataCipher.crypt(CardFormatUtil.hexToBytes(key), CardFormatUtil.hexToBytes(data),
                mode == 0 ? Cipher.DECRYPT_MODE : Cipher.ENCRYPT_MODE);
        return result == null ? "" : CardFormatUtil.bytesToHex(result);
    }
}
