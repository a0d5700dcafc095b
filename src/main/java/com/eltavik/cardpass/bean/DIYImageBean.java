package com.eltavik.cardpass.bean;

import java.io.Serializable;

/**
 * Reply of an image upload: the stored image's address.
 */
public class DIYImageBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
