/*
 * Shows the virtual-card notice page, which needs a logged-in user and network access. Each tap on
 * apply asks the server for the remaining application quota. A positive count builds a
 * confirmation dialog whose confirm action routes to the virtual-card application page. Any other
 * reply builds a no-quota dialog. The page closes itself when it receives bus message 12.
 */
package com.eltavik.cardpass.page.culture;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.culture.CultureHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;
import com.eltavik.cardpass.http.result.culture.CultureResult;

import java.util.Map;

/**
 * 申请文惠卡虚拟卡
 */
@Route(path = "/activity/culturecardapplyxunitips")
public class ApplyCultureXuniCardTipsActivity extends BaseActivity {


  @BindView(R.id.apply)
  TextView apply;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_apply_culture_xuni_card_tips;
  }

  @Override
  protected void initViews() {
    super.initViews();


    // Every tap sends a new quota request. Nothing here blocks a second tap while a request is
    // still pending.
    apply.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {



        requestOrderNum();


      }
    });
  }

  @Override
  protected void initBinding() {
    super.initBinding();
    activityHelper.setTitleText(getString(R.string.activity_title_culture_apply_xuni_tips));
  }

  @Override
  protected String getTitleText() {
    return "虚拟卡须知";
  }

  @Override
  protected boolean needNetwork() {
    return true;
  }

  @Override
  protected boolean needLogin() {
    return true;
  }

  /**
   * 请求申请名额
   */
  private void requestOrderNum() {

    CultureHttpRequest.getInstance().getOrderNum().subscribe(new HttpSubscriber<CultureResult>() {
      @Override
      public void someThingWrong(ResponseErrorExcept error) {
        showShortToast(error.errorMessage);
      }

      @Override
      public void onSuccess(CultureResult orderNumResult) {
        // The quota is read only when errorId is "0". Any other errorId is treated as having no
        // quota.
        if (orderNumResult.getErrorId().equals("0")) {

          Gson gson = new Gson();

          // The data is parsed into a raw Map instead of a bean, so each value comes back in
          // Gson's default type for its JSON kind.
          Map map = gson.fromJson(orderNumResult.getData(), Map.class);

          if (map.containsKey("orderNum")) {
            // orderNum must arrive as a JSON string holding an integer. For example, "3" gives 3,
            // which leads to the confirmation dialog, and "0" gives 0, which leads to the no-quota
            // dialog. A non-numeric string throws NumberFormatException.
            Integer num = Integer.valueOf(Integer.parseInt((String) map.get("orderNum")));

            if (num > 0) {
              showConfirmDialog();
            } else {
              showNoQuotaDialog();
            }
          } else {
            showNoQuotaDialog();
          }
        } else {
          showNoQuotaDialog();
        }
      }
    });
  }

  @Override
  protected void onBusMessage(BusMessage msg) {
    super.onBusMessage(msg);

    // Bus message id 12 closes this notice page.
    if (msg.id == 12) {
      finish();
    }
  }

  /**
   * 申请确认对话框
   */
  private void showConfirmDialog() {
    MessageDialog messageDialog = new MessageDialog(this);


    messageDialog.setTitle("申请文惠卡虚拟卡");
    messageDialog.setContent("您确定申请文惠卡虚拟卡，并已仔细阅读各项须知。");
    messageDialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
      @Override
      public void onConfirm() {
        // Confirming moves on to the application form through the app router.
        AppRouter.openCultureCardApplyXuni();
      }
    });
  }

  /**
   * This path covers three cases: a missing orderNum key, a non-"0" errorId, and a count of zero
   * or less.
   */
  private void showNoQuotaDialog() {
    MessageDialog messageDialog = new MessageDialog(this);

    messageDialog.setTitle("无申请名额");
    messageDialog.setContent("抱歉，申请名额暂不足。");
  }
}
