/*
 * Order-list tab that requests orders of kind "1".
 */
package com.eltavik.cardpass.page.travel.order;

public class OpenCardOrderFragment extends AllTravelCardOrderFragment {
    @Override
    String getOrderType() {
        return "1";
    }
}
