/*
 * Decrypts a session value held in a JSON object and uses it to run CipherCodec over caller data.
 * decrypt reads a random value from the JSON and derives a session key from it with
 * SessionKeyDeriver. It then decrypts hex ciphertext from the same JSON with DataCipher.
 * decryptToHex and decryptWithKey build on that result, and each public method returns an empty
 * string rather than throwing when a step fails.
 */
package com.galnelin.sdk.cardCos.crypto;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.galnelin.sdk.cardCos.storage.CardFormatUtil;

public class CardKeyDecryptor {
    private String tag = "SecretKeyUtil";

    public CardKeyDecryptor(Context context) {
        init(context);
    }

    private void init(Context context) {

    }

    /**
     * Takes the same steps as decrypt and is the variant decryptWithKey uses. A null object or an
     * absent random field gives an empty string, and so does an absent ciphertext field, because
     * sessionStrDaka keeps its initial value.
     */
    private String decryptSession(String dataKey, JsonObject dataBin) {
        if(dataBin == null)
            return "";
        JsonPrimitive dataKeyElment = dataBin.getAsJsonPrimitive("");
        if(dataKeyElment == null)
            return "";
        String dataRandom = dataKeyElment.getAsString();
        String sessionAppKey = SessionKeyDeriver.derive(dataKey, dataRandom);
        String sessionStrDaka = "";
        JsonPrimitive dataKeyStrData = dataBin.getAsJsonPrimitive("");
        if(dataKeyStrData!= null) {
            sessionStrDaka = dataKeyStrData.getAsString();
            byte[] sessionByteData = DataCipher.decrypt(CardFormatUtil.hexToBytes(sessionAppKey), CardFormatUtil.hexToBytes(sessionStrDaka));
            if(sessionByteData !=null){
                sessionStrDaka = CardFormatUtil.bytesToHex(sessionByteData);
            }
        }
        return sessionStrDaka;
    }

    public String decrypt(String dataKey, JsonObject dataBin) {
        if(dataBin == null)
            return "";
        JsonPrimitive dataKeyElment = dataBin.getAsJsonPrimitive("");
        if(dataKeyElment == null)
            return "";
        String dataRandom = dataKeyElment.getAsString();
        String sessionAppKey = SessionKeyDeriver.derive(dataKey, dataRandom);
        String sessionStrDaka = "";
        JsonPrimitive dataKeyStrData = dataBin.getAsJsonPrimitive("");
        if(dataKeyStrData!= null) {
            sessionStrDaka = dataKeyStrData.getAsString();
            byte[] sessionByteData = DataCipher.decrypt(CardFormatUtil.hexToBytes(sessionAppKey), CardFormatUtil.hexToBytes(sessionStrDaka));
            // When DataCipher.decrypt returns null, sessionStrDaka keeps the ciphertext hex read
            // above, so the caller gets that back instead of decrypted bytes.
            if(sessionByteData !=null){
                sessionStrDaka = CardFormatUtil.bytesToHex(sessionByteData);
            }
        }
        return sessionStrDaka;
    }

    public String decryptToHex(String data, JsonObject dataBin, String dataKey) {
        try {
            String sessionKeyStr = decrypt(dataKey, dataBin);
            if(!TextUtils.isEmpty(sessionKeyStr)) {
                // Only a 32-character session value is accepted. It is split into characters 0–15
                // and 16–31, and CipherCodec.buildKey combines the two halves into the key passed
                // to crypt. Any other length, an empty value or an exception yields an empty
                // string.
                if(sessionKeyStr.length() == 32) {
                    String sessionKeyStr1 = sessionKeyStr.substring(0, 16);
                    String sessionKeyStr2 = sessionKeyStr.substring(16, 32);
                    String sessionKey_1 = CipherCodec.buildKey(sessionKeyStr1, sessionKeyStr2);
                    return CipherCodec.crypt(data, sessionKey_1, 0);
                } else
                    return "";
            } else
                return "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String decryptWithKey(String sessionKey, JsonObject dataBin, String sourceData, String dataKey1, String dataKey2) {
        String resultData = "";
        try {
            String sessionDataStr = decryptSession(dataKey1, dataBin);
            if(!TextUtils.isEmpty(sessionDataStr)) {
                // The value from decryptSession goes through SessionDataCipher with the caller's
                // sessionKey, and that result, if non-empty, is the key used on sourceData. An
                // empty result at either stage, or an exception, leaves resultData empty.
                String sessionData = SessionDataCipher.decrypt(sessionKey, sessionDataStr);
                if(!TextUtils.isEmpty(sessionData)) {
                    resultData = CipherCodec.crypt(sourceData, sessionData, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultData;
    }


}
