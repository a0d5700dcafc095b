/*
 * Builds card command byte arrays from fixed hexadecimal text, sometimes with caller-supplied text
 * spliced in, and returns what Utils.HexString2Bytes gives for that text. The two constants are
 * shared public arrays, so writing into one changes it for every later user.
 */
package com.eltavik.cardpass.nfc.zyreader;

public class MonthCMD {
    public static final byte[] PHYSICS_NUM = {(byte) 0x80, (byte) 0xCA, 0x00, 0x00, 0x09};
    public static final byte[] READ_LAST_RECORD = {0x00,(byte) 0xB2,0x01,(byte) 0xD4,0x00};

    public static byte[] getADF1CMD(){
        return Utils.HexString2Bytes("00A4040009A000000003869807" + "01");
    }

    public static byte[] getADF2CMD(){
        return Utils.HexString2Bytes("00A4040009A000000003869807" + "02");
    }

    public static byte[] get0015(){
        return Utils.HexString2Bytes("00B0950028");
    }
    public static byte[] getPin(){
        return Utils.HexString2Bytes("00200000065572756D7169");
    }

    /**
     * key is placed as-is between a fixed prefix and suffix. getCostCMD uses the same layout with
     * two hex digits changed.
     */
    public static byte[] getChargeInitCMD(String key) {
        String costinitcmd = "805000020B" + key + "00000000112233445566";
        return Utils.HexString2Bytes(costinitcmd);
    }

    public static byte[] getCostCMD(String key) {
        String costinitcmd = "805001020B" + key + "00000001112233445566";
        return Utils.HexString2Bytes(costinitcmd);
    }

    public static byte[] getRandomNum(){
        return Utils.HexString2Bytes("0084000004");
    }

    /**
     * data and mac are appended in that order after the fixed prefix, with no length check.
     */
    public static byte[]    getWriteCMD(String data,String mac){
        return Utils.HexString2Bytes("04D6951414"+data+mac);
    }

}
