/*
 * Holds shared constants: the main activity's class name and its intent action string. It also
 * holds key names for SDK values such as user identity, location, institution and merchant ids,
 * icons and flags. The fields are public and not final, so any code can reassign them at run time.
 */
package com.brabetix.baseview.common;

import com.brabetix.baseview.activity.HceMainActivity;

public final class SdkConstants {
    /**
     * The fully qualified name taken from the class object, so it always matches HceMainActivity's
     * actual package and name.
     */
    public static String mainActivityName = HceMainActivity.class.getCanonicalName();

    public static String openCardIconKey = "OpenCardIcon";
    public static String rideCardIconKey = "RideCardIcon";
    public static String productNameKey = "product_name";
    public static String copyrightKey = "copyright";
    public static String locationCityCodeKey = "locationCitycode";
    public static String locationCityNameKey = "locationCityname";
    public static String phoneKey = "phone";
    public static String userIdKey = "userid";
    public static String openIdKey = "openid";
    public static String accountTokenKey = "accountToken";
    public static String noticeInfoKey = "noticeInfo";
    public static String instIdHceKey = "INSTID_HCE";
    public static String mchntIdHceKey = "MCHNTID_HCE";
    public static String instIdAccountKey = "INSTID_Account";
    public static String mchntIdAccountKey = "MCHNTID_Account";
    public static String weixinPayInitiatorKey = "WeiXinPay_initiator";
    public static String vfcTag = "vfc";
    public static String h5Tag = "H5";
    public static String checkRootKey = "checkRoot";
    public static String idCardNoKey = "idenfiycardno";
    public static String trueNameKey = "truename";
    public static String channelKey = "channel";

    public static String mainActivityAction = "com.brabetix.hce.activity.main";
}
