package com.galnelin.sdk.cardCos.hce;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.galnelin.sdk.cardCos.common.AppConfigHolder;
import com.galnelin.sdk.cardCos.common.CardCodec;
import com.galnelin.sdk.cardCos.crypto.CipherCodec;
import com.galnelin.sdk.cardCos.crypto.SessionKeyDeriver;
import com.galnelin.sdk.cardCos.model.UpdataCardSFI;
import com.galnelin.sdk.cardCos.storage.CardFormatUtil;
import com.galnelin.sdk.cardCos.storage.CardSession;
import com.galnelin.sdk.cardCos.storage.MacInfoBuilder;
import com.galnelin.sdk.cardCos.storage.XorUtil;

import java.security.SecureRandom;

/**
 * The PBOC electronic purse commands of the selected application, answered from its JSON data
 * (the app object of the card record, see server.HceCard): files BIN_FILE_&lt;SFI&gt;, records
 * BIN_FILE_&lt;SFI&gt;_&lt;nn&gt;, purse ED_BALANCE / ED_OFF_CNT / ED_OVERDRAFT_AMT, keys DPK / DTK.
 * A purchase is completed by the card itself: it answers MAC2 and TAC and posts the trade to the
 * handler (message 0, a CardSession), which writes balance, counter and records.
 */
public class WalletCommandHandler {
    private static final String KEY_VERSION = "01";
    private static final String ALGORITHM_ID = "00";

    /** PBOC transaction type set by INITIALIZE: 05 ED purchase, 06 EP purchase, 09 compound purchase. */
    public String tradeType = "";

    private Context context;
    private SecureRandom random = new SecureRandom();

    // Purchase in progress (set by INITIALIZE)
    private String amount;
    private String terminal;
    private String cardRandom;
    private String offCnt;
    private String overdraft;

    // Last completed purchase (for GET TRANSACTION PROOF)
    private String lastOffCnt;
    private String lastMac2;
    private String lastTac;

    public WalletCommandHandler(Context context) {
        this.context = context;
    }

    /**
     * Command data after Lc, or null when the command is shorter than Lc says.
     */
    private static String body(String apdu) {
        if (apdu.length() < 10) {
            return null;
        }
        int end = 10 + (CardFormatUtil.hexToInt(apdu.substring(8, 10)) << 1);
        if (apdu.length() < end) {
            return null;
        }
        return apdu.substring(10, end);
    }

    private static String member(JsonObject app, String name) {
        if (app == null) {
            return null;
        }
        JsonPrimitive value = app.getAsJsonPrimitive(name);
        return value == null ? null : value.getAsString();
    }

    private static String fileKey(int sfi) {
        return "BIN_FILE_" + CardFormatUtil.padZero(CardFormatUtil.intToHex(sfi), 2);
    }

    /**
     * Member name of record P1 (two decimal digits) of a file, e.g. BIN_FILE_18_01.
     */
    private static String recordKey(int sfi, String p1) {
        return fileKey(sfi) + "_" + CardFormatUtil.padZero(String.valueOf(CardFormatUtil.hexToInt(p1)), 2);
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return CardFormatUtil.bytesToHex(b);
    }

    /**
     * PBOC MAC: data padded with 80 00.., DES (or triple DES) CBC from a zero block, first 4 bytes.
     */
    private static String mac(String key, String data) {
        StringBuilder padded = new StringBuilder(data).append("80");
        while (padded.length() % 16 != 0) {
            padded.append("00");
        }
        String block = "0000000000000000";
        for (int i = 0; i < padded.length(); i += 16) {
            block = CipherCodec.crypt(XorUtil.xorHex(block, padded.substring(i, i + 16), 16), key, 1);
        }
        return block.substring(0, 8);
    }

    /**
     * VERIFY (00 20): compares the PIN with the app's "PIN"; an app without one accepts any PIN.
     */
    public String verifyPin(String apdu, String appKey, JsonObject appConfig) {
        String pin = body(apdu);
        if (pin == null) {
            return CardCodec.WRONG_LENGTH;
        }
        String stored = member(appConfig, "PIN");
        if (stored == null || stored.equalsIgnoreCase(pin)) {
            return CardCodec.SW_OK;
        }
        return CardCodec.PIN_WRONG;
    }

    /**
     * GET CHALLENGE (00 84): Le random bytes (8 when Le is absent or 00).
     */
    public String getChallenge(String apdu) {
        int length = apdu.length() >= 10 ? CardFormatUtil.hexToInt(apdu.substring(8, 10)) : 0;
        return randomHex(length == 0 ? 8 : length) + CardCodec.SW_OK;
    }

