/*
 * Turns a stored BusQrBean into a QR payload string and renders strings as QR bitmaps.
 * buildQrPayload base64-decodes the certificate to hex, builds a check string from fixed slices of
 * it plus the server-adjusted time, encrypts it with a key made from key12 and that time, and
 * appends four ciphertext bytes after the certificate and time. The static serverTimeOffset and
 * timeHex are shared by these steps and by every call, so the steps depend on their order.
 */
package com.eltavik.cardpass.qr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.eltavik.cardpass.bean.BusQrBean;
import com.eltavik.cardpass.helper.CryptoUtils;
import com.eltavik.cardpass.helper.DensityUtil;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import java.util.Date;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

public class QrCodeGenerator {
  private static long serverTimeOffset;
  private static String timeHex;

  public static Bitmap createQrBitmap(Context context, String content, int widthDp, int heightDp,
      boolean trimWhiteSpace) throws WriterException {
    MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
    BitMatrix matrix =
        multiFormatWriter.encode(content, BarcodeFormat.QR_CODE, DensityUtil.dp2px(context, widthDp),
            DensityUtil.dp2px(context, heightDp));
    if (trimWhiteSpace) {
      matrix = trimToContent(matrix);
    }

    return toBitmap(matrix);
  }

  /**
   * Pixels are laid out row by row, each set module black and every other pixel white.
   */
  public static Bitmap toBitmap(BitMatrix matrix) {
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    int[] pixels = new int[width * height];
    for (int y = 0; y < height; y++) {
      int offset = y * width;
      for (int x = 0; x < width; x++) {
        pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
      }
    }
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    return bitmap;
  }

  /**
   * getEnclosingRectangle gives left, top, width, height; the copy starts at (left, top) and,
   * despite the names, y walks columns and x walks rows.
   */
  private static BitMatrix trimToContent(BitMatrix input) {
    int[] bounds = input.getEnclosingRectangle();
    int resultWidth = bounds[2] + 1;
    int resultHeight = bounds[3] + 1;
    BitMatrix resultMatrix = new BitMatrix(resultWidth, resultHeight);
    resultMatrix.clear();
    for (int y = 0; y < resultWidth; y++) {
      for (int x = 0; x < resultHeight; x++) {
        if (input.get(bounds[0] + y, bounds[1] + x)) {
          resultMatrix.set(y, x);
        }
      }
    }
    return resultMatrix;
  }

  public static Flowable<String> buildQrPayload(final BusQrBean cached) {
    final String decodeString = decodeBase64Text(cached.certificate);
    // ciphertextbegin counts from 1, so section is a zero-based index.
    final int section = cached.ciphertextbegin - 1;
    // serverTimeSeconds subtracts this, in milliseconds, from the local clock.
    serverTimeOffset = cached.responseTime;
    return Flowable.just(decodeString)
        .map(new Function<String, String>() {
          @Override public String apply(String s) {
            // Offsets count hex characters, two per byte: 216-224 is four bytes read as seconds,
            // e.g. "00000064" gives overTime 100000 ms; the certificate must decode to at least
            // 224 hex characters.
            String expireTime = decodeString.substring(216, 224);
            cached.overTime = Long.parseLong(expireTime, 16) * 1000l;
            return decodeString.substring(208, 216);
          }
        })
        .map(new Function<String, String>() {
          @Override public String apply(String s) {
            // Sets timeHex, which buildKeyBytes and the final concatenation read, so this step
            // must run before them; it is not zero-padded, so its length follows the value.
            timeHex = Integer.toHexString((int) serverTimeSeconds());
            return s + timeHex;
          }
        })
        .map(new Function<String, String>() {
          @Override public String apply(String s) {
            // The check string is certificate bytes 104-107, the time, bytes 98-103, then bytes 86
            // and 87: 16 bytes when timeHex has eight digits.
            return s + decodeString.substring(196, 208);
          }
        })
        .map(new Function<String, String>() {
          @Override public String apply(String s) {
            return s + decodeString.substring(172, 174);
          }
        })
        .map(new Function<String, String>() {
          @Override public String apply(String s) {
            return s + decodeString.substring(174, 176);
          }
        })
        .map(new Function<String, byte[]>() {
          @Override public byte[] apply(String checkString) {
            // The key is key12's bytes followed by the time bytes, e.g. 12 characters plus four
            // time bytes give 16 bytes.
            final byte[] key = buildKeyBytes(cached.key12);
            return CryptoUtils.aesEcbEncrypt(CryptoUtils.hexStringToBytes(checkString), key);
          }
        })
        .map(new Function<byte[], byte[]>() {
          @Override public byte[] apply(byte[] bytes) {
            // Doubling the ciphertext lets the four-byte window wrap: with n bytes, section n-2
            // takes the last two bytes and then the first two.
            byte[] enc = CryptoUtils.concatBytes(bytes, bytes);
            return new byte[] {
                enc[section], enc[section + 1], enc[section + 2], enc[section + 3],
            };
          }
        })
        .map(new Function<byte[], byte[]>() {
          @Override public byte[] apply(byte[] bytes) {
            // The payload is the whole certificate, then the time, then the four check bytes.
            return CryptoUtils.concatBytes(CryptoUtils.hexStringToBytes(decodeString + timeHex),
                bytes);
          }
        })
        .map(new Function<byte[], String>() {
          @Override public String apply(byte[] payload) {
            return "01" + Base64.encodeToString(payload, Base64.NO_WRAP);
          }
        });
  }

  /**
   * Rejects a key12 shorter than 12 characters; thrown inside the map step, this reaches
   * subscribers as an error.
   */
  private static byte[] buildKeyBytes(String key12) {
    byte[] plainKeyBytes;
    if (key12.length() < 12) {
      throw new ResponseErrorExcept("秘钥长度错误");
    }
    plainKeyBytes = new byte[key12.getBytes().length + CryptoUtils.hexStringToBytes(
        timeHex).length];
    System.arraycopy(key12.getBytes(), 0, plainKeyBytes, 0, key12.getBytes().length);
    System.arraycopy(CryptoUtils.hexStringToBytes(timeHex),
        0, plainKeyBytes, key12.getBytes().length,
        CryptoUtils.hexStringToBytes(timeHex).length);
    return plainKeyBytes;
  }

  private static long serverTimeSeconds() {
    Long localTime = System.currentTimeMillis();
    Date serverTime = new Date(localTime - serverTimeOffset);
    return serverTime.getTime() / 1000;
  }

  private static String decodeBase64Text(String base64Text) {
    byte[] decode = Base64.decode(base64Text, Base64.DEFAULT);
    return CryptoUtils.bytesToHex(decode);
  }
}
