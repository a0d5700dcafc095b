/*
 * Reads a month card over NFC IsoDep by sending commands from MonthCMD and CMD through a static
 * Iso7816.Tag and copying slices of each reply's text into a shared ZYMonthCard. readMonthCard
 * connects and selects ADF1 to read the subtype and year audit date. It then selects ADF2 for the
 * remaining reads, the PIN check, both inits and a random number, and returns the card. Each step
 * returns true or throws ReadCardException, except readLastRecord, which falls back to defaults.
 * writeCard reuses the static tag, so it depends on a prior readMonthCard.
 */
package com.eltavik.cardpass.nfc.zyreader;

import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Parcelable;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.MONTH;

public class ZYMonthCardReader {
    /**
     * Static, so all readers share the latest tag wrapper and card; a constructor whose tag lacks
     * IsoDep keeps the earlier ones, but its own isodep is null, which readMonthCard rejects.
     */
    private static Iso7816.Tag iso_tag;
    private static ZYMonthCard card;
    static String costKey = "";
    static String chargeKey = "";

    public static String[][] TECHLISTS;

    static {
        try {
            TECHLISTS = new String[][] { new String[] { IsoDep.class.getName() }, new String[] { NfcV.class.getName() }, new String[] { NfcF.class.getName()},};
        }
        catch (Exception err) {
        }
    }

