// Stand-in for the MSA OAID SDK (not served): only what the app calls.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
