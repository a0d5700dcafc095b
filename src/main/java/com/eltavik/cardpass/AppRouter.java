/*
 * Opens the app's screens through ARouter route paths. Most entry points first pass a gate:
 * ensureLoggedIn requires a logged-in session whose UserSession.isIdenFly() is true, and otherwise
 * opens login or auth instead. A smaller group only checks isLoggedIn and sends anonymous users to
 * login, and the rest open with no check at all. All web content goes to the single
 * "/activity/web" route, told apart by its title, pageName, url and htmlCode extras. Several
 * methods only forward to another entry point, so they use that target's gate.
 */
package com.eltavik.cardpass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.internal.LinkedTreeMap;
import com.eltavik.cardpass.bean.AdBean;
import com.eltavik.cardpass.bean.CultureCardBean;
import com.eltavik.cardpass.bean.DiySettingBean;
import com.eltavik.cardpass.bean.ImageFile;
import com.eltavik.cardpass.bean.newreadcard.CardBean;
import com.eltavik.cardpass.helper.HceCardManager;
import com.eltavik.cardpass.helper.UserSession;

public class AppRouter {
    public static void openAbout() {
        openPath("/activity/about");
    }

    @SuppressWarnings("SameParameterValue")
    public static void openAdPage(AdBean adBean) {
        // The page name is a fixed prefix followed by the ad id, so an ad with id 12 gets the
        // prefix plus "12"; getContentEditor fills the htmlCode extra next to the ad url.
        openWebPage(adBean.getTitleText(), "广告/" + adBean.getId(), adBean.getAdUrlText(), adBean.getContentEditor());
    }

    public static void openAddCard() {
        // When ensureLoggedIn returns false it has already opened login or auth, so every guarded
        // method does nothing else on that branch.
        if (ensureLoggedIn()) {
            openPath("/activity/addcard");
        }
    }

    public static void openAddCunionCard() {
        if (ensureLoggedIn()) {
            openPath("/activity/addcunioncard");
        }
    }

    public static void openAuth() {
        // Only a login is needed here, not isIdenFly. ensureLoggedIn calls this method for
        // unverified users, so guarding it with ensureLoggedIn would recurse without end.
        if (UserSession.isLoggedIn()) {
            openPath("/activity/auth");

        } else {
            openLogin();
        }
    }

    public static void openBusNearbyStation() {
        openPath("/activity/busnearbystation");
    }

    public static void openBusQr() {
        if (ensureLoggedIn()) {
            openPath("/activity/busqr");
        }
    }

    public static void openBusRouteDetailById(@SuppressWarnings("SameParameterValue") int routedId) {
        // Forwards -1 as chooseStationId; the route receives that value unchanged as its long
        // extra.
        openBusRouteDetailWithStation(routedId, -1);
    }

    @SuppressWarnings("SameParameterValue")
    public static void openBusRouteDetailTwo(int id, long chooseStationId) {
        // routeId travels as an int extra and chooseStationId as a long extra; neither this method
        // nor the two that forward to it checks login.
        ARouter.getInstance().build("/activity/busroutedetailtwo").withInt("routeId", id).withLong("chooseStationId", chooseStationId).navigation();
    }

    public static void openBusRouteDetailWithStation(int routeId, long chooseStationId) {
        openBusRouteDetailTwo(routeId, chooseStationId);
    }

    public static void openBusSearch() {
        ARouter.getInstance().build("/activity/bussearch").navigation();
    }

    public static void openBusStationDetail(int stationId) {
        // The station id goes as an int extra under "stationId", with no login check.
        ARouter.getInstance().build("/activity/busstationdetail").withInt("stationId", stationId).navigation();
    }

    // The balance entry opens the wallet's integral records; scanning is the bus QR code.
    public static void openBalance() {
        // The balance entry therefore needs only a login, because openIntegral does not check
        // isIdenFly.
        openIntegral();
    }

    public static void openScan() {
        // Scanning gets openBusQr's full ensureLoggedIn gate, including the identity check.
        openBusQr();
    }

    public static void openCardPackage() {
        if (ensureLoggedIn()) {
            openPath("/activity/cardpackage");
        }
    }

    /**
     * The caller's url is passed in the "ccbUrl" extra.
     */
    public static void openCcbMai(String url) {
        if (ensureLoggedIn()) {
            ARouter.getInstance().build("/activity/ccbmaiactivity").withString("ccbUrl", url).navigation();
        }
    }

    public static void openChangeLoginPass() {
        // This screen has no gate, unlike the pay-password and phone screens below, which send
        // anonymous users to login.
        openPath("/activity/changeloginpass");
    }

