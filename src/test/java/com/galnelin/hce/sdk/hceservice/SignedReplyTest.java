/*
 * Runs under the AppRunner test runner and checks how QueryCallback handles three replies in turn.
 * The test makes a fresh RSA key pair, puts its public modulus into the static ConfigUtil, and
 * signs one txninfo string. It then feeds the callback the exact signed envelope, the same
 * signature over changed text, and null. A ResultHandler writes either the passed-on result or the
 * status code into a one-slot array, and each assertion reads that array right after its call.
 */
package com.galnelin.hce.sdk.hceservice;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.eltavik.cardpass.host.AppRunner;
import com.google.gson.JsonObject;
import com.tool.common.ResultHandler;
import com.tool.retain.ConfigUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Base64;

/**
 * The HCE server's replies are envelopes {txninfo, signcode}: only a reply signed with the key the
 * SDK is configured with gets through (here a key of the test's own; the app's keys stay hidden).
 */
@RunWith(AppRunner.class)
public class SignedReplyTest {

    /**
     * publicModulus is static, so without this reset the test's modulus would stay configured for
     * any later test in the same JVM.
     */
    @After
    public void noKey() {
        ConfigUtil.publicModulus = "";
    }

    /**
     * Gson stores txninfo as a JSON string value, so its own quotes are escaped inside the
     * envelope rather than nested as an object.
     */
    static String envelope(String txninfo, String signcode) {
        JsonObject o = new JsonObject();
        o.addProperty("txninfo", txninfo);
        o.addProperty("signcode", signcode);
        return o.toString();
    }

    @Test
    public void onlyAReplySignedWithTheConfiguredKeyIsTaken() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(new RSAKeyGenParameterSpec(1024, RSAKeyGenParameterSpec.F4));
        KeyPair keys = generator.generateKeyPair();
        // Only the modulus goes into the config, written as lowercase hex.
        ConfigUtil.publicModulus = ((RSAPublicKey) keys.getPublic()).getModulus().toString(16);
        String txninfo = "{\"responsecode\":\"000000\",\"responsedesc\":\"ok\"}";
        // The signature covers the exact UTF-8 bytes of txninfo, so any change to that text, even
        // of letter case, no longer matches signcode.
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(keys.getPrivate());
        signature.update(txninfo.getBytes("UTF-8"));
        String signcode = Base64.getEncoder().encodeToString(signature.sign());

        Context context = RuntimeEnvironment.getApplication();
        // This is a one-element array because the anonymous handler can only capture effectively
        // final locals, though it may still write into the array.
        final String[] outcome = new String[1];
        QueryCallback reply = new QueryCallback(new CardServiceClient(context), context, new ResultHandler<Object>(context) {
            @Override
            public void onResult(Object result) {
                outcome[0] = "taken " + result;
            }

            @Override
            public void onStatus(String code, String msg) {
                outcome[0] = code;
            }
        });
        reply.onResult(envelope(txninfo, signcode));
        assertEquals("taken " + txninfo, outcome[0]);
        // Changing "ok" to "OK" keeps the old signcode, so verification fails and the handler gets
        // status "003" instead of a result.
        reply.onResult(envelope(txninfo.replace("ok", "OK"), signcode));
        assertEquals("003", outcome[0]);
        reply.onResult(null);
        assertEquals("001", outcome[0]);
    }
}
