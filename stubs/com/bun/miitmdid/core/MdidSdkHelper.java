// Stand-in for the MSA OAID SDK (not served): only what the app calls. This device offers no
// OAID service, so the listener hears "not supported" and the device-not-supported code returns.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    /** The SDK's ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT. */
    private static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
