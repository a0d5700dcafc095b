package com.galnelin.sdk.cardCos.core;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.galnelin.sdk.cardCos.model.UpdataCardSFI;
import com.galnelin.sdk.cardCos.storage.CardSession;
import com.galnelin.sdk.cardCos.storage.SecurePrefs;
import com.tool.retain.SPrefUtil;

import java.util.ArrayList;

/**
 * Writes a finished purchase: the trade itself into the card OS's encrypted store (SecurePrefs,
 * "LastTrade_" + application), and the whole card where the SDK keeps it.
 */
public class RecordWriter {

    /**
     * Saves the trade: counter and balance after it, amount, PBOC trade type, terminal, date, time
     * and the records written with it.
     */
    public void writeFiles(Context context, CardSession cardSession, JsonObject appData, JsonObject config,
                           ArrayList<UpdataCardSFI> sfiList, String appKey, String storeName,
                           JsonPrimitive offCnt, JsonPrimitive balance) {
        JsonObject trade = new JsonObject();
        trade.addProperty("app", appKey);
        trade.addProperty("offCnt", offCnt != null ? offCnt.getAsString() : "");
        trade.addProperty("balance", balance != null ? balance.getAsString() : "");
        trade.addProperty("amount", cardSession.getAppId());
        trade.addProperty("tradeType", cardSession.getSecret());
        trade.addProperty("terminal", cardSession.getToken());
        trade.addProperty("date", cardSession.getUserId());
        trade.addProperty("time", cardSession.getDeviceId());
        trade.add("records", new Gson().toJsonTree(sfiList == null ? new ArrayList<UpdataCardSFI>() : sfiList));
        SecurePrefs.getInstance(context).putString("LastTrade_" + storeName, trade.toString());
    }

    /**
     * Saves the whole card after a purchase of cost cents as the signed-in user's card record (SDK
     * prefs "cardRecord_" + user id), which the SDK reads and the next tap loads again.
     */
    public void writeCard(Context context, int cost, JsonObject config, String imei, String appKey,
                          ArrayList<UpdataCardSFI> sfiList) {
        SPrefUtil prefs = SPrefUtil.getInstance(context);
        prefs.setValue("cardRecord_" + prefs.getValue("user_id", ""), config.toString());
    }
}
