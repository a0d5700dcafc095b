package com.brabetix.baseview.common;

/**
 * Names of the host app that the card screen uses: its package prefix and the screen to return to.
 */
public final class ActivityNames {
    /**
     * Package prefix of the host app's activities, looked for among the running tasks.
     */
    public static String vfcPackagePrefix = "com.eltavik.cardpass";
    /**
     * Host screen started when the card screen is left with back.
     */
    public static String hceActivityName = "com.eltavik.cardpass.MainActivity";
    /**
     * Host screen started, with the outHce flag, when the card module is quit.
     */
    public static String outHceActivityName = "com.eltavik.cardpass.MainActivity";
}
