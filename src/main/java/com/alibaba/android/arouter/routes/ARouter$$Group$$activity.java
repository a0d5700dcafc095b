/*
 * Registers every screen in the "activity" route group with the ARouter library by filling a
 * caller-supplied map from route path to route metadata. Each entry ties a path string to one
 * Activity class, marks it as an activity route and, for some screens, lists named extras paired
 * with integer type codes. The class keeps no state of its own, so what it adds lands only in the
 * map passed to loadInto. Keys are written in alphabetical order, but none repeat, so the order of
 * the puts does not change the filled map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eltavik.cardpass.MainActivity;
import com.eltavik.cardpass.WebActivity;
import com.eltavik.cardpass.page.TestPage;
import com.eltavik.cardpass.page.about.AboutActivity;
import com.eltavik.cardpass.page.auth.AuthMainActivity;
import com.eltavik.cardpass.page.auth.HsAuthActivity;
import com.eltavik.cardpass.page.auth.LanAuthActivity;
import com.eltavik.cardpass.page.auth.UnionAuthActivity;
import com.eltavik.cardpass.page.bank.ChargeChinaBankActivity;
import com.eltavik.cardpass.page.bank.ChargeChinaBankWeb;
import com.eltavik.cardpass.page.bank.ChinaBankAccountActivity;
import com.eltavik.cardpass.page.bank.ChinaBankChargeResultActivity;
import com.eltavik.cardpass.page.bank.ChinaBankRelationResultActivity;
import com.eltavik.cardpass.page.bank.CreateChinaBankAccountActivity;
import com.eltavik.cardpass.page.bank.RefundChinaBankActivity;
import com.eltavik.cardpass.page.bank.RefundChinaBankWebActivity;
import com.eltavik.cardpass.page.bank.ccb.CCBMainActivity;
import com.eltavik.cardpass.page.bus.BusRouteDetailActivity;
import com.eltavik.cardpass.page.bus.BusRouteDetailTwoActivity;
import com.eltavik.cardpass.page.bus.BusSearchActivity;
import com.eltavik.cardpass.page.bus.BusStationDetail;
import com.eltavik.cardpass.page.bus.NearByStationActivity;
import com.eltavik.cardpass.page.busqr.BusQrActivity;
import com.eltavik.cardpass.page.cardpackage.AddCardActivity;
import com.eltavik.cardpass.page.cardpackage.CardPackageActivity;
import com.eltavik.cardpass.page.cardpackage.LostCardActivity;
import com.eltavik.cardpass.page.charge.AddUnionCardActivity;
import com.eltavik.cardpass.page.charge.ChargeActivity;
import com.eltavik.cardpass.page.charge.RefundActivity;
import com.eltavik.cardpass.page.chargecard.NoCardCharge;
import com.eltavik.cardpass.page.culture.ApplyCultureMainActivity;
import com.eltavik.cardpass.page.culture.ApplyCultureShitiCardTipsActivity;
import com.eltavik.cardpass.page.culture.ApplyCultureXuniCardActivity;
import com.eltavik.cardpass.page.culture.ApplyCultureXuniCardTipsActivity;
import com.eltavik.cardpass.page.culture.ApplyInfoActivity;
import com.eltavik.cardpass.page.culture.CardInfoActivity;
import com.eltavik.cardpass.page.culture.CultureChangeCardTypeActivity;
import com.eltavik.cardpass.page.culture.CultureChargeActivity;
import com.eltavik.cardpass.page.culture.CultureQrPayActivity;
import com.eltavik.cardpass.page.culture.order.CultureCardOrderActivity;
import com.eltavik.cardpass.page.diy.DiyCreatActivity;
import com.eltavik.cardpass.page.diy.DiyOrderActivity;
import com.eltavik.cardpass.page.diy.DiyPayActivity;
import com.eltavik.cardpass.page.nofeelpark.AddCarActivity;
import com.eltavik.cardpass.page.nofeelpark.CarOrderActivity;
import com.eltavik.cardpass.page.nofeelpark.NoFeelParkMainActivity;
import com.eltavik.cardpass.page.power.PowerCheckHouseActivity;
import com.eltavik.cardpass.page.power.PowerCheckUserActivity;
import com.eltavik.cardpass.page.power.PowerMainActivity;
import com.eltavik.cardpass.page.power.PowerOrderActivity;
import com.eltavik.cardpass.page.readcard.ChargeDianziActivity;
import com.eltavik.cardpass.page.readcard.ChargeMonthActivity;
import com.eltavik.cardpass.page.readcard.ChooseCardActivity;
import com.eltavik.cardpass.page.readcard.ReadCardActivity;
import com.eltavik.cardpass.page.readcard.ReadDianziCardDetailActivity;
import com.eltavik.cardpass.page.readcard.ReadMonthCardDetailActivity;
import com.eltavik.cardpass.page.readcard.WriteCardActivity;
import com.eltavik.cardpass.page.ticket.TicketPayOrder;
import com.eltavik.cardpass.page.travel.OpenTravelCardActivity;
import com.eltavik.cardpass.page.travel.PayTravelQrActivity;
import com.eltavik.cardpass.page.travel.TravelCardActivity;
import com.eltavik.cardpass.page.travel.order.TravelCardOrderActivity;
import com.eltavik.cardpass.page.user.SettingActivity;
import com.eltavik.cardpass.page.user.UserPrivacyActivity;
import com.eltavik.cardpass.page.user.UserSerivcePrivacyActivity;
import com.eltavik.cardpass.page.user.account.AccountSafeActivity;
import com.eltavik.cardpass.page.user.account.ChangeLoginPasswordActivity;
import com.eltavik.cardpass.page.user.account.ChangePayPasswordActivity;
import com.eltavik.cardpass.page.user.account.ChangePhoneActivity;
import com.eltavik.cardpass.page.user.account.LoginActivity;
import com.eltavik.cardpass.page.user.account.RegisterActivity;
import com.eltavik.cardpass.page.user.integral.IntegralActivity;
import com.eltavik.cardpass.page.user.integral.IntegralExchangeActivity;
import com.eltavik.cardpass.page.user.order.OrderActivity;
import com.eltavik.cardpass.page.user.order.RefundOrderActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the library's route-group contract so the router can load this group's table on
 * demand instead of registering each screen up front; the class holds no fields, so separate
 * instances behave identically.
 */
