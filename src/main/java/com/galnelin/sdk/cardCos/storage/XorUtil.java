package com.galnelin.sdk.cardCos.storage;

/**
 * Xor operate for byte or hex
 **/
public class XorUtil {

    /**
     * len counts hex characters, so len 8 XORs the first 4 bytes and an odd len drops the last
     * nibble (7 gives 3 bytes); both inputs need at least len/2 bytes or indexing throws.
     */
    public static String xorHex(String hex1,String hex2,int len){
        byte[] a = CardFormatUtil.hexToBytes(hex1);
        byte[] b = CardFormatUtil.hexToBytes(hex2);
        int length = len/2;
        byte[] result = new byte[length];
        for(int i=0;i<length;i++){
            result[i] = (byte) (a[i]^b[i]);
        }
        return CardFormatUtil.bytesToHex(result);
    }

    /**
     * Here len is a byte count, and both arrays need at least len bytes.
     */
    public static byte[] xorBytes(byte[] bytes1,byte[] bytes2,int len){
        byte[] result = new byte[len];
        for(int i=0;i<len;i++){
            result[i] = (byte) (bytes1[i]^bytes2[i]);
        }
        return result;
    }
}
