/*
 * The three keys are copied out of the SDK's result map; unknown keys are ignored, and a null map
 * or a missing key leaves that field null.
 */
package com.eltavik.cardpass.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result map of the Alipay SDK's payV2: resultStatus ("9000" = paid), result and memo.
 */
public class AliPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // TextUtils.equals also accepts a null key without throwing.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
