/*
 * Checked exception whose only state is the message given to its constructor.
 */
package com.eltavik.cardpass.tools.busqr;

public class BusQRException extends Exception{
    public BusQRException(String exception) {
        super(exception);
    }
}