    /**
     * READ BINARY (00 B0 with P1 = 80 | SFI, P2 = offset, Le; 00 = to the end) of BIN_FILE_&lt;SFI&gt;.
     */
    public String readBinary(String apdu, JsonObject appConfig) {
        int p1 = CardFormatUtil.hexToInt(apdu.substring(4, 6));
        if ((p1 & 0x80) == 0) {
            return CardCodec.NOT_FOUND;
        }
        String content = member(appConfig, fileKey(p1 & 0x1F));
        if (content == null) {
            return CardCodec.NOT_FOUND;
        }
        int offset = CardFormatUtil.hexToInt(apdu.substring(6, 8)) << 1;
        int length = apdu.length() >= 10 ? CardFormatUtil.hexToInt(apdu.substring(8, 10)) << 1 : 0;
        if (offset > content.length()) {
            return CardCodec.INVALID_COMMAND;
        }
        int end = length == 0 ? content.length() : Math.min(content.length(), offset + length);
        return content.substring(offset, end) + CardCodec.SW_OK;
    }

    /**
     * READ RECORD (00 B2, P1 = record number, P2 = SFI &lt;&lt; 3 | 4) of BIN_FILE_&lt;SFI&gt;_&lt;nn&gt;;
     * an absent or empty record is not found.
     */
    public String readRecord(String apdu, JsonObject appConfig) {
        int p2 = CardFormatUtil.hexToInt(apdu.substring(6, 8));
        if ((p2 & 0x07) != 0x04) {
            return CardCodec.INVALID_COMMAND;
        }
        String record = member(appConfig, recordKey(p2 >> 3, apdu.substring(4, 6)));
        if (record == null || record.length() == 0) {
            return CardCodec.RECORD_NOT_FOUND;
        }
        return record + CardCodec.SW_OK;
    }

    /**
     * UPDATE BINARY: an issuer command secured by the issuer's MAC. The card holds no issuer key
     * (new card data come from the card server as a new card record), so it is refused.
     */
    public String updateBinary(String apdu) {
        return CardCodec.SECURITY_NOT_SATISFIED;
    }

    /**
     * UPDATE RECORD: issuer command, refused as UPDATE BINARY.
     */
    public String updateRecord(String apdu) {
        return CardCodec.SECURITY_NOT_SATISFIED;
    }

    /**
     * APPEND RECORD: issuer command, refused as UPDATE BINARY.
     */
    public String appendRecord(String apdu) {
        return CardCodec.SECURITY_NOT_SATISFIED;
    }

    /**
     * APPLICATION BLOCK (1E): issuer command, refused as UPDATE BINARY.
     */
    public String blockApplication(String apdu) {
        return CardCodec.SECURITY_NOT_SATISFIED;
    }

    /**
     * APPLICATION UNBLOCK (18): issuer command, refused as UPDATE BINARY.
     */
    public String unblockApplication(String apdu) {
        return CardCodec.SECURITY_NOT_SATISFIED;
    }

    /**
     * INITIALIZE FOR PURCHASE (80 50 01) / FOR COMPOUND PURCHASE (80 50 03): data key index (1),
     * amount (4), terminal number (6). Answers balance (4), offline counter (2), overdraft limit
     * (3), key version (1), algorithm (1) and a card random (4).
     */
    public String initialize(String apdu, String appKey, JsonObject appConfig, Handler handler) {
        tradeType = "";
        String data = body(apdu);
        if (data == null || data.length() < 22) {
            return CardCodec.WRONG_LENGTH;
        }
        String balance = member(appConfig, "ED_BALANCE");
        String counter = member(appConfig, "ED_OFF_CNT");
        String overdraftAmount = member(appConfig, "ED_OVERDRAFT_AMT");
        if (balance == null || counter == null) {
            return CardCodec.NOT_FOUND;
        }
        overdraftAmount = CardFormatUtil.padZero(overdraftAmount == null ? "0" : overdraftAmount, 8);
        amount = data.substring(2, 10);
        terminal = data.substring(10, 22);
        if (CardFormatUtil.hexToInt(amount) > CardFormatUtil.hexToInt(balance) + CardFormatUtil.hexToInt(overdraftAmount)) {
            return CardCodec.INSUFFICIENT_BALANCE;
        }
        offCnt = CardFormatUtil.padZero(counter, 4);
        overdraft = overdraftAmount.substring(2, 8);
        cardRandom = randomHex(4);
        String p1 = apdu.substring(4, 6);
        String p2 = apdu.substring(6, 8);
        if ("03".equals(p1)) {
            tradeType = "09";
        } else if ("01".equals(p2)) {
            tradeType = "05";
        } else {
            tradeType = "06";
        }
        return CardFormatUtil.padZero(balance, 8) + offCnt + overdraft + KEY_VERSION + ALGORITHM_ID + cardRandom
                + CardCodec.SW_OK;
    }

