package com.eltavik.cardpass.bean;

/**
 * The DIY card settings (the main DiySettingBean) under the other version's name.
 */
public class DIYSettingBean extends DiySettingBean {
}
