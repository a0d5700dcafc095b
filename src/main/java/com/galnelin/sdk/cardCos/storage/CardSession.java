/*
 * Plain mutable holder for card-session values (credentials, ids, signature, phone and card
 * number) plus a MacInfoBuilder reference. Setters apply no validation and nothing is
 * synchronised, so callers sharing one instance across threads must coordinate among themselves.
 */
package com.galnelin.sdk.cardCos.storage;

public class CardSession {
    private MacInfoBuilder cardInfo;
    /**
     * Public and preset to a fixed name; it can be changed either directly or through
     * setRandomKeyName.
     */
    public  String randomKeyName = "random_key";

    private String token;
    private String secret;
    private String appId;
    private String deviceId;
    private String sessionKey;
    private String userId;
    private String signature;
    /**
     * phone and cardNo have setters but no getters in this class, so outside code can write them
     * but not read them back.
     */
    private String phone;
    private String cardNo;

    public String getToken() {
        return token;
    }

    public void setCardInfo(MacInfoBuilder cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public MacInfoBuilder getCardInfo() {
        return cardInfo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getRandomKeyName() {
        return randomKeyName;
    }

    public void setRandomKeyName(String randomKeyName) {
        this.randomKeyName = randomKeyName;
    }

    public String getUserId() { return userId; }

    public void setPhone(String phone) { this.phone = phone; }

    public String getSecret() {
        return secret;
    }

    public void setUserId(String userId) { this.userId = userId; }

    public String getAppId() {
        return appId;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getSignature() {
        return signature;
    }

    public void setAppId(String appId) { this.appId = appId; }

    public String getDeviceId() {
        return deviceId;
    }

    public void setSignature(String signature) { this.signature = signature; }

    public String getSessionKey() { return sessionKey; }

    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    public void setSessionKey(String sessionKey) { this.sessionKey = sessionKey; }

}
