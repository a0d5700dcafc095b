package com.brabetix.baseview.module;

/**
 * Request of the H5 page to the JS bridge; data holds the JSON of the call.
 */
public class ResponeInfo {
    private String data;

    public String getData() {
        return data;
    }
}
