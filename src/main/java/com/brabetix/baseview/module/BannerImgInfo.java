package com.brabetix.baseview.module;

/**
 * One banner entry of the ride-card icon data: image URL and the page it opens.
 */
public class BannerImgInfo {
    private String img;
    private String img_url;

    public String getImg() {
        return img;
    }

    public String getImg_url() {
        return img_url;
    }
}
