/*
 * Wraps raw reply bytes from an NFC IsoDep link so callers can read the trailing two-byte status
 * word or print the reply as hex. ApduChannel sends commands and turns any transceive failure into
 * a fixed error reply rather than an exception.
 */
package com.eltavik.cardpass.nfc;

import android.nfc.tech.IsoDep;

import com.eltavik.cardpass.helper.CryptoUtils;

/**
 * Base class for all APDU responses.
 */
public class ApduResponse {
  public static final byte[] EMPTY_DATA = { 0 };
  protected byte[] data;

  protected ApduResponse(byte[] data) {
    if (data == null) {
      data = EMPTY_DATA;
    }
    this.data = data;
  }

  @Override public String toString() {
    return CryptoUtils.toHexString(data, 0, data.length);
  }

  public final static class StatusResponse extends ApduResponse {
    public static final byte[] ERROR_BYTES = { 111, 0 };

    public StatusResponse(byte[] response) {
      // Null replies and replies shorter than two bytes become ERROR_BYTES, so getStatusWord can
      // always index the last two bytes; that reply reads as status 0x6F00, which isSuccess
      // rejects.
      super(response == null || response.length < 2 ? ERROR_BYTES : response);
    }

    public boolean matchesStatus(short status) {
      return getStatusWord() == ((short) status);
    }

    public short getStatusWord() {
      // Combines the last two bytes big-endian, e.g. a reply ending 90 00 gives 0x9000; masking
      // keeps the low byte's sign from spreading into the high byte.
      return (short) (((data[data.length - 2] << 8) & 0xFF00) | (data[data.length - 1] & 0xFF));
    }

    public boolean isSuccess() {
      return matchesStatus((short) 0x9000);
    }
  }

  public final static class EmptyResponse extends ApduResponse {
    protected EmptyResponse() {
      super(null);
    }
  }

  public final static class ApduChannel {

    private final IsoDep isoDep;

    public ApduChannel(IsoDep isoDep) {
      this.isoDep = isoDep;
      isoDep.getTag().getId();
    }

    public void connect() {
      try {
        isoDep.connect();
      } catch (Exception e) {
      }
    }

    public byte[] transmit(byte[] command) {
      try {
        return isoDep.transceive(command);
      } catch (Exception e) {
        return StatusResponse.ERROR_BYTES;
      }
    }
  }
}
