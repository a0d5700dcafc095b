/*
 * Shows the culture cards a logged-in user can apply for in a horizontally scrolling pager and
 * keeps the name and description text in step with the selected page. The apply button is routed
 * by the selected card's account type. Type "1" opens the physical-card tips route. Any other type
 * builds an agreement dialog, and confirming it opens the virtual-card application. A bus message
 * with id 11 or 12 closes the screen.
 */
package com.eltavik.cardpass.page.culture;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tmall.ultraviewpager.UltraViewPager;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.CardPageTransformer;
import com.eltavik.cardpass.adapter.CultureCardPagerAdapter;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.CultureCardBean;
import com.eltavik.cardpass.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/culturecardapplymain")
public class ApplyCultureMainActivity extends BaseActivity {

    /**
     * cultureCards backs both the adapter and onPageSelected, so a pager position indexes the same
     * list. selectedCard follows the current page and is read by the apply button and by
     * showSelectedCard.
     */
    CultureCardPagerAdapter cardAdapter;
    List<CultureCardBean> cultureCards;
    CultureCardBean selectedCard;

    @BindView(R.id.viewpager)
    UltraViewPager viewpager;
    @BindView(R.id.apply)
    TextView apply;
    @BindView(R.id.card_name)
    TextView card_name;
    @BindView(R.id.card_des)
    TextView card_des;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_culture_card_apply_main;
    }

    @Override
    protected String getTitleText() {
        return "办理文惠卡";
    }

    @Override
    protected boolean needLogin() {
        return true;
    }

    @Override
    protected boolean needNetwork() {
        return true;
    }

    /**
     * Styles the title bar for the light primary background: the title comes from a string
     * resource, and both the title text and the icons are set to white.
     */
    @Override
    protected void initBinding() {
        super.initBinding();
        activityHelper.setTitleText(getString(R.string.iecoo_menu_item_applyculturecard_title));
        activityHelper.setRootBackgroundColor(getResources().getColor(R.color.primaryLight));
        activityHelper.setTitleTextColor(getResources().getColor(R.color.white));
        activityHelper.tintIcon(getResources().getColor(R.color.white));
    }

    @Override
    protected void initViews() {
        super.initViews();
        cultureCards = new ArrayList<>();
        // The list holds a single card with account type "2", so the apply button takes the
        // agreement-dialog branch.
        cultureCards.add(new CultureCardBean().setImageRes(R.drawable.culturecard_b).setAccType("2").setAccTypeName("2021年度文惠卡发行介绍").setCardDes(getString(R.string.card_commont)));

        // selectedCard must be set before showSelectedCard runs and before any apply click, since
        // both dereference it. With an empty list, get(0) would throw here.
        selectedCard = cultureCards.get(0);
        showSelectedCard();

        cardAdapter = new CultureCardPagerAdapter(this, cultureCards);
        viewpager.setAdapter(cardAdapter);
        viewpager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // Each page takes 0.8 of the pager's width, and setItemRatio fixes each page's proportion
        // at 2.34.
        viewpager.setMultiScreen(0.8f);
        viewpager.setItemRatio(2.34f);
        viewpager.setPageTransformer(true, new CardPageTransformer());

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position is used as an index into cultureCards, the same list the adapter
                // was built from.
                selectedCard = cultureCards.get(position);
                showSelectedCard();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an account type exactly equal to "1" takes the physical-card tips route.
                // The type must not be null, since equals is called on it.
                if (selectedCard.getAccType().equals("1")) {
                    AppRouter.openCultureCardApplyShiTiTips();
                } else {
                    MessageDialog messageDialog = new MessageDialog(ApplyCultureMainActivity.this);
                    messageDialog.setTitle("文惠卡申领协议");
                    messageDialog.setContent("一、关于实名信息采集提供的介绍 \n" +
                            "\t\t\t按照国家互联网信息办公室发布的《移动互联网应用程序信息服务管理规定》明确要求，畅行宝APP严格落实信息安全管理责任，对注册用户需进行基于移动电话号码等真实身份信息认证，同时建立健全用户信息安全保护机制，遵循合法、正当、必要的原则，按照《乌鲁木齐文化惠民卡管理办法》在相关领域收集并依法依规向政府职能部门报送用户个人信息。\n" +
                            "二、关于文惠卡的介绍\n" +
                            "\t\t\t为满足乌鲁木齐市各族群众日益增长的美好生活需要，引领和激励市民文化消费的意识和行为，发行乌鲁木齐文化惠民卡（简称文惠卡）。文惠卡以文艺演出和文化旅游为主导方向，以文创手作、艺术培训、阅读、健身作为补充。\n" +
                            "\t\t\t文惠卡是一个文化惠民项目，享有政府消费补贴，由乌鲁木齐市人民政府主导发行，市文化和旅游局、市财政局为文惠卡实施的主管部门，统筹协调文惠卡的组织实施和资金保障。示范出行控股为文惠卡的发售机构和运营机构，由其子公司星桥票务中心和样例文创中心具体负责文惠卡发售和日常服务及推广运营。\n" +
                            "三、关于文惠卡政策的介绍\n" +
                            "\t\t\t本年度文化惠民卡分为 A 卡和 B 卡两种产品：\n" +
                            "\t\t\tA 卡采取“充 1 补 1”模式，用户充值100元、可享受100元财政消费补贴，消费完毕后，可再次充值再次享受财政消费补贴，最多可充值5次，最多可享受500元财政消费补贴；\n" +
                            "\t\t\tB 卡采取“充2补3”模式，用户充值200元、可享受300元财政消费补贴。\n" +
                            "四、关于文惠卡发行的介绍\n" +
                            "\t\t\t文惠卡采取实体卡与虚拟卡绑定发行模式：\n" +
                            "\t\t\t1、用户可先在畅行宝APP申领虚拟卡，后续自行选择只使用虚拟卡或者再到星桥票务营业厅（东城、西城、南城、北城）领取实体卡；\n" +
                            "\t\t\t2、用户可前往星桥票务营业厅（东城、西城、南城、北城）办理实体卡则畅行宝 APP 自动生成虚拟卡并绑定账户，用户消费既可刷卡亦可扫码。\n" +
                            "五、关于文惠卡充值资金的使用介绍及风险提示\n" +
                            "\t\t\t1、用户可通过畅行宝账户对文惠卡账户进行充值，文惠卡账户金额仅用于文惠卡联盟商家特定产品消费使用，不可用于畅行宝APP扫码乘车、DIY卡申领及畅行宝实体卡充值。\n" +
                            "\t\t\t2、充值时，在一个自然年度内，累计不超过500元，可享受本自然年度的消费补贴，一个自然年度内，累计超过500元，不享受本自然年度的消费补贴（注：充值之日起至当年12月31日23：59分为一个自然年度）。每年12月31日23：59文惠卡卡内资金财政补贴部分清零，个人充值剩余部分留存，留存金额可继续用于文惠卡产品消费。文惠卡项目完全终结，留存金额原路返回。\n" +
                            "\t\t\t3、持文惠卡消费时可直接从卡内扣款，卡内资金余额不足时需补足余款。\n" +
                            "\t\t\t4、文惠卡对所有联盟单位的申报产品进行限额采购，申领用户如果仅针对某一特定产品申领文惠卡，可能会因联盟单位消费产品额度不足造成无法按期消费，申领用户须对上述风险完全了解并同意消费联盟单位的其它产品。\n");
                    // Only the confirm action opens the virtual-card application route; no other
                    // action on this dialog is handled here.
                    messageDialog.setConfirmText("我已阅读并同意");
                    messageDialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            AppRouter.openCultureCardApplyXuni();
                        }
                    });
                }
            }
        });
    }

    /**
     * Copies the selected card's name and description into the two text views. It runs at start
     * and again on each page change.
     */
    private void showSelectedCard() {
        card_name.setText(selectedCard.getAccTypeName());
        card_des.setText(selectedCard.getCardDes());
    }

    @Override
    protected void onBusMessage(BusMessage message) {
        super.onBusMessage(message);
        //退出
        if (message.id == 11
                || message.id == 12) {
            finish();
        }
    }
}
