/*
 * Shows the outcome of a bank signing (relation) request. It first fetches the bank query list,
 * takes its first entry, and then chains a request for that entry's relation result. selectedBank
 * is written in the flatMap stage and read later by showSignResult, so the details can only be
 * shown after the first request succeeds. If the code is "SK0000", the screen fills in the result
 * fields. Any other code shows the server's message and closes the screen. An error opens a dialog
 * whose confirm button reruns the whole chain and whose cancel button closes the screen.
 */
package com.eltavik.cardpass.page.bank;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.BankQueryBean;
import com.eltavik.cardpass.bean.BankRelationResultBean;
import com.eltavik.cardpass.bean.newreadcard.CardCMDResponse;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import java.util.List;

@Route(path = "/activity/relationchinabankresult")
public class ChinaBankRelationResultActivity extends BaseActivity {

  @BindView(R.id.one_bank_card)
  TextView one_bank_card;
  @BindView(R.id.second_bank_card)
  TextView second_bank_card;
  @BindView(R.id.result)
  TextView result;
  @BindView(R.id.name)
  TextView name;
  @BindView(R.id.idNum)
  TextView idNum;

  /**
   * Set only when the list request returns at least one entry. It stays null on an empty or failed
   * response.
   */
  BankQueryBean.Data selectedBank;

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
    return "中行签约结果";
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_china_bank_relation_result;
  }

  @Override
  protected void initBinding() {
    super.initBinding();

    activityHelper.setTitleText("签约结果查询");
  }

  @Override
  protected void loadData() {
    super.loadData();

    // Every path hides this dialog again: the empty-list branch, someThingWrong and onSuccess.
    showLoadingDialog();

    // Query the signed bank list first, then look up the relation result of the first entry
    CardHttpRequest.getInstance().getChargeBankQueryList(0).flatMap(new Function<CardCMDResponse<BankQueryBean>, Publisher<CardCMDResponse<BankRelationResultBean>>>() {

      @Override
      public Publisher<CardCMDResponse<BankRelationResultBean>> apply(CardCMDResponse<BankQueryBean> response) {

        // Throwing inside flatMap turns a missing body into an error signal on the stream, so the
        // relation request is never made.
        if (response.getData() == null) {
          throw new ResponseErrorExcept(500, "网络连接失败,请稍后再试");
        }

        List<BankQueryBean.Data> data = response.getData().getData();

        if (data == null) {
          throw new ResponseErrorExcept(500, "网络连接失败,请稍后再试");
        }

        // An empty list means nothing has been signed yet. The empty Flowable completes with no
        // items, so onSuccess never runs and the screen closes after the toast.
        if (data.size() == 0) {
          showShortToast("尚未发起签约");
          dismissLoadingDialog();
          finish();
          return Flowable.empty();
        }

        // Only the first entry is used, even when the list holds several banks.
        selectedBank = data.get(0);

        return CardHttpRequest.getInstance().getBankRelationResult(selectedBank.getFrontTraceNo(), selectedBank.getFrontTraceNo(), selectedBank.getOtherBankCard());

      }
    }).subscribe(new HttpSubscriber<CardCMDResponse<BankRelationResultBean>>() {
      @Override
      public void someThingWrong(ResponseErrorExcept except) {

        dismissLoadingDialog();

        MessageDialog dialog = new MessageDialog(ChinaBankRelationResultActivity.this);

        dialog.setTitle("查询失败");

        dialog.setContent(except.errorMessage + "，查询失败，请点击重试");

        dialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
          @Override
          public void onConfirm() {
            // Retrying calls loadData() again, so the loading dialog and both requests start over
            // from the list query.
            loadData();
          }
        });

        dialog.setOnCancelListener(new MessageDialog.CancelListener() {
          @Override
          public void onCancel() {
            finish();
          }
        });

      }

      @Override
      public void onSuccess(CardCMDResponse<BankRelationResultBean> response) {

        dismissLoadingDialog();

        // Only the exact code "SK0000" counts as success. For example, any other code shows the
        // server's getResponseMsg() text and then finishes the activity.
        if (!response.getData().getServiceResponse().getResponseCode().equals("SK0000")) {

          showShortToast(response.getData().getServiceResponse().getResponseMsg());

          finish();

        } else {

          showSignResult();

        }

      }
    });

  }

  /**
   * The result label is fixed text. The name is surname followed by given name with no separator,
   * and the two card views show the other bank card and the customer account of selectedBank.
   */
  private void showSignResult() {
    result.setText("签约成功");
    name.setText(selectedBank.getSurName() + selectedBank.getName());
    idNum.setText(selectedBank.getCertNo());
    one_bank_card.setText(selectedBank.getOtherBankCard());
    second_bank_card.setText(selectedBank.getCustAccount());
  }
}
