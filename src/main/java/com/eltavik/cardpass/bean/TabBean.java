/*
 * Stores three int resource ids for a tab: its name, its selected image and its unselected image.
 * Only setTabNameResId returns this for chaining, while the two image setters return void. The
 * class does not check that the ids refer to existing resources.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class TabBean extends BaseBean implements Serializable {
    private int tabSelectedImageResId;

    private int tabUnselectedImageResId;
    private int tabNameResId;

    /**
     * The argument order is name, selected image, unselected image. All three are ints, so swapped
     * arguments still compile and only show up as wrong text or images.
     */
    public TabBean(int tabNameResId,int tabSelectedImageResId,int tabUnselectedImageResId) {
        this.tabNameResId=tabNameResId;
        this.tabSelectedImageResId=tabSelectedImageResId;
        this.tabUnselectedImageResId=tabUnselectedImageResId;
    }

    public int getTabNameResId() {
        return tabNameResId;
    }

    public int getTabSelectedImageResId() {
        return tabSelectedImageResId;
    }

    public int getTabUnselectedImageResId() {
        return tabUnselectedImageResId;
    }

    public TabBean setTabNameResId(int tabNameResId) {
        this.tabNameResId = tabNameResId;
        return this;
    }

    public void setTabSelectedImageResId(int tabSelectedImageResId) {
        this.tabSelectedImageResId = tabSelectedImageResId;
    }

    public void setTabUnselectedImageResId(int tabUnselectedImageResId) {
        this.tabUnselectedImageResId = tabUnselectedImageResId;
    }
}
