package com.eltavik.cardpass.nfc.zyreader;

import android.nfc.tech.IsoDep;

import com.eltavik.cardpass.nfc.ApduResponse;

/**
 * The card readers' names for the APDU channel and status response of nfc.ApduResponse: a lost or
 * failing tag answers an error status instead of throwing.
 */
public class Iso7816 {

    public static class Tag {
        private final ApduResponse.ApduChannel channel;

        public Tag(IsoDep isoDep) {
            channel = new ApduResponse.ApduChannel(isoDep);
        }

        public void connect() {
            channel.connect();
        }

        public byte[] transceive(byte[] command) {
            return channel.transmit(command);
        }
    }

    /** A card's answer; toString is its hex, status word included. */
    public static class Response {
        private final ApduResponse.StatusResponse response;

        public Response(byte[] bytes) {
            response = new ApduResponse.StatusResponse(bytes);
        }

        public boolean isOkey() {
            return response.isSuccess();
        }

        @Override
        public String toString() {
            return response.toString();
        }
    }
}
