/*
 * Carries a user's account, HCE, card and location strings, and offers static helpers that read
 * the device model, OS release and a device id. The static helpers read the device on each call
 * and never consult the instance fields. The instance setters and getters only store and return
 * strings.
 */
package com.brabetix.baseview.module;

import android.content.Context;
import android.os.Build;

import com.galnelin.hce.sdk.galnelin.HceSdkFactory;

public class UserInfoUtil {
    private String IMEI;
    private String INSTID_Account;
    private String INSTID_HCE;
    private String MCHNTID_Account;
    private String MCHNTID_HCE;
    private String MobileType;
    private String OSVersion;
    private String SDKversion;
    private String accountPhone;
    private String accountToken;
    private String cardCity;
    private String cardNo;
    private String cityCode;
    private String locationCitycode;
    private String locationCityname;
    private String userid;

    /**
     * Returns Build.VERSION.RELEASE. If reading it throws an Exception, the trace is printed and
     * "" is returned, so callers get an empty string instead of the exception.
     */
    private static String MobileSystem() {
        try {
            return Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same pattern as MobileSystem, but reads Build.MODEL.
     */
    private static String MobileType() {
        try {
            return Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Delegates to the HCE SDK instance for this context; the context is used both to obtain the
     * instance and for the id lookup itself.
     */
    public static String getIMEI(Context context) {
        return HceSdkFactory.getInstance(context).getDeviceId(context);
    }

    /**
     * Reads Build.MODEL on every call. A value passed to setMobileType is stored in the field but
     * never returned here.
     */
    public static String getMobileType() {
        return MobileType();
    }

    /**
     * Reads Build.VERSION.RELEASE on every call. A value passed to setOSVersion is stored but not
     * returned by this method.
     */
    public static String getOSVersion() {
        return MobileSystem();
    }

    public String getAccountPhone() {
        return accountPhone;
    }

    public String getAccountToken() {
        return accountToken;
    }

    public String getCardCity() {
        return cardCity;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getINSTID_Account() {
        return INSTID_Account;
    }

    public String getINSTID_HCE() {
        return INSTID_HCE;
    }

    public String getLocationCitycode() {
        return locationCitycode;
    }

    public String getLocationCityname() {
        return locationCityname;
    }

    public String getMCHNTID_Account() {
        return MCHNTID_Account;
    }

    public String getMCHNTID_HCE() {
        return MCHNTID_HCE;
    }

    public String getSDKversion() {
        return SDKversion;
    }

    public String getUserid() {
        return userid;
    }

    public void setAccountPhone(String accountPhone) {
        this.accountPhone = accountPhone;
    }

    public void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
    }

    public void setCardCity(String cardCity) {
        this.cardCity = cardCity;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * IMEI is only written in this class. There is no instance getter for it, and the static
     * getIMEI asks the SDK instead.
     */
    public void setIMEI(String s) {
        IMEI = s;
    }

    public void setINSTID_Account(String s) {
        INSTID_Account = s;
    }

    public void setINSTID_HCE(String s) {
        INSTID_HCE = s;
    }

    public void setLocationCitycode(String locationCitycode) {
        this.locationCitycode = locationCitycode;
    }

    public void setLocationCityname(String locationCityname) {
        this.locationCityname = locationCityname;
    }

    public void setMCHNTID_Account(String s) {
        MCHNTID_Account = s;
    }

    public void setMCHNTID_HCE(String s) {
        MCHNTID_HCE = s;
    }

    public void setMobileType(String s) {
        MobileType = s;
    }

    public void setOSVersion(String s) {
        OSVersion = s;
    }

    public void setSDKversion(String s) {
        SDKversion = s;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
