package com.eltavik.cardpass.nfc.zyreader;

import android.content.Context;
import android.nfc.NfcAdapter;

import com.eltavik.cardpass.helper.CryptoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** NFC presence, card dates (yyyyMMdd) and amounts as the card's hex. */
public class Utils {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /** The device has an NFC reader. */
    public static boolean hasNFC(Context context) {
        return NfcAdapter.getDefaultAdapter(context) != null;
    }

    /** The device has an NFC reader and it is switched on. */
    public static boolean isSupportNFC(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled();
    }

    /** The date (yyyyMMdd) is today or later. */
    public static boolean checkTime(String date) {
        return date.compareTo(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date())) >= 0;
    }

    /** Days from one date to another (yyyyMMdd), negative when to comes first. */
    public static long getDistanceDays(String from, String to) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        try {
            return Math.round((format.parse(to).getTime() - format.parse(from).getTime()) / (double) DAY_MS);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** An amount in cents (decimal) as the 8 hex characters of a card command. */
    public static String getChargeString(String cents) {
        return String.format("%08X", Long.parseLong(cents));
    }

    public static byte[] HexString2Bytes(String hex) {
        return CryptoUtils.hexStringToBytes(hex);
    }
}
