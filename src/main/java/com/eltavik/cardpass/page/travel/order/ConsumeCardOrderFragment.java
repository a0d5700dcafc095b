/*
 * Order-list tab that requests orders of kind "3".
 */
package com.eltavik.cardpass.page.travel.order;

public class ConsumeCardOrderFragment extends AllTravelCardOrderFragment {
    @Override
    String getOrderType() {
        return "3";
    }
}
