package com.galnelin.sdk.cardCos.hce;

/**
 * AIDs whose commands go to the command dispatcher (China T-Union transit application).
 */
public class AppIdList {
    public static String[] ids = {"A000000632010105"};
}
