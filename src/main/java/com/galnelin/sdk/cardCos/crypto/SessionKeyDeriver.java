package com.galnelin.sdk.cardCos.crypto;

/**
 * Session key of a transaction: the input data (random, counters) encrypted with the card key,
 * as in PBOC (8 bytes of data give a single-DES session key).
 */
public class SessionKeyDeriver {

    public static String derive(String key, String data) {
        return CipherCodec.crypt(data, key, 1);
    }
}
