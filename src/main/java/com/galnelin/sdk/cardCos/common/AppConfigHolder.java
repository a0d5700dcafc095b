package com.galnelin.sdk.cardCos.common;

import com.google.gson.JsonObject;
import com.galnelin.sdk.cardCos.storage.MacInfoBuilder;

/**
 * The card in use: its whole data as JSON (the stored card record, see server.HceCard for the
 * members) and the MAC data of the last purchase.
 */
public class AppConfigHolder {
    public static JsonObject config;
    public static MacInfoBuilder macInfo;
}