    /**
     * PURCHASE (80 54 01 00): terminal trade number (4), date (4), time (3), MAC1 (4). The session
     * key is DPK over card random, offline counter and the last two bytes of the terminal trade
     * number; MAC2 is over the amount, TAC (key DTK left XOR right) over amount, trade type,
     * terminal, terminal trade number, date and time. MAC1 goes with the trade, unchecked. Answers
     * TAC (4) and MAC2 (4).
     */
    public String purchase(String appKey, String apdu, JsonObject appConfig, Handler handler) {
        String data = body(apdu);
        if (data == null || data.length() < 30) {
            return CardCodec.WRONG_LENGTH;
        }
        String dpk = member(appConfig, "DPK");
        String dtk = member(appConfig, "DTK");
        if (dpk == null || dtk == null || dtk.length() < 32) {
            return CardCodec.SECURITY_NOT_SATISFIED;
        }
        String termSeq = data.substring(0, 8);
        String date = data.substring(8, 16);
        String time = data.substring(16, 22);
        String mac1 = data.substring(22, 30);

        String sessionKey = SessionKeyDeriver.derive(dpk, cardRandom + offCnt + termSeq.substring(4, 8));
        String mac2 = mac(sessionKey, amount);
        String tac = mac(CipherCodec.buildKey(dtk.substring(0, 16), dtk.substring(16, 32)),
                amount + tradeType + terminal + termSeq + date + time);

        MacInfoBuilder macInfo = new MacInfoBuilder();
        macInfo.setMac1(mac1);
        macInfo.setMac(tac);
        macInfo.setUid(mac2);
        macInfo.setOc(member(AppConfigHolder.config, "oc"));
        macInfo.setOffCnt(offCnt);
        macInfo.setOffMac(tac);
        macInfo.setOffDetail(offCnt + overdraft + amount + tradeType + terminal + date + time);
        macInfo.setOffTradeType(tradeType);

        CardSession cardSession = new CardSession();
        cardSession.setToken(terminal);
        cardSession.setUserId(date);
        cardSession.setSecret(tradeType);
        // "01": a consumption, written to the ED_ purse members
        cardSession.setSessionKey("01");
        cardSession.setAppId(amount);
        cardSession.setDeviceId(time);
        cardSession.setRandomKeyName(cardRandom);
        cardSession.setSignature(offCnt);
        cardSession.setCardNo(mac1);
        cardSession.setCardInfo(macInfo);

        Message msg = new Message();
        msg.what = 0;
        msg.obj = cardSession;
        handler.sendMessage(msg);

        lastOffCnt = offCnt;
        lastMac2 = mac2;
        lastTac = tac;
        tradeType = "";
        return tac + mac2 + CardCodec.SW_OK;
    }

    /**
     * GET TRANSACTION PROOF (80 5A, data: offline counter): MAC2 and TAC of the last purchase when
     * the counter is its counter.
     */
    public String getTransactionProof(String apdu, JsonObject appConfig, Handler handler) {
        String data = body(apdu);
        if (data == null || data.length() < 4) {
            return CardCodec.WRONG_LENGTH;
        }
        if (lastTac == null || !data.substring(0, 4).equals(lastOffCnt)) {
            return CardCodec.MAC_NOT_AVAILABLE;
        }
        return lastMac2 + lastTac + CardCodec.SW_OK;
    }

    /**
     * GET BALANCE (80 5C): the purse balance ED_BALANCE (4 bytes).
     */
    public String getBalance(String apdu, String appKey, JsonObject appConfig) {
        String balance = member(appConfig, "ED_BALANCE");
        if (balance == null) {
            return CardCodec.NOT_FOUND;
        }
        return CardFormatUtil.padZero(balance, 8) + CardCodec.SW_OK;
    }

    /**
     * GET DATA (80 CA, P1 P2 = tag): the card record's "DATA_" + tag member as tag, length, value.
     */
    public String getData(String apdu, Handler handler) {
        String tag = apdu.substring(4, 8);
        String value = member(AppConfigHolder.config, "DATA_" + tag);
        if (value == null) {
            return CardCodec.DATA_NOT_FOUND;
        }
        return tag + CardFormatUtil.padZero(CardFormatUtil.intToHex(value.length() / 2), 2) + value + CardCodec.SW_OK;
    }

    /**
     * UPDATE CAPP DATA CACHE (80 DC, P1 = record, P2 = SFI &lt;&lt; 3): the record is held by the
     * handler (message 1) and written with the purchase that follows.
     */
    public String updateCappData(String apdu, String appKey, JsonObject appConfig, Handler handler) {
        String data = body(apdu);
        if (data == null) {
            return CardCodec.WRONG_LENGTH;
        }
        UpdataCardSFI record = new UpdataCardSFI();
        record.setBinSFI(recordKey(CardFormatUtil.hexToInt(apdu.substring(6, 8)) >> 3, apdu.substring(4, 6)));
        record.setData(data);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = record;
        handler.sendMessage(msg);
        return CardCodec.SW_OK;
    }

    /**
     * Proprietary C4 command: the command set is not known, answered as an unknown instruction.
     */
    public String processProprietary(String apdu) {
        return CardCodec.SW_INS_NOT_SUPPORTED;
    }

    /**
     * Proprietary C4 command with the application data: answered as processProprietary.
     */
    public String processProprietaryData(String apdu, String appKey, JsonObject appConfig) {
        return CardCodec.SW_INS_NOT_SUPPORTED;
    }
}
