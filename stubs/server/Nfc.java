// Stand-in for the card service's NFC exchange (invest/request, card/except_revert): the server half of the
// APDU dialogue. It sends PBOC-style commands (SELECT the transit AID, READ BINARY 0015/0017, GET BALANCE,
// INITIALIZE FOR LOAD, LOAD) and reads the card's answers; a Credit/CreditYP writes a paid, unwritten order.
// Without the issuer's keys MAC2 is a plain digest of the load data (device.StandInCard checks the same digest).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Runs one card dialogue as a session held in Store.cardSessions. The request step stores the
 * session and sends the reads. Each later call must name that session and the step it was last
 * given, so a reply out of order is refused. After the reads, ReadCard ends with the card's data,
 * a wallet load goes init then load, and a month ticket goes through yp. finish settles the order,
 * updates the issued card and drops the session. revert finds a session stuck at load by its ATS
 * and reads the balance again to choose between finishing and loading again.
 */
final class Nfc {
    static final String SELECT = "00A4040009A00000000386980701", READ15 = "00B0950000", READ17 = "00B0970000", BALANCE = "805C000204",
            END = "FFCD0000", TERMINAL = "000010000961", ATS = "117880B00286DE4854";

    private Nfc() {
    }

    static Server.Out request(Server.Req r) {
        Store st = Server.STORE;
        JsonObject td = CardApi.transData(r);
        String oper = s(td, "oper"), process = s(td, "process");
        if (!oper.equals("ReadCard") && !oper.equals("Credit") && !oper.equals("CreditYP")) return CardApi.err(400, "不支持的操作");
        if (process.equals("request")) {
            Map<String, Object> sess = Server.map("id", st.newToken(), "oper", oper, "ats", s(td, "ats"), "step", "select",
                    "cardno", s(td, "cardno"), "params", td.has("params") ? td.get("params").toString() : "{}", "user", r.userToken);
            st.cardSessions.put((String) sess.get("id"), sess);
            return reply(sess, "select", apdus("sel", SELECT, "f15", READ15, "bal", BALANCE, "f17", Server.map("k", READ17)), null);
        }
        Map<String, Object> sess = st.cardSessions.get(s(td, "session"));
        if (sess == null || !process.equals(sess.get("step"))) return CardApi.err(400, "会话已失效，请重新拍卡");
        switch (process) {
            case "select": {
                String f15 = s(td, "f15"), bal = s(td, "bal");
                if (f15.length() < 56 || bal.length() < 8) return CardApi.err(400, "读卡数据不完整");
                String cardno = f15.substring(20, 40).replaceFirst("^0+", "");
                int balance = (int) Long.parseLong(bal.substring(0, 8), 16);
                String f17 = s(td, "f17");
                sess.put("cardno_read", cardno);
                sess.put("balance", balance);
                Store.IssuedCard ic = st.issued.get(cardno);
                if (ic == null) {
                    st.issueCard(cardno, "", "", balance, Integer.parseInt(f15.substring(16, 18), 16));
                    ic = st.issued.get(cardno);
                }
                ic.balance = balance;
                String ats = (String) sess.get("ats");
                if (ats.startsWith(ATS) && ats.length() > ATS.length()) ic.csn = ats.substring(ATS.length()); // the card's own number
                if (f15.length() >= 80) ic.annualCheck = f15.substring(72, 80);
                if (f17.endsWith("9000") && f17.length() >= 24) {
                    ic.monthBegin = f17.substring(0, 8);
                    ic.monthEnd = f17.substring(8, 16);
                    ic.ypTimes = Integer.parseInt(f17.substring(16, 20), 16);
                }
                Map<String, Object> result = cardResult(ic, f15);
                if (sess.get("oper").equals("ReadCard")) {
                    st.cardSessions.remove(sess.get("id"));
                    return reply(sess, "result", null, result);
                }
                String want = (String) sess.get("cardno");
                if (!want.isEmpty() && !want.equals(cardno)) return CardApi.err(400, "卡号与订单不符");
                if (ic.lost) return CardApi.err(400, "该卡已挂失");
                Store.Order o = pending(sess, cardno);
                if (o == null) return CardApi.err(404, "没有待写卡的订单");
                sess.put("order", o.orderno);
                if (o.ordertype == Store.T_MONTH) { // month ticket: rewrite the ticket file
                    Map<?, ?> ext = Server.GSON.fromJson(o.targetobjectextend, Map.class);
                    int times = Store.intOr(param(sess, "RechargeCount"), 0); // rides for each month of the ticket
                    String data = ext.get("beginmonth") + "" + ext.get("endmonth") + String.format("%04X", times);
                    sess.put("yp", data);
                    sess.put("step", "yp");
                    return reply(sess, "yp", apdus("yp", "00D697000A" + data), result);
                }
                int amount = (int) Math.round(o.totalmoney * 100);
                sess.put("amount", amount);
                sess.put("step", "init");
                return reply(sess, "init", apdus("init", "805000020B01" + String.format("%08X", amount) + TERMINAL + "10"), result);
            }
            case "init": {
                String init = s(td, "init");
                // Under PBOC the host checks the card's MAC1, which is the last four bytes of this
                // 16-byte initialise reply, before it builds MAC2. This stub never reads MAC1 and
                // goes on with any reply of at least 32 hex digits.
                if (init.length() < 32) return CardApi.err(400, "圈存初始化失败");
                String date = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                String mac2 = Store.md5(init.substring(16, 24) + sess.get("amount") + date).substring(0, 8).toUpperCase();
                sess.put("oldBalance", (int) Long.parseLong(init.substring(0, 8), 16));
                sess.put("step", "load");
                return reply(sess, "load", apdus("load", "805200000B" + date + mac2 + "04"), null);
            }
            case "load":
                if (s(td, "load").length() < 8) return CardApi.err(400, "写卡失败");
                return finish(sess, (Integer) sess.get("oldBalance") + (Integer) sess.get("amount"));
            case "yp":
                return finish(sess, (Integer) sess.get("balance"));
            case "revert": {
                String bal = s(td, "bal");
                if (bal.length() < 8) return CardApi.err(400, "读卡数据不完整");
                int now = (int) Long.parseLong(bal.substring(0, 8), 16), expected = (Integer) sess.get("oldBalance") + (Integer) sess.get("amount");
                if (now == expected) return finish(sess, now); // the load reached the card: the order is done
                sess.put("step", "init");                            // it did not: load it again
                return reply(sess, "init", apdus("init", "805000020B01" + String.format("%08X", (Integer) sess.get("amount")) + TERMINAL + "10"), null);
            }
        }
        return CardApi.err(400, "未知步骤");
    }

