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


  private float mainAmount, deputyAmount;
  private CultureCardBean cardBean;

  /**
   * These ids must match the four views wired in CardInfoActivity_ViewBinding. Only the card-type
   * entry depends on loaded data.
   */
  @OnClick({2131230948, 2131231305, 2131230898, 2131230926})
  public void onClick(View v) {
    switch (v.getId()) {
      case 2131230948:
        AppRouter.openCultureCardOrder();
        break;

      case 2131231305:
        AppRouter.openCultureCardQrPay();
        break;

      case 2131230898:
        AppRouter.openCultureCardDetail();
        break;

      // Only virtual cards (accType "2") go on to the physical card application tips. Physical
      // cards stop here.
      case 2131230926:

        // 卡信息未加载时不处理
        if (cardBean != null && cardBean.getAccType().equals("2")) {
          AppRouter.openCultureCardApplyShiTiTips();
        }

        break;
    }

  }

  @Override
  protected int getLayoutId() {
    return 2131361852;
  }

  @Override
  protected void initBinding() {
    super.initBinding();
    activityHelper.setTitleText(getString(2131624009));
    activityHelper.setRootBackground(getResources().getDrawable(2131165348));
    activityHelper.setTitleTextColor(getResources().getColor(2131034302));
    activityHelper.tintIcon(getResources().getColor(2131034302));
  }

  @Override
  protected void loadData() {
    super.loadData();

    loadAccountInfo();
  }


  private void loadAccountInfo() {
    // The request is keyed by the session user's idenfiycardno.
    CultureHttpRequest.getInstance().getAccount(UserSession.getUser().idenfiycardno).subscribe(new HttpSubscriber<CultureResult>() {
      @Override
      public void someThingWrong(ResponseErrorExcept error) {
        showShortToast(error.errorMessage);
      }

      @Override
      public void onSuccess(CultureResult accountResult) {
        if (accountResult.getErrorId().equals("0")) {

          Gson gson = new Gson();
          cardBean = gson.fromJson(accountResult.getData(), CultureCardBean.class);

          //卡状态
          cardBean.setOpenStatus(0);

          // Amounts arrive as strings in cents, and each positive part is divided by 100 at scale
          // 2. For example "1250" and "300" give 12.50 + 3.00 = 15.50. A part of zero or less
          // skips the division, so two zeros show "0".
          mainAmount = Float.parseFloat(cardBean.getMainAmtl());
          deputyAmount = Float.parseFloat(cardBean.getDeputyAmt());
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
          // A crdKind of "01" shows A卡 and anything else shows B卡, joined with the physical or
          // virtual label.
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

    // Message id 13 refetches the account and redraws every field.
    if (msg.id == 13) {
      loadData();
    }
  }

}
