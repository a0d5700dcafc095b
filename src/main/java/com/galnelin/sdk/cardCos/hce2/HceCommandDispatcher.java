/*
 * Decodes the five-byte header of a hex command APDU and routes it by class and instruction. The
 * command goes either to a WalletCommandHandler or to a status word reported through the callback,
 * and the status word string is returned. The header is held in a field that every call
 * overwrites. Class 00 and 04 commands return from inside their switch, while class 80 and 84
 * continue to a final step where instruction 18 goes to unblockApplication.
 */
package com.galnelin.sdk.cardCos.hce2;

import android.content.Context;
import android.os.Handler;

import com.google.gson.JsonObject;
import com.galnelin.sdk.cardCos.common.ApduHeader;
import com.galnelin.sdk.cardCos.common.CardCodec;
import com.galnelin.sdk.cardCos.galnelinAPI.HceCallBack;
import com.galnelin.sdk.cardCos.hce.WalletCommandHandler;

/**
 * Routes HCE command APDUs to the card session by their class and instruction bytes.
 */

public class HceCommandDispatcher {

    /**
     * Created once per dispatcher, so its fields, such as the tradeType checked for instruction
     * 54, carry over from one command to the next.
     */
    private WalletCommandHandler session;
    private Context context;
    private ApduHeader header;


    public HceCommandDispatcher(Context context) {
        this.context = context;
        header = new ApduHeader();
        session = new WalletCommandHandler(context);
    }

    /**
     * Reports and returns the class-not-supported status. reportUnknownInstruction does the same
     * for instruction-not-supported, while reportError only reports.
     */
    private String reportUnknownClass(HceCallBack callBack) {
        String sw = CardCodec.SW_CLA_NOT_SUPPORTED;
        callBack.onError(sw);
        return sw;
    }

    private void reportError(String sw, HceCallBack callBack) {
        callBack.onError(sw);
    }

    private String reportUnknownInstruction(HceCallBack callBack) {
        String sw = CardCodec.SW_INS_NOT_SUPPORTED;
        callBack.onError(sw);
        return sw;
    }

