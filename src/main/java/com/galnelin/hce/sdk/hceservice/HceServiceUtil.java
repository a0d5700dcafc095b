/*
 * Gates the card-emulation commands of a session before VCardUtil sees them, and turns card-update
 * data into status pairs. The first command after processing was cleared runs init, which loads
 * the shared static state from preferences, then checks login, the stored root flag and the card
 * state. Later commands skip those checks until processing is cleared again. Every command that
 * gets past them then meets a five-second repeat check for 8050 and a city white-list check for
 * 80DC. parseUpdateRecord and its two helpers reduce updated records to a {status, type} pair, and
 * savePostCity stores a field read from an 80DC command.
 */
package com.galnelin.hce.sdk.hceservice;

import android.content.Context;
import android.nfc.cardemulation.HostApduService;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tool.common.AppLogger;
import com.tool.common.NetworkUtil;
import com.tool.retain.SPrefUtil;
import com.vfchce.tool.util.VCardUtil;
import com.vfchce.tool.util.model.VCardInfo;
import com.galnelin.hce.sdk.galnelin.ConfigLogUtil;
import com.galnelin.hce.sdk.galnelin.HceCallback;
import com.galnelin.sdk.cardCos.storage.CardFormatUtil;
import com.galnelin.sdk.cardCos.model.UpdataCardSFI;
import com.galnelin.sdk.cardCos.model.UpdateRecordInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HceServiceUtil {

    static String TAG = "HceSeviceUtil";
    /**
     * Set by init; isCityAllowed, updateCleanCode and savePostCity read it, so init must run
     * before any of them.
     */
    static SPrefUtil prefs;
    /**
     * Cleared on each init call.
     */
    static int[] cachedSfiStatus;
    /**
     * True while a session is open. It is set by the first command that reaches the start checks,
     * and cleared by reset and by refusals in the start checks and the city check.
     */
    public static boolean processing;
    /**
     * Copied from the checkRoot preference at init; when true, every session start is refused with
     * 102.
     */
    private static boolean rooted;
    /**
     * Set from network availability at init, not from the whiteUserFlag preference.
     */
    private static boolean whiteUser;
    /**
     * Status word 6D00, returned for refusals made before a command reaches VCardUtil.
     */
    private static byte[] errorResponse = CardFormatUtil.hexToBytes("6D00");
    /**
     * Copied from the whiteUserFlag preference at init; only "0" turns on the city check in
     * isCityAllowed.
     */
    private static String whiteUserFlagValue;
    /**
     * Read at the start of each session and passed to VCardUtil with every later command of that
     * session.
     */
    private static String userId = "";
    static int pendingCount = 0;
    static int sequence = 0;
    /**
     * Refreshes the static state. processApdu calls it only when processing is false, so
     * preference changes take effect at the next session start.
     */
    public static void init(Context context) {
        prefs = SPrefUtil.getInstance(context);
        // Called so that the VCardUtil instance exists; the returned value is not kept.
        VCardUtil.getInstance(context);
        cachedSfiStatus = null;
        rooted = prefs.getValue("checkRoot", false);
        whiteUserFlagValue = prefs.getValue("whiteUserFlag", "");
        whiteUser = NetworkUtil.isNetworkAvailable(context);
    }

    /**
     * Closes the session, so the next command runs init and the start checks again; the given card
     * state is handed to VCardUtil.
     */
    public static void reset(Context context, int vCardState) {
        processing = false;
        VCardUtil.setCardState(context, vCardState);
    }

    // Checks an 80DC update command against the white list of cities when the user is not white-listed.
    private static boolean isCityAllowed(String response, String whiteUserFlag) {
        String cityCode = "";
        // Only a flag of exactly "0" turns the check on; other flags, and commands shorter than 4
        // hex characters, reach the final return true.
        if ("0".equals(whiteUserFlag) && response.length() >= 4) {
            String whiteCityValue =  prefs.getValue("whitecitylist", "");
            String whiteCityArr[] = whiteCityValue.split(",");
            // The first two bytes must be 80 and DC for any city rule to apply; other commands
            // pass.
            String leadCode = response.substring(0, 2);
            String beginCode = response.substring(2, 4);
            // Both upper- and lower-case DC count here.
            if("80".equals(leadCode) && ("DC".equals(beginCode) || "dc".equals(beginCode))){
                if (response.length() < 10) {
                    return false;
                }
                // Bytes 3 to 5 of the command are read: firstSfi, the record byte mapped through
                // CardCodeUtil.getTypeCode, and the content length.
                String firstSfi = response.substring(4, 6);
                String cmd_sfi = response.substring(6, 8);
                String ss0 = response.substring(8, 10);
                String sfiCode = CardCodeUtil.getTypeCode(cmd_sfi);
                // The length counts bytes, so it is doubled for hex characters. For example, a
                // length of 0x20 gives contentEnd 10 + 64 = 74, and a command shorter than 74
                // characters is refused.
                int contentEnd = 10 + (CardFormatUtil.hexToInt(ss0) << 1);
                if (contentEnd < 10 || contentEnd > response.length()) {
                    return false;
                }
                String hexContent = response.substring(10, contentEnd);
                // Type 1A content that begins with 2701 is allowed only when its city code is in
                // the list; content longer than 4 characters with any other tag is allowed.
                if("1A".equals(sfiCode) || "1a".equals(sfiCode)){
                    if(!TextUtils.isEmpty(hexContent) && hexContent.length()>4){
                        String feiqiCode = hexContent.substring(0, 4);
                        if("2701".equals(feiqiCode)){
                            // The byte at hex 28..30 picks where the city code sits: 01 or 03 read
                            // hex 42..46, and 02 or 04 read hex 58..62. Any other flag, or content
                            // too short, leaves cityCode empty, and the command is refused.
                            String aa8 = hexContent.length() >= 30 ? hexContent.substring(28, 30) : "";
                            if(("01".equals(aa8) || "03".equals(aa8)) && hexContent.length() > 46){
                                cityCode = hexContent.substring(42, 46);
                            }
                            if(("02".equals(aa8) || "04".equals(aa8)) && hexContent.length() > 62){
                                cityCode = hexContent.substring(58, 62);
                            }
                            if(!TextUtils.isEmpty(cityCode)) {
                                for (int index = 0; index < whiteCityArr.length; index++) {
                                    if (cityCode.equals(whiteCityArr[index])) {
                                        return true;
                                    }
                                }
                            }
                            return false;
                        }
                    }else {
                        // Type 1A content of 4 hex characters or fewer is refused when firstSfi is
                        // 01 and allowed otherwise.
                        if("01".equals(firstSfi)){
                            return false;
                        }
                    }
                }else if("19".equals(sfiCode)){
                    // For type 19 the stored cityid, not the command, is matched against the list.
                    // Apart from a list match or cityid 02205810, every type 19 command is
                    // refused.
                    String maincity = prefs.getValue("cityid", "");
                    for (int index = 0; index < whiteCityArr.length; index++ ){
                        if(maincity.equals(whiteCityArr[index])){
                            return true;
                        }
                    }
                    if("2420".equals(maincity)){
                        if("03".equals(firstSfi)){
                            return false;
                        }
                    }else if("01343930".equals(maincity)){
                        if("05".equals(firstSfi)){
                            return false;
                        }
                    }else if("02205810".equals(maincity)){
                        return true;
                    }else {
                        if("02".equals(firstSfi)){
                            return false;
                        }
                    }
                    return false;
                }
            }
        }
        // Reached by non-80DC commands, by a flag other than "0", by record types other than 1A
        // and 19, and by 1A content not refused above.
        return true;
    }

    /**
     * Returns errorResponse or a status word when the command is refused, except a city refusal,
     * which is sent directly and returns null. Returns null once the
     * command is passed to VCardUtil, and the answer then arrives later through
     * ApduResponseCallback.
     */
    public static byte[] processApdu(HostApduService hostApduService, byte[] response, HceCallback hceCallback) {

        // The hex form serves every prefix test, the city check and the onCmd reports.
        String hexResponse = CardFormatUtil.bytesToHex(response);

        // The start checks run only when processing is false, that is, on the first command of a
        // session; each refusal in this block clears processing again, so the next command repeats
        // them.
        if(!processing){
            init(hostApduService);
            processing = true;

            userId = prefs.getValue("user_id", "");
            // An empty user id refuses the session start with 101.
            if(TextUtils.isEmpty(userId)){
                hceCallback.onError("101", "未登录");
                processing = false;
                return errorResponse;
            }

            if (rooted) {
                // With the root flag set, the clean code is computed and logged before the
                // refusal.
                updateCleanCode(hostApduService);
                hceCallback.onError("102", "已root");
                processing = false;
                return errorResponse;
            }

            // hceCallback gets the card info before its state is tested, so it receives it on a
            // refusal as well.
            VCardInfo vCardInfo = VCardUtil.getVCardInfo(hostApduService, userId);
            int state = vCardInfo.getState();
            hceCallback.onVCardInfo(vCardInfo);

            // State 224 is refused with code 224; any other state lets the session go on.
            if(224 == state){
                hceCallback.onError("224", "未安装卡数据");
                processing = false;
                return errorResponse;
            }
        }

        // Refuses 8050 commands that arrive within 5 seconds of the last swipe time (a
        // yyyyMMddHHmmss number). If parsing fails, the command goes on, and processing stays set
        // on this return.
        if(hexResponse.startsWith("8050")) {
            try {
                Date swipeTime = new SimpleDateFormat("yyyyMMddHHmmss").parse(String.valueOf(HceState.consumeTime));
                // Integer division truncates, so a swipe 4.9 seconds ago gives 4 and is refused
                // with 6987, while one 5 seconds ago passes. A swipe time in the future gives a
                // negative value and is also refused.
                long deltaTime = (new Date().getTime() - swipeTime.getTime()) / 1000;
                if (deltaTime < 5) {
                    ConfigLogUtil.e(TAG,"5秒限制");
                    hceCallback.onError("103", "5s内连续刷卡");
                    hceCallback.onCmd(hexResponse, "6987");
                    return CardFormatUtil.hexToBytes("6987");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Runs on every command, including those of an open session.
        if (!isCityAllowed(hexResponse, whiteUserFlagValue)) {
            // The refusal is sent here through sendResponseApdu, and null is returned so the
            // service sends nothing further for this command.
            hostApduService.sendResponseApdu(CardFormatUtil.hexToBytes("9407"));
            hceCallback.onError("106", "暂不支持刷该城市的地铁");
            hceCallback.onCmd(hexResponse, "9407");
            processing = false;
            return null;
        }

        // The adapter relays VCardUtil's results to hceCallback. processing stays true, so later
        // commands of the session skip the start checks.
        VCardUtil.processApdu(hostApduService,
                userId,
                response,
                new HceServiceCallbackAdapter(hceCallback));
        return null;
    }


    /**
     * Returns {status, type} for a 1A record. Data tagged 2701 gives status 2, data tagged 2702
     * gives status 1, and any other data gives {0,0}. The flag at hex 28..30 gives type 1 for 01
     * or 03 and type 2 for 02 or 04; for 2702 it also gives type 3 for 05 to 08. Data too short
     * for these substrings throws, and the catch in parseUpdateRecord takes it.
     */
    private static int[] parseSfiStatus(String BinSFI, String update_issuer, UpdataCardSFI updataCardSFI) {
        int status = 0;
        int pAndLType = 0;
        int[] pAndLSfiStatus = new int[]{status, pAndLType};

        String data = updataCardSFI.getData();
        AppLogger.log(TAG,  "data=" + data);
        if (!TextUtils.isEmpty(data)) {
            String code = data.substring(0, 4);
            String locationCardDataTag[] =  new String[] { "2701", "2702" };
            if (locationCardDataTag[0].equals(code)) {
                status = 2;
                String flag = data.substring(28, 30);
                if (!"00".equals(flag)) {
                    if("01".equals(flag) || "03".equals(flag)){
                        pAndLType = 1;
                    }else if("02".equals(flag) || "04".equals(flag)){
                        pAndLType = 2;
                    }

                }
            } else if (locationCardDataTag[1].equals(code)) {
                status = 1;
                String flag = data.substring(28, 30);
                if("01".equals(flag) || "03".equals(flag)){
                    pAndLType = 1;
                }else if("02".equals(flag) || "04".equals(flag)){
                    pAndLType = 2;
                }else if("05".equals(flag) || "06".equals(flag) || "07".equals(flag) || "08".equals(flag)){
                    pAndLType = 3;
                }

            }

        }

        pAndLSfiStatus[0] = status;
        pAndLSfiStatus[1] = pAndLType;

        return pAndLSfiStatus;
    }

    /**
     * Makes sure the VCardUtil instance is created, then has CardCodeUtil work out the clean code
     * for the stored user id and logs it; nothing is returned.
     */
    private static void updateCleanCode(Context context) {

        if (VCardUtil.instance == null) {
            VCardUtil.instance = VCardUtil.getInstance(context);
        }
        int cleanCode = CardCodeUtil.getCleanCode(context, prefs.getValue("user_id", ""));
        AppLogger.log(TAG, "cleanCode=" + cleanCode);
    }

    /**
     * Stores the postCity preference from an 80DC command whose record byte decodes to 1E, taking
     * content hex 72..76, the two bytes at content offset 36. Content shorter than 76 hex
     * characters, or a length byte that runs past the end of the command, stores nothing. prefs is
     * used, so init must have run.
     */
    static void savePostCity(String response) {
        String contentHex = "";
        if (TextUtils.isEmpty(response)) {
            return;
        }
        if( response.length()>=4 && "80DC".equals(response.substring(0, 4))&& response.length()>=10){

            String sfi = response.substring(6, 8);
            String sfiCmd = NetworkUtil.decodeString(sfi);
            if ("1E".equals(sfiCmd) || "1e".equals(sfiCmd)) {
                String lenStr = response.substring(8, 10);
                // Uses the same byte-to-hex doubling as isCityAllowed: a length of 0x26 = 38 bytes
                // ends the content at 10 + 76 = 86, just enough for the postCity field.
                int contentEnd = 10 + (CardFormatUtil.hexToInt(lenStr) << 1);
                if (contentEnd < 10 || contentEnd > response.length()) {
                    return;
                }
                contentHex = response.substring(10, contentEnd);
                if (!TextUtils.isEmpty(contentHex) && contentHex.length() >= 76) {
                    String postCity = contentHex.substring(72, 76);
                    prefs.setValue("postCity", postCity);
                }
            }
        }
    }

    /**
     * Reduces an update result to {status, type}, starting from {0,0}. Records are taken in list
     * order. One whose binSFI contains 1E sets {1,3}, and the walk goes on. The first containing
     * 1A returns the result of parseSfiStatus at once. The first other record sets the pair from
     * parseUpdateSfi and stops the walk. A null response, an empty BinSFI_15 or a thrown exception
     * returns the pair reached so far.
     */
    static int[] parseUpdateRecord(UpdateRecordInfo response){
        int status = 0;
        int pAndLType = 0;
        int[] pAndLStatus = new int[]{status, pAndLType};
        try {
            Gson gson = new Gson();
             if(null != response){
                 String BinSFI_15 = response.getBinSFI_15();
                 List<UpdataCardSFI> updataCardSFIList = response.getUpdataCardSFIList();
                 if(!TextUtils.isEmpty(BinSFI_15)){
                     // The first 8 hex characters of BinSFI_15 name the issuer whose rules
                     // parseUpdateSfi applies; a shorter value throws and ends in the catch.
                     String update_issuer = BinSFI_15.substring(0, 8);
                     AppLogger.log(TAG, "issuer=" + update_issuer);
                     String binSFI = "";

                     if(updataCardSFIList != null){
                         for(int ii = 0; ii< updataCardSFIList.size(); ii++){
                             UpdataCardSFI updataCardSFI = updataCardSFIList.get(ii);
                             AppLogger.log(TAG, "update_data（） updataCardSFI=" + updataCardSFI);
                             if(null != updataCardSFI){
                                 binSFI = updataCardSFI.getBinSFI();
                             }
                             if(!TextUtils.isEmpty(binSFI)){
                                 // Upper-casing lets the 1E and 1A searches match lower-case
                                 // input.
                                 binSFI = binSFI.toUpperCase();
                                 AppLogger.log(TAG, "BinSFI=" + binSFI);
                             }
                             if (binSFI.indexOf("1E") != -1) {
                                 status = 1;
                                 pAndLType = 3;
                                 pAndLStatus[0] = status;
                                 pAndLStatus[1] = pAndLType;
                             }else if (binSFI.indexOf("1A") != -1){
                                 pAndLStatus = parseSfiStatus(binSFI, update_issuer, updataCardSFI);
                                 return pAndLStatus;

                             }else {
                                 // parseUpdateSfi always returns a two-element array, so this
                                 // branch ends the walk at the first such record and overwrites an
                                 // earlier 1E result.
                                 int[] sfiStatus = parseUpdateSfi(binSFI, update_issuer, updataCardSFI);
                                 if(sfiStatus != null && sfiStatus.length>0){
                                     pAndLStatus[0] = sfiStatus[0];
                                     pAndLStatus[1] = sfiStatus[1];
                                     break;
                                 }
                             }

                         }

                     }

                 }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return pAndLStatus;
    }

    // Reads the traffic state of an updated record for the supported issuers.
    private static int[] parseUpdateSfi(String binSFI, String update_issuer, UpdataCardSFI updataCardSFI){
        int status = 0;
        int pAndLType = 0;
        int[] pAndLSfiStatus = new int[]{status, pAndLType};

        // Issuer 09918300 reads record 17: control version 02 gives {1,3}, and version 03 gives
        // status 2 and takes its type from the byte at hex 8..10.
        if ("09918300".equals(update_issuer)) {
            if(binSFI.indexOf("17") != -1){
                String data = updataCardSFI.getData();
                AppLogger.log(TAG, "data=" + data);
                if(!TextUtils.isEmpty(data)){
                    String ctrlVer = data.substring(0, 2);
                    String trafficState = "";
                    if("02".equals(ctrlVer)){
                        status = 1;
                        pAndLType = 3;
                    }else if("03".equals(ctrlVer)){
                        status = 2;
                        // Data shorter than 10 characters throws here, outside the inner try, and
                        // reaches the catch in parseUpdateRecord.
                        trafficState = data.substring(8, 10);
                        if(!TextUtils.isEmpty(trafficState)) {
                            AppLogger.log(TAG, "trafficState 111=" + trafficState);
                            try {
                                // The top five bits of the byte give the state: 0x20 >> 3 = 4
                                // gives type 2, 0x28 >> 3 = 5 gives type 3, and any other value
                                // leaves type 0.
                                String statusHex = CardFormatUtil.intToHex((CardFormatUtil.hexToInt(trafficState)) >> 3);
                                AppLogger.log(TAG, "trafficState 222=" + CardFormatUtil.hexToInt(statusHex));
                                trafficState = statusHex;
                                int statusInt = CardFormatUtil.hexToInt(trafficState);
                                if (4 == statusInt) {
                                    pAndLType = 2;
                                }else if (5 == statusInt) {
                                    pAndLType = 3;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } else if ("02205810".equals(update_issuer)) {

        } else if ("86982610".equals(update_issuer)) {
            // An empty binSFI returns {0,0} before any data is read; issuer 01273020 does the
            // same.
            if (TextUtils.isEmpty(binSFI)) {
                return pAndLSfiStatus;
            }else {
                binSFI = binSFI.toUpperCase();
                AppLogger.log(TAG, "BinSFI=" + binSFI);
            }
            String data;
            String trafficState;
            if(binSFI.indexOf("19") != -1){
                data = updataCardSFI.getData();
                AppLogger.log(TAG, "data=" + data);
                if(!TextUtils.isEmpty(data)) {
                    String ctrlVer = data.substring(0, 2);

                    // Issuer 86982610 reads record 19: control version 01 or 02 gives {1,3}, and
                    // version 03 gives status 2.
                    if ("01".equals(ctrlVer) || "02".equals(ctrlVer)) {
                        status = 1;
                        pAndLType = 3;
                    }else if("03".equals(ctrlVer)){
                        status = 2;
                        trafficState = data.substring(0, 2);
                        if(!TextUtils.isEmpty(trafficState)) {
                            int status2 = CardFormatUtil.hexToInt(trafficState);
                            AppLogger.log(TAG, "trafficState 111=" + trafficState);
                            if (0 == status2) {
                                pAndLType = 1;
                            } else if (1 == status2) {
                                pAndLType = 2;
                            }
                        }
                    }
                }
            }

        } else if ("01273020".equals(update_issuer)) {
            if (TextUtils.isEmpty(binSFI)) {
                return pAndLSfiStatus;
            }else {
                binSFI = binSFI.toUpperCase();
                AppLogger.log(TAG, "BinSFI=" + binSFI);
            }
            String data;
            String trafficState;
            // Issuer 01273020 reads record 05: any non-empty data gives status 2, and the byte at
            // hex 20..22 gives type 1 for 00 and type 2 for 01.
            if(binSFI.indexOf("05") != -1){
                data = updataCardSFI.getData();
                AppLogger.log(TAG, "data=" + data);
                if(!TextUtils.isEmpty(data)) {
                    status = 2;
                    trafficState = data.substring(20, 22);
                    if(!TextUtils.isEmpty(trafficState)) {
                        int status2 = CardFormatUtil.hexToInt(trafficState);
                        AppLogger.log(TAG, "trafficState 111=" + trafficState);
                        if (0 == status2) {
                            pAndLType = 1;
                        } else if (1 == status2) {
                            pAndLType = 2;
                        }
                    }
                }
            }
        }

        // Issuers not handled above, and records that no branch matches, come back as {0,0}.
        pAndLSfiStatus[0] = status;
        pAndLSfiStatus[1] = pAndLType;

        return pAndLSfiStatus;
    }
}