    public static void openChangePayPass() {
        // This method belongs to the login-only group, together with auth, phone, integral,
        // account safety and settings; a logged-in user with isIdenFly false still gets through.
        if (UserSession.isLoggedIn()) {
            openPath("/activity/changepaypass");

        } else {
            openLogin();
        }
    }

    public static void openChangePhone() {
        if (UserSession.isLoggedIn()) {
            openPath("/activity/changephone");

        } else {
            openLogin();
        }
    }

    public static void openContactUs() {
        // The url is the service base address joined with a page path. htmlCode is null, so the
        // web screen gets only the url.
        openWebPage("联系我们", "联系我们", "https://app.service.example/" + "contactus/", null);
    }


    public static void openCultureCardApplyInfo() {
        if (ensureLoggedIn()) {
            openPath("/activity/culturecardapplyinfo");
        }
    }

    public static void openCultureCardApplyMain() {
        if (ensureLoggedIn()) {
            openPath("/activity/culturecardapplymain");
        }
    }

    public static void openCultureCardApplyShiTiTips() {
        if (ensureLoggedIn()) {
            openPath("/activity/culturecardapplyshititips");
        }
    }

    public static void openCultureCardApplyXuni() {
        if (ensureLoggedIn()) {
            openPath("/activity/culturecardapplyxuni");
        }
    }

    public static void openCultureCardCharge() {
        if (ensureLoggedIn()) {
            openPath("/activity/culturecardcharge");
        }
    }

    public static void openCultureCardInfo() {
        if (ensureLoggedIn()) {
            openPath("/activity/culturecardinfo");
        }
    }

    public static void openCultureCardOrder() {
        if (ensureLoggedIn()) {
            openPath("/activity/culturecardorder");
        }
    }

    // The card history is the culture card's order list.
    public static void openCultureCardDetail() {
        openCultureCardOrder();
    }

    public static void openCultureCardQrPay() {
        if (ensureLoggedIn()) {
            openPath("/activity/culturecardqrpay");
        }
    }

    public static void openCultureChangeCard(CultureCardBean cultureCardBean, String cardNoHint) {
        if (ensureLoggedIn()) {
            // The hint string is stored under the "type" key, so the receiving screen must read
            // "type" to get it.
            ARouter.getInstance().build("/activity/culturechangecard").withSerializable("cultureCardBean", cultureCardBean).withString("type", cardNoHint).navigation();
        }
    }

    public static void openDiyCreate() {
        if (ensureLoggedIn()) {
            openPath("/activity/diycreat");
        }
    }

    public static void openDiyOrder() {
        if (ensureLoggedIn()) {
            openPath("/activity/diyorder");
        }
    }

    public static void openDiyPay(Activity wrapActivity, DiySettingBean diySettingBean, ImageFile rightSideImg, ImageFile wrongSideImg, String receiverPhoneNumberText, int areaCode, String areaText, String receiverNameText) {
        if (ensureLoggedIn()) {
            // navigation(activity, 1) starts the pay screen for a result with request code 1, so
            // its outcome comes back to wrapActivity's onActivityResult. Both images travel as
            // Serializable extras and the area code as an int.
            ARouter.getInstance().build("/activity/diypay").withSerializable("diySetting", diySettingBean).withSerializable("right_side_img", rightSideImg).withSerializable("wrong_side_img", wrongSideImg).withString("receiver_phone_number", receiverPhoneNumberText).withInt("area_number", areaCode).withString("area_text", areaText).withString("receiver_name_text", receiverNameText).navigation(wrapActivity, 1);
        }
    }

    public static void openIntegral() {
        if (UserSession.isLoggedIn()) {
            openPath("/activity/integral");

        } else {
            openLogin();
        }
    }

    public static void openExchangeIntegral() {
        if (ensureLoggedIn()) {
            openPath("/activity/exchangeintegral");
        }
    }

    public static void openFullFeatures() {
        openWebPage("红山通", "全部功能", "https://app.service.example/" + "full/", null);
    }

    public static void openGuardedPage(Activity activity) {
        if (ensureLoggedIn()) {
            // No route is built here. Only after ensureLoggedIn passes is the caller's activity
            // handed to HceCardManager.openHceCard.
            HceCardManager.openHceCard(activity);
        }
    }

    public static void openHsAuth() {
        openPath("/activity/hsauth");
    }

    public static void openLanAuth() {
        openPath("/activity/lanauth");
    }

    public static void openLogin() {
        // This method has no gate, because ensureLoggedIn and the login-only methods send
        // anonymous users here.
        openPath("/activity/login");
    }

    public static void openLoginWithPhone(String currentPhone) {
        // Uses the same login route as openLogin, but adds the given number under the "phone"
        // extra.
        ARouter.getInstance().build("/activity/login").withString("phone", currentPhone).navigation();
    }

