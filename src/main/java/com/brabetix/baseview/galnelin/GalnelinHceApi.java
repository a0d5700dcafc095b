/*
 * Declares the HCE entry points: NFC state and setup, SDK start, entry and login returning
 * strings, the version, and three card calls that answer through a GalnelinHceCallBack.
 */
package com.brabetix.baseview.galnelin;

import android.app.Activity;
import android.content.Context;

/**
 * HCE entry API; implemented by common.HceBaseViewApi.
 */
public interface GalnelinHceApi {

    int getNFCState(Context context);

    int initNFC(Activity activity, int requestCode);

    String init(Context context, VfcHceInfo vfcHceInfo);

    String into(Context context, VfcHceInfo vfcHceInfo);

    String loginHce(Context context, VfcHceInfo vfcHceInfo);

    String getVersion(Context context);

    void getCardInfo(Context context, VfcHceInfo vfcHceInfo, GalnelinHceCallBack callback);

    void cleanCard(Context context, VfcHceInfo vfcHceInfo, GalnelinHceCallBack callback);

    void vfcCardQuery(Context context, VfcHceInfo vfcHceInfo, GalnelinHceCallBack callback);
}
