// Stand-in for the HS account/wallet server (.../api/<id>, envelope {code, msg, data}, code 1 = success):
// SMS codes, register, passwords, phone, pay password, wallet, top-up orders, payment channels (third-party ones
// stay unpaid), withdrawals, points, bound transit cards, real-name, QR card, parking plates, tickets, app version.
package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Answers each account-server call by its id, with all state held in Server.STORE and changed in
 * place. handle first tries the ids that need no signed-in user. It then refuses a non-empty
 * access token missing from appTokens with -993, or an unknown user token with -996, before the
 * second switch; any id left over gets 404. SMS flows need sendSms and then useSms with the same
 * purpose key and phone. Purchase calls create unpaid orders whose order number later payment
 * calls look up. All replies go through ok and err, where err turns the exact insufficient-balance
 * message into -990 and other messages into 0.
 */
final class HsApi {
    private HsApi() {
    }

    static Server.Out ok(Object data) {
        return Server.Out.json(Server.map("code", 1, "msg", "success", "data", data == null ? Server.map() : data));
    }

    static Server.Out err(int code, String msg) {
        return Server.Out.json(Server.map("code", code, "msg", msg, "data", Server.map()));
    }

    static Server.Out err(String msg) {
        return err("余额不足".equals(msg) ? -990 : 0, msg); // -990: the app offers a wallet top-up
    }

