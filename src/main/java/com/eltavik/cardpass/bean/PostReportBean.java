/*
 * Gathers the fields of a report to be submitted: phone number, title, reason, reason description,
 * position and a list of image strings. The String fields start as null. report_img starts as an
 * empty ArrayList, so images can be added through getReport_img without a null check.
 */
package com.eltavik.cardpass.bean;

import java.util.ArrayList;
import java.util.List;

public class PostReportBean {
    String phone_number;
    String title_text;
    String reason_text;
    String reason_describe_text;
    String position_text;
    List<String> report_img = new ArrayList<>();

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getTitle_text() {
        return title_text;
    }

    public void setTitle_text(String title_text) {
        this.title_text = title_text;
    }

    public String getReason_text() {
        return reason_text;
    }

    public void setReason_text(String reason_text) {
        this.reason_text = reason_text;
    }

    public String getReason_describe_text() {
        return reason_describe_text;
    }

    public void setReason_describe_text(String reason_describe_text) {
        this.reason_describe_text = reason_describe_text;
    }

    public String getPosition_text() {
        return position_text;
    }

    public void setPosition_text(String position_text) {
        this.position_text = position_text;
    }

    public List<String> getReport_img() {
        return report_img;
    }

    /**
     * Stores the given list reference without copying it, so later changes to the caller's list
     * show up here. Passing null makes getReport_img return null.
     */
    public void setReport_img(List<String> report_img) {
        this.report_img = report_img;
    }
}
