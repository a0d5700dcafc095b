/*
 * Checked exception carrying only a message; callers must catch or declare it.
 */
package com.eltavik.cardpass.nfc.zyreader;

public class ReadCardException extends Exception{

    public ReadCardException(String s) {
        super(s);
    }
}
