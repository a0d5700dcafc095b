/*
 * Maps a 12-character status code to a Chinese message text, and exposes most of those texts as
 * public constants. getErrorString is the only method. It compares the whole code in one switch,
 * and most outcomes come as a pair of codes that differ only in the seventh character (4 or 2) and
 * share one message. A code that is too short or not listed yields a fixed message about card
 * recharge initialization failing. The class holds no state, so calls need no order.
 */
package com.eltavik.cardpass.nfc.zyreader;

public class ErrorCodeUtil {
    public static final String SUCCESS = "成功处理";
    public static final String REQUEST_AGAIN = "重复申请";
    public static final String OPERA_NOBELONG = "操作员不属于该网点";
    public static final String OPERA_NOPOWER = "无操作权限";
    public static final String PASSWORD_OVERTIME = "密码已过期";
    public static final String PARAM_ERROE = "提交参数异常";
    public static final String SAM_NOEXIST = "SAM卡不存在";
    public static final String SAM_UNUSUAL = "SAM卡状态异常";
    public static final String CARD_LOST = "卡已挂失";
    public static final String  CARD_DELETE = "卡已注销";
    public static final String  CARD_NO_SYSTERM_CARD = "该卡为非系统卡";
    public static final String BLACK_CARD = "该卡是黑名单卡";
    public static final String BEYOUND_MAX = "超出充值上限";
    public static final String BALANCE_OVER_MAX = "充值后余额超长钱包上限";
    public static final String CARD_OVERTIME = "卡已过期";
    public static final String UNSALED_CARD = "卡片未发售";
    public static final String PSAM_NOSUPPORT = "PSAM卡类型不支持此业务";
    public static final String POINT_NOSUPPORT = "当前网点不支持此卡类型功能";
    public static final String CARD_HAS_HALF_RECORD = "该卡充值有半条记录未上传，请手工上传半条记录";
    public static final String HAS_HALF_RECORD = "存在卡类转换半条记录，请手工上传半条记录";
    public static final String ILLEGAL_CARD = "违法卡不允许办理此业务";
    public static final String CARD_WRONG = "票卡信息不正确.不能办理当前业务";
    public static final String ILLEGAL_TIME = "当前时间段不允许办理业务";
    public static final String BUSINEE_DONE = "当前业务已办理过";
    public static final String ILLEGAL_POINT = "非法网点";
    public static final String ONLY_ONE_CHANCE = "储值钱包一天只允许充值一次";
    public static final String SHOP_NO_MONEY = "商家额度不足";
    public static final String SHOP_FROSEN = "商家账户已冻结";
    public static final String CARD_TYPE_NOFIT = "旧卡与新卡类型不一致";
    public static final String OLD_CARD_UNEXIST = "旧卡信息不存在";
    public static final String OLD_CARD_SALED = "旧卡已补售";
    public static final String CARD_NUM_NOEXIST = "卡号不存在";
    public static final String CHARGE_MONEY_WORNG = "卡充值金额小于最小充值金额或大于最大金额";
    public static final String NO_FUNCTION = "该卡没有电子钱包功能";
    public static final String DATA_ANASLY_WRONG = "数据处理异常";
    /**
     * SHOP_SHUT_DOWN has the same text as SHOP_FROSEN. SHOP_NO_BALANCE has the same text as
     * SHOP_NO_MONEY and the private ERR_NO_011300600001. Comparing a returned message with these
     * constants therefore cannot tell which code produced it.
     */
    public static final String SHOP_SHUT_DOWN = "商家账户已冻结";
    public static final String SHOP_NO_BALANCE = "商家额度不足";
    public static final String IMPCODE_ERROR = "接口代码错误";
    public static final String DATABASE_WRONG = "数据库错误";
    public static final String UNKONW_ERROR = "未知错误";
    /**
     * These constants are private, so they are reached only through getErrorString, each from the
     * one code in its name. The 0113006000xx texts concern ride-count recharge limits, and the
     * 0113006010xx texts concern the monthly-ticket wallet.
     */
    private static final String ERR_NO_011300600001 = "商家额度不足";
    private static final String ERR_NO_011300600002 = "乘次充值连续充值月数超出12月";
    private static final String ERR_NO_011300600003 = "乘次充值日期不在当前有效期内";
    private static final String ERR_NO_011300600004 = "乘次充值结束日期超过年审日期";
    private static final String ERR_NO_011300600008 = "不支持乘次充值";
    private static final String ERR_NO_011300600009 = "乘次连续充值次数超出规定次数";
    private static final String ERR_NO_011300600027 = "不能充值此类型的卡片";
    private static final String  ERR_NO_011300601001 = "该卡月票充值有半条记录未上传，请手工上传半条记录";
    private static final String  ERR_NO_011300601002 = "月票钱包一天只允许充值一次";
    private static final String  ERR_NO_011300601003 = "该卡没有月票钱包功能";
    private static final String  ERR_NO_011300601004 = "该卡没有附加月票钱包功能";
    /**
     * Same text as DATABASE_WRONG, but it is returned only for 011302500098. DATABASE_WRONG is
     * returned for 011300400098 and 011300200098.
     */
    public static final String  DATABASE_ERROE = "数据库错误";
    public static final String MONEY_NO_FIVE = "金额不为5的倍数";