    public static IntentFilter[] FILTERS;
    static {
        try {
            FILTERS = new IntentFilter[] { new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED, "*/*"),};
        }
        catch (Exception e) {

        }
    }

    private Tag tag;
    private IsoDep isodep;

    /**
     * Keys go into static fields, so each new reader changes them for chargeInit and costInit in
     * every instance.
     */
    public ZYMonthCardReader(Intent intent, String costKey, String chargeKey) {
        Parcelable p = (Parcelable) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        tag = (Tag) p;
        isodep = IsoDep.get(tag);
        ZYMonthCardReader.chargeKey = chargeKey;
        ZYMonthCardReader.costKey = costKey;
        if (isodep != null) {
            iso_tag = new Iso7816.Tag(isodep);
            card = new ZYMonthCard();
        }
    }

    public ZYMonthCard readMonthCard() throws ReadCardException {
        if (iso_tag == null || isodep == null) {
            throw new ReadCardException("请重试");
        } else {
            iso_tag.connect();
            // Order matters: readLogicAndSub runs after the ADF1 select and every later step after
            // the ADF2 select, so moving a call across a select sends it under the other
            // selection.
            selectADF1();
            readLogicAndSub();

            selectADF2();
            get0015();
            readPhysicsNum();
            readLastRecord();
            checkPin();

            chargeInit();
            costInit();
            getRandomNum();

            return card;
        }
    }

    public static boolean selectADF1() throws ReadCardException {
        Iso7816.Response select = new Iso7816.Response(
                iso_tag.transceive(MonthCMD.getADF1CMD()));
        if (select.isOkey()) {

            return true;
        } else {

            throw new ReadCardException("读取卡片失败");
        }
    }

    /**
     * Uses the command constant from CMD; keeps characters 14–15 as subType and 72–79 as
     * yearAuditDate, with the 83-character minimum guarding both.
     */
    public static boolean readLogicAndSub() throws ReadCardException {
        Iso7816.Response readLogic = new Iso7816.Response(
                iso_tag.transceive(CMD.LOGIC_NUM));
        if (readLogic.isOkey() && readLogic.toString().length() >= 83) {

            StringBuilder sb = new StringBuilder(readLogic.toString());
            card.subType = sb.substring(14, 16);
            card.yearAuditDate = sb.substring(72,80);

            return true;
        } else {

            throw new ReadCardException("读取逻辑卡号失败");
        }
    }

    public static boolean selectADF2() throws ReadCardException {
        Iso7816.Response select = new Iso7816.Response(
                iso_tag.transceive(MonthCMD.getADF2CMD()));
        if (select.isOkey()) {

            return true;
        } else {

            throw new ReadCardException("读取卡片失败");
        }
    }

    /**
     * No length check: an OK reply shorter than 72 characters makes substring throw
     * StringIndexOutOfBoundsException instead of ReadCardException.
     */
    public static boolean get0015() throws ReadCardException {
        Iso7816.Response select = new Iso7816.Response(
                iso_tag.transceive(MonthCMD.get0015()));
        if (select.isOkey()) {

            StringBuilder sb = new StringBuilder(select.toString());
            // Offsets are character positions: 24–39 logicNo, 40–47 and 48–55 the app start and
            // end dates, 56–63 currentEndDate, 64–67 appMonthCount, 68–71 currentMonthCount.
            card.logicNo = sb.substring(24,40);
            card.appStartDate=sb.substring(40,48);
            card.appEndDate=sb.substring(48,56);
            card.currentEndDate=sb.substring(56,64);
            card.appMonthCount=sb.substring(64,68);
            card.currentMonthCount=sb.substring(68,72);


            // One Calendar is shared by the three fallbacks, so each later one sees the earlier
            // changes. If the card is read in month M with all three dates zero, the start becomes
            // day 1 of M−1 and both end dates the last day of M−1. If only appEndDate is zero, it
            // becomes the last day of M.
            Calendar calendar = Calendar.getInstance();
            DateFormat df = new SimpleDateFormat("yyyyMMdd");

            if (TextUtils.isEmpty(card.appStartDate)||card.appStartDate.equals("00000000")){
                calendar.add(MONTH, -1);
                calendar.set(DAY_OF_MONTH, 1);
                card.appStartDate = df.format(calendar.getTime());
            }

            if (TextUtils.isEmpty(card.appEndDate)||card.appEndDate.equals("00000000")){
                calendar.set(DAY_OF_MONTH, calendar.getActualMaximum(DAY_OF_MONTH));
                card.appEndDate = df.format(calendar.getTime());
            }

            if (TextUtils.isEmpty(card.currentEndDate)||card.currentEndDate.equals("00000000")){
                calendar.set(DAY_OF_MONTH, calendar.getActualMaximum(DAY_OF_MONTH));
                card.currentEndDate = df.format(calendar.getTime());
            }



            return true;
        } else {

            throw new ReadCardException("读取物理卡号失败");
        }
    }

    public boolean readPhysicsNum() throws ReadCardException {
        Iso7816.Response readPhysic = new Iso7816.Response(
                iso_tag.transceive(MonthCMD.PHYSICS_NUM));
        if (readPhysic.isOkey() && readPhysic.toString().length() >= 22) {

            StringBuilder sb = new StringBuilder(readPhysic.toString());
            // Characters 2–9 plus eight "0" characters make a 16-character physicsNo.
            card.physicsNo = sb.substring(2, 10) + "00000000";
            return true;
        } else {

            throw new ReadCardException("读取物理卡号失败");
        }
    }
    public boolean readLastRecord() throws ReadCardException {
        Iso7816.Response lastinit = new Iso7816.Response(
                iso_tag.transceive(MonthCMD.READ_LAST_RECORD));
        // A failed or short reply does not throw; preTerminalNo becomes "0" and preDealTime the
        // current local time in yyyyMMddHHmmss form.
        if (lastinit.isOkey() && lastinit.toString().length() >= 47) {
            StringBuilder sb = new StringBuilder(lastinit.toString());
            card.preTerminalNo = sb.substring(20, 32);
            card.preDealTime = sb.substring(32, 46);
        }else {

            Date currentTime = new Date();//得到当前系统时间

            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");//将日期转换为指定格式

            String dateString = formatter.format(currentTime);

            card.preTerminalNo = "0";
            card.preDealTime = dateString;
        }
        return true;
    }


    public static boolean checkPin() throws ReadCardException {
        Iso7816.Response select = new Iso7816.Response(
                iso_tag.transceive(MonthCMD.getPin()));
        if (select.isOkey()) {

            return true;
        } else {

            throw new ReadCardException("核对ping码失败");
        }
    }


    /**
     * Builds the command from the static chargeKey and keeps characters 8–11 as cardCount; the
     * reply length is not checked.
     */
    public static boolean chargeInit() throws ReadCardException {
        Iso7816.Response select = new Iso7816.Response(
                iso_tag.transceive(MonthCMD.getChargeInitCMD(chargeKey)));
        if (select.isOkey()) {

            StringBuilder sb = new StringBuilder(select.toString());
            card.cardCount = sb.substring(8, 12);

            return true;
        } else {

            throw new ReadCardException("充值初始化失败");
        }
    }
    /**
     * Same shape as chargeInit, but with costKey and cardOffCount.
     */
    public static boolean costInit() throws ReadCardException {
        Iso7816.Response select = new Iso7816.Response(
                iso_tag.transceive(MonthCMD.getCostCMD(costKey)));
        if (select.isOkey()) {

            StringBuilder sb = new StringBuilder(select.toString());
            card.cardOffCount=sb.substring(8,12);

            return true;
        } else {

            throw new ReadCardException("消费初始化失败");
        }
    }
    /**
     * cpuRand is the first 8 characters of the reply.
     */
    public static boolean getRandomNum() throws ReadCardException {
        Iso7816.Response select = new Iso7816.Response(
                iso_tag.transceive(MonthCMD.getRandomNum()));
        if (select.isOkey()) {

            StringBuilder sb = new StringBuilder(select.toString());
            card.cpuRand=sb.substring(0,8);

            return true;
        } else {

            throw new ReadCardException("取随机数失败");
        }
    }

    /**
     * Sends data and mac on the static tag, so a readMonthCard on the same card must have
     * connected it first; only the status word is checked.
     */
    public static boolean writeCard(String data,String mac) throws ReadCardException {
        Iso7816.Response select = new Iso7816.Response(
                iso_tag.transceive(MonthCMD.getWriteCMD(data,mac)));
        if (select.isOkey()) {

            return true;
        } else {

            throw new ReadCardException("写卡失败");
        }

    }
}