    static Server.Out handle(Server.Req r, String id) {
        Store st = Server.STORE;
        switch (id) { // calls that need no signed-in user
            case "5922a351a37af": { // registration SMS
                String mobile = r.get("mobile");
                if (!Store.isMobile(mobile)) return err("手机号格式错误");
                if (st.userByMobile(mobile) != null) return err(-13, "该手机号已注册");
                st.sendSms("reg", mobile, null);
                return ok(Server.map());
            }
            case "5919ba279cbbe": return register(r);
            case "594e552a7a778": { // login SMS (after password check)
                Store.User u = st.userByMobile(r.get("mobile"));
                if (u == null) return err("该手机号未注册");
                if (!u.password.equals(r.get("password"))) return err("账号或密码错误");
                st.sendSms("login", u.mobile, null);
                return ok(Server.map());
            }
            case "59258a61afbc0": { // password-reset SMS
                Store.User u = st.userByMobile(r.get("mobile"));
                if (u == null) return err("该手机号未注册");
                st.sendSms("reset", u.mobile, null);
                return ok(Server.map());
            }
            case "5925466a87689":
            case "592546c0ddd1c": { // reset login / pay password by SMS code
                boolean pay = id.equals("592546c0ddd1c");
                Store.User u = st.userByMobile(r.get("mobile"));
                if (u == null) return err("该手机号未注册");
                String pw = r.get("password");
                if (pay ? pw == null || !pw.matches("\\d{6}") : pw == null || pw.length() < 6 || pw.length() > 20)
                    return err(pay ? "支付密码须为6位数字" : "密码长度为6-20位");
                if (st.useSms("reset", u.mobile, r.get("verifycode")) == null) return err("验证码错误或已过期");
                if (pay) u.payPassword = pw;
                else u.password = pw;
                return ok(Server.map());
            }
            case "59258ed170011":
                return ok(Server.map("versionCode", st.appVersionCode, "appversion", st.appVersionName, "isforced", st.appForced ? 1 : 0,
                        "versionfixed", st.appNotes, "url", "https://app-download.example/wx/download.html"));
        }
        if (!r.accessToken.isEmpty() && !st.appTokens.containsKey(r.accessToken)) return err(-993, "访问令牌无效，请重新登录");
        Store.User u = st.userByToken(r.userToken);
        if (u == null) return err(-996, "登录已过期，请重新登录");
        switch (id) {
            case "598b2a794ef35":
                return ok(Server.map("id", u.id, "username", u.username, "mobile", u.mobile, "truename", u.truename, "idenfiycardno", u.idno));
            case "59258adc68b1b": { // SMS to the new phone
                String e = phoneCheck(u, r);
                if (e != null) return err(e);
                st.sendSms("phone", r.get("mobile"), u.mobile);
                return ok(Server.map());
            }
            case "59258bf6e86b2": {
                String e = phoneCheck(u, r);
                if (e != null) return err(e);
                if (st.useSms("phone", r.get("mobile"), r.get("verifycode")) == null) return err("验证码错误或已过期");
                u.mobile = r.get("mobile");
                return ok(Server.map());
            }
            case "593e0fca864ca":
                return ok(Server.map("isset", u.payPassword != null));
            case "593e09fb80abd": {
                String pw = r.get("paypassword");
                if (u.payPassword != null) return err("支付密码已设置");
                if (pw == null || !pw.matches("\\d{6}")) return err("支付密码须为6位数字");
                u.payPassword = pw;
                return ok(Server.map());
            }
            case "593e10d6ba23f":
                if (u.payPassword == null) return err("请先设置支付密码");
                return u.payPassword.equals(r.get("paypassword")) ? ok(Server.map()) : err("支付密码错误");
            case "596b5a911b926": {
                String e = st.payFromWallet(u, st.orders.get(r.get("orderno")), r.get("paypassword"));
                return e == null ? ok(Server.map("orderno", r.get("orderno"), "balance", u.balance)) : err(e);
            }
            case "59258d4da3f64":
                return ok(Server.map("balance", u.balance));
            case "594755b78606c": { // wallet top-up order
                Double m = Store.money(r.get("money"));
                if (m == null || m <= 0) return err("充值金额错误");
                if (u.balance + m > st.balanceLimit) return err("余额后超过账户上限" + Store.fmt(st.balanceLimit) + "元，请调整充值金额");
                Store.Order o = st.newOrder(u, Store.T_TOPUP, m, u.mobile, "账户充值");
                return ok(list(order(o)));
            }
            case "5a421505e9747": return ok(u.unionCards);
            case "5a420f918b055": { // bind bank card: SMS to the card's phone
                String card = r.get("cardno"), mobile = r.get("mobile");
                if (!Store.isBankCard(card)) return err("银行卡号无效");
                if (!Store.isMobile(mobile)) return err("手机号格式错误");
                for (Map<String, Object> c : u.unionCards) if (card.equals(c.get("fullno"))) return err("该银行卡已绑定");
                String serial = "B" + st.newToken().substring(0, 15);
                st.sendSms("union", mobile, card + "|" + serial);
                return ok(Server.map("orderno", serial));
            }
            case "5a420ff628470": {
                String card = r.get("cardno"), mobile = r.get("mobile"), idno = r.get("idenfiycardno");
                if (!Store.isIdNo(idno)) return err("身份证号无效");
                if (!u.idno.isEmpty() && !u.idno.equalsIgnoreCase(idno)) return err("证件号与实名信息不符");
                Store.Sms s = st.useSms("union", mobile, r.get("verifycode"));
                if (s == null || !s.extra.equals(card + "|" + r.get("orderno"))) return err("验证码错误或已过期");
                u.unionCards.add(Server.map("cardtype", Store.intOr(r.get("cardtype"), 1), "token", st.newToken(),
                        "cardno", card.substring(0, 4) + " **** **** " + card.substring(card.length() - 4), "bankcode", bin(card)[0],
                        "bank", bin(card)[1], "fullno", card, "mobile", mobile));
                return ok(Server.map());
            }
            case "5a42101ad14e8": { // bank payment: SMS to the card's phone
                Store.Order o = st.orders.get(r.get("orderno"));
                Map<String, Object> c = unionCard(u, r.get("token"));
                if (o == null || o.uid != u.id || o.orderstatus != Store.S_UNPAID) return err("订单不存在或已支付");
                if (c == null) return err("银行卡不存在");
                st.sendSms("unionpay", (String) c.get("mobile"), o.orderno);
                String m = (String) c.get("mobile");
                return ok(Server.map("orderno", o.orderno, "mobile", m.substring(0, 3) + "****" + m.substring(7)));
            }
            case "5a42104b14a5f": { // bank payment confirm: the bank's answer never arrives here, the order stays unpaid
                Store.Order o = st.orders.get(r.get("orderno"));
                Map<String, Object> c = unionCard(u, r.get("token"));
                if (o == null || o.uid != u.id || c == null) return err("订单不存在");
                Store.Sms s = st.useSms("unionpay", (String) c.get("mobile"), r.get("verifycode"));
                if (s == null || !o.orderno.equals(s.extra)) return err("验证码错误或已过期");
                return err(2, "银行未确认支付，订单未支付");
            }
            case "594517e59ddf2": {
                Store.Order o = unpaid(u, r.get("orderno"));
                if (o == null) return err("订单不存在或已支付");
                String biz = "{\"out_trade_no\":\"" + o.orderno + "\",\"total_amount\":\"" + Store.fmt(o.totalmoney)
                        + "\",\"subject\":\"" + o.remark + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
                // For sign_type=RSA2, Alipay expects the order string's sign to be a base64
                // SHA256withRSA signature with URL-encoded values. This stub appends an MD5 hex
                // digest of the raw string and uses a fixed app_id, so Alipay would not accept the
                // string it returns.
                String s = "app_id=2021000000000000&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                        + Store.now() + "&version=1.0";
                return ok(s + "&sign=" + Store.md5(s));
            }
            case "5a54ca6448395": {
                Store.Order o = unpaid(u, r.get("orderno"));
                if (o == null) return err("订单不存在或已支付");
                return ok(Server.map("MERCHANTID", "0200000000", "MERCHANTPWD", "", "ORDERSEQ", o.orderno, "ORDERREQTRANSEQ",
                        o.orderno + "01", "ORDERAMT", (float) o.totalmoney, "PRODUCTID", "04", "PRODUCTDESC", o.remark,
                        "BGURL", "https://app.transitcard.example/api/notify/bestpay"));
            }
            case "5a61f34648274": {
                String s = r.get("signstr");
                if (s == null || s.isEmpty()) return err("签名内容为空");
                return ok(Server.map("sign", Store.md5(s).toUpperCase()));
            }
            case "5cb2d3a385db3": {
                Store.Order o = unpaid(u, r.get("orderno"));
                if (o == null) return err("订单不存在或已支付");
                String nonce = st.newToken(), ts = String.valueOf(System.currentTimeMillis() / 1000), prepay = "wx" + Store.md5(o.orderno).substring(0, 26);
                // In WeChat Pay's version-2 API, the app signature is the uppercase MD5 of these
                // sorted fields with "&key=" and the merchant API key appended, and the prepay id
                // comes from WeChat's unified-order call. Here no key is appended, the prepay id
                // is built from an MD5 of the order number, and the app and partner ids are fixed.
                String sign = Store.md5("appid=wx0000000000000000&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000000&prepayid="
                        + prepay + "&timestamp=" + ts).toUpperCase();
                return ok(Server.map("appid", "wx0000000000000000", "noncestr", nonce, "partnerid", "1900000000", "prepayid", prepay,
                        "timestamp", ts, "sign", sign, "package", "Sign=WXPay"));
            }
            case "5a29534942072": { // real name by bank card
                String card = r.get("cardno"), idno = r.get("idenfiycardno"), name = r.get("truename");
                if (!Store.isBankCard(card)) return err("银行卡号无效");
                if (!Store.isIdNo(idno)) return err("身份证号无效");
                if (name == null || name.trim().isEmpty()) return err("请输入姓名");
                if (!Store.isMobile(r.get("mobile"))) return err("手机号格式错误");
                String e = claimId(u, idno, name.trim());
                if (e != null) return err(e);
                u.authUnion = true;
                return ok(Server.map());
            }
            case "598b13a290775": { // real name by the user's own transit card
                Store.IssuedCard c = st.issued.get(r.get("cardno"));
                String idno = r.get("idenfiycardno");
                if (c == null) return err("卡号不存在");
                if (!Store.isIdNo(idno) || !c.idno.equalsIgnoreCase(idno)) return err("证件号与卡片登记信息不符");
                String e = claimId(u, idno, c.holder);
                if (e != null) return err(e);
                u.authHs = true;
                return ok(Server.map());
            }
            case "592593595c118": return ok(u.cards);
            case "59259499a0817": {
                String cardno = r.get("cardno"), idno = r.get("idenfiycardno");
                if (cardno == null || !cardno.matches("\\d{8,20}")) return err("卡号格式错误");
                for (Map<String, Object> c : u.cards) if (cardno.equals(c.get("cardno"))) return err("该卡已添加");
                Store.IssuedCard ic = st.issued.get(cardno);
                if (ic != null && idno != null && !idno.isEmpty() && !ic.idno.equalsIgnoreCase(idno)) return err("证件号与卡片登记信息不符");
                u.cards.add(Server.map("id", st.nextId++, "uid", u.id, "cardtype", ic == null ? 1 : ic.cardType, "username", u.mobile,
                        "truename", ic == null ? u.truename : ic.holder, "cardno", cardno, "tag", r.get("tag") == null ? "" : r.get("tag"),
                        "cardsubtype", ic == null ? "01" : String.format("%02d", ic.cardType), "isvalid", ic != null && ic.lost ? 0 : 1));
                return ok(Server.map());
            }
            case "5926384de1b1f": {
                int cid = Store.intOr(r.get("usercardid"), -1);
                return u.cards.removeIf(c -> ((Number) c.get("id")).intValue() == cid) ? ok(Server.map()) : err("卡片不存在");
            }
            case "5bcc4f67d0ecc":
                return u.qrCardOpened ? ok(Server.map()) : err("未开通乘车码");
            case "5bc5dc623543e": {
                if (!u.realName()) return err("请先完成实名认证");
                if (u.qrCardOpened) return err("已开通乘车码");
                Store.Order o = st.newOrder(u, Store.T_QRCARD, st.qrCardFee, r.get("virtualcardtype"), "乘车码开通");
                return ok(list(order(o)));
            }
            case "5a3a20eb7d466": // ride permission: -988 no real name, -990 no balance
                if (!u.realName()) return err(-988, "请先完成实名认证");
                if (!u.qrCardOpened) return err("未开通乘车码");
                if (u.balance <= 0) return err(-990, "账户余额不足，请先充值");
                return ok(Server.map());
            case "59475671b29e5": { // card charge order (yuan)
                int money = Store.intOr(r.get("money"), 0);
                String cardno = r.get("cardno");
                if (money <= 0) return err("充值金额错误");
                if (cardno == null || cardno.isEmpty()) return err("卡号为空");
                Store.IssuedCard ic = st.issued.get(cardno);
                if (ic == null) return err(-8, "卡号" + cardno + "不存在，请核对卡号");
                if (ic.lost) return err("该卡已挂失");
                Store.Order o = st.newOrder(u, Store.T_CARD, money, cardno, "一卡通充值" + money + "元");
                o.cardno = cardno;
                o.targetobjecttype = "card";
                o.targetobjectextend = Server.GSON.toJson(Server.map("cardbalance", Store.money(r.get("cardbalance")), "cardcount", r.get("cardcount")));
                return ok(list(order(o)));
            }
            case "598c907e5b348": { // month ticket order
                Double money = Store.money(r.get("money"));
                String cardno = r.get("cardno"), b = r.get("beginmonth"), e = r.get("endmonth");
                if (money == null || money <= 0) return err("金额错误");
                if (b == null || e == null || !b.matches("\\d{8}") || !e.matches("\\d{8}") || b.compareTo(e) > 0) return err("月份错误");
                Store.Order o = st.newOrder(u, Store.T_MONTH, money, cardno, "月票充值 " + b.substring(0, 6) + "-" + e.substring(0, 6));
                o.cardno = cardno;
                o.targetobjecttype = "card";
                o.targetobjectextend = Server.GSON.toJson(Server.map("beginmonth", b, "endmonth", e));
                return ok(list(order(o)));
            }
            case "596b586710836": {
                List<Object> out = new ArrayList<>();
                for (Store.Order o : st.orders.values())
                    if (o.uid == u.id && o.orderstatus == Store.S_PAID && o.cardno.equals(r.get("cardno"))
                            && (o.ordertype == Store.T_CARD || o.ordertype == Store.T_MONTH)) out.add(order(o));
                return ok(out);
            }
            case "5de3ba8f5f715": return refundOrder(r, u);
            case "59434b784a418": return ok(Server.map("Integral", (double) u.points));
            case "5999a5929c89a": {
                int n = Store.intOr(r.get("integralamount"), 0);
                if (n <= 0 || n % 100 != 0) return err("兑换积分须为100的整数倍");
                if (n > u.points) return err("积分不足");
                st.addPoints(u, -n, "积分兑换", "兑换余额" + (n / 100) + "元");
                u.balance = Store.round2(u.balance + n / 100.0);
                return ok(Server.map("balance", u.balance));
            }
            case "59434bb5015f8":
                return ok(page(u.pointLog, Store.intOr(r.get("page"), 1), Store.intOr(r.get("pagesize"), 10)));
            case "5cf36773318a7": return ok(u.cars);
            case "5cf366cac2080": {
                String plate = r.get("plateno") == null ? "" : r.get("plateno").trim().toUpperCase();
                if (!plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) return err("车牌号格式错误");
                for (Map<String, Object> c : u.cars) if (plate.equals(c.get("plateno"))) return err("该车牌已添加");
                for (Store.User o : st.users.values())
                    for (Map<String, Object> c : o.cars) if (plate.equals(c.get("plateno"))) return err(-13, "该车牌已被其他账号绑定");
                u.cars.add(Server.map("id", st.nextId++, "plateno", plate, "platetype", plate.length() == 8 ? 2 : 1, "rfid", "",
                        "uid", u.id, "create_time", Store.now(), "update_time", Store.now()));
                return ok(Server.map());
            }
            case "5cf36722e3b3a": {
                String plate = r.get("plateno");
                return u.cars.removeIf(c -> c.get("plateno").equals(plate)) ? ok(Server.map()) : err("车牌不存在");
            }
            case "5cf3679c29457": {
                List<Map<String, Object>> parks = new ArrayList<>();
                for (Store.Order o : st.orders.values())
                    if (o.uid == u.id && o.ordertype == 9) parks.add(Server.map("plateno", o.targetobject, "parkid", o.targetobjecttype,
                            "checkintime", o.targetobjectextend, "checkouttime", o.remark, "paymoney", (float) o.paymoney, "orderno", o.orderno));
                return ok(page(parks, Store.intOr(r.get("page"), 1), Store.intOr(r.get("pagesize"), 20)));
            }
            case "5d4c376a94157": return CultureApi.chargeFromWallet(r, u);
            case "5d3450d041c03": { // ticket handed over by the web page: money in cents
                Double money = Store.money(r.get("money"));
                if (money != null) money = money / 100;
                String trade = r.get("outtradeno");
                if (trade == null || trade.isEmpty() || money == null) return err("订单参数错误");
                for (Store.Order o : st.orders.values())
                    if (o.ordertype == Store.T_TICKET && trade.equals(o.targetobject) && o.orderstatus == Store.S_DONE) return err("订单已支付");
                Store.Order o = st.newOrder(u, Store.T_TICKET, money, trade, "门票 " + r.get("tickettype") + " x" + r.get("ticketcount"));
                String e = st.payFromWallet(u, o, r.get("paypassword"));
                if (e != null) {
                    st.orders.remove(o.orderno);
                    return err(e);
                }
                return ok(Server.map("orderno", o.orderno, "outtradeno", trade, "backurl", r.get("backurl")));
            }
        }
        return err(404, "接口不存在");
    }