    /**
     * Matching is exact and case-sensitive on the whole string, and a null argument throws
     * NullPointerException at the length check. For example, "011300200017" and "011300400017"
     * both give BEYOUND_MAX, the over-recharge-limit text. "0113", or "011300400099 " with a
     * trailing space, gives the initialization-failure text.
     */
    public static String getErrorString(String errorResponse){
        // Strings under 12 characters return at once. Longer strings pass this check but can match
        // no case label, so they end with the default set below.
        if(errorResponse.length() < 12) {
            return "卡片充值初始化失败";
        }
        // The default is the same text as the early return above, so a caller cannot tell a short
        // code from an unknown one.
        String error_string = "卡片充值初始化失败";
        // Case order does not change the result, because each label is a distinct constant. Java
        // rejects a duplicate label at compile time, so adding a code already listed here will not
        // build.
        switch (errorResponse) {
            // Even the success codes map to a message, so a non-empty result does not by itself
            // mean failure.
            case "011300400000":
            case "011300200000":
                error_string = SUCCESS;
                break;
            case "011300400010":
            case "011300200010":
                error_string = PARAM_ERROE;
                break;
            case "011300400011":
            case "011300200011":
                error_string = SAM_NOEXIST;
                break;
            case "011300400012":
            case "011300200012":
                error_string = SAM_UNUSUAL;
                break;
            case "011300400013":
            case "011300200013":
                error_string = CARD_LOST;
                break;
            case "011300400014":
            case "011300200014":
                error_string = CARD_DELETE;
                break;
            case "011300400015":
            case "011300200015":
                error_string = CARD_NO_SYSTERM_CARD;
                break;
            case "011300400016":
            case "011300200016":
                error_string = BLACK_CARD;
                break;
            case "011300400017":
            case "011300200017":
                error_string = BEYOUND_MAX;
                break;
            case "011300400018":
            case "011300200018":
                error_string = CARD_OVERTIME;
                break;
            case "011300400037":
            case "011300200037":
                error_string = UNSALED_CARD;
                break;
            case "011300400052":
            case "011300200052":
                error_string = OPERA_NOBELONG;
                break;
            case "011300400053":
            case "011300200053":
                error_string = OPERA_NOPOWER;
                break;
            case "011300400054":
            case "011300200054":
                error_string = PASSWORD_OVERTIME;
                break;
            case "011300400026":
            case "011300200026":
                error_string = PSAM_NOSUPPORT;
                break;
            case "011300400027":
            case "011300200027":
                error_string = POINT_NOSUPPORT;
                break;
            case "011300400028":
            case "011300200028":
                error_string = HAS_HALF_RECORD;
                break;
            case "011300400029":
            case "011300200029":
                error_string = ILLEGAL_CARD;
                break;
            case "011300400030":
            case "011300200030":
                error_string = ILLEGAL_TIME;
                break;
            case "011300400073":
            case "011300200073":
                error_string = BUSINEE_DONE;
                break;
            case "011300400082":
            case "011300200082":
                error_string = ILLEGAL_POINT;
                break;
            case "011300400083":
            case "011300200083":
                error_string = IMPCODE_ERROR;
                break;
            case "011300400098":
            case "011300200098":
                error_string = DATABASE_WRONG;
                break;
            case "011300400099":
            case "011300200099":
                error_string = UNKONW_ERROR;
                break;
            case "011300400084":
            case "011300200084":
                error_string = MONEY_NO_FIVE;
                break;
            // From here on, most codes exist in only one of the two families, and one suffix can
            // differ in meaning between them. 011300200002 gives SHOP_FROSEN while 011300400002
            // gives BALANCE_OVER_MAX. 011300200001 and 011300400001 reach the same text through
            // different constants.
            case "011300200001":
                error_string = SHOP_NO_MONEY;
                break;
            case "011300200002":
                error_string = SHOP_FROSEN;
                break;
            case "011300200074":
                error_string = CARD_WRONG;
                break;
            case "011300201001":
                error_string = OLD_CARD_UNEXIST;
                break;
            case "011300201002":
                error_string = OLD_CARD_SALED;
                break;
            case "011300201003":
                error_string = CARD_TYPE_NOFIT;
                break;
            // The 0113025 codes and 019900010000 belong to neither family and have no paired code.
            case "011302500001":
                error_string = CARD_NUM_NOEXIST;
                break;
            case "011302500098":
                error_string = DATABASE_ERROE;
                break;
            case "011300400001":
                error_string = SHOP_NO_BALANCE;
                break;
            case "011300400002":
                error_string = BALANCE_OVER_MAX;
                break;
            case "011300400003":
                error_string = SHOP_SHUT_DOWN;
                break;
            case "011300400081":
                error_string = CHARGE_MONEY_WORNG;
                break;
            case "011300401001":
                error_string = CARD_HAS_HALF_RECORD;
                break;
            case "011300401002":
                error_string = ONLY_ONE_CHANCE;
                break;
            case "011300401003":
                error_string = NO_FUNCTION;
                break;
            case "011300400023":
                error_string = REQUEST_AGAIN;
                break;
            case "019900010000":
                error_string = DATA_ANASLY_WRONG;
                break;
            case "011300600001":
                error_string = ERR_NO_011300600001;
                break;
            case "011300600002":
                error_string = ERR_NO_011300600002;
                break;
            case "011300600003":
                error_string = ERR_NO_011300600003;
                break;
            case "011300600004":
                error_string = ERR_NO_011300600004;
                break;
            case "011300600008":
                error_string = ERR_NO_011300600008;
                break;
            case "011300600009":
                error_string = ERR_NO_011300600009;
                break;
            case "011300600027":
                error_string = ERR_NO_011300600027;
                break;
            case "011300601001":
                error_string = ERR_NO_011300601001;
                break;
            case "011300601002":
                error_string = ERR_NO_011300601002;
                break;
            case "011300601003":
                error_string = ERR_NO_011300601003;
                break;
            case "011300601004":
                error_string = ERR_NO_011300601004;
                break;

        }
        return error_string;
    }
}
