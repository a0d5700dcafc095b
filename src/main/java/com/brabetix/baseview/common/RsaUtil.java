package com.brabetix.baseview.common;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

/**
 * RSA helpers for the real-name request: public key from modulus and exponent, RSA/ECB/PKCS1Padding
 * encryption and the hex text of the result.
 */
public final class RsaUtil {

    /**
     * Builds the public key from modulus and exponent written in the given radix, e.g. a hex
     * modulus with exponent "10001" and radix 16.
     */
    public static RSAPublicKey getPublicKey(String modulus, String exponent, int radix) throws Exception {
        RSAPublicKeySpec keySpec = new RSAPublicKeySpec(new BigInteger(modulus, radix), new BigInteger(exponent, radix));
        return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(keySpec);
    }

    /**
     * Encrypts data in blocks of (key bytes - 11), the PKCS#1 limit, and joins the encrypted blocks.
     */
    public static byte[] encrypt(RSAPublicKey publicKey, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        int blockSize = (publicKey.getModulus().bitLength() + 7) / 8 - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += blockSize) {
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return out.toByteArray();
    }

    /**
     * Upper-case hex text of the bytes, two characters per byte.
     */
    public static String bytesToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0x0F, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(b & 0x0F, 16)));
        }
        return sb.toString();
    }
}
