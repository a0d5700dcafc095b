// Stand-in for the outside card engine com.vfchce (not served by any registry): only what the SDK calls.
package com.vfchce.tool.util;

import android.content.Context;
import android.nfc.cardemulation.HostApduService;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.galnelin.sdk.cardCos.common.AppConfigHolder;
import com.galnelin.sdk.cardCos.hce.AppIdList;
import com.galnelin.sdk.cardCos.hce.HceApduHandler;
import com.galnelin.sdk.cardCos.storage.CardFormatUtil;
import com.tool.retain.SPrefUtil;
import com.vfchce.tool.util.model.VCardInfo;

/**
 * The card engine over the card OS: the card record a user holds (SDK prefs "cardRecord_" + user
 * id, the JSON of AppConfigHolder.config) is loaded at the first command of a tap and each command
 * goes to HceApduHandler, which answers through the service (and saves the card after a purchase
 * through core.RecordWriter).
 */
public class VCardUtil {
    public static VCardUtil instance;

    private static HceApduHandler apduHandler;
    private static String cardUser;
    private static boolean reload = true;

    private VCardUtil(Context context) {
        apduHandler = new HceApduHandler(context.getApplicationContext());
    }

    /**
     * Builds the card OS on the first call; call it on the main thread (its handler needs the
     * main looper).
     */
    public static VCardUtil getInstance(Context context) {
        if (instance == null) {
            instance = new VCardUtil(context);
        }
        return instance;
    }

    private static String getRecord(Context context, String user) {
        return SPrefUtil.getInstance(context).getValue("cardRecord_" + user, "");
    }

    private static String member(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /**
     * The user's card from the stored record; without a record (or one that cannot be read) a
     * card in state 224 (no card data).
     */
    public static VCardInfo getVCardInfo(Context context, String user) {
        VCardInfo info = new VCardInfo();
        String record = getRecord(context, user);
        JsonObject card = null;
        try {
            if (!TextUtils.isEmpty(record)) {
                card = new Gson().fromJson(record, JsonObject.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (card == null) {
            info.setState(224);
            return info;
        }
        String cardId = member(card, "cardId");
        info.setCardId(cardId);
        info.setLogic(cardId);
        info.setCity(member(card, "city"));
        info.setToken(member(card, "token"));
        info.setCardType(member(card, "cardType"));
        info.setCardStartDate(member(card, "cardStartDate"));
        info.setCardAvailDate(member(card, "cardAvailDate"));
        info.setState(card.has("state") ? card.get("state").getAsInt() : 0);
        info.setRecordList(record);
        try {
            JsonObject app = card.getAsJsonObject("apps").getAsJsonObject(AppIdList.ids[0]);
            info.setBalance(CardFormatUtil.hexToInt(member(app, "ED_BALANCE")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * End of a tap (the deactivation reason is passed in): the card OS session is reset and the
     * next command loads the stored record again.
     */
    public static void setCardState(Context context, int state) {
        reload = true;
        if (apduHandler != null) {
            apduHandler.resetState(context);
        }
    }

    /**
     * Hands one command to the card OS; the answer is sent with service.sendResponseApdu.
     */
    public static void processApdu(HostApduService service, String user, byte[] apdu, CardProcessListener listener) {
        getInstance(service);
        if (reload || user == null || !user.equals(cardUser)) {
            String record = getRecord(service, user);
            JsonObject config = null;
            try {
                if (!TextUtils.isEmpty(record)) {
                    config = new Gson().fromJson(record, JsonObject.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppConfigHolder.config = config;
            cardUser = user;
            reload = false;
        }
        apduHandler.onCommand(service, user, apdu, listener);
    }
}
