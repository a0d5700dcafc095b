// Stand-in for the ZY content/account server (yktapp .../yktapp/m/*, envelope {rs_code, rs_msg, data}) and the
// settings host (same path, flat AppSettingBean), plus the DIY image upload host it hands out.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class ZyApi {
    static final String UPLOAD_HOST = "https://upload.yktapp.service.example/diyupload";
    static final int PAGE = 10;

    private ZyApi() {
    }

    static Server.Out ok(Object data) {
        return Server.Out.json(Server.map("rs_code", 200, "rs_msg", "success", "data", data == null ? Server.map() : data));
    }

    static Server.Out err(int code, String msg) {
        return Server.Out.json(Server.map("rs_code", code, "rs_msg", msg, "data", Server.map()));
    }

    static Server.Out handle(Server.Req r, String p) {
        Store st = Server.STORE;
        boolean post = "POST".equals(r.method);
        if (p.equals("login") && post) return login(r);
        if (p.equals("ad")) {
            int type = Store.intOr(r.get("type_number"), 0);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : st.ads) if (((Number) a.get("typeNumber")).intValue() == type) out.add(a);
            return ok(out);
        }
        if (p.equals("index")) return index(r);
        if (p.equals("discount")) {
            int page = Math.max(1, Store.intOr(r.get("page"), 1));
            return ok(Server.map("discount", slice(st.discounts, page), "current_page", page, "total_page", pages(st.discounts.size())));
        }
        if (p.equals("discovery")) {
            int page = Math.max(1, Store.intOr(r.get("page"), 1));
            List<Object> banner = new ArrayList<>();
            if (page == 1) for (Map<String, Object> n : st.news) if (Boolean.TRUE.equals(n.get("banner"))) banner.add(news(n));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> n : slice(st.news, page)) items.add(news(n));
            return ok(Server.map("news", items, "banner", banner, "current_page", page, "total_page", pages(st.news.size())));
        }
        if (p.startsWith("discovery/")) {
            int id = Store.intOr(p.substring("discovery/".length()), -1);
            for (Map<String, Object> n : st.news)
                if (((Number) n.get("id")).intValue() == id) {
                    int v = st.discoveryViews.getOrDefault(id, 0) + 1;
                    st.discoveryViews.put(id, v);
                    return ok(Server.map("id", id, "view_times", v));
                }
            return err(404, "内容不存在");
        }
        if (p.equals("systemattr")) return settings(r);
        if (p.equals("newarea")) {
            String parent = r.get("parent_number");
            if (parent == null || parent.isEmpty()) parent = "0";
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : st.areas)
                if (parent.equals(a.get("parent")))
                    out.add(Server.map("id", a.get("id"), "name_text", a.get("name_text"), "full_name_text", a.get("full_name_text")));
            return ok(out);
        }
        if (p.equals("newdiyattr")) return ok(diySetting());
        // the rest needs a signed-in user
        Store.User u = st.userByToken(r.userToken);
        if (u == null) return err(403, "登录已失效，请重新登录");
        if (p.equals("newauth")) return ok(auth(u));
        if (p.equals("userorder")) return userOrders(r, u);
        if (p.equals("newdiy") && !post) return ok(Server.map("diy", u.diyOrders));
        if (p.equals("newdiy")) return createDiy(r, u);
        if (p.equals("file") && post) return uploadSlots(r, u);
        return err(404, "接口不存在");
    }

    // ---- login: anonymous (device token) or by mobile + password [+ SMS code on a new device] ----
    static Server.Out login(Server.Req r) {
        Store st = Server.STORE;
        String device = r.get("device_id"), mobile = r.get("mobile"), password = r.get("password"), code = r.get("verifycode");
        int days = Math.max(1, Math.min(365, Store.intOr(r.get("expires_in"), 30)));
        if (mobile == null || mobile.isEmpty()) {
            if (device == null || device.isEmpty()) return err(-990, "缺少设备标识");
            String t = st.newToken();
            st.appTokens.put(t, device);
            return ok(Server.map("access_token", t, "user_token", "", "expires_in", days));
        }
        Store.User u = st.userByMobile(mobile);
        if (u == null) return err(-990, "该手机号未注册");
        boolean byCode = code != null && !code.isEmpty();
        if (byCode) {
            if (password != null && !password.isEmpty() && !password.equals(u.password)) return err(-992, "账号或密码错误");
            if (st.useSms("login", mobile, code) == null) return err(-994, "验证码错误或已过期");
        } else {
            if (password == null || !password.equals(u.password)) return err(-992, "账号或密码错误");
            if (device != null && !u.devices.contains(device)) return err(-991, "您正在新设备上登录，请输入短信验证码");
        }
        if (device != null && !u.devices.contains(device)) u.devices.add(device);
        String access = st.newToken(), user = st.newToken();
        st.appTokens.put(access, device == null ? "" : device);
        Store.Session s = new Store.Session();
        s.uid = u.id;
        s.device = device;
        s.expires = System.currentTimeMillis() + days * 86_400_000L;
        st.userTokens.put(user, s);
        Map<String, Object> ub = userJson(u);
        ub.put("access_token", access);
        ub.put("user_token", user);
        return ok(Server.map("access_token", access, "user_token", user, "expires_in", days, "user", ub,
                "user_login_token", Server.map("access_token", access, "user_token", user)));
    }

    static Map<String, Object> userJson(Store.User u) {
        return Server.map("id", u.id, "username", u.username, "mobile", u.mobile, "truename", u.truename,
                "idenfiycardno", u.idno, "auth_status", u.realName() ? 1 : 0, "isIdenFly", u.realName(),
                "balancefee", (int) Math.round(u.balance * 100), "status", 1);
    }

    /** The real-name list by the app's ids: 2 transit card, 3 UnionPay card, 5 Lan (blue ID). */
    static Map<String, Object> auth(Store.User u) {
        List<Object> list = new ArrayList<>();
        boolean[] pass = {u.authHs, u.authUnion, u.authLan};
        String[] names = {"交通卡认证", "银联卡认证", "蓝证认证"};
        int[] ids = {2, 3, 5};
        for (int i = 0; i < ids.length; i++)
            list.add(Server.map("id", ids[i], "name_text", pass[i] ? u.truename : names[i], "auth_text", pass[i] ? "已认证" : "未认证",
                    "id_num", pass[i] ? u.idno.substring(0, 4) + "**********" + u.idno.substring(14) : "", "is_pass", pass[i]));
        return Server.map("auth_status", u.realName(), "auth_list", list);
    }

    /**
     * The Lan real-name form's notify address (the app's fixed-IP one, through the server setting): the form sends
     * the order id "uid#uid", name and ID number; the result page is the bare address.
     */
    static Server.Out lanNotify(Server.Req r) {
        String order = r.get("orderId");
        if (order == null) return html("<p>认证结果已提交</p>");
        Store.User u = Server.STORE.users.get(Store.intOr(order.split("#")[0], -1));
        String name = r.get("name"), idno = r.get("idno");
        if (u == null || name == null || name.trim().isEmpty() || !Store.isIdNo(idno)) return html("<p>认证信息有误</p>");
        if (HsApi.claimId(u, idno, name.trim()) == null) u.authLan = true;
        Server.Out o = html("");
        o.status = 302;
        o.location = "/lzhuotinotify";
        return o;
    }

    static Server.Out html(String body) {
        Server.Out o = Server.Out.json(200, "<html><body>" + body + "</body></html>");
        o.contentType = "text/html; charset=utf-8";
        return o;
    }

    static Server.Out index(Server.Req r) {
        Store st = Server.STORE;
        List<Object> banner = new ArrayList<>(), news = new ArrayList<>(), message = new ArrayList<>();
        for (Map<String, Object> n : st.news) {
            if (Boolean.TRUE.equals(n.get("banner"))) banner.add(news(n));
            else if (Boolean.TRUE.equals(n.get("is_news")) && news.size() < 5) news.add(news(n));
        }
        Store.User u = st.userByToken(r.userToken);
        if (u != null) // order reminders: the user's orders still waiting for payment or for the card write
            for (Store.Order o : st.orders.values())
                if (o.uid == u.id && (o.orderstatus == Store.S_UNPAID || (o.orderstatus == Store.S_PAID
                        && (o.ordertype == Store.T_CARD || o.ordertype == Store.T_MONTH))))
                    message.add(HsApi.order(o));
        Collections.reverse(message);
        return ok(Server.map("news", news, "banner", banner, "message", message, "app_title", "交通一卡通"));
    }

    static Map<String, Object> news(Map<String, Object> n) {
        Map<String, Object> m = Server.map();
        m.putAll(n);
        m.remove("banner");
        m.put("view_times", Server.STORE.discoveryViews.getOrDefault(((Number) n.get("id")).intValue(), 0));
        return m;
    }

    static <T> List<T> slice(List<T> all, int page) {
        int from = (page - 1) * PAGE;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    static int pages(int n) {
        return Math.max(1, (n + PAGE - 1) / PAGE);
    }

    /** page = settings group (1 agreements, 2 notices); one shape for ZY (data) and the settings host (flat). */
    static Server.Out settings(Server.Req r) {
        int page = Math.max(1, Store.intOr(r.get("page"), 1));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> s : Server.STORE.settings) {
            int id = ((Number) s.get("id")).intValue();
            if ((id <= 2 ? 1 : 2) == page) list.add(s);
        }
        Map<String, Object> body = Server.map("rs_code", 200, "rs_msg", "success", "page", page, "limit_page", 20,
                "total_page", 2, "list", list);
        Map<String, Object> out = Server.map();
        out.putAll(body);
        out.put("data", body);
        return Server.Out.json(out);
    }

    static Map<String, Object> diySetting() {
        return Server.map("price_number", "20.00", "points_number", "2000", "letter_text", "DIY定制卡",
                "mustknow_editor", "<p>请上传清晰的正反面图片，审核通过后3-5个工作日制卡寄出。</p>",
                "yearinnfo", "制卡费20元或2000积分", "yearinnfo_html", "<p>制卡费20元或2000积分</p>");
    }

    static Server.Out userOrders(Server.Req r, Store.User u) {
        int page = Math.max(1, Store.intOr(r.get("page"), 1));
        String type = r.get("ordertype"), from = r.get("start_date"), to = r.get("end_date");
        List<Object> all = new ArrayList<>();
        List<Store.Order> os = new ArrayList<>(Server.STORE.orders.values());
        Collections.reverse(os);
        for (Store.Order o : os) {
            if (o.uid != u.id) continue;
            if (type != null && !type.isEmpty() && !type.equals(String.valueOf(o.ordertype))) continue;
            String d = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(o.created * 1000));
            if (from != null && !from.isEmpty() && d.compareTo(from.substring(0, Math.min(10, from.length()))) < 0) continue;
            if (to != null && !to.isEmpty() && d.compareTo(to.substring(0, Math.min(10, to.length()))) > 0) continue;
            all.add(HsApi.order(o));
        }
        return ok(Server.map("order", slice(all, page)));
    }

    static Server.Out createDiy(Server.Req r, Store.User u) {
        Store st = Server.STORE;
        JsonObject o = r.obj();
        String front = str(o, "right_side_img"), back = str(o, "wrong_side_img"), phone = str(o, "receiver_phone_number"),
                name = str(o, "receiver_name_text"), area = str(o, "area_text");
        if (!uploaded(front) || !uploaded(back)) return err(400, "请先上传卡片正反面图片");
        if (!Store.isMobile(phone)) return err(400, "收件人手机号格式错误");
        if (name.isEmpty() || area.isEmpty()) return err(400, "请填写收件人和地址");
        boolean cash = o.has("is_cash_boolean") && o.get("is_cash_boolean").getAsBoolean();
        Map<String, Object> set = diySetting();
        double price = Double.parseDouble((String) set.get("price_number"));
        int points = Integer.parseInt((String) set.get("points_number"));
        Store.Order order = st.newOrder(u, Store.T_DIY, cash ? price : 0, name, "DIY卡片制作");
        if (cash) {
            String e = st.payFromWallet(u, order, str(o, "paypassword"));
            if (e != null) {
                st.orders.remove(order.orderno);
                return err(400, e);
            }
        } else {
            if (u.points < points) {
                st.orders.remove(order.orderno);
                return err(400, "积分不足");
            }
            st.addPoints(u, -points, "DIY制卡", order.orderno);
            order.paytype = 3;
            order.orderstatus = Store.S_DONE;
        }
        Map<String, Object> diy = Server.map("id", order.id, "order_number", order.orderno, "order_status", 1,
                "status_name_text", "待审核", "next_status", "制卡中", "receiver_name_text", name, "receiver_phone_number", phone,
                "area_number", o.has("area_number") ? o.get("area_number").getAsInt() : 0, "area_text", area,
                "right_side_img", front, "wrong_side_img", back, "is_cash_boolean", cash, "owner_phone_number", u.mobile,
                "failure_reason_text", "", "create_datetime", Store.now());
        u.diyOrders.add(0, diy);
        return ok(diy);
    }

    static boolean uploaded(String url) {
        return url.startsWith(UPLOAD_HOST + "/") && Server.STORE.files.containsKey(url.substring(UPLOAD_HOST.length() + 1));
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Upload slots: one per requested image, each with its own key and a short-lived upload token. */
    static Server.Out uploadSlots(Server.Req r, Store.User u) {
        if (r.json == null || !r.json.isJsonArray()) return err(400, "参数错误");
        List<Object> out = new ArrayList<>();
        for (JsonElement e : (JsonArray) r.json) {
            JsonObject o = e.getAsJsonObject();
            String type = str(o, "image_type"), name = str(o, "image_name");
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
            String key = type + "/" + u.id + "/" + Server.STORE.newToken() + ext;
            String token = Server.STORE.newToken();
            long expire = System.currentTimeMillis() / 1000 + 600;
            Server.STORE.appTokens.put("upload:" + token, key + "|" + expire);
            out.add(Server.map("image_type", type, "image_name", name, "host", UPLOAD_HOST, "image_url", UPLOAD_HOST + "/" + key,
                    "key", key, "token", token, "expire", String.valueOf(expire)));
        }
        return ok(out);
    }

    /** The upload host: multipart POST with key, token and part "file"; GET serves a stored file. */
    static Server.Out upload(Server.Req r) {
        Store st = Server.STORE;
        if ("GET".equals(r.method)) {
            String key = r.path.length() > "/diyupload/".length() ? r.path.substring("/diyupload/".length()) : "";
            byte[] b = st.files.get(key);
            if (b == null) return Server.Out.json(404, "{}");
            Server.Out o = new Server.Out();
            o.bytes = b;
            o.contentType = "image/jpeg";
            return o;
        }
        Map<String, Object> parts = multipart(r);
        String key = (String) parts.get("key"), token = (String) parts.get("token");
        String slot = token == null ? null : st.appTokens.get("upload:" + token);
        if (slot == null || key == null || !slot.startsWith(key + "|")) return Server.Out.json(403, "{\"msg\":\"bad upload token\"}");
        if (Long.parseLong(slot.substring(slot.indexOf('|') + 1)) < System.currentTimeMillis() / 1000)
            return Server.Out.json(403, "{\"msg\":\"upload token expired\"}");
        Object file = parts.get("file");
        if (!(file instanceof byte[])) return Server.Out.json(400, "{\"msg\":\"no file\"}");
        st.files.put(key, (byte[]) file);
        st.appTokens.remove("upload:" + token);
        return Server.Out.json(204, "");
    }

    /** Minimal multipart/form-data reader: text fields as String, the part with a filename as bytes. */
    static Map<String, Object> multipart(Server.Req r) {
        Map<String, Object> out = Server.map();
        int bi = r.contentType.indexOf("boundary=");
        if (bi < 0) return out;
        String boundary = r.contentType.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int he = part.indexOf("\r\n\r\n");
            if (he < 0) continue;
            String head = part.substring(0, he);
            String body = part.substring(he + 4);
            if (body.endsWith("\r\n")) body = body.substring(0, body.length() - 2);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            byte[] bytes = body.getBytes(StandardCharsets.ISO_8859_1);
            out.put(m.group(1), head.contains("filename=") ? bytes : new String(bytes, StandardCharsets.UTF_8));
        }
        return out;
    }
}
