/*
 * Holds price, points and four text settings, all as strings with non-null defaults: price_number
 * and points_number start as the string "-1", the text fields as empty strings. Each setter
 * returns this so several can be chained, and the fields are package-private.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class DiySettingBean extends BaseBean implements Serializable {
    /**
     * Callers that parse price_number or points_number get -1 until a setter supplies another
     * value; a setter passing null replaces the default with null.
     */
    String price_number = "-1";
    String points_number = "-1";
    String letter_text = "";
    String mustknow_editor = "";
    String yearinnfo = "";
    String yearinnfo_html = "";

    public String getLetter_text() {
        return letter_text;
    }

    public String getMustknow_editor() {
        return mustknow_editor;
    }

    public String getPoints_number() {
        return points_number;
    }

    public String getPrice_number() {
        return price_number;
    }

    public String getYearinnfo() {
        return yearinnfo;
    }

    public String getYearinnfo_html() {
        return yearinnfo_html;
    }

    public DiySettingBean setLetter_text(String letter_text) {
        this.letter_text = letter_text;
        return this;
    }

    public DiySettingBean setMustknow_editor(String mustknow_editor) {
        this.mustknow_editor = mustknow_editor;
        return this;
    }

    public DiySettingBean setPoints_number(String points_number) {
        this.points_number = points_number;
        return this;
    }

    public DiySettingBean setPrice_number(String price_number) {
        this.price_number = price_number;
        return this;
    }

    public DiySettingBean setYearinnfo(String yearinnfo) {
        this.yearinnfo = yearinnfo;
        return this;
    }

    public DiySettingBean setYearinnfo_html(String yearinnfo_html) {
        this.yearinnfo_html = yearinnfo_html;
        return this;
    }

}
