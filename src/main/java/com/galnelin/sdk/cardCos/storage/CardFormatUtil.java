package com.galnelin.sdk.cardCos.storage;

/**
 * Hex and padding helpers of the card OS (hex strings are upper case).
 */
public class CardFormatUtil {

    public static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }

    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * Up to eight hex characters; "FFFFFFFF" gives -1.
     */
    public static int hexToInt(String hex) {
        return (int) Long.parseLong(hex, 16);
    }

    public static String intToHex(int value) {
        return Integer.toHexString(value).toUpperCase();
    }

    /**
     * Puts pad in front of s until it is at least length characters long.
     */
    public static String padLeft(String s, int length, String pad) {
        StringBuilder sb = new StringBuilder(s);
        while (sb.length() < length) {
            sb.insert(0, pad);
        }
        return sb.toString();
    }

    public static String padZero(String s, int length) {
        return padLeft(s, length, "0");
    }
}
