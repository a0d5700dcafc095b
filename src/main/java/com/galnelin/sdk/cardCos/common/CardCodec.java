package com.galnelin.sdk.cardCos.common;

/**
 * Status words (ISO 7816-4 / PBOC) the card answers with. The names of the card handler and of the
 * command dispatcher stand side by side for the same words.
 */
public class CardCodec {
    public static final String SW_OK = "9000";

    /** CLA not supported. */
    public static final String UNSUPPORTED = "6E00";
    public static final String SW_CLA_NOT_SUPPORTED = UNSUPPORTED;

    /** INS not supported. */
    public static final String UNKNOWN_ERROR = "6D00";
    public static final String SW_INS_NOT_SUPPORTED = UNKNOWN_ERROR;

    /** Wrong P1 P2 (or a command too short to carry them). */
    public static final String INVALID_COMMAND = "6A86";
    public static final String SW_INVALID_PARAM = INVALID_COMMAND;

    /** Function not supported. */
    public static final String NOT_SUPPORTED = "6A81";
    public static final String SW_REJECTED = NOT_SUPPORTED;

    /** Conditions of use not satisfied. */
    public static final String PURCHASE_REJECTED = "6985";
    public static final String SW_CONNECTED = PURCHASE_REJECTED;

    /** Wrong length (Lc does not match the data). */
    public static final String WRONG_LENGTH = "6700";

    /** Application or file not found. */
    public static final String NOT_FOUND = "6A82";

    /** No precise diagnosis: sent when there is no answer to give. */
    public static final String EMPTY_RESPONSE = "6F00";

    /** Record not found. */
    public static final String RECORD_NOT_FOUND = "6A83";

    /** Referenced data not found. */
    public static final String DATA_NOT_FOUND = "6A88";

    /** Security status not satisfied. */
    public static final String SECURITY_NOT_SATISFIED = "6982";

    /** Wrong PIN (no retry count kept). */
    public static final String PIN_WRONG = "63C0";

    /** Insufficient balance. */
    public static final String INSUFFICIENT_BALANCE = "9401";

    /** MAC or TAC not available (GET TRANSACTION PROOF). */
    public static final String MAC_NOT_AVAILABLE = "9406";
}
