package com.eltavik.cardpass.base.config;

/**
 * The CCB service's request and upload addresses. They are not in the code, and the CCB network
 * layer here sends nothing (helper.network.NetworkRequester), so they stay empty.
 */
public class ApiUrls {
    public static final String REQUEST_URL = "";
    public static final String UPLOAD_URL = "";
}