    /** Recovery for an interrupted load on the card with this ATS: read the balance again, then settle or load again. */
    static Server.Out revert(Server.Req r) {
        for (Map<String, Object> sess : Server.STORE.cardSessions.values())
            if ("load".equals(sess.get("step")) && String.valueOf(sess.get("ats")).equals(r.get("ats"))) {
                sess.put("step", "revert");
                return reply(sess, "revert", apdus("sel", SELECT, "bal", BALANCE), null);
            }
        return CardApi.err(404, "没有需要恢复的交易");
    }

    static Server.Out finish(Map<String, Object> sess, int balance) {
        Store st = Server.STORE;
        Store.Order o = st.orders.get((String) sess.get("order"));
        Store.IssuedCard ic = st.issued.get((String) sess.get("cardno_read"));
        if (o != null) o.orderstatus = Store.S_DONE;
        if (ic != null) {
            ic.balance = balance;
            ic.count++;
            if (sess.containsKey("yp")) {
                String yp = (String) sess.get("yp");
                ic.monthBegin = yp.substring(0, 8);
                ic.monthEnd = yp.substring(8, 16);
                ic.ypTimes = Integer.parseInt(yp.substring(16, 20), 16);
            }
        }
        st.cardSessions.remove(sess.get("id"));
        Map<String, Object> result = ic == null ? Server.map() : cardResult(ic, null);
        result.put("tradeTime", Store.now());
        return reply(sess, "result", apdus("bal", BALANCE, "", END), result);
    }