    public static void openLostAndFound() {
        openWebPage("失物招领", "失物招领", "https://app.service.example/" + "find/", null);
    }

    /**
     * This takes com.eltavik.cardpass.bean.CardBean, while the newread* methods take
     * bean.newreadcard.CardBean, although all of them use the extra key "card".
     */
    public static void openLostCard(com.eltavik.cardpass.bean.CardBean card) {
        if (ensureLoggedIn()) {
            // The card goes as a Serializable extra under "card".
            ARouter.getInstance().build("/activity/lostcard").withSerializable("card", card).navigation();
        }
    }

    public static void openMain() {
        openPath("/activity/main");
    }

    public static void openOrder() {
        if (ensureLoggedIn()) {
            openPath("/activity/order");
        }
    }

    public static void openAccountSafe() {
        if (UserSession.isLoggedIn()) {
            openPath("/activity/accountsafe");

        } else {
            openLogin();
        }
    }

    // Requires a logged-in user with verified identity; otherwise opens login or auth
    private static boolean ensureLoggedIn() {
        if (UserSession.isLoggedIn()) {
            if (UserSession.isIdenFly()) {
                return true;
            }
            // A logged-in user with isIdenFly false is sent to auth here, and the screen the
            // caller asked for is not opened.
            openAuth();

        } else {
            openLogin();
        }
        // Both redirect branches fall through to false, so callers open their own screen only on
        // the one true branch.
        return false;
    }

    // 路径跳转
    public static void openPath(String path) {
        // The path is not checked here. It must match the path a screen registers with ARouter, or
        // navigation finds no target.
        ARouter.getInstance().build(path).navigation();
    }

    public static void openPowerCheckHouse() {
        if (ensureLoggedIn()) {
            openPath("/activity/powercheckhouse");
        }
    }

    public static void openPowerCheckUser(LinkedTreeMap houseMap) {
        if (ensureLoggedIn()) {
            // The Gson LinkedTreeMap goes as a Serializable extra under "user_house";
            // LinkedTreeMap implements Serializable, so the Bundle accepts it.
            ARouter.getInstance().build("/activity/powercheckuser").withSerializable("user_house", houseMap).navigation();
        }
    }

    public static void openPowerMain() {
        if (ensureLoggedIn()) {
            openPath("/activity/powermain");
        }
    }

    public static void openPowerOrder() {
        if (ensureLoggedIn()) {
            openPath("/activity/powerorder");
        }
    }

    public static void openRefund() {
        if (ensureLoggedIn()) {
            openPath("/activity/refund");
        }
    }

    public static void openRefundOrder() {
        if (ensureLoggedIn()) {
            openPath("/activity/refundorder");
        }
    }

    public static void openRegister() {
        openPath("/activity/register");
    }

    public static void openChinaBankRefund() {
        if (ensureLoggedIn()) {
            openPath("/activity/chinabankrefund");
        }
    }

    @SuppressWarnings("SameParameterValue")
    public static void openChinaBankRefundWeb(String accountNo) {
        if (ensureLoggedIn()) {
            // The string goes under the "url" key through withSerializable; openChinaBankAccountH5
            // uses the same key on its own route.
            ARouter.getInstance().build("/activity/chinabankrefundweb").withSerializable("url", accountNo).navigation();
        }
    }

    public static void openChinaBankAccount() {
        if (ensureLoggedIn()) {
            openPath("/activity/chinabankaccount");
        }
    }

    @SuppressWarnings("SameParameterValue")
    public static void openChinaBankAccountH5(String accountNo) {
        if (ensureLoggedIn()) {
            ARouter.getInstance().build("/activity/chargechinabankaccounth5").withSerializable("url", accountNo).navigation();
        }
    }

    public static void openSetting() {
        if (UserSession.isLoggedIn()) {
            openPath("/activity/setting");

        } else {
            openLogin();
        }
    }

    public static void openTravelCard() {
        if (ensureLoggedIn()) {
            openPath("/activity/travelcard");
        }
    }

    public static void openTravelCardOpen() {
        if (ensureLoggedIn()) {
            openPath("/activity/travelcardopen");
        }
    }

    public static void openTravelCardOrder() {
        if (ensureLoggedIn()) {
            openPath("/activity/travelcardorder");
        }
    }

    public static void openTravelCardPay() {
        if (ensureLoggedIn()) {
            openPath("/activity/travelcardpay");
        }
    }

    public static void openUnionAuth() {
        openPath("/activity/unionauth");
    }

