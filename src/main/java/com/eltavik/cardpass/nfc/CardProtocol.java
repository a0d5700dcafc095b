/*
 * Builds nested request maps for card reading and recharge, and runs lists of hex APDU commands
 * over an ApduChannel. Each build method puts a params map inside trans_data inside a root map,
 * using LinkedHashMap so keys keep insertion order, and stamps the current time with the shared
 * timeFormat. executeApdus sends each command in order and collects the hex replies under their
 * keys, using hexToBytes and hexPairToByte to turn command text into bytes.
 */
package com.eltavik.cardpass.nfc;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CardProtocol {
  public static class ApduCommands {
    public static final byte[] selectCommand =
        { 0, (byte) 0xa4, 0x04, 0x00, 0x09, (byte) 0xa0, 0x00, 0x00, 0x00, 0x03, (byte) 0x86,
            (byte) 0x98, 0x07, 0x01 };
    public static final byte[] getDataCommand = { (byte) 0x80, (byte) 0xCA, 0x00, 0x00, 0x09 };
  }

  /**
   * Static so the static buildReadCardRequest can use it; each constructor call replaces it with
   * an equal formatter. Output is 14 digits, from year to second.
   */
  public static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss");

  public CardProtocol() {
    timeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
  }

  public static Map buildReadCardRequest(String ats) {
    Map transData = new LinkedHashMap();
    transData.put("oper", "ReadCard");
    transData.put("process", "request");
    transData.put("standard", "LOCAL");
    transData.put("ats", "117880B00286DE4854" + ats);
    transData.put("operator_no", "10000961");
    transData.put("datatype", "01");
    Map params = new LinkedHashMap();
    params.put("IsCheckBLK", "00");
    params.put("OcxTime", timeFormat.format(Calendar.getInstance().getTime()));
    transData.put("params", params);
    Map api = new LinkedHashMap();
    api.put("trans_data", transData);
    return api;
  }

  public Map buildCreditRequest(String cardType, String poCode,float cryptFee) {
    Map transData = new LinkedHashMap();
    transData.put("cardno", poCode);
    transData.put("oper", "Credit");
    transData.put("process", "request");
    transData.put("standard", "LOCAL");
    transData.put("ats", "117880B00286DE4854" + cardType);
    transData.put("operator_no", "10000961");
    transData.put("dataType", "01");
    Map params = new LinkedHashMap();
    params.put("OcxTime", timeFormat.format(Calendar.getInstance().getTime()));
    // Float-to-text concatenation, so 10f becomes "10.0" and 10.5f becomes "10.5".
    params.put("RechargeFee", cryptFee + "");
    params.put("TradeSmallType", "10");
    params.put("TradeType", "11");
    params.put("AddCode", "00");
    transData.put("params", params);
    Map root = new LinkedHashMap();
    root.put("trans_data", transData);
    return root;
  }

  public Map buildCreditYpRequest(String cardType, String poCode, String BeginMonth,
      String count, String monthFee, int months) {
    Map transData = new LinkedHashMap();
    transData.put("oper", "CreditYP");
    transData.put("cardno", poCode);
    transData.put("process", "request");
    transData.put("standard", "LOCAL");
    transData.put("ats", "117880B00286DE4854" + cardType);
    transData.put("operator_no", "10000961");
    transData.put("dataType", "01");
    Map params = new LinkedHashMap();
    params.put("BeginMonth", BeginMonth);
    params.put("CardLineNo", "");
    params.put("RechargeCount", count);
    // Total fee is monthFee times months in exact decimal, e.g. "30.5" and 3 give "91.5"; a
    // non-numeric monthFee throws NumberFormatException.
    params.put("RechargeFee",
        new BigDecimal(monthFee).multiply(new BigDecimal(months)).toString());
    params.put("SingleMonthAMT", monthFee);
    params.put("SumMonth", months + "");
    params.put("TradeSmallType", "10");
    params.put("TickType", "11");
    params.put("AddCode", "00");
    transData.put("params", params);
    Map root = new LinkedHashMap();
    root.put("trans_data", transData);
    return root;
  }

  protected ApduResponse.StatusResponse transceive(ApduResponse.ApduChannel channel, byte[] code) {
    return new ApduResponse.StatusResponse(channel.transmit(code));
  }

  /**
   * Walks the list in order and each map in its iteration order, returning reply hex under each
   * non-empty key; a later duplicate key overwrites an earlier one.
   */
  public Map<String, String> executeApdus(ApduResponse.ApduChannel channel,
      List<LinkedTreeMap<String, Object>> commands, boolean trim) throws Exception {
    ApduResponse.StatusResponse response;
    LinkedTreeMap<String, String> result = new LinkedTreeMap<>();

    for (LinkedTreeMap<String, Object> map : commands) {
      for (Map.Entry<String, Object> entry : map.entrySet()) {
        String key = entry.getKey();
        Object value = entry.getValue();

        boolean save = !TextUtils.isEmpty(key);
        String code = "";
        boolean verify = true;

        if (value instanceof String) {
          // String values are sent with spaces removed and must succeed, e.g. "00 B0 00 00 04" is
          // sent as 00B0000004.
          code = value.toString().trim().replace(" ", "").replace(" ", "");
        } else {
          verify = false;
        }

        // For a nested map only its last value becomes the command, and its reply is not checked
        // for success.
        if (value instanceof LinkedTreeMap) {
          LinkedTreeMap<String, String> map1 = (LinkedTreeMap<String, String>) value;
          Set<Map.Entry<String, String>> entries = map1.entrySet();
          for (Map.Entry<String, String> map11 : entries) {
            String value1 = map11.getValue();
            code = value1.trim().replace(" ", "").replace(" ", "");
          }
          verify = false;
        }

        StringBuilder sb = new StringBuilder(code);
        // Commands starting with FFCD are skipped without being sent or stored.
        if(code.startsWith("FFCD"))
          continue;
        byte[] cmdBytes = hexToBytes(code);
        // A value that is neither a string nor a nested map leaves code empty, so hexToBytes
        // returns null and the whole run stops here.
        if (cmdBytes == null) {
          throw new Exception("无效指令");
        }
        response = transceive(channel, cmdBytes);
        // A checked command whose status is not 9000 aborts the run with its reply hex as the
        // message; unchecked replies are saved whatever their status.
        if (verify && !response.isSuccess()) {
          throw new Exception(response.toString());
        } else if (save) {
          sb = new StringBuilder(response.toString());
          // Trimming drops the last four characters, the status word when each byte prints as two
          // characters, e.g. a reply 12 34 90 00 stores 1234.
          if (verify && trim) {
            result.put(key, sb.substring(0, sb.length() - 4));
          } else {
            result.put(key, sb.toString());
          }
        }
      }
    }

    return result;
  }

  /**
   * Reads two characters per byte, so an odd final character is ignored and "A4B" gives the single
   * byte 0xA4; a non-hex character makes Byte.decode throw NumberFormatException.
   */
  public static byte[] hexToBytes(String hexString) {
    if (hexString == null || hexString.length() == 0) {
      return null;
    }
    byte[] tmp = hexString.getBytes();
    byte[] result = new byte[hexString.length() / 2];

    for (int i = 0; i < tmp.length / 2; i++) {
      result[i] = hexPairToByte(tmp[i * 2], tmp[i * 2 + 1]);
    }
    return result;
  }

  public static byte hexPairToByte(byte a, byte b) {
    // Each digit decodes to 0-15; the high one is shifted four bits, and XOR joins them because
    // their bits do not overlap, e.g. 'A' and '4' give 0xA0 ^ 0x04 = 0xA4.
    byte tmp1 = Byte.decode("0x" + new String(new byte[] { a }));
    tmp1 = (byte) (tmp1 << 4);
    byte tmp2 = Byte.decode("0x" + new String(new byte[] { b }));
    byte result = (byte) (tmp1 ^ tmp2);

    return result;
  }
}