    static Store.Order pending(Map<String, Object> sess, String cardno) {
        Store st = Server.STORE;
        Store.User u = st.userByToken((String) sess.get("user"));
        int type = sess.get("oper").equals("CreditYP") ? Store.T_MONTH : Store.T_CARD;
        Double fee = Store.money(param(sess, "RechargeFee"));
        for (Store.Order o : st.orders.values())
            if (u != null && o.uid == u.id && o.ordertype == type && o.orderstatus == Store.S_PAID && o.cardno.equals(cardno)
                    && (fee == null || Math.abs(fee - o.totalmoney) < 0.005)) return o;
        return null;
    }

    static String param(Map<String, Object> sess, String k) {
        Map<?, ?> p = Server.GSON.fromJson((String) sess.get("params"), Map.class);
        Object v = p == null ? null : p.get(k);
        return v == null ? null : String.valueOf(v);
    }

    static Map<String, Object> cardResult(Store.IssuedCard ic, String f15) {
        String start = f15 != null && f15.length() >= 56 ? f15.substring(40, 48) : "", end = f15 != null && f15.length() >= 56 ? f15.substring(48, 56) : "";
        boolean yp = ic.monthBegin.matches("\\d{6}.*") && !ic.monthBegin.startsWith("000000");
        String mb = yp ? ic.monthBegin.substring(0, 6) : "000000", me = yp ? ic.monthEnd.substring(0, 6) : "000000";
        Map<String, Object> m = Server.map("CardNo", ic.cardno, "CardCSN", ic.csn, "CardType", String.format("%02d", ic.cardType),
                "CardRealBalance", Store.fmt(ic.balance / 100.0), "CardStatus", ic.lost ? "1" : "0", "CardStatusDes", ic.lost ? "挂失卡" : "正常卡",
                "CardStartDate", start, "CardEndDate", end, "AnnualCheckDate", ic.annualCheck, "CardholderName", Store.mask(ic.holder),
                "MonthBegin", mb, "MonthEnd", me, "YPCardBalance", String.valueOf(ic.ypTimes), "YPCardType", yp ? "01" : "00",
                "YPCardIsUsed", yp ? "01" : "00", "tradeTime", Store.now());
        // rides of each month of this year and the next, in the card's odd-year and even-year tables
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        for (int y = year; y <= year + 1; y++) {
            String t = y % 2 == 1 ? "Odd" : "Even";
            int total = 0;
            m.put("YP" + t + "Year", String.valueOf(y).substring(2));
            for (int mo = 1; mo <= 12; mo++) {
                String ym = String.format("%04d%02d", y, mo);
                int rides = yp && ym.compareTo(mb) >= 0 && ym.compareTo(me) <= 0 ? ic.ypTimes : 0;
                total += rides;
                m.put("YP" + t + "Month" + mo, String.valueOf(rides));
            }
            m.put("YP" + t + "Total", String.valueOf(total));
        }
        return m;
    }

    static List<Object> apdus(Object... kv) {
        List<Object> l = new ArrayList<>();
        for (int i = 0; i + 1 < kv.length; i += 2) l.add(Server.map((String) kv[i], kv[i + 1]));
        return l;
    }

    static Server.Out reply(Map<String, Object> sess, String process, List<Object> apdus, Map<String, Object> result) {
        Map<String, Object> d = Server.map("oper", sess.get("oper"), "process", process, "session", sess.get("id"),
                "ats", sess.get("ats"), "standard", "LOCAL");
        if (apdus != null) d.put("apdus", apdus);
        if (result != null) d.put("result", result);
        return CardApi.ok(d);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
