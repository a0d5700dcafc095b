/*
 * Decodes standard Base64 text into bytes, returning null instead of throwing when the input is
 * malformed. It uses a lookup table built once in the static block. The decoder strips spaces,
 * tabs and line breaks, then requires the remaining length to be a multiple of four. It decodes
 * every full group directly and handles '=' padding only in the final group. The encode table
 * holds the same alphabet in index order.
 */
package com.brabetix.baseview.common;

public final class Base64Util {
    private static final char[] encodeTable = new char[64];
    /**
     * Indexed by ASCII code. Entries left at -1 mark characters outside the alphabet.
     */
    private static final byte[] decodeTable = new byte[128];

    static {
        int i;
        for (i = 0; i < decodeTable.length; i++) {
            decodeTable[i] = -1;
        }
        // Maps A-Z to 0-25, a-z to 26-51 ('Z'-'A'+1 is 26) and 0-9 to 52-61. '+' (43) and '/' (47)
        // then get 62 and 63.
        i = 'Z';
        while (i >= 'A') {
            decodeTable[i] = (byte) (i - 'A');
            i--;
        }
        i = 'z';
        while (i >= 'a') {
            decodeTable[i] = (byte) (i - 'a' + 'Z' - 'A' + 1);
            i--;
        }
        i = '9';
        while (i >= '0') {
            decodeTable[i] = (byte) (i - '0' + 'z' - 'a' + 'Z' - 'A' + 2);
            i--;
        }
        decodeTable[43] = (byte) 62;
        decodeTable[47] = (byte) 63;
        for (i = 0; i <= 25; i++) {
            encodeTable[i] = (char) (i + 65);
        }
        int j = 0;
        for (i = 26; i <= 51; i++) {
            encodeTable[i] = (char) (j + 97);
            j++;
        }
        j = 52;
        for (i = 0; i <= 9; i++) {
            encodeTable[j] = (char) (i + 48);
            j++;
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    public static byte[] decode(String str) {
        byte[] result = null;
        if (str == null) {
            return null;
        }
        char[] chars = str.toCharArray();
        int dataLength;
        if (chars == null) {
            dataLength = 0;
        } else {
            // strip whitespace in place
            int length = chars.length;
            dataLength = 0;
            for (int i = 0; i < length; i++) {
                char c = chars[i];
                if (c != ' ' && c != '\r' && c != '\n' && c != '\t') {
                    chars[dataLength] = chars[i];
                    dataLength++;
                }
            }
        }
        // After whitespace is removed the length must be a multiple of four; an empty string
        // passes and yields an empty array.
        if (dataLength % 4 != 0) {
            return null;
        }
        int quadCount = dataLength / 4;
        if (quadCount == 0) {
            return new byte[0];
        }
        // Sized for full groups; a padded final group is copied into a shorter array instead.
        byte[] decoded = new byte[(quadCount * 3)];
        int quadIndex = 0;
        int dataIndex = 0;
        int encodedIndex = 0;
        // Every group but the last is decoded here, because only the last may contain '='.
        for (; quadIndex < quadCount - 1; quadIndex++) {
            char c1 = chars[dataIndex++];
            if (!isBase64Char(c1)) {
                return null;
            }
            char c2 = chars[dataIndex++];
            if (!isBase64Char(c2)) {
                return null;
            }
            char c3 = chars[dataIndex++];
            if (!isBase64Char(c3)) {
                return null;
            }
            char c4 = chars[dataIndex++];
            if (!isBase64Char(c4)) {
                return null;
            }
            byte b1 = decodeTable[c1];
            byte b2 = decodeTable[c2];
            byte b3 = decodeTable[c3];
            byte b4 = decodeTable[c4];
            // Four 6-bit values give 24 bits, split into three bytes. The first byte is all of b1
            // plus the top 2 bits of b2.
            decoded[encodedIndex++] = (byte) ((b1 << 2) | (b2 >> 4));
            decoded[encodedIndex++] = (byte) (((b2 & 15) << 4) | ((b3 >> 2) & 15));
            decoded[encodedIndex++] = (byte) ((b3 << 6) | b4);
        }
        // last quadruple may carry padding
        char c1 = chars[dataIndex++];
        if (!isBase64Char(c1)) {
            return null;
        }
        char c2 = chars[dataIndex++];
        if (!isBase64Char(c2)) {
            return null;
        }
        byte b1 = decodeTable[c1];
        byte b2 = decodeTable[c2];
        char c3 = chars[dataIndex];
        char c4 = chars[dataIndex + 1];
        // An unpadded last group fills the final three slots, so decoded is returned at full
        // length.
        if (isBase64Char(c3) && isBase64Char(c4)) {
            byte b3 = decodeTable[c3];
            byte b4 = decodeTable[c4];
            decoded[encodedIndex] = (byte) ((b1 << 2) | (b2 >> 4));
            decoded[encodedIndex + 1] = (byte) (((b2 & 15) << 4) | ((b3 >> 2) & 15));
            decoded[encodedIndex + 2] = (byte) (b4 | (b3 << 6));
            return decoded;
        }
        // Two pad characters mean one byte remains. For "QQ==", b1 = b2 = 16, giving
        // (16<<2)|(16>>4) = 65.
        if (isPadChar(c3) && isPadChar(c4)) {
            // The low 4 bits of b2 would fall past the last byte, so a nonzero value is rejected.
            if ((b2 & 15) != 0) {
                return null;
            }
            result = new byte[quadIndex * 3 + 1];
            System.arraycopy(decoded, 0, result, 0, quadIndex * 3);
            result[encodedIndex] = (byte) ((b1 << 2) | (b2 >> 4));
            return result;
        }
        if (!isPadChar(c3) && isPadChar(c4)) {
            byte b3 = decodeTable[c3];
            // With one pad, only b3's low 2 bits are unused, and they must be zero.
            if ((b3 & 3) != 0) {
                return null;
            }
            result = new byte[quadIndex * 3 + 2];
            System.arraycopy(decoded, 0, result, 0, quadIndex * 3);
            result[encodedIndex] = (byte) ((b1 << 2) | (b2 >> 4));
            result[encodedIndex + 1] = (byte) (((b3 >> 2) & 15) | ((b2 & 15) << 4));
        }
        // Still null here when the final group has a pad before a data character, as in an "AA=A"
        // ending.
        return result;
    }

    private static boolean isPadChar(char c) {
        return c == '=';
    }

    private static boolean isBase64Char(char c) {
        // Characters of 128 and above lie past the table and are rejected before it is indexed.
        if (c >= 128 || decodeTable[c] == -1) {
            return false;
        }
        return true;
    }
}
