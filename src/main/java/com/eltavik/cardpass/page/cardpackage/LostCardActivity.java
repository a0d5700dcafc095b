/*
 * Screen for reporting a card as lost. The card passed in by routing fills the number, name and
 * tag labels. Tapping the lost button checks the ID number field and builds a confirmation
 * MessageDialog. Its confirm listener calls submitLostCard, which sends the report through
 * CardHttpRequest. Success builds an instruction dialog whose dismissal finishes the activity.
 * Failure shows the server's error message as a toast.
 */
package com.eltavik.cardpass.page.cardpackage;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.CardBean;
import com.eltavik.cardpass.bean.newreadcard.CardCMDResponse;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

@Route(path = "/activity/lostcard")
public class LostCardActivity extends BaseActivity {

    /**
     * Filled by the generated injector from the "card" Intent extra; initViews and submitLostCard
     * dereference it without a null check.
     */
    @Autowired
    CardBean card;

    @BindView(R.id.card_no_tx)
    TextView card_no_tx;
    @BindView(R.id.name_tx)
    TextView name_tx;
    @BindView(R.id.tag_tx)
    TextView tag_tx;
    @BindView(R.id.id_edit)
    EditText id_edit;
    @BindView(R.id.lost_tx)
    TextView lost_tx;

    /**
     * Sends the trimmed ID number with the card's number, holder name and subtype. The loading
     * dialog is dismissed on both the success and the error path, so it is not left on screen.
     */
    private void submitLostCard() {
        showLoadingDialog();
        CardHttpRequest.getInstance().lostCard(id_edit.getText().toString().trim(),card.getCardno(),card.getTruename(),card.getCardsubtype()).subscribe(new HttpSubscriber<CardCMDResponse>() {

            @Override
            public void someThingWrong(ResponseErrorExcept except) {
                dismissLoadingDialog();
                showShortToast(except.errorMessage);
            }

            @Override
            public void onSuccess(CardCMDResponse data) {
                dismissLoadingDialog();
                MessageDialog messageDialog = new MessageDialog(LostCardActivity.this);
                messageDialog.setTitle("挂失成功");
                messageDialog.setContent("请您于四日后携带用户本人有效证件（身份证）前往星河卡营业网点或星河卡" +
                        "授权电信营业厅办理补卡及相关后续业务，如有疑问请拨打客服热线0000-1234567。" +
                        "感谢您对星河卡的支持与陪伴！");
                // Dismissing this result dialog is what ends the activity, so the screen closes
                // only after the message is closed.
                messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        activityHelper.setTitleText(getString(R.string.title_activity_lost_card));
    }

    @Override
    protected void initViews() {
        super.initViews();
        card_no_tx.setText(card.getCardno());
        name_tx.setText(card.getTruename());
        tag_tx.setText(card.getTag());
        lost_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptiness is tested on the raw text, so whitespace-only input passes here; e.g.
                // "   " trims to length 0 and is caught by the length check below.
                if(TextUtils.isEmpty(id_edit.getText().toString())){
                    showShortToast("请输入身份证号");
                    return;
                }

                // Only a lower bound on the trimmed length: 17 characters are rejected, but 18 or
                // 20 pass, and the characters themselves are not checked.
                if(id_edit.getText().toString().trim().length()<18){
                    showShortToast("请输入正确的身份证号");
                    return;
                }

                MessageDialog messageDialog = new MessageDialog(LostCardActivity.this);
                messageDialog.setTitle("挂失卡片");
                messageDialog.setContent("您确定挂失卡号为:"+card.getCardno()+"的卡片,挂失后您的卡片将无法正常使用");
                messageDialog.setConfirmText("确定挂失");
                // The report is sent only from this confirm callback, never directly from the
                // button click.
                messageDialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        //提交挂失
                        submitLostCard();
                    }
                });
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "卡片挂失";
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
    protected int getLayoutId() {
        return R.layout.activity_lost_card;
    }
}
