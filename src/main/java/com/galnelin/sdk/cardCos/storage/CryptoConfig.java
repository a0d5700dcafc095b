package com.galnelin.sdk.cardCos.storage;

/**
 * Switch that makes the card refuse every purchase (80 54) while it is on; off, the card computes
 * MAC2 and TAC itself from the keys of the card record.
 */
public class CryptoConfig {
    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }
}
