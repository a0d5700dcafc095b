/*
 * Builds the SDK's endpoint URLs by appending fixed path suffixes to the static baseUrl. baseUrl
 * starts empty, so it must be assigned before the getters return absolute addresses.
 */
package com.brabetix.baseview.common;

public final class ApiUrls {

    public static String baseUrl = "";


    public static String getApiUrl() {
        return baseUrl + "hcesdk_v2/";
    }

    public static String getRechargeUrl() {
        return baseUrl + "hcesdk_v2/recharge/";
    }

    public static String getUserCenterUrl() {
        return baseUrl + "hcesdk_v2/user_center";
    }

    public static String getAgreementUrl() {
        return baseUrl + "hcesdk_v2/agreement";
    }


    public static String getSupportCitysUrl() {
        return baseUrl + "hcesdk_v2/support_citys";
    }
}
