package com.brabetix.baseview.module;

/**
 * Open-card icon data (getSdkResource open_card): guide images and the tips.
 */
public class OpenCardIconInfo {
    private String guide_image;
    private String front_guide_image;
    private LittleImg[] little_img;

    public String getGuide_image() {
        return guide_image;
    }

    public String getFront_guide_image() {
        return front_guide_image;
    }

    public LittleImg[] getLittle_img() {
        return little_img;
    }
}
