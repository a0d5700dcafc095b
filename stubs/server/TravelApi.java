// Stand-in for the travel-card server (/oauth/oauth/token client credentials, /tourist/interface/api/mp/* with
// Bearer token, replies {errorId, errorDesc, data, error, error_description}) and its pay host (/travelorder/*,
// Authorization_travel, replies {code 200, msg, data}); amounts in cents, wallet payments with the pay password.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class TravelApi {
    static final long TOKEN_LIFE = 2 * 3600_000L;

    private TravelApi() {
    }

    static Server.Out ok(Object data) {
        return Server.Out.json(Server.map("errorId", 0, "errorDesc", "成功", "data", data));
    }

    static Server.Out err(int id, String desc) {
        return Server.Out.json(Server.map("errorId", id, "errorDesc", desc));
    }

    static Server.Out kl(int code, String msg, Object data) {
        return Server.Out.json(Server.map("code", code, "msg", msg, "data", data));
    }

    static boolean tokenOk(String header) {
        String t = header.startsWith("Bearer ") ? header.substring(7) : "";
        Long exp = Server.STORE.travelTokens.get(t);
        return exp != null && exp > System.currentTimeMillis();
    }

    static Server.Out handle(Server.Req r, String p) {
        Store st = Server.STORE;
        if (p.equals("/oauth/oauth/token")) {
            if (!"client_credentials".equals(r.get("grant_type"))) return Server.Out.json(400, Server.GSON.toJson(Server.map("error", "unsupported_grant_type")));
            if (!Store.TRAVEL_CLIENT_ID.equals(r.get("client_id")) || !Store.TRAVEL_CLIENT_SECRET.equals(r.get("client_secret")))
                return Server.Out.json(Server.map("error", "invalid_client", "error_description", "Bad client credentials"));
            String t = st.newToken();
            st.travelTokens.put(t, System.currentTimeMillis() + TOKEN_LIFE);
            return Server.Out.json(Server.map("access_token", t, "token_type", "bearer", "expires_in", TOKEN_LIFE / 1000, "scope", "all"));
        }
        if (p.startsWith("/travelorder/")) return pay(r, p.substring("/travelorder/".length()));
        if (!tokenOk(r.auth))
            return Server.Out.json(Server.map("errorId", 401, "errorDesc", "令牌无效", "error", "invalid_token", "error_description", "Invalid access token"));
        JsonObject d = data(r.obj());
        String op = p.substring(p.lastIndexOf('/') + 1);
        switch (op) {
            case "getAccount": {
                List<Object> l = new ArrayList<>();
                Map<String, Object> acc = st.travelAccounts.get(Nfc.s(d, "identifyId").toUpperCase());
                if (acc != null) l.add(acc);
                return ok(l);
            }
            case "getValueByKey": {
                String key = Nfc.s(d, "key"), v = st.travelSettings.get(key);
                return v == null ? err(1004, "无此配置") : ok(Server.map("key", key, "value", v, "remark", ""));
            }
            case "getChargeInfo":
                return "03".equals(Nfc.s(d, "cardKind")) ? ok(Server.map("cardKind", "03", "chargeAmt", String.valueOf(st.travelChargeAmt),
                        "openAmt", String.valueOf(st.travelOpenAmt))) : err(1005, "卡种不存在");
            case "addSellCardInfo": {
                if (st.travelOpenAmt > 0) return err(1006, "开卡需支付开卡费");
                Object acc = open(d, 0, null);
                return acc instanceof String ? err(1007, (String) acc) : ok(acc);
            }
            case "getTxnDetail": {
                String card = Nfc.s(d, "cardId"), type = Nfc.s(d, "txnType"), b = Nfc.s(d, "beginTxnDate"), e = Nfc.s(d, "endTxnDate");
                List<Object> l = new ArrayList<>();
                for (int i = st.travelTxns.size() - 1; i >= 0; i--) {
                    Map<String, Object> t = st.travelTxns.get(i);
                    String at = (String) t.get("txnDate");
                    if (t.get("cardId").equals(card) && (type.isEmpty() || t.get("txnType").equals(type))
                            && (b.isEmpty() || at.compareTo(b) >= 0) && (e.isEmpty() || at.compareTo(e) <= 0)) l.add(t);
                }
                JsonElement cur = r.obj().get("currentNum");
                return ok(HsApi.page(l, Math.max(1, cur == null ? 1 : cur.getAsInt()), 10));
            }
            case "addLossCard":
            case "deleteLossCard": {
                Map<String, Object> acc = byCard(Nfc.s(d, "cardId"));
                if (acc == null || !acc.get("accountNo").equals(Nfc.s(d, "accountNo"))) return err(1008, "卡片不存在");
                boolean loss = op.equals("addLossCard");
                if (loss == "1".equals(acc.get("cardStatus"))) return err(1009, loss ? "卡片已挂失" : "卡片未挂失");
                acc.put("cardStatus", loss ? "1" : "0");
                return ok(loss ? "挂失成功" : "解挂成功");
            }
        }
        return err(404, "接口不存在");
    }

    static JsonObject data(JsonObject body) {
        JsonElement e = body.get("data");
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static Map<String, Object> byCard(String cardId) {
        for (Map<String, Object> a : Server.STORE.travelAccounts.values()) if (a.get("cardId").equals(cardId)) return a;
        return null;
    }

    /** Opens an account from the open-card data; returns the account or an error text. */
    static Object open(JsonObject d, int mainAmt, String orderno) {
        Store st = Server.STORE;
        String idno = Nfc.s(d, "identifyId").toUpperCase();
        if (!Store.isIdNo(idno) || Nfc.s(d, "userName").isEmpty()) return "身份信息不完整";
        if (st.travelAccounts.containsKey(idno)) return "已开通旅游卡";
        int n = st.travelAccounts.size() + 1;
        Map<String, Object> acc = Server.map("accountNo", String.format("LY%010d", n), "cardId", String.format("66%014d", n),
                "crdKind", "03", "accType", Nfc.s(d, "accType"), "accStatus", "1", "cardStatus", "0", "mainAmt", String.valueOf(mainAmt),
                "startDate", Nfc.s(d, "startDate"), "endDate", Nfc.s(d, "endDate"));
        st.travelAccounts.put(idno, acc);
        if (mainAmt > 0) txn(acc, "1", mainAmt, orderno);
        return acc;
    }

    static void txn(Map<String, Object> acc, String type, int amt, String orderno) {
        Server.STORE.travelTxns.add(Server.map("orderNo", orderno, "accountNo", acc.get("accountNo"), "cardId", acc.get("cardId"),
                "crdKind", "03", "accType", acc.get("accType"), "txnType", type, "mainAmt", String.valueOf(amt),
                "txnDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "createDate", Store.now()));
    }

    /** Pay host: open with fee / charge, both from the wallet with the pay password. */
    static Server.Out pay(Server.Req r, String op) {
        Store st = Server.STORE;
        if (!tokenOk(r.authTravel)) return kl(401, "令牌无效", null);
        JsonObject body = r.obj();
        Store.User u = st.users.get(Store.intOr(Nfc.s(body, "uid"), -1));
        Store.User tu = st.userByToken(r.userToken);
        if (u == null || tu == null || tu.id != u.id) return kl(403, "用户不匹配", null);
        JsonElement tp = body.get("travelparam");
        JsonObject d = tp != null && tp.isJsonObject() ? data(tp.getAsJsonObject()) : new JsonObject();
        int cents = Store.intOr(Nfc.s(body, "money"), -1);
        if (cents <= 0 || cents != Store.intOr(Nfc.s(d, "mainAmt"), -2)) return kl(400, "金额不一致", null);
        if (op.equals("create")) {
            if (cents != st.travelOpenAmt) return kl(400, "开卡费不正确", null);
            if (!Nfc.s(d, "identifyId").equalsIgnoreCase(u.idno)) return kl(400, "身份信息与实名不符", null);
            if (st.travelAccounts.containsKey(u.idno)) return kl(400, "已开通旅游卡", null);
            Store.Order o = st.newOrder(u, Store.T_TRAVEL, cents / 100.0, "旅游卡", "旅游卡开卡");
            String e = st.payFromWallet(u, o, Nfc.s(body, "paypassword"));
            if (e != null) {
                st.orders.remove(o.orderno);
                return kl(400, e, null);
            }
            Object acc = open(d, cents, o.orderno);
            if (acc instanceof String) return kl(400, (String) acc, null);
            return kl(200, "成功", Server.map("TradeNo", o.orderno));
        }
        if (op.equals("paycheck")) {
            Map<String, Object> acc = byCard(Nfc.s(d, "cardId"));
            if (acc == null || !acc.get("accountNo").equals(Nfc.s(d, "accountNo")) || st.travelAccounts.get(u.idno) != acc) return kl(404, "卡片不存在", null);
            if ("1".equals(acc.get("cardStatus"))) return kl(400, "卡片已挂失", null);
            Store.Order o = st.newOrder(u, Store.T_TRAVEL, cents / 100.0, (String) acc.get("cardId"), "旅游卡充值");
            String e = st.payFromWallet(u, o, Nfc.s(body, "paypassword"));
            if (e != null) {
                st.orders.remove(o.orderno);
                return kl(400, e, null);
            }
            int main = Integer.parseInt((String) acc.get("mainAmt")) + cents;
            acc.put("mainAmt", String.valueOf(main));
            txn(acc, "2", cents, o.orderno);
            return kl(200, "成功", Server.map("data", Server.map("mainAmt", String.valueOf(main))));
        }
        return kl(404, "接口不存在", null);
    }
}
