/*
 * Order-list tab that requests orders of kind "2".
 */
package com.eltavik.cardpass.page.travel.order;

public class RechargeCardOrderFragment extends AllTravelCardOrderFragment {
    @Override
    String getOrderType() {
        return "2";
    }
}
