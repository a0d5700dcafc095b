package com.galnelin.sdk.cardCos.common;

/**
 * The header fields of a command APDU as hex strings of one byte each.
 */
public class ApduHeader {
    public String cla;
    public String ins;
    public String p1;
    public String p2;
    public String lc;
}
