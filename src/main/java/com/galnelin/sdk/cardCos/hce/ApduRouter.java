/*
 * Maps a command APDU, already turned into hex, to a hex response string. It switches first on the
 * class byte, then on the instruction byte, and the card type decides the outcome. For "wallet",
 * most commands go to a WalletCommandHandler that this router owns. For "cash", a few commands get
 * fixed status words and the rest report UNKNOWN_ERROR through the callback; for any other card
 * type most branches return an empty string. CLA 80 instructions with no case of their own, and
 * all CLA 84 commands, drop through to a second switch that handles block and unblock.
 */
package com.galnelin.sdk.cardCos.hce;

import android.content.Context;
import android.os.Handler;

import com.google.gson.JsonObject;
import com.galnelin.sdk.cardCos.common.ApduHeader;
import com.galnelin.sdk.cardCos.common.CardCodec;
import com.galnelin.sdk.cardCos.galnelinAPI.HceCallBack;

public class ApduRouter {
    private Context context;
    /**
     * One header instance is reused by every route call, so a field a call does not write keeps
     * the value from the previous command; for example, lc is not written for a command of exactly
     * eight hex characters.
     */
    private ApduHeader header;
    /**
     * This handler is created per router, so its state, including the tradeType read by the
     * purchase branch, belongs to this router's instance alone.
     */
    private WalletCommandHandler walletHandler;

