package com.tool.util;

/**
 * Class name of the host app's HCE service, started by the SDK.
 */
public class ServiceConfig {
    public static String serviceClassName = "com.brabetix.baseview.service.HceService";
}
