/*
 * Read-only token reply; expires_in is held as a long, unlike UserLoginBean's string expires_in,
 * so no conversion from text is needed.
 */
package com.eltavik.cardpass.bean.travel;

/**
 * OAuth token of the travel-card server.
 */
public class TravelCardTokenBean {
    private String access_token;
    private String token_type;
    private long expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public long getExpires_in() {
        return expires_in;
    }
}
