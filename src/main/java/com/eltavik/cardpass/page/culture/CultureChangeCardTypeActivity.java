/*
 * Screen where a logged-in user switches their culture card between kind "01", shown as A, and
 * kind "02", shown as B. initViews shows the current kind from the injected cultureCardBean and
 * fills a carousel with two fixed card options. Each page change stores the option in selectedCard
 * and calls refreshCardInfo to redraw the title, description and submit button. Tapping submit
 * sends the selected kind with the user's ID card number. When the reply's error id is "0", the
 * screen opens either card info or QR pay, chosen by the injected type, and then closes.
 */
package com.eltavik.cardpass.page.culture;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.R;
import com.tmall.ultraviewpager.UltraViewPager;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.adapter.CardPageTransformer;
import com.eltavik.cardpass.adapter.CultureCardPagerAdapter;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.CultureCardBean;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.helper.ImageLoader2;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.culture.CultureHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;
import com.eltavik.cardpass.http.result.culture.CultureResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 文化卡更改卡类型页面
 **/
@Route(path = "/activity/culturechangecard")
public class CultureChangeCardTypeActivity extends BaseActivity {

  /**
   * These are filled by CultureChangeCardTypeActivity_ViewBinding, which throws if any of these
   * ids is missing from the layout and nulls them all again on unbind.
   */
  @BindView(R.id.image) ImageView mIvCultureCard;
  @BindView(R.id.tvCurrentCardType) TextView mTvCurrentCardType;
  @BindView(R.id.viewpager) UltraViewPager viewpager;
  @BindView(R.id.tvCardTypeTitle) TextView mTvCardTypeTitle;
  @BindView(R.id.tvCardDescription) TextView mTvCardDescription;
  @BindView(R.id.tvSubmit) TextView mTvSubmit;

  /**
   * Both fields are set from Intent extras by the ARouter injector. cultureCardBean is the user's
   * current card, and its crdKind is compared with each selected option.
   */
  @Autowired CultureCardBean cultureCardBean;
  /**
   * Picks where to go after a successful change: an empty value or "card_package" opens card info,
   * and any other value opens QR pay.
   */
  @Autowired String type;

  CultureCardPagerAdapter adapter;
  List<CultureCardBean> cardList;
  /**
   * Holds the carousel's current option. It starts at the first entry, kind 01, and is replaced on
   * every page selection.
   */
  CultureCardBean selectedCard;

  @Override
  protected void initBinding() {
    super.initBinding();
    activityHelper.setTitleText(getString(R.string.culture_card_agreement));
    activityHelper.setTitleTextColor(getResources().getColor(R.color.white));
    activityHelper.tintIcon(getResources().getColor(R.color.white));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_change_culture_card_type;
  }

  @Override
  protected boolean needLogin() {
    return true;
  }

  @Override
  protected String getTitleText() {
    return "更改卡类型";
  }

  @Override
  protected boolean needNetwork() {
    return true;
  }

