package com.galnelin.hce.sdk.galnelin;

import com.galnelin.sdk.cardCos.model.SocketMACInfo;
import com.vfchce.tool.util.model.VCardInfo;

/**
 * Tap (APDU processing) callback for the host HCE service.
 */
public interface HceCallback {

	void onCmd(String arrive, String receive);

	void onError(String code, String msg);

	void onMacSocket(SocketMACInfo info);

	void onSuccess(int code, int sum, int extra, int trafficType, int state);

	void onVCardInfo(VCardInfo info);
}
