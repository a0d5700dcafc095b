/*
 * Turns card-processing listener events into HceCallback calls, updating HceServiceUtil's static
 * state on the way. A success stores the amount, stamps the consume time, parses the record status
 * once and passes its first two values on as traffic type and state.
 */
package com.galnelin.hce.sdk.hceservice;

import com.tool.common.AppLogger;
import com.brabetix.baseview.common.DateUtil;
import com.vfchce.tool.util.CardProcessListener;
import com.galnelin.hce.sdk.galnelin.HceCallback;
import com.galnelin.sdk.cardCos.model.SocketMACInfo;
import com.galnelin.sdk.cardCos.model.UpdateRecordInfo;

final class HceServiceCallbackAdapter implements CardProcessListener {

    final HceCallback callback;

    HceServiceCallbackAdapter(HceCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(int code, int sum, int extra, UpdateRecordInfo record) {
        HceServiceUtil.prefs.setValue("sum", sum);
        try {
            HceState.consumeTime = Long.parseLong(DateUtil.formatNow("yyyyMMddHHmmss"));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Parsed only while the cached value is null, so later successes reuse the first result.
        if (HceServiceUtil.cachedSfiStatus == null) {
            HceServiceUtil.cachedSfiStatus = HceServiceUtil.parseUpdateRecord(record);
        }

        if (HceServiceUtil.cachedSfiStatus != null && HceServiceUtil.cachedSfiStatus.length >= 2) {
            HceServiceUtil.pendingCount = HceServiceUtil.cachedSfiStatus[0];
            AppLogger.i(HceServiceUtil.TAG, " trafficType=" + HceServiceUtil.pendingCount);
            HceServiceUtil.sequence = HceServiceUtil.cachedSfiStatus[1];
            AppLogger.i(HceServiceUtil.TAG, " state=" + HceServiceUtil.sequence);
        }

        callback.onSuccess(code, sum, extra, HceServiceUtil.pendingCount, HceServiceUtil.sequence);
        // Set after the caller's callback in both the success and the error path.
        HceServiceUtil.processing = true;
    }

    @Override
    public final void onMacSocket(SocketMACInfo info) {
        callback.onMacSocket(info);
    }

    @Override
    public final void onError(String s) {
        AppLogger.i(HceServiceUtil.TAG, "刷卡错误 onError=" + s);
        callback.onError("" + s, "" + s);
        HceServiceUtil.processing = true;
    }

    @Override
    public final void onCmd(String s, String s2) {
        callback.onCmd(s, s2);
        // Each command is also scanned for a city code.
        HceServiceUtil.savePostCity(s);
    }
}
