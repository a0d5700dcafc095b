package com.tool.retain;

/**
 * SDK settings held in memory: debug logging, the server URLs and the RSA key values, set by
 * HceSdkApi.setConfig (and kept in SPrefUtil for the next start).
 */
public class ConfigUtil {
    public static boolean LOGDEBUG = false;
    public static String HCE_URL = "";
    public static String nfclog_URL = "";
    public static String PHP_URL = "";
    public static String publicModulus = "";
    public static String privateModulus = "";
    public static String privateExponent = "";
}
