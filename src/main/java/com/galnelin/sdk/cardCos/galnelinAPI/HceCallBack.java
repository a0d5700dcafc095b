package com.galnelin.sdk.cardCos.galnelinAPI;

import com.galnelin.sdk.cardCos.model.SocketMACInfo;
import com.galnelin.sdk.cardCos.model.UpdateRecordInfo;

/**
 * Results of the card OS for one tap: each command/response pair, errors (status word or card OS
 * code), purchase data for an online MAC, and a completed purchase (code 0, amount, new balance,
 * written records).
 */
public interface HceCallBack {

    void onSuccess(int code, int sum, int balance, UpdateRecordInfo record);

    void onError(String code);

    void onCmd(String command, String response);

    void onMacSocket(SocketMACInfo info);
}
