package com.galnelin.sdk.cardCos.model;

/**
 * A record written during a purchase (80 DC, Gson bean): binSFI is its member name in the app data
 * (BIN_FILE_<SFI>_<record>), data its hex content.
 */
public class UpdataCardSFI {
    private String binSFI;
    private String data;

    public String getBinSFI() {
        return binSFI;
    }

    public void setBinSFI(String binSFI) {
        this.binSFI = binSFI;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
