package com.tool.model;

/**
 * Server addresses of the SDK: HCE server, APDU log (nfclog) server and account (php) server.
 */
public class UrlInfo {
    private String hceUrl;
    private String nfclogUrl;
    private String phpURL;

    public String getHceUrl() {
        return hceUrl;
    }

    public void setHceUrl(String hceUrl) {
        this.hceUrl = hceUrl;
    }

    public String getNfclogUrl() {
        return nfclogUrl;
    }

    public void setNfclogUrl(String nfclogUrl) {
        this.nfclogUrl = nfclogUrl;
    }

    public String getPhpURL() {
        return phpURL;
    }

    public void setPhpURL(String phpURL) {
        this.phpURL = phpURL;
    }
}
