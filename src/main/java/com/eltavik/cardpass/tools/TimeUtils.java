package com.eltavik.cardpass.tools;

import com.eltavik.cardpass.nfc.zyreader.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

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
     * 获取两个日期之间相差的月数
     * <p/>
     *
     * @param date1
     * @param date2
     * @return
     * @throws ParseException
     */
    public static int getMonthDistence(String date1, String date2) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar bef = Calendar.getInstance();
        Calendar aft = Calendar.getInstance();
        bef.setTime(sdf.parse(date1));
        aft.setTime(sdf.parse(date2));
        int result = aft.get(Calendar.MONTH) - bef.get(Calendar.MONTH);
        // Whole years count as 12 months each, and days are ignored. November to February of the
        // next year gives 12 + (1 - 10) = 3.
        int month = (aft.get(Calendar.YEAR) - bef.get(Calendar.YEAR)) * 12;
        return Math.abs(month + result);
    }

    /**
     * 判断时间是否在当前时间之后
     *
     * @param date
     * @return
     * @throws Exception
     */

    public static boolean dateIsAfter(String date) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date now_date = new Date();
        Date date_card = null;
        // The parsed date is midnight local time, so today's date already returns false.
        date_card = sdf.parse(date);
        return now_date.getTime() < date_card.getTime();
    }




    /**
     * Returns "" when parsing fails. A time in the future gives negative minutes. Exactly 1440
     * minutes shows 1天前, and 90 minutes shows 1小时前.
     */
    public static String getDistenceTime(String time) {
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
    public static String getFormatTime(long time) {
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
     * 根据两个日期相差的天数换算月数（每27天计一个月）
     *
     * @param cardDate
     * @return
     */
    public static int getDiscenceMonth(String cardDate, String currentDate) {
        // Uses 27 days per month with integer division: 54 days gives 2, and 26 days gives 0.
        long day = Utils.getDistanceDays(cardDate, currentDate);
        return (int) day / 27;
    }

}
