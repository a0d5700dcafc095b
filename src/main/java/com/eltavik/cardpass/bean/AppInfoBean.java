package com.eltavik.cardpass.bean;

/**
 * Latest app version on the server: its code, name, what it fixes and whether it is forced (1).
 */
public class AppInfoBean {
    private int versionCode;
    private String appversion;
    private String versionfixed;
    private int isforced;

    public int getVersionCode() {
        return versionCode;
    }

    public String getAppversion() {
        return appversion;
    }

    public String getVersionfixed() {
        return versionfixed;
    }

    public int getIsforced() {
        return isforced;
    }
}
