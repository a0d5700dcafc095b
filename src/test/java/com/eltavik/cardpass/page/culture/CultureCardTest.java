/*
 * Drives the culture card screens end to end. Each test signs in a fresh user through TestUser
 * with a pay password and wallet money, may open a virtual card by request, enters the main
 * screen, opens the screen under test through AppRouter, and then clicks, types and reads views as
 * a user would. Dialogs are answered with clickInDialog and typePayPassword, new screens are
 * opened with TestUser.openStarted, and Host.waitFor runs the looper until a view shows the
 * expected text. Money is checked both on screen and in Server.balance, so a top-up can be traced
 * from the wallet to the card.
 */
package com.eltavik.cardpass.page.culture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.CultureCardBean;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.host.AppRunner;
import com.eltavik.cardpass.host.Host;
import com.eltavik.cardpass.http.http.culture.CultureHttpRequest;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.result.culture.CultureResult;
import com.eltavik.cardpass.page.TestUser;
import com.eltavik.cardpass.page.culture.order.CultureCardOrderActivity;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import server.Server;

@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CultureCardTest {

    @After
    public void signOut() {
        // Logs out after each test so that no test begins with the previous test's user.
        UserSession.logout();
    }

    private static Activity open(Runnable router) throws Exception {
        // The AppRouter call only records the screen start. openStarted then passes that intent
        // through a parcel and opens the screen.
        router.run();
        return TestUser.openStarted();
    }

    /** A virtual A card opened with its first top-up of 100 yuan, through the app's request classes. */
    private static void openCard() throws Exception {
        // Applies for a virtual card. The answer's data is JSON, parsed into a CultureCardBean for
        // the card id, account number, kind and account type that the charge needs.
        CultureResult r = (CultureResult) TestUser.await(CultureHttpRequest.getInstance().applyXuniCultureCard("01", "1", "01"));
        CultureCardBean card = new Gson().fromJson(r.getData(), CultureCardBean.class);
        // The charge time is the current time, so the top-up falls in this year, which the
        // lost-card test relies on.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // Pays 100.0 from the wallet with pay password 123456, so signIn must have funded at least
        // 100. Afterwards the card shows 200.00 in the tests that read it, the 100 paid plus a
        // bonus of 100.
        TestUser.await(HSHttpRequest.getInstance().chargeCultureCard("100.0", "123456", card.getCardID(),
                CultureHttpRequest.getInstance().getChargeMap(card.getAccountNo(), card.getCrdKind(), card.getAccType(), card.getCardID(), now, "10000")));
    }

    private static void fillApplication(ApplyCultureXuniCardActivity xuni) throws Exception {
        // Waits for the top-up options to load before the form is touched.
        Host.waitFor(() -> xuni.charge_recyclerview.getChildCount() > 0, 5000);
        xuni.sex_group.check(R.id.sex_male);
        // Sex is set by checking the radio directly. The nation field opens a picker dialog, and
        // its list must show 汉族 before the click.
        xuni.nation_tx.performClick();
        assertTrue(Host.waitFor(() -> TestUser.dialogShows("汉族"), 10000));
        Host.idle(50);
        // Clicks the nation view in the newest dialog showing it. The caller then asserts that 汉族
        // was taken into the field.
        TestUser.clickInDialog(R.id.nation);
    }

    @Test
    public void virtualCardIsAppliedForAndItsFirstTopUpPaidFromTheBalance() throws Exception {
        // The wallet starts at 300. The first top-up of 100 leaves 200 in the wallet, while the
        // card shows 200.00: 100 paid plus 100 bonus.
        String phone = TestUser.signIn("123456", 300);
        Host.startToMain();
        ApplyCultureMainActivity main = (ApplyCultureMainActivity) open(AppRouter::openCultureCardApplyMain);
        main.apply.performClick();
        // Confirming the first dialog starts the virtual-card form.
        TestUser.clickInDialog(R.id.confirm);
        ApplyCultureXuniCardActivity xuni = (ApplyCultureXuniCardActivity) TestUser.openStarted();
        fillApplication(xuni);
        assertEquals("汉族", xuni.nation_tx.getText().toString());
        assertTrue(Host.texts(xuni.charge_recyclerview).contains("充值100 + 补贴100"));
        // Apply asks for a confirmation, and then a second dialog names the 100 yuan opening
        // top-up. Both must be confirmed before the pay password dialog shows.
        xuni.findViewById(R.id.apply).performClick();
        TestUser.clickInDialog(R.id.confirm);
        Host.waitFor(() -> TestUser.dialogShows("开卡充值100元"), 10000);
        TestUser.clickInDialog(R.id.confirm);
        TestUser.typePayPassword("123456");
        // On success a toast shows and the card info screen starts. That screen is opened next.
        TestUser.waitForStart();
        assertTrue(ShadowToast.showedToast("开通虚拟卡成功"));
        CardInfoActivity info = (CardInfoActivity) TestUser.openStarted();
        // The money view fills later, so the test waits until it has text.
        Host.waitFor(() -> info.money.getText().length() > 0, 5000);
        assertEquals("200.00", info.money.getText().toString());
        assertEquals("虚拟卡 - A卡", info.card_type.getText().toString());
        assertEquals(200.0, Server.balance(phone), 0.001);
    }

    @Test
    public void virtualCardTipsCheckTheQuotaBeforeApplying() throws Exception {
        TestUser.signIn(null, 0);
        Activity start = Host.startToMain();
        // Navigates by route path from the started main activity instead of through AppRouter, and
        // the started screen is picked up by openStarted.
        ARouter.getInstance().build("/activity/culturecardapplyxunitips").navigation(start);
        Activity tips = TestUser.openStarted();
        tips.findViewById(R.id.apply).performClick();
        // Apply on the tips screen brings up a dialog about the virtual card. Confirming it starts
        // the form, which is only inspected through nextStarted and never opened.
        Host.waitFor(() -> TestUser.dialogShows("申请文惠卡虚拟卡"), 5000);
        TestUser.clickInDialog(R.id.confirm);
        assertEquals(ApplyCultureXuniCardActivity.class.getName(), TestUser.nextStarted().getComponent().getClassName());
    }

    @Test
    public void myApplicationShowsWhatWasApplied() throws Exception {
        TestUser.signIn(null, 0);
        // Applies by request so that the info screen has an application to show. The screen must
        // show the session's real name, the mobile number and 虚拟卡 as the type.
        TestUser.await(CultureHttpRequest.getInstance().applyCultureCard("2"));
        Host.startToMain();
        ApplyInfoActivity info = (ApplyInfoActivity) open(AppRouter::openCultureCardApplyInfo);
        Host.waitFor(() -> info.name.getText().length() > 0, 5000);
        assertEquals(UserSession.getUser().truename, info.name.getText().toString());
        assertEquals(UserSession.getMobile(), info.phone.getText().toString());
        assertEquals("虚拟卡", info.card_type.getText().toString());
    }

    @Test
    public void virtualCardLeadsToThePhysicalCardTips() throws Exception {
        TestUser.signIn("123456", 100);
        openCard();
        Host.startToMain();
        CardInfoActivity info = (CardInfoActivity) open(AppRouter::openCultureCardInfo);
        Host.waitFor(() -> info.card_id.getText().length() > 0, 5000);
        // With a virtual card, the type row shows a forward arrow, and tapping that row opens the
        // physical card tips.
        assertEquals(View.VISIBLE, info.card_type_forward.getVisibility());
        info.findViewById(R.id.card_type_lin).performClick();
        assertTrue(TestUser.openStarted() instanceof ApplyCultureShitiCardTipsActivity);
    }

    @Test
    public void cardKindIsChangedToB() throws Exception {
        TestUser.signIn("123456", 100);
        openCard();
        Host.startToMain();
        // Reads the account by the user's ID number and parses it into the bean the change screen
        // receives. card_package is passed as the second argument.
        CultureResult account = (CultureResult) TestUser.await(CultureHttpRequest.getInstance().getAccount(UserSession.getUser().idenfiycardno));
        CultureCardBean bean = new Gson().fromJson(account.getData(), CultureCardBean.class);
        CultureChangeCardTypeActivity change = (CultureChangeCardTypeActivity) open(() -> AppRouter.openCultureChangeCard(bean, "card_package"));
        // A dialog shows when the screen opens, and it is confirmed before the page is swiped.
        TestUser.clickInDialog(R.id.confirm);
        ((ViewPager) change.viewpager.getChildAt(0)).setCurrentItem(1); // the user swipes to the B card
        // Idles so that the page change is handled before the submit text is read.
        Host.idle(100);
        assertEquals("确认更换", change.mTvSubmit.getText().toString());
        change.mTvSubmit.performClick();
        TestUser.waitForStart();
        CardInfoActivity info = (CardInfoActivity) TestUser.openStarted();
        Host.waitFor(() -> info.card_type.getText().length() > 0, 5000);
        assertEquals("虚拟卡 - B卡", info.card_type.getText().toString());
    }

    @Test
    public void lostCardShowsAsLostInTheCardPackage() throws Exception {
        String phone = TestUser.signIn("123456", 100);
        openCard();
        // The server marks the user's culture card lost after it has been opened and charged.
        Server.cultureCardLost(phone);
        Host.startToMain();
        Activity pack = open(AppRouter::openCardPackage);
        // the top-up made this year counts as the first charge, so the card's status is read
        assertTrue(Host.waitFor(() -> Host.texts(pack.getWindow().getDecorView()).contains("卡片已挂失，请联系客服"), 10000));
    }

    @Test
    public void cardIsToppedUpFromTheBalance() throws Exception {
        String phone = TestUser.signIn("123456", 300);
        openCard();
        Host.startToMain();
        CultureChargeActivity charge = (CultureChargeActivity) open(AppRouter::openCultureCardCharge);
        RecyclerView list = charge.recyclerview;
        Host.waitFor(() -> list.getChildCount() > 0, 5000);
        // The card shows 200.00 after openCard. Paying the first option adds 100 plus a 100 bonus,
        // giving 400.00. The wallet goes from 300 to 200 for openCard, then to 100 for this
        // top-up.
        assertEquals("200.00", charge.money.getText().toString());
        assertTrue(Host.texts(list.getChildAt(0)).contains("充值100 + 补贴100"));
        list.getChildAt(0).performClick();
        TestUser.clickInDialog(R.id.confirm);
        TestUser.typePayPassword("123456");
        Host.waitFor(() -> "400.00".equals(charge.money.getText().toString()), 10000);
        assertEquals("400.00", charge.money.getText().toString());
        assertEquals(100.0, Server.balance(phone), 0.001);
    }

    @Test
    public void topUpWithAWrongPayPasswordOrShortBalanceIsRefused() throws Exception {
        // A wallet of 150, less openCard's 100, leaves 50, which is less than the 100 top-up.
        // After the wrong password is refused, the right one leads to the short-balance dialog,
        // and the wallet stays at 50.
        String phone = TestUser.signIn("123456", 150);
        openCard();
        Host.startToMain();
        CultureChargeActivity charge = (CultureChargeActivity) open(AppRouter::openCultureCardCharge);
        Host.waitFor(() -> charge.recyclerview.getChildCount() > 0, 5000);
        charge.recyclerview.getChildAt(0).performClick();
        TestUser.clickInDialog(R.id.confirm);
        // 111111 is not the pay password signIn set, so the payment is refused with a toast.
        TestUser.typePayPassword("111111");
        Host.waitFor(() -> ShadowToast.showedToast("支付密码错误"), 10000);
        charge.recyclerview.getChildAt(0).performClick();
        TestUser.clickInDialog(R.id.confirm);
        TestUser.typePayPassword("123456");
        Host.waitFor(() -> TestUser.dialogShows("您的账户余额不足，是否前往充值?"), 10000);
        assertEquals(50.0, Server.balance(phone), 0.001);
    }

    @Test
    public void applicationNeedsSexAndNation() throws Exception {
        TestUser.signIn("123456", 0);
        Host.startToMain();
        ApplyCultureXuniCardActivity xuni = (ApplyCultureXuniCardActivity) open(AppRouter::openCultureCardApplyXuni);
        Host.waitFor(() -> xuni.charge_recyclerview.getChildCount() > 0, 5000);
        // Apply is pressed first with nothing chosen and then with only the sex chosen, so each
        // missing field shows its own toast, in that order.
        xuni.findViewById(R.id.apply).performClick();
        assertTrue(ShadowToast.showedToast("请选择性别"));
        xuni.sex_group.check(R.id.sex_female);
        Host.idle(50);
        xuni.findViewById(R.id.apply).performClick();
        assertTrue(ShadowToast.showedToast("请选择族别"));
    }

    @Test
    public void paymentQrCodeCarriesTheSessionForSixtySeconds() throws Exception {
        TestUser.signIn("123456", 100);
        openCard();
        Host.startToMain();
        CultureQrPayActivity qr = (CultureQrPayActivity) open(AppRouter::openCultureCardQrPay);
        // Waits until the QR image is a bitmap, then hands its pixels to ZXing's QRCodeReader.
        Host.waitFor(() -> qr.qr_image.getDrawable() instanceof BitmapDrawable, 5000);
        Bitmap b = ((BitmapDrawable) qr.qr_image.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        // The QR text is Base64 of AES/ECB/PKCS5 ciphertext. Once decrypted it is JSON whose
        // user_token must equal the session token and whose valid_second must be 60.
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES"));
        JSONObject o = new JSONObject(new String(c.doFinal(Base64.decode(text, Base64.NO_WRAP))));
        assertEquals(UserSession.getUserToken(), o.getString("user_token"));
        assertEquals("60", o.getString("valid_second"));
        // The countdown text must have been set.
        assertTrue(qr.gone_time_tx.getText().length() > 0);
    }

    @Test
    public void ordersListTheTopUpUnderItsTab() throws Exception {
        TestUser.signIn("123456", 100);
        openCard();
        Host.startToMain();
        CultureCardOrderActivity orders = (CultureCardOrderActivity) open(AppRouter::openCultureCardOrder);
        ViewPager pager = orders.findViewById(R.id.viewpager);
        // Tab 1 of the order pager lists top-ups. The openCard charge shows as 100.00 paid plus
        // 100.00 bonus, with a total of 200.00.
        pager.setCurrentItem(1);
        Host.waitFor(() -> Host.texts(pager).contains("充值100.00元  +  补贴100.00元"), 5000);
        assertTrue(Host.texts(pager).contains("200.00元"));
    }
}
