/*
 * Cash-out screen with a single card-number field. Tapping refund rejects an empty field, sends
 * the trimmed number to the server, and opens the web cash-out page using the string returned in
 * the response. Failures are shown as a toast.
 */
package com.eltavik.cardpass.page.bank;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.newreadcard.CardCMDResponse;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

@Route(path = "/activity/chinabankrefund")
public class RefundChinaBankActivity extends BaseActivity {

  @BindView(R.id.card_no_edit)
  EditText card_no_edit;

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
    return "中行出金";
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_china_bank_refund;
  }

  @Override
  protected void initViews() {
    super.initViews();
    activityHelper.setTitleText("转账");
  }

  @OnClick(R.id.refund)
  void refund() {

    // The empty check runs on the raw text, while the request below sends the trimmed text.
    if (TextUtils.isEmpty(card_no_edit.getText().toString())) {
      showShortToast("请输入卡号");
      return;
    }

    CardHttpRequest.getInstance().refundChinaBank(card_no_edit.getText().toString().trim()).subscribe(new HttpSubscriber<CardCMDResponse<String>>() {

      @Override
      public void someThingWrong(ResponseErrorExcept except) {
        dismissLoadingDialog();
        showShortToast(except.errorMessage);
      }

      @Override
      public void onSuccess(CardCMDResponse<String> response) {
        dismissLoadingDialog();

        // The response data string becomes the "url" extra read by RefundChinaBankWebActivity's
        // injector.
        AppRouter.openChinaBankRefundWeb(response.getData());

      }
    });


  }

}
