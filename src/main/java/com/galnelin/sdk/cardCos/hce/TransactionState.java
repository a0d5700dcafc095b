package com.galnelin.sdk.cardCos.hce;

/**
 * Per-handler transaction state holder; it carries no data of its own.
 */
public class TransactionState {
}
