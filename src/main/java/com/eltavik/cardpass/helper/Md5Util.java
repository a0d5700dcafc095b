/*
 * Computes the MD5 digest of a string and renders it as 32 lowercase hex characters, encoding the
 * text with a named charset or the platform default.
 */
package com.eltavik.cardpass.helper;

import java.security.MessageDigest;

public final class Md5Util {
    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    public static String md5(String origin, String charsetname) {
        String resultString = null;
        try {
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null or empty charset name falls back to the platform default encoding, so
            // non-ASCII text can hash differently across platforms.
            if (charsetname == null || "".equals(charsetname)) {
                resultString = toHex(md.digest(resultString.getBytes()));
            } else {
                resultString = toHex(md.digest(resultString
                        .getBytes(charsetname)));
            }
        } catch (Exception exception) {
        }
        // Exceptions are swallowed: a null origin returns null, and an unknown charset name
        // returns the copied input unhashed.
        return resultString;
    }

    private static String toHex(byte[] bytes) {

        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            buf.append(byteToHex(bytes[i]));
        }
        return buf.toString();
    }

    private static String byteToHex(byte b) {
        int n = b;
        // Java bytes are signed, so adding 256 maps -128..-1 to 128..255; -1 becomes 255, giving
        // d1 15 and d2 15, hence "ff", while 10 gives "0a".
        if (n < 0) {
            n = b + 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }
}
