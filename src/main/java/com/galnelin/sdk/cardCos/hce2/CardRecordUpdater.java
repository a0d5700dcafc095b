/*
 * Applies a completed transaction to the stored card data for one package. updateRecord increments
 * the transaction counter, subtracts the cost from the balance, shifts the overdraft record
 * history and stores caller-supplied SFI data. It then has RecordWriter write the card and its
 * files, and saves the MAC info. Every helper mutates the same appData object and puts it back
 * under packageName in the "apps" object of the static AppConfigHolder.config, so each step sees
 * the changes made by the one before it. A session key of "01" selects the ED_ fields, and other
 * session keys use other fields.
 */
package com.galnelin.sdk.cardCos.hce2;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.galnelin.sdk.cardCos.common.AppConfigHolder;
import com.galnelin.sdk.cardCos.core.RecordWriter;
import com.galnelin.sdk.cardCos.model.UpdataCardSFI;
import com.galnelin.sdk.cardCos.model.UpdateRecordInfo;
import com.galnelin.sdk.cardCos.storage.CardFormatUtil;
import com.galnelin.sdk.cardCos.storage.DeviceInfo;
import com.galnelin.sdk.cardCos.storage.MacInfoBuilder;
import com.galnelin.sdk.cardCos.storage.SecurePrefs;
import com.galnelin.sdk.cardCos.storage.CardSession;
import com.galnelin.sdk.cardCos.galnelinAPI.HceCallBack;

import java.util.ArrayList;

public class CardRecordUpdater {
    /**
     * Used by RecordWriter, DeviceInfo.getImei and SecurePrefs during updateRecord.
     */
    private Context context;

    public CardRecordUpdater(Context context) {
        this.context = context;
    }

