// Stand-in for the culture-card server (.../yktwhk/*): signed requests (MD5 sign checked as the app computes it),
// replies {errorId "0", errorDesc, data: JSON text}; accounts, applications, charge config, transactions (cents).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class CultureApi {
    static final int PAGE = 10;
    static final int QUOTA = 10000; // virtual cards the year's issue holds

    private CultureApi() {
    }

    static Server.Out ok(Object data) {
        return Server.Out.json(Server.map("errorId", "0", "errorDesc", "成功", "data", data instanceof String ? data : Server.GSON.toJson(data)));
    }

    static Server.Out err(String id, String desc) {
        return Server.Out.json(Server.map("errorId", id, "errorDesc", desc, "data", ""));
    }

    /** Envelope fields as the app signs them: POST JSON body, or (getOrderInfo) the query with data as JSON text. */
    static Map<String, String> fields(Server.Req r) {
        Map<String, String> m = new TreeMap<>();
        if ("GET".equals(r.method)) {
            m.putAll(r.query);
            return m;
        }
        for (Map.Entry<String, JsonElement> e : r.obj().entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonNull()) continue;
            m.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : Server.GSON.toJson(v));
        }
        return m;
    }

    /** UPPER(MD5("k=v&" over the sorted fields except sign, empty ones skipped, + "key=" + key)). */
    static boolean signOk(Map<String, String> m) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : m.entrySet())
            if (!e.getKey().equals("sign") && e.getValue() != null && !e.getValue().isEmpty()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        sb.append("key=").append(Store.CULTURE_KEY);
        return Store.md5(sb.toString()).toUpperCase().equals(m.get("sign"));
    }

    static JsonObject data(Map<String, String> m) {
        try {
            JsonElement e = JsonParser.parseString(m.getOrDefault("data", "{}"));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException ex) {
            return new JsonObject();
        }
    }

    static Server.Out handle(Server.Req r, String p) {
        Store st = Server.STORE;
        Map<String, String> m = fields(r);
        if (!signOk(m)) return err("1001", "签名错误");
        JsonObject d = data(m);
        switch (p) {
            case "checkVersion":
                return Nfc.s(d, "checkVersion").compareTo("10001") >= 0 ? ok(Server.map()) : err("1010", "版本过低，请升级应用");
            case "getAccount": {
                Map<String, Object> acc = st.cultureAccounts.get(Nfc.s(d, "identifyId").toUpperCase());
                return acc == null ? err("1002", "未开通文化卡") : ok(acc);
            }
            case "getOrderInfo": {
                Map<String, Object> a = st.cultureApply.get(Nfc.s(d, "idNo").toUpperCase());
                if (a == null || !a.get("name").equals(Nfc.s(d, "name"))) return err("1003", "无申请记录");
                List<Object> l = new ArrayList<>();
                l.add(a);
                return ok(l);
            }
            case "addOrderInfo": {
                String idno = Nfc.s(d, "idNo").toUpperCase(), name = Nfc.s(d, "name");
                if (!Store.isIdNo(idno) || name.isEmpty()) return err("1004", "身份信息不完整");
                if (st.cultureApply.containsKey(idno)) return err("1005", "已提交申请");
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, 30);
                st.cultureApply.put(idno, Server.map("accType", Nfc.s(d, "accType"), "idNo", idno, "identifyType", Nfc.s(d, "identifyType"),
                        "name", name, "status", "0", "telphone", Nfc.s(d, "telphone"), "valid", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime())));
                return ok(Server.map("orderNum", String.valueOf(st.cultureApply.size())));
            }
            case "addSellCardInfo": {
                String idno = Nfc.s(d, "identifyId").toUpperCase();
                if (!Store.isIdNo(idno) || Nfc.s(d, "userName").isEmpty()) return err("1004", "身份信息不完整");
                if (st.cultureAccounts.containsKey(idno)) return err("1006", "已开通文化卡");
                String kind = Nfc.s(d, "crdKind").isEmpty() ? "01" : Nfc.s(d, "crdKind");
                int n = st.cultureAccounts.size() + 1;
                Map<String, Object> acc = Server.map("accountNo", String.format("WH%010d", n), "cardID", String.format("88%014d", n),
                        "crdKind", kind, "accType", Nfc.s(d, "accType"), "accStatus", "1", "cardStatus", "0", "cleanFlag", 0,
                        "mainAmt", "0", "deputyAmt", "0", "surplusAmt", String.valueOf(subsidyCap(kind)), "useYear", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)),
                        "accTypeName", "虚拟卡", "cardDes", kind.equals("01") ? "文化惠民卡" : "文化年卡", "openStatus", 1);
                st.cultureAccounts.put(idno, acc);
                Map<String, Object> a = st.cultureApply.get(idno);
                if (a != null) a.put("status", "1");
                return ok(acc);
            }
            case "changeCardKind": {
                Map<String, Object> acc = st.cultureAccounts.get(Nfc.s(d, "identifyId").toUpperCase());
                if (acc == null) return err("1002", "未开通文化卡");
                if (Nfc.s(d, "cardKind").isEmpty()) return err("1007", "卡种为空");
                acc.put("crdKind", Nfc.s(d, "cardKind"));
                acc.put("cleanFlag", 0);
                return ok(acc);
            }
            case "getChargeInfo": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> c : st.cultureChargeConfig) if (c.get("cardKind").equals(Nfc.s(d, "cardKind"))) l.add(c);
                return ok(l);
            }
            case "getTotalAmtByYear": {
                Store.User u = st.userByToken(r.userToken);
                Map<String, Object> acc = u == null ? null : st.cultureAccounts.get(u.idno);
                String year = Nfc.s(d, "year");
                return ok(Server.map("totalAmt", yearLeft(acc, year), "year", year));
            }
            case "getOrderNum":
                return ok(Server.map("orderNum", String.valueOf(Math.max(0, QUOTA - st.cultureApply.size() - st.cultureAccounts.size()))));
            case "getTxnDetail": {
                String acc = Nfc.s(d, "accountNo"), type = Nfc.s(d, "txnType"), b = Nfc.s(d, "beginTxnDate"), e = Nfc.s(d, "endTxnDate");
                List<Object> l = new ArrayList<>();
                for (int i = st.cultureTxns.size() - 1; i >= 0; i--) {
                    Map<String, Object> t = st.cultureTxns.get(i);
                    String day = ((String) t.get("txnDate")).substring(0, 10);
                    if (t.get("accountNo").equals(acc) && t.get("txnType").equals(type) && (b.isEmpty() || day.compareTo(b.substring(0, Math.min(10, b.length()))) >= 0)
                            && (e.isEmpty() || day.compareTo(e.substring(0, Math.min(10, e.length()))) <= 0)) l.add(t);
                }
                int page = Math.max(1, Store.intOr(m.get("currentNum"), 1));
                List<Object> pg = HsApi.page(l, page, PAGE);
                return pg.isEmpty() ? err("10016", "无交易记录") : ok(pg);
            }
        }
        return err("404", "接口不存在");
    }

    static final long YEAR_ALLOWANCE = 50000; // cents a card may be charged in a year with subsidy

    /** Subsidy a card kind gets in a year, in cents (A: up to 500 yuan, B: 300 yuan). */
    static long subsidyCap(String kind) {
        return "02".equals(kind) ? 30000 : 50000;
    }

    /** What the card may still be charged this year with subsidy, in cents (the app's "totalAmt"). */
    static long yearLeft(Map<String, Object> acc, String year) {
        long total = 0;
        if (acc != null)
            for (Map<String, Object> t : Server.STORE.cultureTxns)
                if (t.get("accountNo").equals(acc.get("accountNo")) && "2".equals(t.get("txnType")) && ((String) t.get("txnDate")).startsWith(year))
                    total += Long.parseLong((String) t.get("txnAmt"));
        return Math.max(0, YEAR_ALLOWANCE - total);
    }

    /** HS 5d4c376a94157: wallet -> culture card, jsondata = the signed culture charge request. */
    static Server.Out chargeFromWallet(Server.Req r, Store.User u) {
        Store st = Server.STORE;
        JsonObject body = r.obj();
        JsonElement jd = body.get("jsondata");
        if (jd == null || !jd.isJsonObject()) return HsApi.err("缺少充值数据");
        Map<String, String> m = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : jd.getAsJsonObject().entrySet())
            if (!e.getValue().isJsonNull()) m.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : Server.GSON.toJson(e.getValue()));
        if (!signOk(m)) return HsApi.err("充值数据签名错误");
        JsonObject d = data(m);
        Map<String, Object> acc = st.cultureAccounts.get(u.idno);
        if (acc == null || !acc.get("accountNo").equals(Nfc.s(d, "accountNo"))) return HsApi.err("文化卡账户不存在");
        if ("1".equals(acc.get("cardStatus"))) return HsApi.err("文化卡已挂失");
        Double money = Store.money(Nfc.s(body, "money"));
        long cents = Store.intOr(Nfc.s(d, "mainAmt"), -1);
        if (money == null || cents <= 0 || Math.round(money * 100) != cents) return HsApi.err("充值金额不一致");
        Store.Order o = st.newOrder(u, Store.T_CULTURE, money, (String) acc.get("cardID"), "文化卡充值");
        String e = st.payFromWallet(u, o, Nfc.s(body, "paypassword"));
        if (e != null) {
            st.orders.remove(o.orderno);
            return HsApi.err(e);
        }
        // the subsidy of a configured option, while the year's charges stay within the yearly allowance
        long gift = 0, surplus = Long.parseLong((String) acc.get("surplusAmt"));
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        for (Map<String, Object> c : st.cultureChargeConfig)
            if (c.get("cardKind").equals(acc.get("crdKind")) && Long.parseLong((String) c.get("chargeAmt")) * 100 == cents
                    && yearLeft(acc, year) >= cents)
                gift = Math.min(surplus, Long.parseLong((String) c.get("giftAmt")) * 100);
        long main = Long.parseLong((String) acc.get("mainAmt")) + cents, deputy = Long.parseLong((String) acc.get("deputyAmt")) + gift;
        acc.put("mainAmt", String.valueOf(main));
        acc.put("deputyAmt", String.valueOf(deputy));
        acc.put("surplusAmt", String.valueOf(surplus - gift));
        st.cultureTxns.add(Server.map("orderNo", o.orderno, "accountNo", acc.get("accountNo"), "cardID", acc.get("cardID"),
                "crdKind", acc.get("crdKind"), "accType", acc.get("accType"), "txnType", "2", "txnAmt", String.valueOf(cents),
                "mainAmt", String.valueOf(cents), "deputyAmt", String.valueOf(gift), "txnDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "createDate", Store.now(), "terminalName", "手机APP", "terminalNo", Nfc.s(d, "terminalNo"), "companyNo", Nfc.s(d, "companyNo"),
                "productNo", Nfc.s(d, "productNo"), "optNo", Nfc.s(d, "optNo")));
        return HsApi.ok(Server.map("orderno", o.orderno, "mainAmt", String.valueOf(main)));
    }
}
