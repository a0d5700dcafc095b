/*
 * Describes one grid cell: an image resource id, a title and a bottom flag. Each is set by a
 * chained setter that returns this.
 */
package com.eltavik.cardpass.bean;

import com.eltavik.cardpass.R;

public class HomeGridBean {
    /**
     * Defaults to the ic_launcher mipmap resource, so a cell whose image is never set still holds
     * a valid id.
     */
    private int res_id   = R.mipmap.ic_launcher;
    private String title = "";
    boolean isBottom     = false;

    public int getRes_id() {
        return res_id;
    }

    public HomeGridBean setRes_id(int res_id) {
        this.res_id = res_id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public HomeGridBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public boolean isBottom() {
        return isBottom;
    }

    public HomeGridBean setBottom(boolean bottom) {
        isBottom = bottom;
        return this;
    }
}
