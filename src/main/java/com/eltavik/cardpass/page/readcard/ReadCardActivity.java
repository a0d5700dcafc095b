/*
 * Reads a tapped card on the entry screen and routes to one of two detail screens once the card
 * passes two server checks. onCardRead calls readCard, which shows a loading dialog and stores the
 * card it read. checkException then asks the server whether the card has an exception, and only
 * when it has none does queryChargeOrder look for unwritten charge orders. With no unwritten
 * order, the activity opens the detail screen chosen by dianziReadCard and finishes. An exception
 * or an unwritten order instead leads to a dialog offering to write the card. Each callback
 * dismisses the loading dialog except those that move on to the next check.
 */
package com.eltavik.cardpass.page.readcard;

import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.CardChargeOrderBean;
import com.eltavik.cardpass.bean.newreadcard.CardBean;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.helper.ImageLoader2;
import com.eltavik.cardpass.helper.nfc.order.CardOrderApi;
import com.eltavik.cardpass.helper.nfc.order.ChargeOrderCallback;
import com.eltavik.cardpass.http.http.card.CardCommonRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

//新版读卡首页：读卡并检查订单后跳转到对应的卡片详情
@Route(path = "/activity/newreadcard")
public class ReadCardActivity extends BaseReadCardActivity {

    /**
     * Set by the ARouter injector from the "isDianziReadCard" extra and false when that extra is
     * absent. It chooses both the screen title and which detail screen is opened.
     */
    @Autowired
    boolean dianziReadCard;
    @BindView(R.id.gif_image)
    ImageView gif_image;

    /**
     * The card from the last successful read. checkException and queryChargeOrder dereference it,
     * so they may only run after onCardReadFinish has set it.
     */
    CardBean cardBean;

    private void readCard(final String d) {
        showLoadingDialog();
        CardCommonRequest.readCard(d, cardHelper, cardReader, new CardCommonRequest.ReadCard() {
            @Override
            public void onCardReadFinish(CardBean cardBean) {
                ReadCardActivity.this.cardBean = cardBean;
                checkException();
            }

            @Override
            public void onCardReadError(ResponseErrorExcept e) {
                dismissLoadingDialog();
                showShortToast(e.errorMessage);
                // Clears the outer field, because this callback receives no card. A failed read
                // therefore leaves no earlier card behind.
                cardBean = null;
            }
        });
    }

    private void checkException() {
        CardCommonRequest.checkCardException(cardBean.getCardCSN(), cardBean.getCardNo(), new CardCommonRequest.CheckException() {
            @Override
            public void checkError(ResponseErrorExcept except) {
                dismissLoadingDialog();
                showShortToast(except.errorMessage);
            }

            @Override
            public void hasException() {
                dismissLoadingDialog();
                showUnwrittenOrderDialog();
            }

            @Override
            public void noException() {
                // The loading dialog stays up across this second request and is dismissed in each
                // queryChargeOrder branch.
                queryChargeOrder();
            }
        });

    }

    private void queryChargeOrder() {
        CardOrderApi.queryChargeOrder(cardBean.getCardNo(), new ChargeOrderCallback() {
            @Override
            public void onNoUnwrittenOrder() {
                dismissLoadingDialog();
                if (dianziReadCard) {
                    AppRouter.openNewReadDianziCardDetail(cardBean);
                } else {
                    AppRouter.openNewReadMonthCardDetail(cardBean);
                }
                // Closes this reader screen after routing, so the detail screen takes its place.
                finish();
            }

            @Override
            public void onHasUnwrittenOrder(CardChargeOrderBean orderBean) {
                dismissLoadingDialog();
                showUnwrittenOrderDialog();
            }

            @Override
            public void onError(ResponseErrorExcept except) {
                dismissLoadingDialog();
                showShortToast(except.errorMessage);
            }
        });
    }

    /**
     * Builds the prompt used by both the exception branch and the unwritten-order branch.
     * Confirming opens the write-card screen and also finishes this one.
     */
    private void showUnwrittenOrderDialog() {
        final MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTitle("提示");
        messageDialog.setContent("当前卡片有未写卡订单，无法创建新订单\n是否现在写卡？");
        messageDialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                AppRouter.openNewWriteCard();
                finish();
            }
        });
    }

    /**
     * Reader errors are ignored here; only a successful read drives the flow.
     */
    @Override
    protected void onReadError(Exception e) {

    }

    @Override
    protected void onCardRead(String d) {
        readCard(d);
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
        return "新版读卡首页";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_read_card;
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        // The title follows dianziReadCard, so this relies on the flag already being injected.
        activityHelper.setTitleText(getString(dianziReadCard ? R.string.dianzi_read_card : R.string.month_card_read));
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Loads the NFC prompt animation into gif_image, which super.initViews is expected to have
        // bound.
        ImageLoader2.load(this, R.drawable.nfc_gif, gif_image);
    }
}
