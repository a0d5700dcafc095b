// Stand-in for the transit CPU card (a device): an in-memory card file answering the APDUs that the app
// (SELECT, GET DATA) and the card server (server.Nfc: READ BINARY 0015/0017, GET BALANCE, INITIALIZE FOR LOAD,
// LOAD, month-ticket UPDATE BINARY) send, with the status words a card gives. Without the issuer's keys MAC2 is
// the digest server.Nfc computes over the load data; any other MAC2 is refused (9302).
package device;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class StandInCard {
    static final String AID = "A00000000386980701";
    static final int MAX_BALANCE = 99900; // cents

    /** The tag id (4 bytes): what GET DATA and the host's tag report. */
    public final byte[] uid;
    /** EF 0015 (public information, 40 bytes) and EF 0017 (month ticket: begin, end yyyyMMdd, rides per month). */
    public final byte[] ef15 = new byte[40], ef17 = new byte[10];
    public int balance, loadCount; // cents; online counter
    public boolean blocked;
    /** One line per load or month-ticket write: "LOAD amount newBalance yyyyMMddHHmmss" / "YP data". */
    public final List<String> records = new ArrayList<>();
    /** A command starting with this hex leaves the card out of the field (after it took effect if tearAfter). */
    public String tearOn;
    public boolean tearAfter, inField = true;

    private boolean selected;
    private int loadAmount = -1;
    private String loadRandom;

    /** cardno: up to 20 digits; dates yyyyMMdd; month ticket begin/end yyyyMMdd or null for none. */
    public StandInCard(String uidHex, String cardno, int type, int balanceCents, String validTo, String annualCheck,
                       String monthBegin, String monthEnd, int rides) {
        uid = bytes(uidHex);
        balance = balanceCents;
        put(ef15, 0, "6310000000000001" + String.format("%02X", type) + "01" + String.format("%20s", cardno).replace(' ', '0')
                + "20200101" + validTo + "0000" + "000000000000" + annualCheck);
        put(ef17, 0, (monthBegin == null ? "0000000000000000" : monthBegin + monthEnd) + String.format("%04X", rides));
    }

    public byte[] transceive(byte[] apdu) throws IOException {
        String cmd = hex(apdu);
        if (!inField) throw new IOException("Tag was lost.");
        if (tearOn != null && cmd.startsWith(tearOn)) {
            inField = false;
            if (tearAfter) answer(cmd, apdu);
            throw new IOException("Tag was lost.");
        }
        return answer(cmd, apdu);
    }

    private byte[] answer(String cmd, byte[] a) {
        if (a.length < 4) return sw("6700");
        String head = cmd.substring(0, 4);
        switch (head) {
            case "00A4":
                selected = cmd.startsWith("00A40400") && a.length >= 5 && cmd.substring(10).startsWith(AID);
                loadAmount = -1;
                if (!selected) return sw("6A82");
                return blocked ? sw("6A81") : sw("9000");
            case "80CA":
                return sw("04" + hex(uid) + "01000000" + "9000");
            case "00B0": {
                byte[] f = (a[2] & 0xFF) == 0x95 ? ef15 : (a[2] & 0xFF) == 0x97 ? ef17 : null;
                if (!selected) return sw("6986");
                if (f == null) return sw("6A82");
                int off = a[3] & 0xFF, le = a.length > 4 ? a[4] & 0xFF : 0;
                if (le == 0) le = f.length - off;
                if (off + le > f.length) return sw("6B00");
                return sw(hex(Arrays.copyOfRange(f, off, off + le)) + "9000");
            }
            case "805C":
                return selected ? sw(String.format("%08X", balance) + "9000") : sw("6986");
            case "8050": {
                if (!selected) return sw("6986");
                if (a.length < 16 || (a[4] & 0xFF) != 0x0B) return sw("6700");
                int amount = (int) Long.parseLong(cmd.substring(12, 20), 16);
                if (balance + amount > MAX_BALANCE) return sw("6A80");
                byte[] r = new byte[4];
                new SecureRandom().nextBytes(r);
                loadAmount = amount;
                loadRandom = hex(r);
                String head16 = String.format("%08X%04X", balance, loadCount) + "0102" + loadRandom;
                return sw(head16 + md5(head16 + amount).substring(0, 8).toUpperCase() + "9000");
            }
            case "8052": {
                if (!selected || loadAmount < 0) return sw("6985");
                if (a.length < 16) return sw("6700");
                String time = cmd.substring(10, 24), mac2 = cmd.substring(24, 32);
                if (!mac2.equals(md5(loadRandom + loadAmount + time).substring(0, 8).toUpperCase())) return sw("9302");
                balance += loadAmount;
                loadCount++;
                records.add("LOAD " + loadAmount + " " + balance + " " + time);
                loadAmount = -1;
                return sw(md5(time + balance).substring(0, 8).toUpperCase() + "9000");
            }
            case "00D6": {
                if (!selected) return sw("6986");
                if ((a[2] & 0xFF) != 0x97) return sw("6A82");
                int off = a[3] & 0xFF, lc = a.length > 4 ? a[4] & 0xFF : 0;
                if (a.length != 5 + lc || off + lc > ef17.length) return sw("6700");
                System.arraycopy(a, 5, ef17, off, lc);
                records.add("YP " + hex(ef17));
                return sw("9000");
            }
        }
        return sw(cmd.startsWith("00") || cmd.startsWith("80") ? "6D00" : "6E00");
    }

    static byte[] sw(String hex) {
        return bytes(hex);
    }

    static void put(byte[] f, int off, String hex) {
        byte[] b = bytes(hex);
        System.arraycopy(b, 0, f, off, b.length);
    }

    static byte[] bytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x));
        return sb.toString();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
