package com.brabetix.baseview.module;

/**
 * The result part of the IP location reply; ad_info is parsed again as LocationIpAdInfo.
 */
public class LocationIpResultInfo {
    private Object ad_info;

    public Object getAd_info() {
        return ad_info;
    }
}