    public String dispatch(String commandApdu, String terminalData, JsonObject terminalList, boolean isConnected, Handler handler, HceCallBack callBack) {
        // Fewer than 10 hex characters cannot hold CLA, INS, P1, P2 and Lc at two characters each.
        // So null or short input is reported and returned as an invalid parameter.
        if (commandApdu == null || commandApdu.length() < 10) {
            String invalidSw = CardCodec.SW_INVALID_PARAM;
            reportError(invalidSw, callBack);
            return invalidSw;
        }
        // Example: 8050010208... gives cla 80, ins 50, p1 01, p2 02 and lc 08, and so reaches
        // session.initialize.
        header.cla = commandApdu.substring(0, 2);
        header.ins = commandApdu.substring(2, 4);
        header.p1 = commandApdu.substring(4, 6);
        header.p2 = commandApdu.substring(6, 8);
        header.lc = commandApdu.substring(8, 10);
        String sw = "";
        switch (header.cla) {
            case "80":
                switch (header.ins) {
                    case "A8":
                    case "B4":
                        sw = reportUnknownInstruction(callBack);
                        break;
                    case "CA":
                        sw = session.getData(commandApdu, handler);
                        break;
                    case "DC":
                        sw = session.updateCappData(commandApdu, terminalData, terminalList, handler);
                        break;
                    case "54":
                        // When connected, an error is reported and SW_CONNECTED is returned before
                        // P1 is examined.
                        if (isConnected) {
                            reportError("", callBack);
                            return CardCodec.SW_CONNECTED;
                        }
                        if ("00".equals(header.p1)) {
                            sw = CardCodec.SW_REJECTED;
                            reportError(sw, callBack);
                        } else if ("01".equals(header.p1)) {
                            // P1 01 calls purchase only for trade types 06, 09 and 05. For any
                            // other trade type, and for P1 values other than 00, 01 and 03, sw
                            // keeps its initial value and nothing is reported.
                            if ("06".equals(session.tradeType) || "09".equals(session.tradeType) || "05".equals(session.tradeType)) {
                                sw = session.purchase(terminalData, commandApdu, terminalList, handler);
                            }
                        } else if ("03".equals(header.p1)) {
                            sw = CardCodec.SW_INVALID_PARAM;
                            reportError(sw, callBack);
                        }
                        break;
                    case "AE":
                        reportUnknownInstruction(callBack);
                        sw = reportUnknownInstruction(callBack);
                        break;
                    case "50":
                        // P1 01 and 03 go to initialize, and 00, 02, 04 and 05 are rejected with a
                        // report. Any other P1 returns an invalid parameter without reporting it.
                        if ("00".equals(header.p1) || "02".equals(header.p1)) {
                            sw = CardCodec.SW_REJECTED;
                            reportError(sw, callBack);
                        } else if ("01".equals(header.p1) || "03".equals(header.p1)) {
                            sw = session.initialize(commandApdu, terminalData, terminalList, handler);
                        } else if ("04".equals(header.p1) || "05".equals(header.p1)) {
                            sw = CardCodec.SW_REJECTED;
                            reportError(sw, callBack);
                        } else {
                            sw = CardCodec.SW_INVALID_PARAM;
                        }
                        break;
                    case "5A":
                        sw = session.getTransactionProof(commandApdu, terminalList, handler);
                        break;
                    case "58":
                        sw = CardCodec.SW_REJECTED;
                        reportError(sw, callBack);
                        break;
                    case "5C":
                        sw = session.getBalance(commandApdu, terminalData, terminalList);
                        break;
                    default:
                        // 18 is answered by the unblock below without an error report.
                        if (!header.ins.equals("18"))
                            sw = reportUnknownInstruction(callBack);
                        break;
                }
                break;
            case "00":
                // Class 00 returns directly from this switch, so instruction 18 in this class is
                // reported as unknown instead of reaching the unblock step.
                switch (header.ins){
                    case "20":
                        sw = session.verifyPin(commandApdu, terminalData, terminalList);
                        break;
                    case "DC":
                        sw = session.updateRecord(commandApdu);
                        break;
                    case "E2":
                        sw = session.appendRecord(commandApdu);
                        break;
                    case "D6":
                        sw = session.updateBinary(commandApdu);
                        break;
                    case "B0":
                        sw = session.readBinary(commandApdu, terminalList);
                        break;
                    case "B2":
                        sw = session.readRecord(commandApdu, terminalList);
                        break;
                    case "82":
                    case "C0":
                        sw = CardCodec.SW_INS_NOT_SUPPORTED;
                        reportError(sw, callBack);
                        break;
                    case "84":
                        sw = session.getChallenge(commandApdu);
                        break;
                    default:
                        sw = reportUnknownInstruction(callBack);
                        break;
                }
                return sw;
            case "C4":
                // Class C4 goes to the proprietary handlers. When neither instruction check
                // matches, the initial sw is returned without a report.
                if (header.ins.equals("")) {
                    return session.processProprietary(commandApdu);
                }
                if (header.ins.equals("")) {
                    return session.processProprietaryData(commandApdu, terminalData, terminalList);
                }
                return sw;
            case "04":
                // Class 04 accepts only DC, D6 and E2, handled by the same session methods as in
                // class 00, and returns directly.
                switch (header.ins){
                    case "DC":
                        sw = session.updateRecord(commandApdu);
                        break;
                    case "D6":
                        sw = session.updateBinary(commandApdu);
                        break;
                    case "E2":
                        sw = session.appendRecord(commandApdu);
                        break;
                    default:
                        sw = reportUnknownInstruction(callBack);
                        break;
                }
                return sw;
            // Class 84 skips the switch and goes to the final step. An instruction that step does
            // not handle leaves the initial sw, which is returned without a report.
            case "84":
                break;
            default:
                return reportUnknownClass(callBack);
        }
        // Class 80 and 84 commands end up here
        if (header.ins.equals("")) {
            sw = session.blockApplication(commandApdu);
        } else if (header.ins.equals("18")) {
            sw = session.unblockApplication(commandApdu);
        }
        // For class 80, the sw chosen in its switch is returned here unless the instruction
        // matched one of the checks above.
        return sw;
    }
}
