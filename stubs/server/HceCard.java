// Stand-in server side of the HCE card (com.galnelin.sdk.cardCos): issues the card record the SDK stores and the card OS
// answers from.
package server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Issues an HCE transit card (China T-Union application A000000632010105) as the card record JSON
 * String the SDK keeps under "cardRecord_" + user id (VCardInfo.recordList in the server's card
 * replies) and the card OS loads as AppConfigHolder.config.
 * <p>
 * Record members:
 * <ul>
 * <li>cardId: card number (digits); city: city code, e.g. "09918300"; cardType: the city code;
 * token: the card token (the card number); cardStartDate / cardAvailDate: yyyyMMdd (10 years);
 * state: 0 = usable.</li>
 * <li>apps: application data by AID, here "A000000632010105" (an "IDX" object may map other
 * AIDs to an app key). Each app holds hex strings:
 * <ul>
 * <li>AID_DATA: the SELECT answer without status word: FCI 6F { 84 AID, A5 { 9F08 01 02,
 * 9F0C 1E (SFI 15 content) } };</li>
 * <li>BIN_FILE_15: public application data (READ BINARY SFI 15), 30 bytes: issuer (city code +
 * 00000000), application type 02, version 01, card number BCD left-padded to 10 bytes, start
 * date, end date (yyyyMMdd BCD), 0000; its first 8 hex characters are the city code;</li>
 * <li>BIN_FILE_&lt;SFI&gt;: any other binary file; BIN_FILE_&lt;SFI&gt;_&lt;nn&gt;: record nn
 * (two decimal digits) of a record file (READ RECORD; "" = no record yet);</li>
 * <li>BIN_FILE_18_01 .. BIN_FILE_18_10: transaction details, 01 the newest, 23 bytes each:
 * counter (2), overdraft limit (3), amount (4), trade type (1), terminal (6), date (4), time (3);
 * all ten must be present;</li>
 * <li>ED_BALANCE: balance in cents, 4 bytes (GET BALANCE, INITIALIZE); ED_OFF_CNT: transaction
 * counter, 2 bytes; ED_OVERDRAFT_AMT: overdraft limit, 4 bytes (the low 3 are used);</li>
 * <li>DPK: purchase key, DTK: TAC key, 16 bytes each (two-key triple DES). The session key is DPK
 * over card random (4) + counter (2) + last 2 bytes of the terminal trade number; MAC2 = DES MAC
 * of the amount with it; TAC = DES MAC (key DTK left XOR right) of amount, trade type, terminal,
 * terminal trade number, date, time. MAC1 is not checked by the card.</li>
 * <li>optional: PIN (VERIFY), and on the record top level DATA_&lt;tag&gt; (GET DATA) and oc.</li>
 * </ul></li>
 * </ul>
 * A purchase lowers ED_BALANCE, raises ED_OFF_CNT, shifts the details and writes BIN_FILE_18_01;
 * the SDK then uploads the whole record (consumption "recordlist"), so the server reads the card's
 * balance from there.
 */
public final class HceCard {
    public static final String AID = "A000000632010105";

    private HceCard() {
    }

    /**
     * The record of a new card: card number (up to 20 digits), balance in cents, city code (8 hex
     * digits, e.g. "09918300").
     */
    public static String issue(String cardNo, int balance, String city) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        String start = day.format(calendar.getTime());
        calendar.add(Calendar.YEAR, 10);
        String end = day.format(calendar.getTime());

        String sfi15 = city + "00000000" + "02" + "01" + pad(cardNo, 20) + start + end + "0000";
        String a5 = "9F0801" + "02" + "9F0C" + hexLen(sfi15) + sfi15;
        String fci = "84" + hexLen(AID) + AID + "A5" + hexLen(a5) + a5;

        JsonObject app = new JsonObject();
        app.addProperty("AID_DATA", "6F" + hexLen(fci) + fci);
        app.addProperty("BIN_FILE_15", sfi15);
        app.addProperty("ED_BALANCE", String.format("%08X", balance));
        app.addProperty("ED_OFF_CNT", "0000");
        app.addProperty("ED_OVERDRAFT_AMT", "00000000");
        app.addProperty("DPK", randomHex(16));
        app.addProperty("DTK", randomHex(16));
        for (int i = 1; i <= 10; i++) {
            app.addProperty(String.format("BIN_FILE_18_%02d", i), "");
        }
        JsonObject apps = new JsonObject();
        apps.add(AID, app);

        JsonObject card = new JsonObject();
        card.addProperty("cardId", cardNo);
        card.addProperty("city", city);
        card.addProperty("cardType", city);
        card.addProperty("token", cardNo);
        card.addProperty("cardStartDate", start);
        card.addProperty("cardAvailDate", end);
        card.addProperty("state", 0);
        card.add("apps", apps);
        return card.toString();
    }

    private static String pad(String s, int length) {
        StringBuilder sb = new StringBuilder(s);
        while (sb.length() < length) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    private static String hexLen(String hex) {
        return String.format("%02X", hex.length() / 2);
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        new SecureRandom().nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xFF));
        }
        return sb.toString();
    }
}
