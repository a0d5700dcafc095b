/*
 * Entry page for card charging, with three options. The dianzi and yuepiao options require NFC and
 * open the read-card page, while kongzhong opens the no-card charge page without any NFC check.
 * When NFC is off, the two NFC options are greyed and tapping them shows an explanation instead. A
 * card code delivered through the base class's onCardRead is read by CardCommonRequest.readCard. A
 * card whose YPCardIsUsed is "01" gets an action dialog, and any other card opens
 * openNewReadDianziCardDetail.
 */
package com.eltavik.cardpass.page.readcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.newreadcard.CardBean;
import com.eltavik.cardpass.dialog.CardActionDialog;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.http.http.card.CardCommonRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

@Route(path = "/activity/choosereadcard")
public class ChooseCardActivity extends BaseReadCardActivity {

    @BindView(R.id.dianzi_image)
    ImageView dianzi_image;
    @BindView(R.id.yuepiao_image)
    ImageView yuepiao_image;
    @BindView(R.id.kongzhong_image)
    ImageView kongzhong_image;

    @BindView(R.id.dianzi_charge)
    TextView dianzi_charge;
    @BindView(R.id.yuepiao_charge)
    TextView yuepiao_charge;
    @BindView(R.id.kongzhong_charge)
    TextView kongzhong_charge;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_choose_card;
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
        return "新版拍卡首页";
    }

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
        activityHelper.setTitleText(getString(R.string.title_work_dianzicard_charge));
        activityHelper.setRootBackgroundColor(getResources().getColor(R.color.color_page_background));
    }

    @OnClick({R.id.dianzi_layout, R.id.yuepiao_layout, R.id.kongzhong_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dianzi_layout:
                if (!checkNfcAvailable())
                    return;
                // The boolean passed to openNewReadCard is the only difference between the dianzi
                // and yuepiao paths.
                AppRouter.openNewReadCard(true);
                break;
            case R.id.yuepiao_layout:
                if (!checkNfcAvailable())
                    return;
                AppRouter.openNewReadCard(false);
                break;
            case R.id.kongzhong_layout:
                // This passes an empty argument and skips the NFC check.
                AppRouter.openNoCardCharge("");
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // nfcEnabled comes from the base class. Only the two NFC options are greyed, so kongzhong
        // still looks available.
        if (!nfcEnabled) {
            dianzi_image.setColorFilter(getResources().getColor(R.color.color_dark_grey));
            yuepiao_image.setColorFilter(getResources().getColor(R.color.color_dark_grey));
            dianzi_charge.setBackgroundResource(R.drawable.btn_grey_bg_drawable);
            yuepiao_charge.setBackgroundResource(R.drawable.btn_grey_bg_drawable);
        }
    }

    // 检查NFC功能是否可用
    private boolean checkNfcAvailable() {
        // The dialog is only a notice. The caller acts on the returned nfcEnabled value.
        if (!nfcEnabled) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setTitle("不支持此功能");
            dialog.setContent("您的手机不支持NFC读卡，无法使用此功能，您可使用空中充值");
            dialog.setConfirmText("我知道了");
            dialog.setCancelText("关闭");
        }
        return nfcEnabled;
    }

    @Override
    protected void onReadError(Exception ex) {

    }

    @Override
    protected void onCardRead(String cardCode) {
        readCard(cardCode);
    }

    private void readCard(String cardCode) {
        showLoadingDialog();
        // Uses the base class's card helper and its shared static reader, and both callbacks
        // dismiss the loading dialog.
        CardCommonRequest.readCard(cardCode, cardHelper, BaseReadCardActivity.cardReader, new CardCommonRequest.ReadCard() {
            @Override
            public void onCardReadError(ResponseErrorExcept errorExcept) {
                showShortToast(errorExcept.errorMessage);
                dismissLoadingDialog();
            }

            @Override
            public void onCardReadFinish(CardBean cardBean) {
                dismissLoadingDialog();
                // Only "01" leads to the action dialog, and any other value opens the detail page.
                if (cardBean.getYPCardIsUsed().equals("01")) {
                    new CardActionDialog(ChooseCardActivity.this, cardBean);
                } else
                    AppRouter.openNewReadDianziCardDetail(cardBean);
            }
        });

    }

}
