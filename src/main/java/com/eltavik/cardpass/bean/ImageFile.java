package com.eltavik.cardpass.bean;

import java.io.File;
import java.io.Serializable;

/**
 * A picked image with the type and name it is uploaded under, and the address it got.
 */
public class ImageFile implements Serializable {
    private File file;
    private String image_type;
    private String image_name;
    private String url;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getImage_type() {
        return image_type;
    }

    public void setImage_type(String image_type) {
        this.image_type = image_type;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
