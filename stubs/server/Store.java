// Stand-in backends' memory: users, tokens, SMS codes, wallets, points, bound cards, orders and the content the
// servers hold (ads, news, discounts, settings, areas, bus network, charge configs). Callers hold the lock (Server).
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {
    static final SecureRandom RND = new SecureRandom();
    static final String CULTURE_KEY = "YOUR_CULTURE_KEY";
    /** Origin of the seed's image addresses; Server answers it with its own address and serves the files of stubs/server/media. */
    static final String MEDIA = "http://media.stand-in/";
    static final String TRAVEL_CLIENT_ID = "YOUR_CLIENT_ID", TRAVEL_CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    // ---- accounts ----
    static final class User {
        int id;
        String mobile, username = "", password, payPassword, truename = "", idno = "";
        boolean authUnion, authHs, authLan, qrCardOpened;
        double balance;
        int points;
        final List<String> devices = new ArrayList<>();
        final List<Map<String, Object>> pointLog = new ArrayList<>();
        final List<Map<String, Object>> unionCards = new ArrayList<>();
        final List<Map<String, Object>> cards = new ArrayList<>();
        final List<Map<String, Object>> cars = new ArrayList<>();
        final List<Map<String, Object>> bankAccounts = new ArrayList<>();
        final List<Map<String, Object>> diyOrders = new ArrayList<>();
        final List<String> powerHistory = new ArrayList<>();

        boolean realName() {
            return authUnion || authHs || authLan;
        }
    }

    static final class Session {
        int uid;
        String device;
        long expires;
    }

    static final class Sms {
        String code;
        long expires;
        String extra;
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, String> appTokens = new HashMap<>();   // access-token -> device id
    final Map<String, Session> userTokens = new HashMap<>(); // user-token -> session
    final Map<String, Sms> sms = new HashMap<>();            // purpose:phone -> code
    final Map<String, String> lastSms = new HashMap<>();     // phone -> last code
    int nextUserId = 10001, nextId = 1;

    // ---- orders ----
    static final int T_CARD = 1, T_TOPUP = 2, T_MONTH = 4, T_REFUND = 3, T_QRCARD = 5, T_DIY = 7, T_TICKET = 10,
            T_CULTURE = 11, T_TRAVEL = 12, T_POWER = 13;
    static final int S_UNPAID = 1, S_PAID = 2, S_DONE = 3, S_CANCELLED = 4;

    static final class Order {
        int id, uid, ordertype, orderstatus;
        String orderno, targetobject = "", targetobjecttype = "", targetobjectextend = "", remark = "";
        int paytype; // 0 none, 1 wallet, 2 third party, 3 points
        String cardno = "", device = "app";
        double totalmoney, paymoney;
        long created = System.currentTimeMillis() / 1000;
    }

    final Map<String, Order> orders = new LinkedHashMap<>();

    // ---- transit-card issuer registry (cardno -> card) ----
    static final class IssuedCard {
        String cardno, holder, idno, csn;
        int balance, cardType, count; // cents
        boolean lost;
        String monthBegin = "", monthEnd = "", annualCheck = "";
        int ypTimes;
    }

    final Map<String, IssuedCard> issued = new LinkedHashMap<>();

    // ---- other families' memory ----
    final Map<String, Map<String, Object>> cultureAccounts = new LinkedHashMap<>(); // idno -> account
    final Map<String, Map<String, Object>> cultureApply = new LinkedHashMap<>();    // idno -> apply record
    final List<Map<String, Object>> cultureTxns = new ArrayList<>();
    final Map<String, Long> travelTokens = new HashMap<>();                         // token -> expiry ms
    final Map<String, Map<String, Object>> travelAccounts = new LinkedHashMap<>();  // idno -> account
    final List<Map<String, Object>> travelTxns = new ArrayList<>();
    final Map<String, Map<String, Object>> powerAccounts = new LinkedHashMap<>();   // query no -> account
    final Map<String, byte[]> files = new HashMap<>();
    final Map<Integer, Integer> discoveryViews = new HashMap<>();
    final Map<String, Map<String, Object>> cardSessions = new HashMap<>();          // NFC exchange state
    final List<Map<String, Object>> bankTraces = new ArrayList<>();
    final Map<String, String[]> qrIssued = new HashMap<>();                         // mobile -> last QR credential

    // ---- configuration the servers hold ----
    int appVersionCode = 1;
    String appVersionName = "1.0", appNotes = "";
    boolean appForced;
    double balanceLimit = 1000, dailyRefundLimit = 500, monthlyRefundLimit = 2000, payLimit = 500;
    double qrCardFee = 0.01;
    int travelOpenAmt = 1000, travelChargeAmt = 5000; // cents
    final Map<String, String> travelSettings = new LinkedHashMap<>();

    // ---- seeded content ----
    final List<Map<String, Object>> ads = new ArrayList<>();
    final List<Map<String, Object>> news = new ArrayList<>();
    final List<Map<String, Object>> discounts = new ArrayList<>();
    final List<Map<String, Object>> settings = new ArrayList<>();
    final List<Map<String, Object>> areas = new ArrayList<>();
    final List<Map<String, Object>> stations = new ArrayList<>();
    final List<Map<String, Object>> routes = new ArrayList<>();
    final List<Map<String, Object>> cultureChargeConfig = new ArrayList<>();

    Store() {
        seed();
    }

    private void seed() {
        String[] adTitles = {"绿色出行", "扫码乘车立减", "文化卡开通", "旅游卡上线", "电费缴纳", "DIY定制卡"};
        for (int i = 0; i < adTitles.length; i++) {
            // type 4 = splash, 1 = QR page; each ad belongs to one position
            int type = i < 3 ? 4 : 1;
            ads.add(Server.map("id", i + 1, "typeNumber", type, "typename", type == 4 ? "启动页" : "乘车码",
                    "titleText", adTitles[i], "adImg", MEDIA + (type == 4 ? "splash.png" : "qrad.png"),
                    "adUrlText", "https://app.service.example/find/" + (i + 1), "contentEditor", "<p>" + adTitles[i] + "</p>",
                    "authorText", "运营中心", "imageImgarr", "", "createDatetime", day(-i)));
        }
        String[] titles = {"公交线路调整公告", "地铁延时运营通知", "一卡通充值优惠", "文化卡使用指南", "乘车码常见问题",
                "春节期间公交安排", "新能源公交投放", "旅游年卡开售", "学生卡年审通知", "老年卡办理流程",
                "线上充值上线", "夜间公交开通", "交通卡跨城互通", "文明乘车倡议", "换乘优惠政策", "电子发票说明",
                "卡片挂失流程", "充值点位调整", "智能站牌上线", "绿色出行周"};
        for (int i = 0; i < titles.length; i++) {
            boolean isNews = i % 3 != 2;
            news.add(Server.map("id", i + 1, "newstype_id", isNews ? 1 : 2, "newscategory_id", 1 + i % 4,
                    "categoryname_text", new String[]{"公告", "资讯", "活动", "指南"}[i % 4], "title_text", titles[i],
                    "title_img", MEDIA + "news.png", "image_imgarr", MEDIA + "news.png," + MEDIA + "news.png",
                    "describe_editor", "<p>" + titles[i] + "</p>", "url", "https://app.service.example/full/" + (i + 1),
                    "is_news", isNews, "banner", i < 4, "author_text", "一卡通", "create_datetime", day(-i)));
        }
        String[] disc = {"充值满100送5元", "周末乘车8折", "新用户首单立减", "文化卡充值赠送", "电费缴纳返积分",
                "DIY卡限时优惠", "旅游卡开卡礼", "积分兑换上新", "学生月票优惠", "乘车码免费开通", "银行卡绑定有礼",
                "夏日出行季", "早高峰优惠", "公交换乘免费", "夜间公交半价"};
        for (int i = 0; i < disc.length; i++)
            discounts.add(Server.map("id", i + 1, "title_text", disc[i], "title_img", MEDIA + "discount.png",
                    "describe_editor", "<p>" + disc[i] + "</p>", "url", "https://app.service.example/find/d" + (i + 1),
                    "is_discount", true, "publisher_text", "一卡通", "create_datetime", day(-2 * i)));
        String[][] st = {{"1", "用户协议", "使用本应用即表示同意用户协议。"}, {"2", "隐私政策", "我们仅在提供服务所需范围内使用您的信息。"},
                {"3", "充值说明", "充值金额实时到账，单笔上限500元。"}, {"14", "实名认证说明", "实名认证可通过银行卡或本人名下交通卡完成，认证后可使用乘车码、文化卡、旅游卡。"},
                {"15", "乘车码开通须知", "开通乘车码需完成实名认证并支付开通费，乘车费用从账户余额扣除。"}, {"16", "退款说明", "退款申请提交后1-3个工作日到账。"}};
        for (String[] s : st)
            settings.add(Server.map("id", Integer.parseInt(s[0]), "name_text", s[1], "content_text", s[2], "image_img", "",
                    "create_date", day(-30), "modify_date", day(-1)));
        String[][] ar = {{"1", "0", "青海省", "青海省"}, {"2", "0", "甘肃省", "甘肃省"}, {"11", "1", "西宁市", "青海省西宁市"},
                {"12", "1", "海东市", "青海省海东市"}, {"21", "2", "兰州市", "甘肃省兰州市"}, {"111", "11", "城东区", "青海省西宁市城东区"},
                {"112", "11", "城中区", "青海省西宁市城中区"}, {"113", "11", "城西区", "青海省西宁市城西区"}, {"114", "11", "城北区", "青海省西宁市城北区"},
                {"121", "12", "乐都区", "青海省海东市乐都区"}, {"211", "21", "城关区", "甘肃省兰州市城关区"}};
        for (String[] a : ar)
            areas.add(Server.map("id", Integer.parseInt(a[0]), "parent", a[1], "name_text", a[2], "full_name_text", a[3]));
        // bus network: stations on a small grid, routes through them
        String[] sn = {"火车站", "中心广场", "大十字", "人民公园", "体育馆", "市医院", "海湖新区", "大学城", "汽车站", "植物园"};
        for (int i = 0; i < sn.length; i++)
            stations.add(Server.map("stationId", (long) (1000 + i), "stationName", sn[i],
                    "latitude", 43.815 + 0.004 * i, "longitude", 87.605 + 0.003 * ((i * 7) % 10)));
        int[][] rs = {{0, 1, 2, 3, 4}, {8, 2, 5, 6, 7}, {0, 9, 3, 6}};
        String[] rn = {"1路", "2路", "33路"};
        for (int i = 0; i < rs.length; i++) {
            List<Integer> ids = new ArrayList<>();
            for (int s : rs[i]) ids.add(s);
            routes.add(Server.map("routeId", 100 + i, "routeName", rn[i], "stops", ids, "price", i == 2 ? "2" : "1",
                    "firtLastShiftInfo", "06:30-21:30"));
        }
        // yuan, as the app shows them: A card "charge 1, subsidy 1", B card "charge 2, subsidy 3"
        String[][] cc = {{"01", "100", "100"}, {"02", "200", "300"}};
        for (String[] c : cc)
            cultureChargeConfig.add(Server.map("cardKind", c[0], "chargeAmt", c[1], "giftAmt", c[2], "hasGift", !"0".equals(c[2])));
        travelSettings.put("AppEnabled", "1");
        issueCard("31000000000000001", "张三", "630102199001011235", 2350, 1);
        issueCard("31000000000000002", "李四", "630102198505054322", 800, 2);
        powerAccounts.put("6300001234", Server.map("consno", "6300001234", "orgno", "63401", "username", "王*",
                "address", "西宁市城东区东关大街1号", "totalfee", 86.40));
        powerAccounts.put("6300005678", Server.map("consno", "6300005678", "orgno", "63402", "username", "赵*",
                "address", "西宁市城西区五四大街8号", "totalfee", 0.0));
    }

    void issueCard(String cardno, String holder, String idno, int balance, int type) {
        IssuedCard c = new IssuedCard();
        c.cardno = cardno;
        c.holder = holder;
        c.idno = idno;
        c.balance = balance;
        c.cardType = type;
        c.csn = String.format("%08X", cardno.hashCode());
        issued.put(cardno, c);
    }

    // ---- users and sessions ----

    User userByMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    /** The user behind a user-token, or null when missing, unknown or expired. */
    User userByToken(String token) {
        Session s = token == null ? null : userTokens.get(token);
        if (s == null) return null;
        if (s.expires < System.currentTimeMillis()) {
            userTokens.remove(token);
            return null;
        }
        return users.get(s.uid);
    }

    String newToken() {
        byte[] b = new byte[16];
        RND.nextBytes(b);
        return hex(b).toLowerCase();
    }

    String sendSms(String purpose, String phone, String extra) {
        String code = String.format("%06d", RND.nextInt(1000000));
        Sms s = new Sms();
        s.code = code;
        s.expires = System.currentTimeMillis() + 5 * 60_000;
        s.extra = extra;
        sms.put(purpose + ":" + phone, s);
        lastSms.put(phone, code);
        // The code is only printed to standard output and returned to the caller, so a tester
        // reads it from the console; unlike a real SMS service, which delivers the code to the
        // phone, this stub sends no message.
        System.out.println("[stub sms] " + phone + " " + purpose + " code " + code);
        return code;
    }

    /** Consumes a code: true only for the code last sent for this purpose and phone, within 5 minutes. */
    Sms useSms(String purpose, String phone, String code) {
        Sms s = sms.get(purpose + ":" + phone);
        if (s == null || code == null || !s.code.equals(code.trim()) || s.expires < System.currentTimeMillis()) return null;
        sms.remove(purpose + ":" + phone);
        return s;
    }

    // ---- orders and money ----

    Order newOrder(User u, int type, double money, String target, String remark) {
        Order o = new Order();
        o.id = nextId++;
        o.uid = u == null ? 0 : u.id;
        o.ordertype = type;
        o.orderstatus = S_UNPAID;
        o.totalmoney = round2(money);
        o.targetobject = target == null ? "" : target;
        o.remark = remark;
        o.orderno = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", o.id % 10000);
        orders.put(o.orderno, o);
        return o;
    }

    /** Pays an order from the wallet; returns an error message or null. */
    String payFromWallet(User u, Order o, String payPassword) {
        if (o == null || o.uid != u.id) return "订单不存在";
        if (o.orderstatus != S_UNPAID) return "订单已支付";
        if (o.ordertype == T_TOPUP) return "充值订单不能使用余额支付";
        String e = checkPay(u, payPassword, o.totalmoney);
        if (e != null) return e;
        u.balance = round2(u.balance - o.totalmoney);
        o.paytype = 1;
        settle(u, o);
        return null;
    }

    /** Checks pay password and balance for a wallet debit; returns an error message or null. */
    String checkPay(User u, String payPassword, double money) {
        if (u.payPassword == null) return "请先设置支付密码";
        if (payPassword == null || !u.payPassword.equals(payPassword)) return "支付密码错误";
        if (money <= 0) return "金额错误";
        if (money > payLimit) return "单笔支付不能超过" + fmt(payLimit) + "元";
        if (u.balance + 1e-9 < money) return "余额不足";
        return null;
    }

    /** Effects of a paid order. */
    void settle(User u, Order o) {
        o.paymoney = o.totalmoney;
        switch (o.ordertype) {
            case T_TOPUP:
                u.balance = round2(u.balance + o.totalmoney);
                o.orderstatus = S_DONE;
                return;
            case T_CARD:
            case T_MONTH:
                o.orderstatus = S_PAID; // paid, waiting to be written to the card
                break;
            case T_REFUND:
                o.orderstatus = S_PAID; // withdrawal being processed
                return;
            case T_QRCARD:
                u.qrCardOpened = true;
                o.orderstatus = S_DONE;
                break;
            case T_POWER:
                Map<String, Object> acc = powerAccounts.get(o.targetobject);
                if (acc != null) acc.put("totalfee", round2(Math.max(0, ((Number) acc.get("totalfee")).doubleValue() - o.totalmoney)));
                o.orderstatus = S_DONE;
                break;
            default:
                o.orderstatus = S_DONE;
        }
        addPoints(u, (int) Math.floor(o.totalmoney), "消费赠送", o.orderno);
    }

    boolean markPaid(String orderno) {
        Order o = orders.get(orderno);
        if (o == null) return false;
        User u = users.get(o.uid);
        if (o.orderstatus == S_UNPAID && u != null) {
            o.paytype = 2;
            settle(u, o);
            return true;
        }
        if (o.ordertype == T_REFUND && o.orderstatus == S_PAID) {
            o.orderstatus = S_DONE;
            return true;
        }
        return false;
    }

    void addPoints(User u, int n, String type, String text) {
        if (n == 0) return;
        u.points += n;
        u.pointLog.add(0, Server.map("number", (n > 0 ? "+" : "") + n, "type_name", type, "update_time", now(), "text", text,
                "data_id", nextId++));
    }

    // ---- formats and checks ----

    static double round2(double d) {
        return new BigDecimal(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String fmt(double d) {
        return new BigDecimal(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static Double money(String s) {
        try {
            return s == null ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static int intOr(String s, int d) {
        try {
            return s == null ? d : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return d;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
    }

    static boolean isMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    /** 18-digit resident ID with its ISO 7064 check character. */
    static boolean isIdNo(String s) {
        if (s == null || !s.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (s.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(s.charAt(17));
    }

    static boolean isBankCard(String s) {
        if (s == null || !s.matches("\\d{13,19}")) return false;
        int sum = 0;
        for (int i = 0; i < s.length(); i++) {
            int d = s.charAt(s.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x));
        return sb.toString();
    }

    static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))).toLowerCase();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String mask(String name) {
        return name == null || name.isEmpty() ? "" : name.charAt(0) + "**";
    }
}
