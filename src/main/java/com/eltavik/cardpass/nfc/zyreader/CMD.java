package com.eltavik.cardpass.nfc.zyreader;

import com.eltavik.cardpass.nfc.CardProtocol;

/**
 * The wallet card's APDUs: select the transit application, verify the PIN, read the public file
 * 0015 (logic card number, dates), the holder file 0016, the chip number and the last record,
 * initialize a purchase (balance, offline count) or a load, and the load itself.
 */
public class CMD {
    public static final byte[] SELECT_FLODER = CardProtocol.ApduCommands.selectCommand;
    public static final byte[] CHECK_PIN = MonthCMD.getPin();
    public static final byte[] LOGIC_NUM = MonthCMD.get0015();
    public static final byte[] FILE0016 = Utils.HexString2Bytes("00B0960037");
    public static final byte[] PHYSICS_NUM = MonthCMD.PHYSICS_NUM;
    public static final byte[] READ_LAST_RECORD = MonthCMD.READ_LAST_RECORD;

    /** INITIALIZE FOR PURCHASE of 0 with key index key (2 hex characters). */
    public static byte[] getCostInitCMD(String key) {
        return Utils.HexString2Bytes("805001020B" + key + "00000000112233445566");
    }

    /** INITIALIZE FOR LOAD of money (8 hex characters, cents) with key index key (2 hex characters). */
    public static byte[] getChargeInitCMD(String key, String money) {
        return Utils.HexString2Bytes("805000020B" + key + money + "112233445566");
    }

    /** CREDIT FOR LOAD: time yyyyMMddHHmmss and MAC2 (8 hex characters); the card answers its TAC. */
    public static byte[] getChagreCMD(String time, String mac2) {
        return Utils.HexString2Bytes("805200000B" + time + mac2);
    }
}