  @Override
  protected void initViews() {
    MessageDialog messageDialog = new MessageDialog(this);
    messageDialog.setTitle("文惠卡申领协议");
    messageDialog.setContent(
        "一、关于实名信息采集提供的介绍 \n" +
        "\t\t\t按照国家互联网信息办公室发布的《移动互联网应用程序信息服务管理规定》明确要求，城卡宝APP严格落实信息安全管理责任，对注册用户需进行基于移动电话号码等真实身份信息认证，同时建立健全用户信息安全保护机制，遵循合法、正当、必要的原则，按照《乌鲁木齐文化惠民卡管理办法》在相关领域收集并依法依规向政府职能部门报送用户个人信息。\n" +
        "二、关于文惠卡的介绍\n" +
        "\t\t\t为满足乌鲁木齐市各族群众日益增长的美好生活需要，引领和激励市民文化消费的意识和行为，发行乌鲁木齐文化惠民卡（简称文惠卡）。文惠卡以文艺演出和文化旅游为主导方向，以文创手作、艺术培训、阅读、健身作为补充。\n" +
        "\t\t\t文惠卡是一个文化惠民项目，享有政府消费补贴，由乌鲁木齐市人民政府主导发行，市文化和旅游局、市财政局为文惠卡实施的主管部门，统筹协调文惠卡的组织实施和资金保障。示例控股企业为文惠卡的发售机构和运营机构，由其子公司示例票务公司和样例娱乐企业具体负责文惠卡发售和日常服务及推广运营。\n" +
        "三、关于文惠卡政策的介绍\n" +
        "\t\t\t本年度文化惠民卡分为 A 卡和 B 卡两种产品：\n" +
        "\t\t\tA 卡采取“充 1 补 1”模式，用户充值100元、可享受100元财政消费补贴，消费完毕后，可再次充值再次享受财政消费补贴，最多可充值5次，最多可享受500元财政消费补贴；\n" +
        "\t\t\tB 卡采取“充2补3”模式，用户充值200元、可享受300元财政消费补贴。\n" +
        "四、关于文惠卡发行的介绍\n" +
        "\t\t\t文惠卡采取实体卡与虚拟卡绑定发行模式：\n" +
        "\t\t\t1、用户可先在城卡宝APP申领虚拟卡，后续自行选择只使用虚拟卡或者再到示例票务营业厅（甲网点、乙网点、丙网点、丁网点）领取实体卡；\n" +
        "\t\t\t2、用户可前往示例票务营业厅（甲网点、乙网点、丙网点、丁网点）办理实体卡则城卡宝 APP 自动生成虚拟卡并绑定账户，用户消费既可刷卡亦可扫码。\n" +
        "五、关于文惠卡充值资金的使用介绍及风险提示\n" +
        "\t\t\t1、用户可通过城卡宝账户对文惠卡账户进行充值，文惠卡账户金额仅用于文惠卡联盟商家特定产品消费使用，不可用于城卡宝APP扫码乘车、DIY卡申领及城卡宝实体卡充值。\n" +
        "\t\t\t2、充值时，在一个自然年度内，累计不超过500元，可享受本自然年度的消费补贴，一个自然年度内，累计超过500元，不享受本自然年度的消费补贴（注：充值之日起至当年12月31日23：59分为一个自然年度）。每年12月31日23：59文惠卡卡内资金财政补贴部分清零，个人充值剩余部分留存，留存金额可继续用于文惠卡产品消费。文惠卡项目完全终结，留存金额原路返回。\n" +
        "\t\t\t3、持文惠卡消费时可直接从卡内扣款，卡内资金余额不足时需补足余款。\n" +
        "\t\t\t4、文惠卡对所有联盟单位的申报产品进行限额采购，申领用户如果仅针对某一特定产品申领文惠卡，可能会因联盟单位消费产品额度不足造成无法按期消费，申领用户须对上述风险完全了解并同意消费联盟单位的其它产品。\n");
    messageDialog.setConfirmText("同意并继续");
    messageDialog.setCancelText("退出");
    messageDialog.setOnCancelListener(new MessageDialog.CancelListener() {
      @Override public void onCancel() {
        finish();
      }
    });

    messageDialog.setCancelable(false);
    // Only kind "01" is shown as A, and any other code is shown as B. For example, a crdKind of
    // "02" fills the string resource with "B".
    mTvCurrentCardType.setText(
        getString(R.string.change_card_culture_type, cultureCardBean.getCrdKind().equals("01") ? "A" : "B"));
    ImageLoader2.loadImage(this, R.drawable.img_culture_card_bg, mIvCultureCard, 10);

    // The two options are built locally, and their order matters because onPageSelected uses the
    // page position as a direct index into cardList.
    cardList = new ArrayList<>();
    cardList.add(new CultureCardBean().setImageRes(R.drawable.img_culture_card_bg)
        .setCrdKind("01")
        .setCardDes(getString(R.string.description_card_a)));
    cardList.add(new CultureCardBean().setImageRes(R.drawable.img_culture_card_bg)
        .setCrdKind("02")
        .setCardDes(getString(R.string.description_card_b)));

    // Starting on the first entry makes the text agree with the first page before any swipe.
    // refreshCardInfo only touches text views, so it can run before the adapter is set.
    selectedCard = cardList.get(0);
    refreshCardInfo();
    adapter = new CultureCardPagerAdapter(this, cardList);
    viewpager.setAdapter(adapter);
    viewpager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
    // Each page takes 0.8 of the width, so neighbouring cards show at the edges.
    viewpager.setMultiScreen(0.8f);
    viewpager.setItemRatio(2.34f);
    viewpager.setPageTransformer(true, new CardPageTransformer());
    viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        // Position maps straight into cardList: 0 gives kind 01 (A) and 1 gives kind 02 (B).
        selectedCard = cardList.get(position);
        refreshCardInfo();
      }

      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });
  }

  /**
   * Redraws the title, description and button label for selectedCard. If it matches the current
   * card's kind, the button reads "不想更换" (don't change), otherwise "确认更换" (confirm change). In
   * both cases a tap submits the selected kind.
   */
  private void refreshCardInfo() {
    mTvCardTypeTitle.setText(selectedCard.getCrdKind().equals("01") ? "文惠A卡" : "文惠B卡");
    mTvCardDescription.setText(selectedCard.getCardDes());
    mTvSubmit.setText(cultureCardBean.getCrdKind().equals(selectedCard.getCrdKind()) ? "不想更换" : "确认更换");
    // The listener is replaced on every refresh, and it reads selectedCard at click time, so it
    // sends whichever option is showing.
    mTvSubmit.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        changeCardType(selectedCard.getCrdKind());
      }
    });
  }

  /**
   * Sends the user's ID card number and the chosen kind while a loading dialog is shown. The
   * dialog is dismissed on both the error and the success path before the result is handled.
   */
  private void changeCardType(String cardType) {
    showLoadingDialog();
    CultureHttpRequest.getInstance()
        .changeCardMap(UserSession.getUser().idenfiycardno, cardType)
        .subscribe(new HttpSubscriber<CultureResult>() {
          @Override public void someThingWrong(ResponseErrorExcept except) {
            dismissLoadingDialog();
            showShortToast(except.errorMessage);
          }

          @Override public void onSuccess(CultureResult result) {
            dismissLoadingDialog();
            // A delivered response can still report a business failure. Any errorId other than "0"
            // shows errorDesc and keeps the screen open so the user can try again.
            if (!result.getErrorId().equals("0")) {
              showShortToast(result.getErrorDesc());
              return;
            }
            // For example, a null type or "card_package" leads to card info, and any other string
            // leads to QR pay.
            if (TextUtils.isEmpty(type) || type.equals("card_package")) {
              AppRouter.openCultureCardInfo();
            } else {
              AppRouter.openCultureCardQrPay();
            }
            // Closing after routing means that pressing back from the next screen does not return
            // to this one.
            finish();
          }
        });
  }
}