    /**
     * Reads the current balance as hex and subtracts the value of cardSession.getAppId(), also
     * parsed as hex. It writes the new balance back and returns it as an 8-character hex string.
     * With session key "01" it uses ED_BALANCE in appData. Otherwise an empty packageName reads
     * and writes a top-level config field, and a non-empty one uses a field in appData. A null
     * session, an empty app id, a missing field or any other exception returns an empty string.
     */
    private String updateBalance(CardSession cardSession, String packageName, JsonObject appData) {
        if (cardSession == null)
            return "";
        try {
            if (TextUtils.isEmpty(cardSession.getAppId())) {
                return "";
            }
            String sessionKey = cardSession.getSessionKey();
            //更新余额
            int intBalance = 0;
            String strBalance = "";
            String strBalanceNews = "";
            if ("".equals(packageName)) {
                if ("01".equals(sessionKey)) {
                    strBalance = appData.getAsJsonPrimitive("ED_BALANCE").getAsString();
                } else {
                    strBalance = AppConfigHolder.config.getAsJsonPrimitive("").getAsString();
                }
            } else {
                strBalance = appData.getAsJsonPrimitive("01".equals(sessionKey) ? "ED_BALANCE" : "").getAsString();
            }
            //更新余额  int --> hex-->str
            intBalance = CardFormatUtil.hexToInt(strBalance);
            int balanceCost = CardFormatUtil.hexToInt(cardSession.getAppId());
            // Example: a balance of 000003E8 (1000) and an app id of 64 (100) give 900, which
            // intToHex and padLeft turn into 00000384.
            strBalanceNews = CardFormatUtil.intToHex(intBalance - balanceCost);
            strBalanceNews = CardFormatUtil.padLeft(strBalanceNews, 8, "0");
            if ("".equals(packageName)) {
                if ("01".equals(sessionKey)) {
                    appData.addProperty("ED_BALANCE", strBalanceNews);
                    JsonObject jsonApps = AppConfigHolder.config.getAsJsonObject("apps");
                    jsonApps.add(packageName, appData);
                    AppConfigHolder.config.add("apps", jsonApps);
                } else {
                    AppConfigHolder.config.addProperty("", strBalanceNews);
                }
            } else {
                if ("01".equals(sessionKey)) {
                    appData.addProperty("ED_BALANCE", strBalanceNews);
                    JsonObject jsonApps = AppConfigHolder.config.getAsJsonObject("apps");
                    jsonApps.add(packageName, appData);
                    AppConfigHolder.config.add("apps", jsonApps);
                } else {
                    appData.addProperty("", strBalanceNews);
                    JsonObject jsonApps = AppConfigHolder.config.getAsJsonObject("apps");
                    jsonApps.add(packageName, appData);
                    AppConfigHolder.config.add("apps", jsonApps);
                }
            }
            return strBalanceNews;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Chooses the counter and balance primitives with the same session-key and packageName
     * branching as updateBalance, so writeFiles receives the values updateRecord has already
     * changed. A field that is absent is passed on as null.
     */
    private void writeCardFiles(CardSession cardSession, String packageName, JsonObject appData, ArrayList<UpdataCardSFI> newAppList) {
        RecordWriter recordWriter = new RecordWriter();
        String sessionKey = cardSession.getSessionKey();
        JsonPrimitive jsonElement_offCnt = appData.getAsJsonPrimitive("01".equals(sessionKey) ? "ED_OFF_CNT" : "");
        JsonPrimitive jsonElement_CR;
        if ("".equals(packageName)) {
            if ("01".equals(sessionKey)) {
                jsonElement_CR = appData.getAsJsonPrimitive("ED_BALANCE");
            } else {
                jsonElement_CR = AppConfigHolder.config.getAsJsonPrimitive("");
            }
        } else {
            if ("01".equals(sessionKey)) {
                jsonElement_CR = appData.getAsJsonPrimitive("ED_BALANCE");
            } else {
                jsonElement_CR = appData.getAsJsonPrimitive("");
            }
        }
        recordWriter.writeFiles(context, cardSession, appData, AppConfigHolder.config, newAppList, packageName, packageName, jsonElement_offCnt, jsonElement_CR);
    }

    //自定义sfi
    private void writeSfiList(String packageName, JsonObject appData, ArrayList<UpdataCardSFI> newAppList) {
        JsonObject object;
        // Stores each entry's data in appData under its upper-cased binSFI, skipping null entries
        // and entries whose binSFI is empty. A later entry with the same SFI overwrites an earlier
        // one. A null list does nothing, and an exception stops the loop but keeps the entries
        // already written.
        if (null != newAppList) { //自定义sfi
            try {
                for (int i = 0; i < newAppList.size(); i++) {
                    UpdataCardSFI updataCardSFI = newAppList.get(i);
                    if (updataCardSFI == null)
                        continue;
                    String binSFI = updataCardSFI.getBinSFI();
                    if (TextUtils.isEmpty(binSFI))
                        continue;
                    String data = updataCardSFI.getData();
                    appData.addProperty(binSFI.toUpperCase(), data);
                    object = AppConfigHolder.config.getAsJsonObject("apps");
                    object.add(packageName, appData);
                    AppConfigHolder.config.add("apps", object);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void updateOverdraft(CardSession cardSession, String packageName, JsonObject appData) {
        //数据上移
        for (int i = 10; i > 1; i--) {
            // Runs from i = 10 down to 2 and copies slot i-1 into slot i, so 09 moves to 10 first
            // and 01 moves to 02 last. Going downward means each slot is read before it is
            // overwritten, and the old slot 10 is dropped. A missing slot throws, and the
            // exception is caught in updateRecord.
            String sfi18 = "BIN_FILE_18_" + CardFormatUtil.padZero(i + "", 2);
            String sfi18_1 = "BIN_FILE_18_" + CardFormatUtil.padZero((i - 1) + "", 2);
            String s18 = appData.getAsJsonPrimitive(sfi18_1).getAsString();
            appData.addProperty(sfi18, s18);
        }

        //更新sfi18记录
        String sessionKey = cardSession.getSessionKey();
        JsonPrimitive jsonElement_offCnt_18 = appData.getAsJsonPrimitive("01".equals(sessionKey) ? "ED_OFF_CNT" : "");
        JsonPrimitive overDraftAmount;
        if ("".equals(packageName)) {
            if ("01".equals(sessionKey)) {
                overDraftAmount = appData.getAsJsonPrimitive("ED_OVERDRAFT_AMT");
            } else {
                overDraftAmount = AppConfigHolder.config.getAsJsonPrimitive("");
            }
        } else {
            if ("01".equals(sessionKey)) {
                overDraftAmount = appData.getAsJsonPrimitive("ED_OVERDRAFT_AMT");
            } else {
                overDraftAmount = appData.getAsJsonPrimitive("");
            }
        }

        //更新透支
        String odrCnt = jsonElement_offCnt_18 != null ? jsonElement_offCnt_18.getAsString() : "";
        String odrAmt = "";
        if (overDraftAmount != null) {
            odrAmt = overDraftAmount.getAsString();
            // An 8-character amount keeps its last six characters, so 000186A0 becomes 0186A0. Any
            // other length keeps its first six characters. One shorter than six throws
            // StringIndexOutOfBoundsException, which updateRecord catches.
            if (odrAmt.length() == 8) {
                odrAmt = odrAmt.substring(2, 8);
            } else {
                odrAmt = odrAmt.substring(0, 6);
            }
        }
        String cardId = cardSession.getAppId();
        String input_qr = cardSession.getSecret();

        String userInfo = cardSession.getToken();
        String userId = cardSession.getUserId();
        String idx = cardSession.getDeviceId();

        // The new first record joins the counter, amount, app id, secret, token, user id and
        // device id, in that order. The counter here is the field updateRecord has already
        // incremented.
        appData.addProperty("BIN_FILE_18_01", odrCnt + odrAmt + cardId + input_qr + userInfo + userId + idx);
        JsonObject object = AppConfigHolder.config.getAsJsonObject("apps");
        object.add(packageName, appData);
        AppConfigHolder.config.add("apps", object);
    }

    /**
     * Returns 0 after calling callBack.onSuccess with 0, the cost and the new balance parsed from
     * updateBalance's result. An exception before that returns -1 without calling the callback,
     * but changes already made to appData and the config stay in place.
     */
    public int updateRecord(CardSession cardSession, String packageName, JsonObject appData, ArrayList<UpdataCardSFI> newAppList, HceCallBack callBack) {
        try {
            String sessionKey = cardSession.getSessionKey();
            //联机交易计数更新
            if ("01".equals(sessionKey)) {
                // The counter is a hex string incremented by one and padded to four characters, so
                // 0009 becomes 10, which is hex A, written as 000A. A missing counter field
                // throws, and the method returns -1.
                String countStr = appData.getAsJsonPrimitive("ED_OFF_CNT").getAsString();
                int countInt = CardFormatUtil.hexToInt(countStr);
                countInt = countInt + 1;
                countStr = CardFormatUtil.intToHex(countInt);
                countStr = CardFormatUtil.padZero(countStr, 4);
                String jsonKey = "ED_OFF_CNT";
                appData.addProperty(jsonKey, countStr);
                JsonObject object = AppConfigHolder.config.getAsJsonObject("apps");
                object.add(packageName, appData);
                AppConfigHolder.config.add("apps", object);

            } else {
                String countStr = appData.getAsJsonPrimitive("").getAsString();
                int countInt = CardFormatUtil.hexToInt(countStr);
                countInt = countInt + 1;
                countStr = CardFormatUtil.intToHex(countInt);
                countStr = CardFormatUtil.padZero(countStr, 4);
                String jsonKey = "";
                appData.addProperty(jsonKey, countStr);
                JsonObject object = AppConfigHolder.config.getAsJsonObject("apps");
                object.add(packageName, appData);
                AppConfigHolder.config.add("apps", object);
            }

            // balanceCost repeats the hex parse of the app id done inside updateBalance, so the
            // callback reports the same cost that was subtracted.
            int balanceCost = CardFormatUtil.hexToInt(cardSession.getAppId());
            int intBalance = CardFormatUtil.hexToInt(updateBalance(cardSession, packageName, appData));
            //更新透支
            updateOverdraft(cardSession, packageName, appData);
            //更新自定义的SFI
            writeSfiList(packageName, appData, newAppList);
            //写卡
            RecordWriter recordWriter = new RecordWriter();
            // writeCard receives the config after the counter, balance, overdraft and SFI updates
            // above, so those updates must stay before it. writeCardFiles then reads the same
            // updated fields.
            String imie = DeviceInfo.getImei(context);
            recordWriter.writeCard(context, balanceCost, AppConfigHolder.config, imie, packageName, newAppList);
            writeCardFiles(cardSession, packageName, appData, newAppList);

            MacInfoBuilder macInfo = cardSession.getCardInfo();
            // When MAC info is present, its counter, MAC, detail and trade type are attached to
            // appData. The object is also kept in AppConfigHolder.macInfo, and its Gson JSON is
            // stored under ListMac in SecurePrefs. Without MAC info, none of this happens.
            if (macInfo != null) {
                JsonObject objTemp;
                if ("01".equals(sessionKey)) {
                    objTemp = new JsonObject();
                    objTemp.addProperty("OFF_CNT", macInfo.getOffCnt());
                    objTemp.addProperty("OFF_MAC", macInfo.getOffMac());
                    objTemp.addProperty("", macInfo.getOffDetail());
                    objTemp.addProperty("OFF_TRADE_TYPE", macInfo.getOffTradeType());
                    appData.add("", objTemp);
                } else {
                    objTemp = new JsonObject();
                    objTemp.addProperty("OFF_CNT", macInfo.getOffCnt());
                    objTemp.addProperty("OFF_MAC", macInfo.getOffMac());
                    objTemp.addProperty("", macInfo.getOffDetail());
                    objTemp.addProperty("OFF_TRADE_TYPE", macInfo.getOffTradeType());
                    appData.add("", objTemp);
                }
                JsonObject object = AppConfigHolder.config.getAsJsonObject("apps");
                object.add(packageName, appData);
                AppConfigHolder.config.add("apps", object);
                AppConfigHolder.macInfo = macInfo;
                String saveStr = new Gson().toJson(AppConfigHolder.macInfo);
                SecurePrefs.getInstance(context).putString("ListMac", saveStr);
            }
            // Collects BIN_FILE_15 and the caller's SFI list for the callback. The inner try means
            // a failure here still lets onSuccess run with whatever was already set.
            UpdateRecordInfo batteryData = new UpdateRecordInfo();
            try {
                if (appData != null) {
                    JsonPrimitive bin15 = appData.getAsJsonPrimitive("BIN_FILE_15");
                    if (bin15 != null)
                        batteryData.setBinSFI_15(bin15.getAsString());
                    if (null != newAppList)
                        batteryData.setUpdataCardSFIList(newAppList);
                }
                Gson g = new Gson();
            } catch (Exception e) {
                e.printStackTrace();
            }

            callBack.onSuccess(0, balanceCost, intBalance, batteryData);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
}
