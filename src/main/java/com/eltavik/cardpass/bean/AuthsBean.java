package com.eltavik.cardpass.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's real-name checks: one entry per kind (photo, hscard, unionPay, bestpay) with its
 * status (-1 failed, 0 under review, 1 passed, 2 not started).
 */
public class AuthsBean implements Serializable {
    private List<ListBean> list = new ArrayList<>();

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String name_text;
        private int status_number;

        public String getName_text() {
            return name_text;
        }

        public int getStatus_number() {
            return status_number;
        }
    }
}
