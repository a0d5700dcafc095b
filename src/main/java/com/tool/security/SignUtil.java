package com.tool.security;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.tool.retain.ConfigUtil;
import com.tool.retain.SPrefUtil;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;

/**
 * Checks the signature (signcode) of a server reply against the configured RSA public key.
 */
public class SignUtil {

    /**
     * True when sign (Base64) is a valid RSA signature of data under the public modulus of
     * ConfigUtil (or, after a restart, the stored one) with exponent 10001 (hex). Type "1" (HCE
     * server) is checked as SHA1withRSA, type "2" (account server) as SHA256withRSA. An empty key,
     * an empty or malformed sign and any other failure give false.
     */
    public static boolean verifySign(Context context, String data, String sign, String type) {
        try {
            String modulus = ConfigUtil.publicModulus;
            if (TextUtils.isEmpty(modulus)) {
                modulus = SPrefUtil.getInstance(context).getValue("publicModulus", "");
            }
            if (TextUtils.isEmpty(modulus) || TextUtils.isEmpty(data) || TextUtils.isEmpty(sign)) {
                return false;
            }
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new RSAPublicKeySpec(new BigInteger(modulus, 16), new BigInteger("10001", 16)));
            Signature signature = Signature.getInstance("2".equals(type) ? "SHA256withRSA" : "SHA1withRSA");
            signature.initVerify(key);
            signature.update(data.getBytes("UTF-8"));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