    public ApduRouter(Context context) {
        this.context = context;
        this.header = new ApduHeader();
        this.walletHandler = new WalletCommandHandler(context);
    }
    /**
     * Used only when the class byte matches no case; it reports CardCodec.UNSUPPORTED and returns
     * it.
     */
    private String unsupported(HceCallBack callBack) {
        String errorCode = CardCodec.UNSUPPORTED;
        callBack.onError(errorCode);
        return errorCode;
    }
    /**
     * Reports without returning, for branches whose response differs from the code they report or
     * that report more than once.
     */
    private void reportError(String errorCode, HceCallBack hceCallBack) {
        hceCallBack.onError(errorCode);
    }
    /**
     * Common error exit: the same UNKNOWN_ERROR code goes to onError and back to the caller as the
     * response.
     */
    private String unknownError(HceCallBack callBack) {
        String errorCode = CardCodec.UNKNOWN_ERROR;
        callBack.onError(errorCode);
        return errorCode;
    }
    /**
     * apduStr must be upper-case hex of at least eight characters, because the first four bytes
     * are read without a check. Example: 00B0830000 with cardType wallet sets cla 00, ins B0, p1
     * 83, p2 00 and lc 00, then returns walletHandler.readBinary.
     */
    public String route(String apduStr, String appKey, JsonObject appConfig, boolean cryptoEnabled, final String cardType, Handler handler, HceCallBack callBack) {
        header.cla = apduStr.substring(0,2);
        header.ins = apduStr.substring(2,4);
        header.p1 = apduStr.substring(4,6);
        header.p2 = apduStr.substring(6,8);

        if(apduStr.length()>8)
            header.lc = apduStr.substring(8,10);

        // This empty string is the result for an unrecognised card type in most branches, and for
        // CLA 84 commands other than block and unblock.
        String response = "";

        switch (header.cla)	{
            case "00":
                switch (header.ins)	{
                    case "20":
                        // For cash, verify always succeeds with SW_OK and no callback; a card type
                        // that is neither wallet nor cash gets the empty response.
                        if("wallet".equals(cardType))
                            return walletHandler.verifyPin(apduStr, appKey, appConfig);
                        if("cash".equals(cardType))
                            response= CardCodec.SW_OK;
                        return response;
                    // Instructions 82 and C0 fail with UNKNOWN_ERROR for every card type.
                    case "82":
                    case "C0":
                        return unknownError(callBack);
                    case "84":
                        if("wallet".equals(cardType))
                            return walletHandler.getChallenge(apduStr);
                        if("cash".equals(cardType))
                            return unknownError(callBack);
                        return response;
                    case "B0":
                        if("wallet".equals(cardType))
                            return walletHandler.readBinary(apduStr, appConfig);
                        if("cash".equals(cardType))
                            return unknownError(callBack);
                        return response;
                    case "B2":
                        if("wallet".equals(cardType))
                            return walletHandler.readRecord(apduStr, appConfig);
                        // Cash answers NOT_FOUND without notifying the callback.
                        if("cash".equals(cardType))
                            response= CardCodec.NOT_FOUND;
                        return response;
                    case "D6":
                        if("wallet".equals(cardType))
                            return walletHandler.updateBinary(apduStr);
                        // Cash gets UNKNOWN_ERROR here without any onError call, unlike update
                        // binary under CLA 04.
                        if("cash".equals(cardType))
                            response= CardCodec.UNKNOWN_ERROR;
                        return response;
                    // DC has no cash branch, so cash gets the empty response.
                    case "DC":
                        if("wallet".equals(cardType))
                            return walletHandler.updateRecord(apduStr);
                        return response;
                    case "E2":
                        if("wallet".equals(cardType))
                            return walletHandler.appendRecord(apduStr);
                        if("cash".equals(cardType))
                            return unknownError(callBack);
                        return response;
                    default:
                        return unknownError(callBack);
                }
            // CLA 04 accepts only D6, E2 and DC; any other instruction reports UNKNOWN_ERROR.
            case "04":
                switch (header.ins)	{
                    // No break here; only a cardType other than wallet or cash falls into E2,
                    // which returns the empty response.
                    case "D6":
                        if("wallet".equals(cardType))
                            return walletHandler.updateBinary(apduStr);
                        else if("cash".equals(cardType)){
                            String errorCode = CardCodec.UNKNOWN_ERROR;
                            reportError(errorCode, callBack);
                            return errorCode;
                        }
                        // 继续按 E2 处理
                    case "E2":
                        if("wallet".equals(cardType))
                            return walletHandler.appendRecord(apduStr);
                        if("cash".equals(cardType))
                            return unknownError(callBack);
                        return response;
                    case "DC":
                        if("wallet".equals(cardType))
                            return walletHandler.updateRecord(apduStr);
                        if("cash".equals(cardType))
                            return unknownError(callBack);
                        return response;
                    default:
                        return unknownError(callBack);
                }
            case "80":
                switch (header.ins)	{
                    case "50":
                        if("wallet".equals(cardType)) {
                            // P1 01 or 03 runs initialization, and P1 00, 02, 04 or 05 reports
                            // NOT_SUPPORTED. Any other P1 returns INVALID_COMMAND with no
                            // callback; for example, P1 07 takes that last path.
                            if (("01".equals(header.p1)) || ("03".equals(header.p1))) {
                                return walletHandler.initialize(apduStr, appKey, appConfig, handler);
                            }
                            if (("00".equals(header.p1)) || ("02".equals(header.p1))
                                    || ("04".equals(header.p1)) || ("05".equals(header.p1))) {
                                response = CardCodec.NOT_SUPPORTED;
                                reportError(response, callBack);
                                return response;
                            }
                            return CardCodec.INVALID_COMMAND;
                        }
                        if("cash".equals(cardType))
                            return unknownError(callBack);
                        return response;
                    case "54":
                        // This check comes before the card-type check, so with crypto enabled
                        // every purchase is refused: onError receives 205 while the response is
                        // PURCHASE_REJECTED.
                        if(cryptoEnabled){
                            response = "205";
                            reportError(response, callBack);
                            return CardCodec.PURCHASE_REJECTED;
                        }
                        if("wallet".equals(cardType)) {
                            if("00".equals(header.p1)){
                                response = CardCodec.NOT_SUPPORTED;
                                reportError(response, callBack);
                                return response;
                            }
                            if("01".equals(header.p1)){
                                // The purchase runs only when this router's wallet handler has
                                // tradeType 05, 06 or 09; otherwise the empty response is returned
                                // with no callback.
                                if ("06".equals(walletHandler.tradeType) || "09".equals(walletHandler.tradeType)
                                        || "05".equals(walletHandler.tradeType))
                                    return walletHandler.purchase(appKey, apduStr, appConfig, handler);
                                return response;
                            }
                            if ("03".equals(header.p1)){
                                response = CardCodec.INVALID_COMMAND;
                                reportError(response, callBack);
                                return response;
                            }
                            // P1 values other than 00, 01 and 03 also return the empty response
                            // without a callback.
                            return response;
                        }
                        if("cash".equals(cardType))
                            return unknownError(callBack);
                        return response;
                    case "58":
                        if("wallet".equals(cardType))
                        {
                            response = CardCodec.NOT_SUPPORTED;
                            reportError(response, callBack);
                            return response;
                        }
                        if("cash".equals(cardType))
                            return unknownError(callBack);
                        return response;
                    case "5A":
                        if("wallet".equals(cardType))
                            return walletHandler.getTransactionProof(apduStr, appConfig, handler);
                        if("cash".equals(cardType))
                            return unknownError(callBack);
                        return response;
                    case "5C":
                        if("wallet".equals(cardType))
                            return walletHandler.getBalance(apduStr, appKey, appConfig);
                        if("cash".equals(cardType))
                            return unknownError(callBack);
                        return response;
                    case "A8":
                        if("wallet".equals(cardType))
                            return unknownError(callBack);
                        // Cash answers with a fixed response string, while wallet reports
                        // UNKNOWN_ERROR.
                        if("cash".equals(cardType))
                            response= "800A7C0008010300100104019000";
                        return response;
                    case "AE":
                        if("wallet".equals(cardType))
                        {
                            // For wallet, onError receives UNKNOWN_ERROR twice, once here and once
                            // in unknownError; every card type returns UNKNOWN_ERROR.
                            String errorCode = CardCodec.UNKNOWN_ERROR;
                            reportError(errorCode, callBack);
                        }
                        return unknownError(callBack);
                    case "B4":
                        // B4 has no cash branch, so cash and unrecognised types get the empty
                        // response.
                        if("wallet".equals(cardType))
                            return unknownError(callBack);
                        return response;
                    case "CA":
                        // HceApduHandler.parseApdu answers 80 CA itself before it routes, so that
                        // caller never reaches this case.
                        if("wallet".equals(cardType))
                            return walletHandler.getData(apduStr, handler);
                        return response;
                    case "DC":
                        if("wallet".equals(cardType))
                            return walletHandler.updateCappData(apduStr, appKey, appConfig, handler);
                        if("cash".equals(cardType))
                            return unknownError(callBack);
                        return response;
                    default:
                        // Unmatched 80 instructions other than 1E and 18 report UNKNOWN_ERROR;
                        // all go through the block/unblock switch below.
                        if (!"1E".equals(header.ins) && !"18".equals(header.ins))
                            response = unknownError(callBack);
                        break;
                }
                // Leaves the outer switch so that the block/unblock switch below reads header.ins.
                break;
            // CLA 84 has no instructions of its own here; every 84 command is decided by the
            // switch below.
            case "84":
                break;
            default:
                return unsupported(callBack);
        }
        // 84 指令及未识别的 80 指令：应用锁定 / 解锁
        switch (header.ins)	{
            // For CLA 80, block and unblock arrive here without an earlier error report.
            case "1E":
                // For 1E under either CLA 80 or 84, wallet blocks the application and cash reports
                // UNKNOWN_ERROR; 18 below does the same with unblock.
                if("wallet".equals(cardType))
                    return walletHandler.blockApplication(apduStr);
                if("cash".equals(cardType))
                    return unknownError(callBack);
                return response;
            case "18":
                if("wallet".equals(cardType))
                    return walletHandler.unblockApplication(apduStr);
                if("cash".equals(cardType))
                    return unknownError(callBack);
                return response;
            // Returns the UNKNOWN_ERROR already reported for an unmatched CLA 80 instruction, or
            // the empty string for an unmatched CLA 84 one.
            default:
                return response;
        }
    }
}