    public static void openUrlInBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Uri.parse does not validate the string, so a malformed url only fails when the system
        // looks for an app to view it.
        intent.setData(Uri.parse(url));
        // startActivity throws ActivityNotFoundException when no installed app can handle the VIEW
        // uri, and nothing here catches it.
        context.startActivity(intent);
    }

    public static void openUserPrivacy() {
        openPath("/activity/userprivacy");
    }

    public static void openUserServicePrivacy() {
        openPath("/activity/userserviceprivacy");
    }

    public static void openVegetableMarket() {
        // Builds the same web route as openWebPage but sets no htmlCode extra, and uses one fixed
        // string for both title and pageName.
        ARouter.getInstance().build("/activity/web").withString("title", "便民菜店").withString("pageName", "便民菜店").withString("url", "https://" + "app" + ".service.example/vegetable_new").navigation();
    }

    @SuppressWarnings({"SameParameterValue", "RedundantSuppression"})
    public static void openWebPage(String title, String pageName, String pageUrl, String html) {
        // Every extra is set even when it is null or empty; for example, openShopH5 passes empty
        // title, pageName and html.
        ARouter.getInstance().build("/activity/web").withString("title", title).withString("pageName", pageName).withString("url", pageUrl).withString("htmlCode", html).navigation();
    }

    public static void openCharge() {
        if (ensureLoggedIn()) {
            openPath("/activity/charge");
        }
    }

    public static void openNoFeelPark() {
        if (ensureLoggedIn()) {
            openPath("/activity/nofeelpark");
        }
    }

    public static void openNoFeelParkAddCar() {
        if (ensureLoggedIn()) {
            openPath("/activity/nofeelparkaddcar");
        }
    }

    public static void openNoFeelParkOrder() {
        if (ensureLoggedIn()) {
            openPath("/activity/nofeelparkorder");
        }
    }

    public static void openShopH5() {
        if (ensureLoggedIn()) {
            openWebPage("", "", "https://shop.service.example/h5/index.html#/", "");
        }
    }

    public static void openTicketPayOrder(String iccardNo) {
        if (ensureLoggedIn()) {
            // The receiving screen reads this argument from the "orderString" extra.
            ARouter.getInstance().build("/activity/ticketpayorder").withString("orderString", iccardNo).navigation();
        }
    }

    public static void openNoCardCharge(String cardId) {
        if (ensureLoggedIn()) {
            // The id goes under the "cardNo" extra.
            ARouter.getInstance().build("/activity/nocardcharge").withString("cardNo", cardId).navigation();
        }
    }

    public static void openRelationChinaBankResult() {
        if (ensureLoggedIn()) {
            openPath("/activity/relationchinabankresult");
        }
    }

    public static void openChinaBankResult() {
        if (ensureLoggedIn()) {
            openPath("/activity/chargechinabankresult");
        }
    }

    public static void openChinaBankCreateAccount() {
        if (ensureLoggedIn()) {
            openPath("/activity/chinabankcreateaccount");
        }
    }

    public static void showUnderConstruction() {
        // Uses the application-wide App.appContext, so it can be called without an Activity; the
        // message text is fixed.
        Toast.makeText(App.appContext, "建设中,敬请期待", Toast.LENGTH_SHORT).show();
    }

    public static void openNewWriteCard(){
        if (ensureLoggedIn()) {
            openPath("/activity/newwritecard");
        }
    }

    public static void openNewReadCard(boolean isDianzi){
        if(ensureLoggedIn()){
            // Both card kinds share one route, and the boolean under "isDianziReadCard" tells them
            // apart.
            ARouter.getInstance().build("/activity/newreadcard").withBoolean("isDianziReadCard",isDianzi).navigation();
        }
    }

    public static void openNewReadMonthCardDetail(CardBean cardBean){
        if(ensureLoggedIn()){
            // Month and dianzi cards have separate detail and charge routes, so the caller picks
            // the route by which method it calls, not by any field on the bean.
            ARouter.getInstance().build("/activity/newreadmonthcarddetail").withSerializable("card",cardBean).navigation();
        }
    }

    public static void openNewReadDianziCardDetail(CardBean cardBean){
        if(ensureLoggedIn()){
            ARouter.getInstance().build("/activity/newreaddianzicarddetail").withSerializable("card",cardBean).navigation();
        }
    }

    public static void openNewChargeMonthCard(CardBean cardBean){
        if(ensureLoggedIn()){
            ARouter.getInstance().build("/activity/newchargemonthcard").withSerializable("card",cardBean).navigation();
        }
    }

    public static void openNewChargeDianziCard(CardBean cardBean){
        if(ensureLoggedIn()){
            ARouter.getInstance().build("/activity/newchargedianzicard").withSerializable("card",cardBean).navigation();
        }
    }

    public static void openChooseReadCard(){
        if(ensureLoggedIn()){
            openPath("/activity/choosereadcard");
        }
    }
}
