/*
 * Holds a tagged group of bus lines: a tag name, an integer type and a list of BusLineBean
 * entries. Each setter returns this, so one expression can fill it.
 */
package com.eltavik.cardpass.bean;

import java.util.ArrayList;
import java.util.List;

public class BusCollectionBean {

    String tag_name = "";
    int type = 0;
    /**
     * Starts as an empty list, so getLines returns null only if setLines was given null. The
     * setter keeps the caller's list itself, not a copy.
     */
    List<BusLineBean> lines = new ArrayList<>();

    public String getTag_name() {
        return tag_name;
    }

    public BusCollectionBean setTag_name(String tag_name) {
        this.tag_name = tag_name;
        return this;
    }

    public List<BusLineBean> getLines() {
        return lines;
    }

    public BusCollectionBean setLines(List<BusLineBean> lines) {
        this.lines = lines;
        return this;
    }

    public int getType() {
        return type;
    }

    public BusCollectionBean setType(int type) {
        this.type = type;
        return this;
    }


}
