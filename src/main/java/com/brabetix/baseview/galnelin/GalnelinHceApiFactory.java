/*
 * Hands out the entry API as the shared HceBaseViewApi instance, so callers see only the
 * interface.
 */
package com.brabetix.baseview.galnelin;

import android.content.Context;

import com.brabetix.baseview.common.HceBaseViewApi;

/**
 * Gives the HCE entry API singleton.
 */
public class GalnelinHceApiFactory {

    public static GalnelinHceApi getInstance(Context context) {
        return HceBaseViewApi.getInstance(context);
    }
}
