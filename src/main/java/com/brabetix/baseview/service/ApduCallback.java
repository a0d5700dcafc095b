package com.brabetix.baseview.service;

import com.brabetix.baseview.common.LogUtil;
import com.galnelin.hce.sdk.galnelin.HceCallback;
import com.galnelin.sdk.cardCos.model.SocketMACInfo;
import com.vfchce.tool.util.model.VCardInfo;

/**
 * Tap callback of HceService: relays each APDU pair, starts the socket service on a transit SELECT,
 * and turns the tap result into a vibration and a result broadcast (see ResultNotifyTask).
 */
final class ApduCallback implements HceCallback {
    private HceService service;

    ApduCallback(HceService service) {
        this.service = service;
    }

    @Override
    public final void onCmd(String arrive, String receive) {
        HceService.sendApduBroadcast(service, arrive, receive);
        HceService.checkSelectAid(service, arrive);
    }

    /**
     * 101 not logged in, 106 city not supported, 500 login expired; any other code is a tap error.
     */
    @Override
    public final void onError(String code, String msg) {
        LogUtil.printError("HceService", "onError code=" + code + " msg=" + msg);
        if ("101".equals(code)) {
            HceService.postResult(service, ResultNotifyTask.NOT_LOGIN);
        } else if ("106".equals(code)) {
            HceService.postResult(service, ResultNotifyTask.WHITE_USER);
        } else if ("500".equals(code)) {
            HceService.postResult(service, ResultNotifyTask.EXIST_DIALOG);
        } else {
            HceService.postResult(service, ResultNotifyTask.CONSUME_ERROR);
        }
    }

    @Override
    public final void onMacSocket(SocketMACInfo info) {
        LogUtil.printError("HceService", "onMacSocket");
    }

    /**
     * sum is the amount of the tap in cents.
     */
    @Override
    public final void onSuccess(int code, int sum, int extra, int trafficType, int state) {
        LogUtil.printError("HceService", "onSuccess code=" + code + " sum=" + sum + " balance=" + extra);
        service.consumeMoney = sum;
        service.messageHandler.sendEmptyMessage(0);
        HceService.postResult(service, ResultNotifyTask.CONSUME_SUCCESS);
    }

    @Override
    public final void onVCardInfo(VCardInfo info) {
        LogUtil.printError("HceService", "onVCardInfo state=" + (info != null ? info.getState() : -1));
    }
}