    static Server.Out register(Server.Req r) {
        Store st = Server.STORE;
        String mobile = r.get("mobile"), pw = r.get("password");
        if (!Store.isMobile(mobile)) return err("手机号格式错误");
        if (st.userByMobile(mobile) != null) return err(-13, "该手机号已注册");
        if (pw == null || pw.length() < 6 || pw.length() > 20) return err("密码长度为6-20位");
        if (st.useSms("reg", mobile, r.get("verifycode")) == null) return err("验证码错误或已过期");
        Store.User u = new Store.User();
        u.id = st.nextUserId++;
        u.mobile = mobile;
        u.username = r.get("username") == null || r.get("username").isEmpty() ? mobile : r.get("username");
        u.password = pw;
        String device = st.appTokens.get(r.accessToken);
        if (device != null && !device.isEmpty()) u.devices.add(device);
        st.users.put(u.id, u);
        Store.User ref = st.userByMobile(r.get("refereemobile"));
        if (ref != null) st.addPoints(ref, 100, "推荐奖励", mobile.substring(0, 3) + "****" + mobile.substring(7));
        return ok(Server.map("id", u.id));
    }

    static String phoneCheck(Store.User u, Server.Req r) {
        String old = r.get("oldmobile"), mobile = r.get("mobile"), idno = r.get("idenfiycardno");
        if (!u.mobile.equals(old)) return "原手机号不正确";
        if (u.realName() && (idno == null || !u.idno.equalsIgnoreCase(idno))) return "身份证号与实名信息不符";
        if (!Store.isMobile(mobile)) return "手机号格式错误";
        if (Server.STORE.userByMobile(mobile) != null) return "该手机号已注册";
        return null;
    }

