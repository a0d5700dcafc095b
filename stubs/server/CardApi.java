// Stand-in for the card service (cardservice host, envelope {code, msg, data, total}, 200 = success): order and
// refund lists, refund limits, bus network with simulated real-time buses, power bills, BOC/CCB bank entries, card
// type info, loss reports, and the server half of the NFC card exchange (invest/request: ReadCard, Credit, CreditYP).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class CardApi {
    private CardApi() {
    }

    static Server.Out ok(Object data, int total) {
        return Server.Out.json(Server.map("code", 200, "msg", "success", "data", data == null ? Server.map() : data, "total", total));
    }

    static Server.Out ok(Object data) {
        return ok(data, 0);
    }

    static Server.Out err(int code, String msg) {
        return Server.Out.json(Server.map("code", code, "msg", msg, "data", Server.map(), "total", 0));
    }

    static Server.Out handle(Server.Req r, String p) {
        Store st = Server.STORE;
        if (p.startsWith("bus/")) return Bus.handle(r, p.substring(4));
        if (p.equals("hsyktOrdersConfig/getnewest"))
            return ok(Server.map("balanceLimit", st.balanceLimit, "dailyRefundLimit", st.dailyRefundLimit,
                    "monthlyRefundLimit", st.monthlyRefundLimit, "payLimit", st.payLimit));
        if (p.equals("card/cardtypeinfoinquiry")) return cardTypeInfo(r.get("cardtype"));
        if (p.equals("pow/searchfee")) {
            Map<String, Object> acc = st.powerAccounts.get(r.get("query_no"));
            if (acc == null) return err(404, "未查询到该户号");
            Store.User u = st.userByToken(r.userToken);
            if (u != null && !u.powerHistory.contains(r.get("query_no"))) u.powerHistory.add(0, r.get("query_no"));
            return ok(acc);
        }
        if (p.equals("invest/request")) return Nfc.request(r);
        if (p.equals("card/except_search")) {
            String ats = r.get("ats"), cardno = r.get("cardno");
            boolean revert = false;
            for (Map<String, Object> s : st.cardSessions.values())
                if ("load".equals(s.get("step")) && (cardno == null || cardno.equals(s.get("cardno")))) revert = true;
            return ok(Server.map("trans_data", Server.map("oper", "ExceptSearch", "ats", ats, "result", Server.map("is_need_revert", revert ? "true" : "false"))));
        }
        if (p.equals("card/except_revert")) return Nfc.revert(r);
        Store.User u = st.userByToken(r.userToken);
        if (u == null) return err(401, "登录已失效");
        String uid = r.get("uid");
        if (uid != null && !uid.isEmpty() && Store.intOr(uid, -1) != u.id) return err(403, "用户不匹配");
        switch (p) {
            case "ticket/querylistticketforapp": return orders(r, u);
            case "yktrefund/get_userorder": {
                List<Object> out = new ArrayList<>();
                for (Store.Order o : reversed(st.orders.values()))
                    if (o.uid == u.id && o.ordertype == Store.T_REFUND) out.add(newOrder(o));
                return ok(HsApi.page(out, Store.intOr(r.get("pageNo"), 1), Store.intOr(r.get("pageSize"), 20)), out.size());
            }
            case "card/loss_card": {
                Store.IssuedCard c = st.issued.get(r.get("cardid"));
                if (c == null) return err(404, "卡号不存在");
                if (!c.idno.equalsIgnoreCase(Server.nz(r.get("identifyid"))) || !c.holder.equals(r.get("name")))
                    return err(400, "姓名或证件号与卡片登记信息不符");
                if (c.lost) return err(400, "该卡已挂失");
                c.lost = true;
                for (Map<String, Object> bc : u.cards) if (c.cardno.equals(bc.get("cardno"))) bc.put("isvalid", 0);
                return ok(Server.map("cardid", c.cardno, "status", "lost", "balance", Store.fmt(c.balance / 100.0), "time", Store.now()));
            }
            case "pow/list": {
                List<Object> list = new ArrayList<>();
                for (String no : u.powerHistory) list.add(st.powerAccounts.get(no));
                return ok(Server.map("list", list), list.size());
            }
            case "poworder/submit_order": {
                Map<String, Object> acc = st.powerAccounts.get(r.get("consno"));
                Double m = Store.money(r.get("money"));
                if (acc == null) return err(404, "户号不存在");
                if (m == null || m <= 0) return err(400, "缴费金额错误");
                Store.Order o = st.newOrder(u, Store.T_POWER, m, r.get("consno"), "电费缴纳 户号" + r.get("consno"));
                o.targetobjecttype = Server.nz(r.get("orgno"));
                return ok(Server.map("orderno", o.orderno, "money", o.totalmoney, "consno", r.get("consno")));
            }
            case "CCBAccount/encryccburl":
                return ok(Server.map("encry", "https://www.ccb.com/?encry=" + Store.md5("ccb|" + u.id + "|" + System.currentTimeMillis()).toUpperCase()));
            case "zhaccount/querylist": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> a : u.bankAccounts)
                    if (String.valueOf(a.get("zhaccountType")).equals(Server.nz(r.get("zhaccountType")))) list.add(a);
                return ok(Server.map("total", list.size(), "data", HsApi.page(list, Store.intOr(r.get("pageNo"), 1), Store.intOr(r.get("pageSize"), 20))));
            }
            case "zhaccount/insert": {
                String acct = r.get("account");
                if (acct == null || !acct.matches("\\d{10,25}")) return err(400, "账号格式错误");
                for (Map<String, Object> a : u.bankAccounts) if (acct.equals(a.get("account"))) return err(400, "账户已存在");
                u.bankAccounts.add(Server.map("id", st.nextId++, "uid", u.id, "account", acct, "zhaccountType", Store.intOr(r.get("zhaccountType"), 2)));
                return ok(Server.map());
            }
            case "zhcashin/paramsign":
            case "zhcashin/newparamsign":
            case "zhcashin/paramout": {
                if (!u.realName()) return err(400, "请先完成实名认证");
                boolean out = p.endsWith("paramout");
                String trace = "F" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (st.nextId++);
                st.bankTraces.add(0, Server.map("frontTraceNo", trace, "certNo", u.idno, "custAccount", u.mobile, "name", u.truename.isEmpty() ? "" : u.truename.substring(1),
                        "surName", u.truename.isEmpty() ? "" : u.truename.substring(0, 1), "otherBankCard", Server.nz(r.get("otherBankCard")),
                        "uid", u.id, "orderType", out ? 1 : 0, "behaviorType", out ? 1 : 0, "tradeStatus", "0", "amount", ""));
                String params = "frontTraceNo=" + trace + "&certNo=" + u.idno + "&name=" + u.truename + "&merchant=HSYKT";
                return ok("https://openapi.boc.cn/appserver/zxkh_single/index.html?" + params + "&sign=" + Store.md5(params).toUpperCase());
            }
            case "zhcashin/querylist": {
                int orderType = Store.intOr(r.get("orderType"), -1), behavior = Store.intOr(r.get("behaviorType"), -1);
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> t : st.bankTraces)
                    if (((Number) t.get("uid")).intValue() == u.id && (orderType < 0 || ((Number) t.get("orderType")).intValue() == orderType)
                            && (behavior < 0 || ((Number) t.get("behaviorType")).intValue() == behavior)) list.add(t);
                return ok(Server.map("total", list.size(), "data", HsApi.page(list, Store.intOr(r.get("pageNo"), 1), Store.intOr(r.get("pageSize"), 20))));
            }
            case "zhcashin/tracenotype": {
                Map<String, Object> t = trace(u, r.get("frontTraceNo"));
                if (t == null) return err(404, "流水不存在");
                t.put("tradeStatus", "1");
                if (r.get("amount") != null) { // the bank page's report of a cash-in; not money on the wallet
                    Map<String, Object> in = new java.util.LinkedHashMap<>(t);
                    in.put("orderType", 1);
                    in.put("behaviorType", 0);
                    in.put("amount", r.get("amount"));
                    st.bankTraces.add(0, in);
                }
                return ok(Server.map());
            }
            case "zhcashin/transferstatequery": {
                Map<String, Object> t = trace(u, r.get("frontTraceNo"));
                if (t == null) return err(404, "流水不存在");
                boolean done = "1".equals(t.get("tradeStatus"));
                return ok(Server.map("amount", t.get("amount"), "accCurrCode", "001", "custAccount", t.get("custAccount"),
                        "otherBankCard", t.get("otherBankCard"), "tradeDate", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()),
                        "tradeStatus", t.get("tradeStatus"), "traceNo", t.get("frontTraceNo"), "errMsg", done ? "" : "交易处理中",
                        "serviceResponse", Server.map("responseCode", done ? "SK0000" : "SK0001", "responseMsg", done ? "交易成功" : "交易处理中")));
            }
            case "zhcashin/resultquery": {
                Map<String, Object> t = trace(u, r.get("frontTraceNo"));
                if (t == null) return err(404, "流水不存在");
                boolean done = "1".equals(t.get("tradeStatus"));
                return ok(Server.map("serviceResponse", Server.map("frontTraceNo", t.get("frontTraceNo"), "channel", "APP",
                        "responseCode", done ? "SK0000" : "SK0001", "responseMsg", done ? "成功" : "签约处理中"),
                        "respHeader", Server.map("retCode", "00", "retMsg", "ok", "traceSerial", t.get("frontTraceNo"),
                                "traceDate", new SimpleDateFormat("yyyyMMdd").format(new Date()), "traceTime", new SimpleDateFormat("HHmmss").format(new Date()))));
            }
        }
        return err(404, "接口不存在");
    }

    static Map<String, Object> trace(Store.User u, String no) {
        for (Map<String, Object> t : Server.STORE.bankTraces)
            if (t.get("frontTraceNo").equals(no) && ((Number) t.get("uid")).intValue() == u.id) return t;
        return null;
    }

    static <T> List<T> reversed(java.util.Collection<T> c) {
        List<T> l = new ArrayList<>(c);
        Collections.reverse(l);
        return l;
    }

    /** Paid orders of the user (orderstatus 3 asks for finished business: paid-unwritten 2 and done 3), by type and date. */
    static Server.Out orders(Server.Req r, Store.User u) {
        int status = Store.intOr(r.get("orderstatus"), 0);
        String type = r.get("ordertype"), from = r.get("startStatementTime"), to = r.get("endStatementTime");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<Object> all = new ArrayList<>();
        for (Store.Order o : reversed(Server.STORE.orders.values())) {
            if (o.uid != u.id || o.ordertype == 0) continue;
            if (status == Store.S_DONE ? o.orderstatus != Store.S_PAID && o.orderstatus != Store.S_DONE : status > 0 && o.orderstatus != status) continue;
            if (type != null && !type.isEmpty() && !type.equals(String.valueOf(o.ordertype))) continue;
            String d = f.format(new Date(o.created * 1000));
            if (from != null && !from.isEmpty() && d.compareTo(from) < 0) continue;
            if (to != null && !to.isEmpty() && d.substring(0, Math.min(d.length(), to.length())).compareTo(to) > 0) continue;
            all.add(newOrder(o));
        }
        return ok(Server.map("total", all.size(), "data", HsApi.page(all, Store.intOr(r.get("pageNo"), 1), Store.intOr(r.get("pageSize"), 20))), all.size());
    }

    /** Order in the card service's shape (NewOrderBean, RefundOrderBean): times in seconds, paymoney as text. */
    static Map<String, Object> newOrder(Store.Order o) {
        return Server.map("id", o.id, "uid", o.uid, "orderno", o.orderno, "ordertype", o.ordertype, "orderstatus", o.orderstatus,
                "totalmoney", o.totalmoney, "paymoney", Store.fmt(o.paymoney), "targetobject", o.targetobject,
                "targetobjecttype", o.targetobjecttype, "targetobjectextend", o.targetobjectextend, "remark", o.remark,
                "create_time", o.created, "update_time", o.created, "device", o.device, "paymentnotifystr", "");
    }

    static Server.Out cardTypeInfo(String type) {
        int t = Store.intOr(type, 1);
        String[][] kinds = {{"普通卡", "0", "0", "0"}, {"普通卡", "0", "0", "0"}, {"学生卡", "30", "60", "3"}, {"老年卡", "20", "60", "6"}};
        String[] k = kinds[Math.max(0, Math.min(kinds.length - 1, t))];
        return ok(Server.map("oper", "CardTypeInfo", "result", Server.map("CardTypeDescribe", k[0], "YPCreditMoney", k[1],
                "YPCreditTimes", k[2], "YPCreditMaxMonths", k[3])));
    }

    // ---- bus network ----
    static final class Bus {
        static final int FIRST = 6 * 60 + 30, LAST = 21 * 60 + 30, HEADWAY = 10, HOP = 3;

        static Server.Out handle(Server.Req r, String p) {
            Store st = Server.STORE;
            switch (p) {
                case "nearbystation": {
                    double lat = Double.parseDouble(r.get("latitude")), lon = Double.parseDouble(r.get("longitude"));
                    int scope = Store.intOr(r.get("scope"), 500);
                    List<Map<String, Object>> out = new ArrayList<>();
                    for (Map<String, Object> s : st.stations) {
                        int d = dist(lat, lon, s);
                        if (d <= scope) out.add(station(s, d));
                    }
                    out.sort((a, b) -> (Integer) a.get("distanceMe") - (Integer) b.get("distanceMe"));
                    return ok(out, out.size());
                }
                case "stationinfo": {
                    Map<String, Object> s = stationById(Store.intOr(r.get("sid"), -1));
                    if (s == null) return err(404, "站点不存在");
                    Map<String, Object> m = station(s, dist(Double.parseDouble(r.get("latitude")), Double.parseDouble(r.get("longitude")), s));
                    for (Object o : (List<?>) m.get("routes")) { // each line's buses coming to this stop, as querybystationid gives them
                        @SuppressWarnings("unchecked") Map<String, Object> line = (Map<String, Object>) o;
                        Map<String, Object> rt = route(((Number) line.get("routeId")).intValue());
                        line.put("busInfoByReal", Collections.singletonList(realtime(rt, 0, stops(rt, 0).indexOf(st.stations.indexOf(s)), false)));
                    }
                    return ok(m);
                }
                case "routeinfo": {
                    Map<String, Object> rt = route(Store.intOr(r.get("routeID"), -1));
                    if (rt == null) return err(404, "线路不存在");
                    int dir = Store.intOr(r.get("runDirection"), 1) == 2 ? 1 : 0; // runDirection 1 outbound, 2 back
                    List<Object> segs = new ArrayList<>();
                    segs.add(segment(rt, dir));
                    segs.add(segment(rt, 1 - dir));
                    List<Object> stations = new ArrayList<>();
                    for (int s : stops(rt, dir)) stations.add(station(st.stations.get(s), 0));
                    return ok(Server.map("id", rt.get("routeId"), "routeId", rt.get("routeId"), "routeName", rt.get("routeName"),
                            "haveSubRouteCombine", "0", "segments", segs, "stations", stations));
                }
                case "querybystationid":
                case "bystationidreturnall": {
                    Map<String, Object> rt = route(Store.intOr(r.get("routeID"), -1));
                    if (rt == null) return err(404, "线路不存在");
                    long sid = Store.intOr(r.get("stationID"), -1);
                    List<Object> out = new ArrayList<>();
                    for (int dir = 0; dir < 2; dir++) {
                        List<Integer> stops = stops(rt, dir);
                        for (int i = 0; i < stops.size(); i++)
                            if (((Number) st.stations.get(stops.get(i)).get("stationId")).longValue() == sid)
                                out.add(realtime(rt, dir, i, p.equals("bystationidreturnall")));
                    }
                    return ok(out, out.size());
                }
                case "querydetailbyrouteid": {
                    Map<String, Object> rt = route(Store.intOr(r.get("routeID"), -1));
                    if (rt == null) return err(404, "线路不存在");
                    int seg = Store.intOr(r.get("segmentid"), 0);
                    int dir = seg % 10 == 1 ? 1 : 0;
                    List<Integer> stops = stops(rt, dir);
                    List<Object> pos = new ArrayList<>();
                    for (int[] b : buses(stops.size())) pos.add(Server.map("StationID", String.valueOf(st.stations.get(stops.get(b[1])).get("stationId"))));
                    return ok(Server.map("BusPosList", pos));
                }
                case "bysearchname": {
                    String q = Server.nz(r.get("searchName")).trim();
                    List<Object> rs = new ArrayList<>(), ss = new ArrayList<>();
                    if (!q.isEmpty()) {
                        for (Map<String, Object> rt : st.routes)
                            if (((String) rt.get("routeName")).contains(q))
                                rs.add(Server.map("routeId", rt.get("routeId"), "routeName", rt.get("routeName"), "haveSubRouteCombine", "0"));
                        for (Map<String, Object> s : st.stations) if (((String) s.get("stationName")).contains(q)) ss.add(station(s, 0));
                    }
                    return ok(Server.map("busRoutes", rs, "busStations", ss));
                }
            }
            return err(404, "接口不存在");
        }

        static int dist(double lat, double lon, Map<String, Object> s) {
            double dLat = Math.toRadians((Double) s.get("latitude") - lat), dLon = Math.toRadians((Double) s.get("longitude") - lon);
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians((Double) s.get("latitude")))
                    * Math.sin(dLon / 2) * Math.sin(dLon / 2);
            return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
        }

        static Map<String, Object> stationById(long id) {
            for (Map<String, Object> s : Server.STORE.stations) if (((Number) s.get("stationId")).longValue() == id) return s;
            return null;
        }

        static Map<String, Object> route(int id) {
            for (Map<String, Object> rt : Server.STORE.routes) if (((Number) rt.get("routeId")).intValue() == id) return rt;
            return null;
        }

        @SuppressWarnings("unchecked")
        static List<Integer> stops(Map<String, Object> rt, int dir) {
            List<Integer> l = new ArrayList<>((List<Integer>) rt.get("stops"));
            if (dir == 1) Collections.reverse(l);
            return l;
        }

        static Map<String, Object> station(Map<String, Object> s, int distance) {
            Map<String, Object> m = Server.map();
            m.putAll(s);
            m.put("id", ((Number) s.get("stationId")).intValue());
            m.put("distanceMe", distance);
            List<Object> rs = new ArrayList<>();
            int idx = Server.STORE.stations.indexOf(s);
            for (Map<String, Object> rt : Server.STORE.routes)
                if (stops(rt, 0).contains(idx)) rs.add(Server.map("routeId", rt.get("routeId"), "routeName", rt.get("routeName"), "haveSubRouteCombine", "0"));
            m.put("routes", rs);
            return m;
        }

        static Map<String, Object> segment(Map<String, Object> rt, int dir) {
            List<Integer> stops = stops(rt, dir);
            List<Object> ss = new ArrayList<>();
            for (int i = 0; i < stops.size(); i++) {
                Map<String, Object> s = station(Server.STORE.stations.get(stops.get(i)), 0);
                s.put("stationSort", i + 1);
                s.put("segmentId", (long) (((Number) rt.get("routeId")).intValue() * 10 + dir));
                ss.add(s);
            }
            return Server.map("segmentId", ((Number) rt.get("routeId")).intValue() * 10 + dir, "routePrice", rt.get("price"),
                    "firtLastShiftInfo", rt.get("firtLastShiftInfo"), "stations", ss);
        }

        static int nowMinutes() {
            Calendar c = Calendar.getInstance();
            return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        }

        /** Buses now on the line: {departure minute, index of the stop reached}. */
        static List<int[]> buses(int n) {
            List<int[]> out = new ArrayList<>();
            int now = nowMinutes();
            // Here positions follow from the clock alone rather than from live vehicle data. A bus
            // departs every HEADWAY minutes from FIRST up to the earlier of now and LAST, and it
            // moves one stop per HOP minutes. At 07:00 (now 420), the buses that left at 390, 400,
            // 410 and 420 stand at stop indexes 10, 6, 3 and 0. Any bus whose index is n or more
            // has finished its run and is dropped.
            for (int dep = FIRST; dep <= Math.min(now, LAST); dep += HEADWAY) {
                int idx = (now - dep) / HOP;
                if (idx < n) out.add(new int[]{dep, idx});
            }
            return out;
        }

        static Map<String, Object> realtime(Map<String, Object> rt, int dir, int at, boolean all) {
            Store st = Server.STORE;
            List<Integer> stops = stops(rt, dir);
            List<Object> list = new ArrayList<>();
            int now = nowMinutes();
            List<int[]> bs = buses(stops.size());
            Collections.reverse(bs); // nearest first
            for (int[] b : bs) {
                if (!all && b[1] > at) continue;
                int space = at - b[1], minutes = Math.max(0, b[0] + at * HOP - now);
                list.add(Server.map("BusID", String.format("%s-%04d", rt.get("routeName"), b[0]), "BusName", "青A" + (10000 + b[0]),
                        "RouteID", rt.get("routeId"), "SubRouteID", dir, "StationID", String.valueOf(st.stations.get(stops.get(b[1])).get("stationId")),
                        "ArriveStaName", st.stations.get(stops.get(b[1])).get("stationName"), "SpaceNum", space,
                        "ForeCastInfo1", space <= 0 ? "已到站" : space + "站", "ForeCastInfo2", space <= 0 ? "0分钟" : minutes + "分钟",
                        "ArriveTime", String.format("%02d:%02d", (b[0] + at * HOP) / 60, (b[0] + at * HOP) % 60), "RunTime", minutes,
                        "LeaveOrStop", (now - b[0]) % HOP == 0 ? 1 : 0, "ISLast", b[0] + HEADWAY > LAST ? 1 : 0, "Productid", 1,
                        "EndStaInfo", st.stations.get(stops.get(stops.size() - 1)).get("stationName"), "DepartureState", "1"));
            }
            return Server.map("StationName", st.stations.get(stops.get(at)).get("stationName"), "RouteName", rt.get("routeName"),
                    "EndStaInfo", st.stations.get(stops.get(stops.size() - 1)).get("stationName"), "FirstTime", "06:30",
                    "FirtLastShiftInfo", rt.get("firtLastShiftInfo"), "RealtimeInfoList", list);
        }
    }

    // ---- NFC exchange, server half (see Nfc) ----
    static JsonObject transData(Server.Req r) {
        JsonElement e = r.obj().get("trans_data");
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }
}
