package com.brabetix.baseview.module;

/**
 * Reply of the IP location service; result is parsed again as LocationIpResultInfo.
 */
public class LocationIpInfo {
    private Object result;

    public Object getResult() {
        return result;
    }
}
