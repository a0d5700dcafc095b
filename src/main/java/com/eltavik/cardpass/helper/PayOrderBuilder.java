/*
 * Builds the request strings for a recharge order from a YiChargeBean, plus the mobile number and
 * access token read from UserSession. buildSignedParams fills the shared chargeMap with the full
 * parameter set, including a sign and time supplied by the caller, and flattens it with
 * transMapToString into key=value pairs joined by "&". buildQueryAndNotify builds a shorter string
 * in a fixed field order, using the time captured when the instance was made, and hands it to the
 * caller's PayCallback before returning it.
 */
package com.eltavik.cardpass.helper;

import com.eltavik.cardpass.bean.YiChargeBean;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PayOrderBuilder {
    public interface PayCallback {
        void onOrderReady(String payUrl, String signData);
    }

    /**
     * Every order field except the session values comes from this bean, and it is read again on
     * each call, so changes made to it after construction appear in later output.
     */
    YiChargeBean yiChargeBean;

    public PayOrderBuilder(YiChargeBean yiChargeBean) {
        this.yiChargeBean = yiChargeBean;
    }

    /**
     * Kept across calls, so a second buildSignedParams call overwrites the same 28 keys instead of
     * adding new ones.
     */
    Map<String, String> chargeMap = new HashMap<>();

    Calendar calendar = Calendar.getInstance();
    DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * Fixed once, when the instance is created, as a 14-digit yyyyMMddHHmmss string. Every buildQueryAndNotify
     * call on this instance reports the same time.
     */
    String ORDERTIME = df.format(calendar.getTime());

    /**
     * The pattern ".00" forces exactly two decimals but sets no minimum number of integer digits.
     * A getORDERAMT of 1234 gives 12.34 and the text "12.34", while 50 gives 0.5 and the text
     * ".50".
     */
    DecimalFormat decimalFormat = new DecimalFormat(".00");

    /**
     * time should be the value handed to onOrderReady. Pairs come out in HashMap order, not the order
     * of the puts.
     */
    public String buildSignedParams(String sign, String time) {
        StringBuffer sb = new StringBuffer();
        chargeMap.put("MERCHANTID", yiChargeBean.getMERCHANTID());
        chargeMap.put("SUBMERCHANTID", "");
        chargeMap.put("MERCHANTPWD", yiChargeBean.getMERCHANTPWD());
        chargeMap.put("ORDERSEQ", yiChargeBean.getORDERSEQ());
        chargeMap.put("ORDERAMOUNT", decimalFormat.format(yiChargeBean.getORDERAMT() / 100f));
        chargeMap.put("ORDERTIME", time);
        chargeMap.put("ORDERVALIDITYTIME", "");
        chargeMap.put("PRODUCTDESC", yiChargeBean.getPRODUCTDESC());
        chargeMap.put("CUSTOMERID", UserSession.getMobile());
        chargeMap.put("PRODUCTAMOUNT", decimalFormat.format(yiChargeBean.getORDERAMT() / 100f));
        chargeMap.put("ATTACHAMOUNT", "0.00");
        chargeMap.put("CURTYPE", "RMB");
        chargeMap.put("BACKMERCHANTURL", yiChargeBean.getBGURL());
        chargeMap.put("ATTACH", "");
        chargeMap.put("PRODUCTID", yiChargeBean.getPRODUCTID());
        chargeMap.put("USERIP", "");
        chargeMap.put("DIVDETAILS", "");
        chargeMap.put("ACCOUNTID", "");
        chargeMap.put("BUSITYPE", "04");
        chargeMap.put("ORDERREQTRANSEQ", yiChargeBean.getORDERREQTRANSEQ());
        chargeMap.put("SERVICE", "mobile.security.pay");
        chargeMap.put("SIGNTYPE", "MD5");
        chargeMap.put("SIGN", sign);
        chargeMap.put("SUBJECT", "翼支付充值");
        chargeMap.put("SWTICHACC", "true");
        chargeMap.put("SESSIONKEY", "");
        chargeMap.put("OTHERFLOW", "01");
        chargeMap.put("ACCESSTOKEN", UserSession.getAccessToken());
        return transMapToString(chargeMap);
    }

    /**
     * The fields are joined in this fixed order. The joined text is passed to onOrderReady together
     * with ORDERTIME, then returned.
     */
    public String buildQueryAndNotify(PayCallback onsign) {
        final StringBuffer md5Buffer = new StringBuffer();
        // Holds 16 of the fields that buildSignedParams also sends, with the same amount
        // formatting and constants. A null getter result is appended by StringBuffer as the text
        // "null", whereas transMapToString turns a null value into an empty string.
        md5Buffer.append("SERVICE=").append("mobile.security.pay")
                .append("&MERCHANTID=").append(yiChargeBean.getMERCHANTID())
                .append("&MERCHANTPWD=").append(yiChargeBean.getMERCHANTPWD())
                .append("&SUBMERCHANTID=").append("")
                .append("&BACKMERCHANTURL=").append(yiChargeBean.getBGURL())
                .append("&ORDERSEQ=").append(yiChargeBean.getORDERSEQ())
                .append("&ORDERREQTRANSEQ=").append(yiChargeBean.getORDERREQTRANSEQ())
                .append("&ORDERTIME=").append(ORDERTIME)
                .append("&ORDERVALIDITYTIME=").append("")
                .append("&CURTYPE=").append("RMB")
                .append("&ORDERAMOUNT=").append(decimalFormat.format(yiChargeBean.getORDERAMT() / 100f))
                .append("&SUBJECT=").append("翼支付充值")
                .append("&PRODUCTID=").append(yiChargeBean.getPRODUCTID())
                .append("&PRODUCTDESC=").append(yiChargeBean.getPRODUCTDESC())
                .append("&CUSTOMERID=").append(UserSession.getMobile())
                .append("&SWTICHACC=").append("true");
        String sign = md5Buffer.toString();
        // The callback runs synchronously before the return, so a null onsign throws
        // NullPointerException here.
        onsign.onOrderReady(sign, ORDERTIME);
        return md5Buffer.toString();
    }

    /**
     * Each entry becomes key=value. A null value becomes empty, and "&" is added only when another
     * entry follows. For example, an empty map yields "" and a single entry has no separator.
     */
    public String transMapToString(Map map) {
        Map.Entry entry;
        StringBuffer sb = new StringBuffer();
        for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
            entry = (Map.Entry) iterator.next();
            sb.append(entry.getKey().toString()).append("=").append(entry.getValue() == null ? "" : entry.getValue().toString()).append(iterator.hasNext() ? "&" : "");
        }
        return sb.toString();
    }
}
