/*
 * Holds one range option: a text label, a number and a selection flag, all with non-null defaults
 * (empty string, 0 and false). Setters return this, so an option can be built in one chain.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

/***
 * 寻物方位
 *
 */
public class SeekRangeBean implements Serializable{
    String rangeStr = "";
    int rangeNum = 0;
    boolean isSelected = false;

    public String getRangeStr() {
        return rangeStr;
    }

    public SeekRangeBean setRangeStr(String rangeStr) {
        this.rangeStr = rangeStr;
        return this;
    }

    public int getRangeNum() {
        return rangeNum;
    }

    public SeekRangeBean setRangeNum(int rangeNum) {
        this.rangeNum = rangeNum;
        return this;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public SeekRangeBean setSelected(boolean selected) {
        isSelected = selected;
        return this;
    }

    /**
     * The no-argument constructor leaves those defaults in place.
     */
    public SeekRangeBean(){

    }

}
