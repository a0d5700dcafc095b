package com.galnelin.sdk.cardCos.common;

/**
 * Checks of response APDUs.
 */
public class ApduValidator {

    /**
     * True when the response ends with the status word 9000.
     */
    public static boolean isSuccess(String sw) {
        return sw != null && sw.toUpperCase().endsWith(CardCodec.SW_OK);
    }
}
