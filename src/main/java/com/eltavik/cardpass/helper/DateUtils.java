package com.eltavik.cardpass.helper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Parts of the day for greetings.
     */
    public enum TimeSlot {MORNING, MIDDAY, AFTERNOON, NIGHT, DEEPNIGHT}

    /**
     * Compares only the month field and ignores year and day. January and March give 2; the same
     * month in different years gives 1 rather than 0.
     */
    public static int getMonthSpace(String date1, String date2) throws Exception {
        int result = 0;


        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();

        c1.setTime(sdf.parse(date1));
        c2.setTime(sdf.parse(date2));

        result = c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH);

        if (result == 0) {
            return 1;
        }
        return Math.abs(result);
    }

    /**
     * 获取两个月份之间的月数（含首尾两月）
     * <p/>
     *
     * @param date1
     * @param date2
     * @return
     * @throws ParseException
     */
    public static int monthsBetween(String date1, String date2) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
        Calendar bef = Calendar.getInstance();
        Calendar aft = Calendar.getInstance();
        bef.setTime(sdf.parse(date1));
        aft.setTime(sdf.parse(date2));
        int result = aft.get(Calendar.MONTH) - bef.get(Calendar.MONTH);
        // Whole years count as 12 months each, and days are ignored; both months count (the
        // CreditYP month count). November to February of the next year gives 12 + (1 - 10) + 1 = 4.
        int month = (aft.get(Calendar.YEAR) - bef.get(Calendar.YEAR)) * 12;
        return Math.abs(month + result) + 1;
    }

    /**
     * Months between two yyyyMMdd dates. Whole years count as 12 months each, and days are ignored.
     * November to February of the next year gives 12 + (1 - 10) = 3.
     */
    public static int getMonthDistence(String date1, String date2) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar bef = Calendar.getInstance();
        Calendar aft = Calendar.getInstance();
        bef.setTime(sdf.parse(date1));
        aft.setTime(sdf.parse(date2));
        int result = aft.get(Calendar.MONTH) - bef.get(Calendar.MONTH);
        int month = (aft.get(Calendar.YEAR) - bef.get(Calendar.YEAR)) * 12;
        return Math.abs(month + result);
    }

    /**
     * 根据两个日期相差的天数换算月数（每27天计一个月）
     */
    public static int getDiscenceMonth(String cardDate, String currentDate) {
        // Uses 27 days per month with integer division: 54 days gives 2, and 26 days gives 0.
        long day = com.eltavik.cardpass.nfc.zyreader.Utils.getDistanceDays(cardDate, currentDate);
        return (int) day / 27;
    }

    /**
     * 判断月份(yyyyMM...)是否已过去: 当前月之前为 true，无法解析也为 true
     *
     * @param date
     * @return
     */

    public static boolean isExpiredMonth(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
        Date now_date = new Date();
        // Only year and month count, so the whole current month is not yet expired.
        return date == null || date.length() < 6 || date.substring(0, 6).compareTo(sdf.format(now_date)) < 0;
    }




    /**
     * Returns "" when parsing fails. A time in the future gives negative minutes. Exactly 1440
     * minutes shows 1天前, and 90 minutes shows 1小时前.
     */
    public static String formatRelativeTime(String time) {
        String result = "";
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date serviceDate = null;
        try {
            serviceDate = df.parse(time);

            Date now_date=new Date();
            long distance = now_date.getTime() - serviceDate.getTime();
            long minute = (long)(distance / (1000 * 60));
            if (minute >= 60 * 24) {
                result = minute / 60 / 24 + "天前";
            } else if (minute >= 60) {
                result = minute / 60 + "小时前";
            } else result = minute  + "分钟前";
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Only durations under 360 seconds are formatted; anything longer returns "". For example,
     * 125000 ms gives 2分5秒.
     */
    public static String formatElapsed(long time) {
        String result = "";
        long second = (long) (time / 1000);
        if (second < 60) {
            result = second + "秒";
        } else if (second < 60 * 6) {
            long yu = second % 60;
            if (yu > 0)
                result = (second - yu) / 60 + "分" + yu + "秒";
            else
                result = (second) / 60 + "分";
        }
        return result;
    }
    /**
     * Time between entry and exit ("yyyy-MM-dd HH:mm:ss"), e.g. 2小时5分钟; "" when either fails to
     * parse.
     */
    public static String formatDuration(String in, String out) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long minute = (df.parse(out).getTime() - df.parse(in).getTime()) / (1000 * 60);
            return minute >= 60 ? minute / 60 + "小时" + minute % 60 + "分钟" : minute + "分钟";
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /**
     * 5-9 MORNING, 9-12 MIDDAY, 12-18 AFTERNOON, 18-23 NIGHT, otherwise DEEPNIGHT.
     */
    public static TimeSlot currentTimeSlot() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour >= 5 && hour < 9) return TimeSlot.MORNING;
        if (hour >= 9 && hour < 12) return TimeSlot.MIDDAY;
        if (hour >= 12 && hour < 18) return TimeSlot.AFTERNOON;
        if (hour >= 18 && hour < 23) return TimeSlot.NIGHT;
        return TimeSlot.DEEPNIGHT;
    }

}
