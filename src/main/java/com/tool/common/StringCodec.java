package com.tool.common;

/**
 * Hex text to number and back.
 */
public class StringCodec {

    /**
     * Reads hex text as a number, for example "D4" gives 212.
     */
    public static int decode(String hex) {
        return Integer.parseInt(hex, 16);
    }

    /**
     * Writes a number as uppercase hex of even length, for example 26 gives "1A" and 5 gives "05".
     */
    public static String encode(int value) {
        String hex = Integer.toHexString(value).toUpperCase();
        return hex.length() % 2 == 0 ? hex : "0" + hex;
    }
}
