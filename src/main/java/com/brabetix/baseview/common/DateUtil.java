/*
 * Formats the current time and builds timestamp-based serial numbers for request payloads. The
 * non-lenient formatters in the static block are set up for strict yyyy-MM-dd and yyyyMMdd dates.
 */
package com.brabetix.baseview.common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

public final class DateUtil {
    private static SimpleDateFormat reportDate;
    private static SimpleDateFormat reportDateNoSplitter;

    static {
        reportDate = new SimpleDateFormat("yyyy-MM-dd");
        reportDate.setLenient(false);
        reportDateNoSplitter = new SimpleDateFormat("yyyyMMdd");
        reportDateNoSplitter.setLenient(false);
    }

    /**
     * Ignores number and type. It returns the 17-character yyyyMMddHHmmssSSS timestamp followed by
     * three random digits, 20 characters in all.
     */
    public static String generateSerialNo(int number, int type) {
        String str = "";
        Random rand = new Random();
        str = formatNow("yyyyMMddHHmmssSSS");
        for (int i = 17; i < 20; i++) {
            int charType = rand.nextInt(2);
            switch (type) {
                default:
                    int value = rand.nextInt(10);
                    str = str + Integer.toString(value);
                    break;
            }
        }
        return str;
    }

    public static String formatNow(String format) {
        // A fresh formatter on each call means concurrent callers share no formatter state.
        SimpleDateFormat formater = new SimpleDateFormat(format);
        return formater.format(Calendar.getInstance().getTime());
    }
}
