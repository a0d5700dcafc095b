/*
 * Maps five names to the fixed int constants 0x7f110000 through 0x7f110004, numbered in the
 * alphabetical order of the names; a private constructor blocks instances.
 */
package com.eltavik.cardpass;

public final class R$xml {
    public static final int file_paths = 0x7f110000;
    public static final int network_security_config = 0x7f110002;
    public static final int shortcuts = 0x7f110004;
    public static final int hce_aid2 = 0x7f110001;

    public static final int nfc_tech_filter = 0x7f110003;

    private R$xml() {
    }
}
