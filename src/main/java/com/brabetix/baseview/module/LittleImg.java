package com.brabetix.baseview.module;

/**
 * One tip of the open-card icon data: icon URL, title and subtitle.
 */
public class LittleImg {
    private String img;
    private String img_describe;
    private String subtitle;

    public String getImg() {
        return img;
    }

    public String getImg_describe() {
        return img_describe;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
