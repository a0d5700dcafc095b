/*
 * Holds one card cost record as Serializable fields with get/set pairs: an amount, several codes
 * and numbers, a creation time, a flag, a total, a name and a transaction number. Only
 * money_number is numeric. Every other field, including is_brt_boolean and total_money_number, is
 * a String, so the caller must parse before doing arithmetic or a boolean test.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class HomeCardCostBean implements Serializable {

    /**
     * An int, so it reads 0 when never set. This class gives it no unit.
     */
    private int money_number;
    private String ludui_code_number;
    private String company_code;
    /**
     * Kept as text; no date format is enforced here.
     */
    private String create_datetime;
    private String serial_no_number;
    private String bus_no_number;
    private String line_no_number;
    private String terminal_no_number;
    /**
     * A String despite its boolean-style name, so a check compares text, for example
     * "true".equals(getIs_brt_boolean()), rather than testing a boolean.
     */
    private String is_brt_boolean;
    /**
     * Also a String, unlike money_number, so adding it to money_number needs a parse first.
     */
    private String total_money_number;
    private String name_text;
    private String transaction_number;

    public int getMoney_number() {
        return money_number;
    }

    public void setMoney_number(int money_number) {
        this.money_number = money_number;
    }

    public String getLudui_code_number() {
        return ludui_code_number;
    }

    public void setLudui_code_number(String ludui_code_number) {
        this.ludui_code_number = ludui_code_number;
    }

    public String getCompany_code() {
        return company_code;
    }

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public String getSerial_no_number() {
        return serial_no_number;
    }

    public void setSerial_no_number(String serial_no_number) {
        this.serial_no_number = serial_no_number;
    }

    public String getBus_no_number() {
        return bus_no_number;
    }

    public void setBus_no_number(String bus_no_number) {
        this.bus_no_number = bus_no_number;
    }

    public String getLine_no_number() {
        return line_no_number;
    }

    public void setLine_no_number(String line_no_number) {
        this.line_no_number = line_no_number;
    }

    public String getTerminal_no_number() {
        return terminal_no_number;
    }

    public void setTerminal_no_number(String terminal_no_number) {
        this.terminal_no_number = terminal_no_number;
    }

    public String getIs_brt_boolean() {
        return is_brt_boolean;
    }

    public void setIs_brt_boolean(String is_brt_boolean) {
        this.is_brt_boolean = is_brt_boolean;
    }

    public String getTotal_money_number() {
        return total_money_number;
    }

    public void setTotal_money_number(String total_money_number) {
        this.total_money_number = total_money_number;
    }

    public String getName_text() {
        return name_text;
    }

    public void setName_text(String name_text) {
        this.name_text = name_text;
    }

    public String getTransaction_number() {
        return transaction_number;
    }

    public void setTransaction_number(String transaction_number) {
        this.transaction_number = transaction_number;
    }
}