public class ARouter$$Group$$activity implements IRouteGroup {
  /**
   * Adds each route of this group to atlas with one put per path, overwriting any entry the caller
   * already stored under the same path; a null atlas fails with a NullPointerException on the
   * first put. Nothing is returned, and the method does not read or clear the map beforehand, so
   * calling it twice just rewrites the same entries.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry follows the same shape: the map key repeats the path argument exactly, the group
    // argument is always "activity", the path always begins with "/activity/", and the trailing
    // pair is always -1 and Integer.MIN_VALUE. A null fourth argument means the route declares no
    // typed extras; changing a path here without changing its key would leave the key pointing at
    // metadata for a different path.
    atlas.put("/activity/about", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/activity/about", "activity", null, -1, -2147483648));
    atlas.put("/activity/accountsafe", RouteMeta.build(RouteType.ACTIVITY, AccountSafeActivity.class, "/activity/accountsafe", "activity", null, -1, -2147483648));
    atlas.put("/activity/addcard", RouteMeta.build(RouteType.ACTIVITY, AddCardActivity.class, "/activity/addcard", "activity", null, -1, -2147483648));
    atlas.put("/activity/addcunioncard", RouteMeta.build(RouteType.ACTIVITY, AddUnionCardActivity.class, "/activity/addcunioncard", "activity", null, -1, -2147483648));
    atlas.put("/activity/auth", RouteMeta.build(RouteType.ACTIVITY, AuthMainActivity.class, "/activity/auth", "activity", null, -1, -2147483648));
    atlas.put("/activity/busnearbystation", RouteMeta.build(RouteType.ACTIVITY, NearByStationActivity.class, "/activity/busnearbystation", "activity", null, -1, -2147483648));
    atlas.put("/activity/busqr", RouteMeta.build(RouteType.ACTIVITY, BusQrActivity.class, "/activity/busqr", "activity", null, -1, -2147483648));
    // The extras map pairs each extra name with an integer code; here both routeId and
    // chooseStationId carry code 3. The double-brace form builds an anonymous HashMap subclass per
    // route, filled once when this line runs.
    atlas.put("/activity/busroutedetail", RouteMeta.build(RouteType.ACTIVITY, BusRouteDetailActivity.class, "/activity/busroutedetail", "activity", new HashMap<String, Integer>() {{put("routeId", 3); put("chooseStationId", 3); }}, -1, -2147483648));
    // Unlike the previous route, chooseStationId is declared here with code 4 while routeId keeps
    // 3, so the same extra name is typed differently on these two screens; a caller sharing one
    // bundle between them would need to supply each with its own kind.
    atlas.put("/activity/busroutedetailtwo", RouteMeta.build(RouteType.ACTIVITY, BusRouteDetailTwoActivity.class, "/activity/busroutedetailtwo", "activity", new HashMap<String, Integer>() {{put("routeId", 3); put("chooseStationId", 4); }}, -1, -2147483648));
    atlas.put("/activity/bussearch", RouteMeta.build(RouteType.ACTIVITY, BusSearchActivity.class, "/activity/bussearch", "activity", null, -1, -2147483648));
    // A single typed extra, stationId, using the same code 3 as routeId above.
    atlas.put("/activity/busstationdetail", RouteMeta.build(RouteType.ACTIVITY, BusStationDetail.class, "/activity/busstationdetail", "activity", new HashMap<String, Integer>() {{put("stationId", 3); }}, -1, -2147483648));
    atlas.put("/activity/cardpackage", RouteMeta.build(RouteType.ACTIVITY, CardPackageActivity.class, "/activity/cardpackage", "activity", null, -1, -2147483648));
    // ccbUrl takes code 8, the same code given to every url, phone and other text-like extra in
    // this table, so callers pass it in the same way as those.
    atlas.put("/activity/ccbmaiactivity", RouteMeta.build(RouteType.ACTIVITY, CCBMainActivity.class, "/activity/ccbmaiactivity", "activity", new HashMap<String, Integer>() {{put("ccbUrl", 8); }}, -1, -2147483648));
    atlas.put("/activity/changeloginpass", RouteMeta.build(RouteType.ACTIVITY, ChangeLoginPasswordActivity.class, "/activity/changeloginpass", "activity", null, -1, -2147483648));
    atlas.put("/activity/changepaypass", RouteMeta.build(RouteType.ACTIVITY, ChangePayPasswordActivity.class, "/activity/changepaypass", "activity", null, -1, -2147483648));
    atlas.put("/activity/changephone", RouteMeta.build(RouteType.ACTIVITY, ChangePhoneActivity.class, "/activity/changephone", "activity", null, -1, -2147483648));
    atlas.put("/activity/charge", RouteMeta.build(RouteType.ACTIVITY, ChargeActivity.class, "/activity/charge", "activity", null, -1, -2147483648));
    atlas.put("/activity/chargechinabankaccount", RouteMeta.build(RouteType.ACTIVITY, ChargeChinaBankActivity.class, "/activity/chargechinabankaccount", "activity", null, -1, -2147483648));
    // The extra name url also appears on the refund web route and the generic web route; each
    // route owns its own map, so reusing a key across routes causes no clash.
    atlas.put("/activity/chargechinabankaccounth5", RouteMeta.build(RouteType.ACTIVITY, ChargeChinaBankWeb.class, "/activity/chargechinabankaccounth5", "activity", new HashMap<String, Integer>() {{put("url", 8); }}, -1, -2147483648));
    atlas.put("/activity/chargechinabankresult", RouteMeta.build(RouteType.ACTIVITY, ChinaBankChargeResultActivity.class, "/activity/chargechinabankresult", "activity", null, -1, -2147483648));
    atlas.put("/activity/chinabankaccount", RouteMeta.build(RouteType.ACTIVITY, ChinaBankAccountActivity.class, "/activity/chinabankaccount", "activity", null, -1, -2147483648));
    atlas.put("/activity/chinabankcreateaccount", RouteMeta.build(RouteType.ACTIVITY, CreateChinaBankAccountActivity.class, "/activity/chinabankcreateaccount", "activity", null, -1, -2147483648));
    atlas.put("/activity/chinabankrefund", RouteMeta.build(RouteType.ACTIVITY, RefundChinaBankActivity.class, "/activity/chinabankrefund", "activity", null, -1, -2147483648));
    atlas.put("/activity/chinabankrefundweb", RouteMeta.build(RouteType.ACTIVITY, RefundChinaBankWebActivity.class, "/activity/chinabankrefundweb", "activity", new HashMap<String, Integer>() {{put("url", 8); }}, -1, -2147483648));
    atlas.put("/activity/choosereadcard", RouteMeta.build(RouteType.ACTIVITY, ChooseCardActivity.class, "/activity/choosereadcard", "activity", null, -1, -2147483648));
    atlas.put("/activity/culturecardapplyinfo", RouteMeta.build(RouteType.ACTIVITY, ApplyInfoActivity.class, "/activity/culturecardapplyinfo", "activity", null, -1, -2147483648));
    atlas.put("/activity/culturecardapplymain", RouteMeta.build(RouteType.ACTIVITY, ApplyCultureMainActivity.class, "/activity/culturecardapplymain", "activity", null, -1, -2147483648));
    atlas.put("/activity/culturecardapplyshititips", RouteMeta.build(RouteType.ACTIVITY, ApplyCultureShitiCardTipsActivity.class, "/activity/culturecardapplyshititips", "activity", null, -1, -2147483648));
    atlas.put("/activity/culturecardapplyxuni", RouteMeta.build(RouteType.ACTIVITY, ApplyCultureXuniCardActivity.class, "/activity/culturecardapplyxuni", "activity", null, -1, -2147483648));
    atlas.put("/activity/culturecardapplyxunitips", RouteMeta.build(RouteType.ACTIVITY, ApplyCultureXuniCardTipsActivity.class, "/activity/culturecardapplyxunitips", "activity", null, -1, -2147483648));
    atlas.put("/activity/culturecardcharge", RouteMeta.build(RouteType.ACTIVITY, CultureChargeActivity.class, "/activity/culturecardcharge", "activity", null, -1, -2147483648));
    atlas.put("/activity/culturecardinfo", RouteMeta.build(RouteType.ACTIVITY, CardInfoActivity.class, "/activity/culturecardinfo", "activity", null, -1, -2147483648));
    atlas.put("/activity/culturecardorder", RouteMeta.build(RouteType.ACTIVITY, CultureCardOrderActivity.class, "/activity/culturecardorder", "activity", null, -1, -2147483648));
    atlas.put("/activity/culturecardqrpay", RouteMeta.build(RouteType.ACTIVITY, CultureQrPayActivity.class, "/activity/culturecardqrpay", "activity", null, -1, -2147483648));
    // Two extras with different codes: cultureCardBean uses 9, the same code as the card extras
    // below, while type uses 8.
    atlas.put("/activity/culturechangecard", RouteMeta.build(RouteType.ACTIVITY, CultureChangeCardTypeActivity.class, "/activity/culturechangecard", "activity", new HashMap<String, Integer>() {{put("cultureCardBean", 9); put("type", 8); }}, -1, -2147483648));
    atlas.put("/activity/diycreat", RouteMeta.build(RouteType.ACTIVITY, DiyCreatActivity.class, "/activity/diycreat", "activity", null, -1, -2147483648));
    atlas.put("/activity/diyorder", RouteMeta.build(RouteType.ACTIVITY, DiyOrderActivity.class, "/activity/diyorder", "activity", null, -1, -2147483648));
    // The largest extras map, with seven keys mixing codes 9, 8 and 3; HashMap keeps no insertion
    // order, so nothing may depend on the order in which these names are listed.
    atlas.put("/activity/diypay", RouteMeta.build(RouteType.ACTIVITY, DiyPayActivity.class, "/activity/diypay", "activity", new HashMap<String, Integer>() {{put("right_side_img", 9); put("wrong_side_img", 9); put("receiver_name_text", 8); put("diySetting", 9); put("area_number", 3); put("receiver_phone_number", 8); put("area_text", 8); }}, -1, -2147483648));
    atlas.put("/activity/exchangeintegral", RouteMeta.build(RouteType.ACTIVITY, IntegralExchangeActivity.class, "/activity/exchangeintegral", "activity", null, -1, -2147483648));
    atlas.put("/activity/hsauth", RouteMeta.build(RouteType.ACTIVITY, HsAuthActivity.class, "/activity/hsauth", "activity", null, -1, -2147483648));
    atlas.put("/activity/integral", RouteMeta.build(RouteType.ACTIVITY, IntegralActivity.class, "/activity/integral", "activity", null, -1, -2147483648));
    atlas.put("/activity/lanauth", RouteMeta.build(RouteType.ACTIVITY, LanAuthActivity.class, "/activity/lanauth", "activity", null, -1, -2147483648));
    // Only phone is declared, so any other extra a caller attaches to the login route has no
    // declared type in this table.
    atlas.put("/activity/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/activity/login", "activity", new HashMap<String, Integer>() {{put("phone", 8); }}, -1, -2147483648));
    // The key card with code 9 recurs on five more routes below, so callers of all six screens
    // pass the same kind of value under the same name.
    atlas.put("/activity/lostcard", RouteMeta.build(RouteType.ACTIVITY, LostCardActivity.class, "/activity/lostcard", "activity", new HashMap<String, Integer>() {{put("card", 9); }}, -1, -2147483648));
    // Declares no extras, like most routes in this table; a route with a null map still resolves
    // by path, it simply has no typed extras listed.
    atlas.put("/activity/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/activity/main", "activity", null, -1, -2147483648));
    atlas.put("/activity/newchargedianzicard", RouteMeta.build(RouteType.ACTIVITY, ChargeDianziActivity.class, "/activity/newchargedianzicard", "activity", new HashMap<String, Integer>() {{put("card", 9); }}, -1, -2147483648));
    atlas.put("/activity/newchargemonthcard", RouteMeta.build(RouteType.ACTIVITY, ChargeMonthActivity.class, "/activity/newchargemonthcard", "activity", new HashMap<String, Integer>() {{put("card", 9); }}, -1, -2147483648));
    // isDianziReadCard is the only extra in the table with code 0, so its kind differs from every
    // other extra listed here.
    atlas.put("/activity/newreadcard", RouteMeta.build(RouteType.ACTIVITY, ReadCardActivity.class, "/activity/newreadcard", "activity", new HashMap<String, Integer>() {{put("isDianziReadCard", 0); }}, -1, -2147483648));
    atlas.put("/activity/newreaddianzicarddetail", RouteMeta.build(RouteType.ACTIVITY, ReadDianziCardDetailActivity.class, "/activity/newreaddianzicarddetail", "activity", new HashMap<String, Integer>() {{put("card", 9); }}, -1, -2147483648));
    atlas.put("/activity/newreadmonthcarddetail", RouteMeta.build(RouteType.ACTIVITY, ReadMonthCardDetailActivity.class, "/activity/newreadmonthcarddetail", "activity", new HashMap<String, Integer>() {{put("card", 9); }}, -1, -2147483648));
    atlas.put("/activity/newwritecard", RouteMeta.build(RouteType.ACTIVITY, WriteCardActivity.class, "/activity/newwritecard", "activity", null, -1, -2147483648));
    // cardNo carries code 8 rather than the code 9 used by card, so these two similarly named
    // extras are declared with different kinds.
    atlas.put("/activity/nocardcharge", RouteMeta.build(RouteType.ACTIVITY, NoCardCharge.class, "/activity/nocardcharge", "activity", new HashMap<String, Integer>() {{put("cardNo", 8); }}, -1, -2147483648));
    atlas.put("/activity/nofeelpark", RouteMeta.build(RouteType.ACTIVITY, NoFeelParkMainActivity.class, "/activity/nofeelpark", "activity", null, -1, -2147483648));
    atlas.put("/activity/nofeelparkaddcar", RouteMeta.build(RouteType.ACTIVITY, AddCarActivity.class, "/activity/nofeelparkaddcar", "activity", null, -1, -2147483648));
    atlas.put("/activity/nofeelparkorder", RouteMeta.build(RouteType.ACTIVITY, CarOrderActivity.class, "/activity/nofeelparkorder", "activity", null, -1, -2147483648));
    atlas.put("/activity/order", RouteMeta.build(RouteType.ACTIVITY, OrderActivity.class, "/activity/order", "activity", null, -1, -2147483648));
    atlas.put("/activity/powercheckhouse", RouteMeta.build(RouteType.ACTIVITY, PowerCheckHouseActivity.class, "/activity/powercheckhouse", "activity", null, -1, -2147483648));
    atlas.put("/activity/powercheckuser", RouteMeta.build(RouteType.ACTIVITY, PowerCheckUserActivity.class, "/activity/powercheckuser", "activity", null, -1, -2147483648));
    atlas.put("/activity/powermain", RouteMeta.build(RouteType.ACTIVITY, PowerMainActivity.class, "/activity/powermain", "activity", null, -1, -2147483648));
    atlas.put("/activity/powerorder", RouteMeta.build(RouteType.ACTIVITY, PowerOrderActivity.class, "/activity/powerorder", "activity", null, -1, -2147483648));
    atlas.put("/activity/refund", RouteMeta.build(RouteType.ACTIVITY, RefundActivity.class, "/activity/refund", "activity", null, -1, -2147483648));
    atlas.put("/activity/refundorder", RouteMeta.build(RouteType.ACTIVITY, RefundOrderActivity.class, "/activity/refundorder", "activity", null, -1, -2147483648));
    atlas.put("/activity/register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/activity/register", "activity", null, -1, -2147483648));
    atlas.put("/activity/relationchinabankresult", RouteMeta.build(RouteType.ACTIVITY, ChinaBankRelationResultActivity.class, "/activity/relationchinabankresult", "activity", null, -1, -2147483648));
    atlas.put("/activity/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/activity/setting", "activity", null, -1, -2147483648));
    // orderString is this route's sole extra, declared with code 8 like the other text-like
    // entries.
    atlas.put("/activity/ticketpayorder", RouteMeta.build(RouteType.ACTIVITY, TicketPayOrder.class, "/activity/ticketpayorder", "activity", new HashMap<String, Integer>() {{put("orderString", 8); }}, -1, -2147483648));
    atlas.put("/activity/travelcard", RouteMeta.build(RouteType.ACTIVITY, TravelCardActivity.class, "/activity/travelcard", "activity", null, -1, -2147483648));
    atlas.put("/activity/travelcardopen", RouteMeta.build(RouteType.ACTIVITY, OpenTravelCardActivity.class, "/activity/travelcardopen", "activity", null, -1, -2147483648));
    atlas.put("/activity/travelcardorder", RouteMeta.build(RouteType.ACTIVITY, TravelCardOrderActivity.class, "/activity/travelcardorder", "activity", null, -1, -2147483648));
    atlas.put("/activity/travelcardpay", RouteMeta.build(RouteType.ACTIVITY, PayTravelQrActivity.class, "/activity/travelcardpay", "activity", null, -1, -2147483648));
    // The path segment and the destination class name need not match; lookup uses only the key
    // string, so renaming the class does not change the route as long as this line is updated to
    // the new class.
    atlas.put("/activity/um", RouteMeta.build(RouteType.ACTIVITY, TestPage.class, "/activity/um", "activity", null, -1, -2147483648));
    atlas.put("/activity/unionauth", RouteMeta.build(RouteType.ACTIVITY, UnionAuthActivity.class, "/activity/unionauth", "activity", null, -1, -2147483648));
    atlas.put("/activity/userprivacy", RouteMeta.build(RouteType.ACTIVITY, UserPrivacyActivity.class, "/activity/userprivacy", "activity", null, -1, -2147483648));
    atlas.put("/activity/userserviceprivacy", RouteMeta.build(RouteType.ACTIVITY, UserSerivcePrivacyActivity.class, "/activity/userserviceprivacy", "activity", null, -1, -2147483648));
    // Last entry and the only other route besides diypay with more than two extras: four keys, all
    // code 8, including url, which also appears on the two bank web routes above.
    atlas.put("/activity/web", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/activity/web", "activity", new HashMap<String, Integer>() {{put("htmlCode", 8); put("title", 8); put("pageName", 8); put("url", 8); }}, -1, -2147483648));
  }
}
