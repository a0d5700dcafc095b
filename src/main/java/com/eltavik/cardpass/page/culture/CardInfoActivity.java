/*
 * Shows the logged-in user's current card. It fetches the account by the user's ID card number,
 * then displays the combined balance, card number, and card type and kind. The recharge, QR
 * payment and history rows each route straight to their page. The card-type row routes to the
 * physical-card application notice only after a virtual card has loaded. Bus message 13 reloads
 * the account.
 */
package com.eltavik.cardpass.page.culture;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.CultureCardBean;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.culture.CultureHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;
import com.eltavik.cardpass.http.result.culture.CultureResult;

import java.math.BigDecimal;

/**
 * 查看现有卡信息
 */
@Route(path = "/activity/culturecardinfo")
public class CardInfoActivity extends BaseActivity {


  @BindView(R.id.money)
  TextView money;
  @BindView(R.id.card_id)
  TextView card_id;
  @BindView(R.id.card_type)
  TextView card_type;
  @BindView(R.id.card_type_forward)
  View card_type_forward;


  /**
   * These hold the raw balances parsed from the account strings, before they are scaled for
   * display.
   */
  private float mainAmount, deputyAmount;
  private CultureCardBean cardBean;

  /**
   * The binding class sends clicks on all four rows to this method, and the view id picks the
   * route.
   */
  @OnClick({R.id.charge_lin, R.id.pay, R.id.card_history_lin, R.id.card_type_lin})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.charge_lin:
        AppRouter.openCultureCardOrder();
        break;

      case R.id.pay:
        AppRouter.openCultureCardQrPay();
        break;

      case R.id.card_history_lin:
        AppRouter.openCultureCardDetail();
        break;

      case R.id.card_type_lin:

        // 卡信息未加载时不处理
        if (cardBean != null && cardBean.getAccType().equals("2")) {
          AppRouter.openCultureCardApplyShiTiTips();
        }

        break;
    }

  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_card_info;
  }

  @Override
  protected void initBinding() {
    super.initBinding();
    activityHelper.setTitleText(getString(R.string.activity_title_culture_card_info));
    activityHelper.setRootBackground(getResources().getDrawable(R.drawable.gradient_dust));
    activityHelper.setTitleTextColor(getResources().getColor(R.color.white_text));
    activityHelper.tintIcon(getResources().getColor(R.color.white_text));
  }

  @Override
  protected void loadData() {
    super.loadData();

    loadAccountInfo();
  }


  private void loadAccountInfo() {
    // UserSession.getUser() must return a user here, which needLogin returning true is meant to
    // ensure.
    CultureHttpRequest.getInstance().getAccount(UserSession.getUser().idenfiycardno).subscribe(new HttpSubscriber<CultureResult>() {
      @Override
      public void someThingWrong(ResponseErrorExcept error) {
        showShortToast(error.errorMessage);
      }

      @Override
      public void onSuccess(CultureResult accountResult) {
        if (accountResult.getErrorId().equals("0")) {

          Gson gson = new Gson();
          // setOpenStatus(0) overwrites whatever status the server sent, so the bean always
          // carries 0 after loading.
          cardBean = gson.fromJson(accountResult.getData(), CultureCardBean.class);

          //卡状态
          cardBean.setOpenStatus(0);

          // A balance string that is missing or not numeric throws here, before any view is
          // updated.
          mainAmount = Float.parseFloat(cardBean.getMainAmtl());
          deputyAmount = Float.parseFloat(cardBean.getDeputyAmt());
          // Positive amounts are divided by 100 and shown with two decimals. For example, "1234"
          // and "50" become 12.34 and 0.50, which add up to "12.84". setScale(2) without a
          // rounding mode throws ArithmeticException if the amount has a fractional part, such as
          // 1234.5. Zero or negative amounts are not scaled, so a balance of 0 and 0 displays as
          // "0".
          BigDecimal m = new BigDecimal(mainAmount);
          BigDecimal d = new BigDecimal(deputyAmount);
          if (mainAmount > 0) {
            m = m.divide(new BigDecimal(100)).setScale(2);
          }

          if (deputyAmount > 0) {
            d = d.divide(new BigDecimal(100)).setScale(2);
          }
          m = m.add(d);

          money.setText(m.toString());
          card_id.setText(cardBean.getCardID());

          //实体卡隐藏箭头，虚拟卡显示
          if (cardBean.getAccType().equals("1")) {
            card_type_forward.setVisibility(View.GONE);

          } else if (cardBean.getAccType().equals("2")) {
            card_type_forward.setVisibility(View.VISIBLE);

          }
          // The text joins the type and the kind. For example, accType "2" with crdKind "01" shows
          // "虚拟卡 - A卡", and any crdKind other than "01" shows B卡.
          card_type.setText((cardBean.getAccType().equals("1") ? "实体卡" : "虚拟卡") + " - " +
              (cardBean.getCrdKind().equals("01") ? "A卡" : "B卡"));
        }

      }
    });
  }

  @Override
  protected boolean needLogin() {
    return true;
  }


  @Override
  protected boolean needNetwork() {
    return true;
  }

  @Override
  protected String getTitleText() {
    return "我的文惠卡";
  }


  @Override
  protected void onBusMessage(BusMessage msg) {
    super.onBusMessage(msg);

    // Bus message 13 triggers a full reload of the account, so the balance and type are refreshed.
    if (msg.id == 13) {
      loadData();
    }
  }

}
