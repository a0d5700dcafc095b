package com.galnelin.sdk.cardCos.crypto;

/**
 * Decrypts hex data with a session key (DES or triple DES, ECB).
 */
public class SessionDataCipher {

    public static String decrypt(String sessionKey, String data) {
        return CipherCodec.crypt(data, sessionKey, 0);
    }
}