    /** Binds an ID number and name to the user; one ID per account. */
    static String claimId(Store.User u, String idno, String name) {
        idno = idno.toUpperCase();
        for (Store.User o : Server.STORE.users.values())
            if (o != u && o.realName() && o.idno.equals(idno)) return "该身份证已被其他账号认证";
        if (u.realName() && !u.idno.equals(idno)) return "已实名认证，证件号不一致";
        u.idno = idno;
        u.truename = name;
        return null;
    }

    static Server.Out refundOrder(Server.Req r, Store.User u) {
        Store st = Server.STORE;
        Double m = Store.money(r.get("money"));
        if (m == null || m <= 0) return err("退款金额错误");
        m = Store.round2(m);
        if (m > u.balance) return err("退款金额超过账户余额");
        String target = r.get("target"), name = r.get("truename");
        if (target == null || target.trim().isEmpty()) return err("请输入退款账号");
        if (name == null || name.trim().isEmpty() || (u.realName() && !name.trim().equals(u.truename))) return err("姓名与实名信息不符");
        double day = 0, month = 0;
        Calendar now = Calendar.getInstance(), c = Calendar.getInstance();
        for (Store.Order o : st.orders.values()) {
            if (o.uid != u.id || o.ordertype != Store.T_REFUND || o.orderstatus < Store.S_PAID || o.orderstatus > Store.S_DONE) continue;
            c.setTimeInMillis(o.created * 1000);
            if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR) && c.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
                month += o.totalmoney;
                if (c.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)) day += o.totalmoney;
            }
        }
        if (day + m > st.dailyRefundLimit) return err("退款金额超过每日限额" + Store.fmt(st.dailyRefundLimit) + "元");
        if (month + m > st.monthlyRefundLimit) return err("退款金额超过每月限额" + Store.fmt(st.monthlyRefundLimit) + "元");
        Store.Order o = st.newOrder(u, Store.T_REFUND, m, target.trim(), "余额退款至 " + name.trim());
        o.targetobjecttype = "refund";
        return ok(order(o));
    }

    static Store.Order unpaid(Store.User u, String orderno) {
        Store.Order o = Server.STORE.orders.get(orderno);
        return o != null && o.uid == u.id && o.orderstatus == Store.S_UNPAID ? o : null;
    }

    static Map<String, Object> unionCard(Store.User u, String token) {
        for (Map<String, Object> c : u.unionCards) if (c.get("token").equals(token)) return c;
        return null;
    }

    static String[] bin(String card) {
        String[][] t = {{"622202", "ICBC", "中国工商银行"}, {"621700", "CCB", "中国建设银行"}, {"622848", "ABC", "中国农业银行"},
                {"621661", "BOC", "中国银行"}, {"622262", "COMM", "交通银行"}, {"621483", "CMB", "招商银行"}};
        for (String[] b : t) if (card.startsWith(b[0])) return new String[]{b[1], b[2]};
        return new String[]{"UPOP", "银联卡"};
    }

    static List<Object> list(Object o) {
        List<Object> l = new ArrayList<>();
        l.add(o);
        return l;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        page = Math.max(1, page);
        size = Math.max(1, size);
        int from = (page - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Order in the HS/ZY shape (OrderBean.Order, ChargeOrderBean, CardChargeOrderBean). */
    static Map<String, Object> order(Store.Order o) {
        return Server.map("id", o.id, "uid", o.uid, "orderno", o.orderno, "ordertype", o.ordertype, "orderstatus", o.orderstatus,
                "totalmoney", o.totalmoney, "paymoney", o.paymoney, "needpay", o.orderstatus == Store.S_UNPAID ? o.totalmoney : 0,
                "targetobject", o.targetobject, "targetobjecttype", o.targetobjecttype, "targetobjectextend", o.targetobjectextend,
                "remark", o.remark, "paytype", o.paytype, "saletype", 1, "paymenttradeno", o.paytype == 0 ? "" : "P" + o.orderno,
                "seller", "交通一卡通", "device", o.device,
                "create_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(o.created * 1000)));
    }
}
