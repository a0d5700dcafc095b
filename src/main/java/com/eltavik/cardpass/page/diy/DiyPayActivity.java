/*
 * Screen where a logged-in user pays for a DIY card with either points or account balance.
 * loadData fetches both balances into userIntegral and userMoney, and initViews shows the per-card
 * costs from diySetting and makes the two radio buttons exclusive. The confirm button routes to
 * the money or points path, which checks the fetched balance and then asks for the pay password.
 * After the password is entered, uploadImages sends the front and back images one after the other
 * and stores their returned urls. createOrder then submits the order with those urls, the routed
 * receiver data and the payment choice.
 */
package com.eltavik.cardpass.page.diy;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.DiySettingBean;
import com.eltavik.cardpass.bean.ImageFile;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.helper.ActivityViewHelper;
import com.eltavik.cardpass.helper.BusMessagePoster;
import com.eltavik.cardpass.helper.PayPasswordHelper;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.http.zhiye.ZYHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import io.reactivex.functions.Function;
import org.reactivestreams.Publisher;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * diy支付页面
 */
@Route(path = "/activity/diypay")
public class DiyPayActivity extends BaseActivity {

    @Override
    protected String getTitleText() {
        // Fixed title text; initBinding separately sets the title from R.string.title_diy.
        return "DIY\u652f\u4ed8";
    }

    /**
     * The radio and text fields below are filled by DiyPayActivity_ViewBinding and are null again
     * after unbind.
     */
    @BindView(R.id.jifen_radio)
    RadioButton jifen_radio;
    @BindView(R.id.money_radio)
    RadioButton money_radio;

    @BindView(R.id.jifen_cost_tx)
    TextView jifen_cost_tx;
    @BindView(R.id.user_jifen_tx)
    TextView user_jifen_tx;


    @BindView(R.id.money_cost_tx)
    TextView money_cost_tx;
    @BindView(R.id.user_money_tx)
    TextView user_money_tx;

    @Autowired(name = "receiver_phone_number")
    String receiverPhoneNumber;

    @Autowired(name = "area_number")
    int areaNumber;

    @Autowired(name = "area_text")
    String areaText;

    @Autowired(name = "receiver_name_text")
    String receiverNameText;

    /**
     * Both images need a local file (getFile) before uploadImages runs; their url is overwritten
     * by the upload.
     */
    @Autowired(name = "right_side_img")
    ImageFile rightSideImg;

    @Autowired(name = "wrong_side_img")
    ImageFile wrongSideImg;

    /**
     * Must be non-null, since initViews and both confirm handlers dereference it without a check.
     */
    @Autowired
    DiySettingBean diySetting;


    /**
     * -1 marks a balance that has not been fetched successfully; the confirm handlers treat any
     * negative value as unknown and refetch.
     */
    private double userMoney = -1;
    private double userIntegral = -1;


    @Override
    protected boolean needNetwork() {
        return true;
    }

    @Override
    protected boolean needLogin() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.page_diy_pay;
    }

    @Override
    protected void loadData() {
        super.loadData();

        // The two requests run independently with no order between them. On failure the handlers
        // do nothing, so the field keeps its earlier value (initially -1) and the label is
        // unchanged.
        HSHttpRequest.getInstance().getUserIntegral().subscribe(new HttpSubscriber<Double>() {
            @Override
            public void onSuccess(Double o) {
                userIntegral = o;
                // The label shows the Double as Java prints it, e.g. 12 arrives as "12.0".
                user_jifen_tx.setText("\u8d26\u6237\u5269\u4f59\u79ef\u5206 : " + o);
            }

            @Override
            public void someThingWrong(ResponseErrorExcept responseErrorExcept) {
            }
        });

        HSHttpRequest.getInstance().getUserMoney().subscribe(new HttpSubscriber<Double>() {
            @Override
            public void onSuccess(Double o) {
                userMoney=o;
                user_money_tx.setText("\u8d26\u6237\u4f59\u989d : " + o);
            }

            @Override
            public void someThingWrong(ResponseErrorExcept responseErrorExcept) {

            }
        });
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        final ActivityViewHelper activityViewHelper = activityHelper;
        activityViewHelper.setTitleText(getString(R.string.title_diy));
        activityViewHelper.setRootBackgroundColor(getResources().getColor(R.color.userCenterBackground));
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The cost values are concatenated as text here. The confirm handlers parse the same
        // strings with Double.parseDouble, so they must hold numeric text.
        jifen_cost_tx.setText("\u5355\u5f20\u5361\u7247" + diySetting.getPoints_number() + "\u79ef\u5206");
        money_cost_tx.setText("\u5355\u5f20\u5361\u7247" + diySetting.getPrice_number()+"\u5143");

        // Checking one radio unchecks the other. That programmatic uncheck fires the other
        // listener with isChecked false, which does nothing, so the listeners do not loop.
        jifen_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 这个函数检测选中状态的变化
                if (isChecked) {
                    money_radio.setChecked(false);
                }
            }
        });

        money_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 这个函数检测选中状态的变化
                if (isChecked) {
                    jifen_radio.setChecked(false);
                }
            }
        });

        findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than money checked, including neither radio checked, takes the
                // points path.
                if (money_radio.isChecked()) {
                    confirmMoneyPayment();
                } else {
                    confirmIntegralPayment();
                }
            }
        });
    }

    @Override
    protected void onBusMessage(BusMessage busMessage) {
        super.onBusMessage(busMessage);
        // A bus message with id 4 refetches both balances.
        if(busMessage.id==4){
            loadData();
        }
    }

    /**
     * 验证支付密码
     */
    private void verifyPassword() {
        // Only an entered password moves on to the upload. A check error just shows its message
        // and leaves the screen as it is.
        new PayPasswordHelper().verifyPayPassword(this, "\u8d2d\u4e70DIY\u5361\u7247", new PayPasswordHelper.PayPasswordInputCallback() {
            @Override
            public void onPasswordEntered(String password) {
                uploadImages(password);
            }

            @Override
            public void checkError(ResponseErrorExcept e) {
                showShortToast(e.errorMessage);
            }
        });
    }

    /**
     * 创建订单
     */
    private void createOrder(String password) {
        // Updates the loading dialog that uploadImages opened, so one dialog covers both upload
        // and order creation.
        setLoadingMessage("\u751f\u6210\u8ba2\u5355\u4e2d...");
        // The payment type is passed as money_radio.isChecked(), read when the request is built.
        // Both image urls must already have been set by uploadImages.
        ZYHttpRequest.getInstance().creatDiyOrder(
                rightSideImg.getUrl(),
                wrongSideImg.getUrl(),
                receiverPhoneNumber,
                areaNumber, areaText,
                money_radio.isChecked(),
                receiverNameText, password).subscribe(new HttpSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                // The radio is read again at response time. A bus message is posted only for a
                // money order.
                if (money_radio.isChecked()) {
                    BusMessagePoster.postMessage4();
                }

                MessageDialog messageDialog = new MessageDialog(DiyPayActivity.this);
                messageDialog.setTitle("\u63d0\u4ea4\u6210\u529f");
                messageDialog.setContent("DIY\u5361\u7247\u7533\u8bf7\u6210\u529f\uff0c\u7ba1\u7406\u5458\u5c06\u4f1a24\u5c0f\u65f6\u5185\u8fdb\u884c\u5ba1\u6838\uff0c\u5ba1\u6838\u7ed3\u679c\u5c06\u4f1a\u5df2\u6d88\u606f\u5f62\u5f0f\u7ed9\u60a8\u901a\u77e5\uff0c\u60a8\u4e5f\u53ef\u901a\u8fc7\u67e5\u770b\u5361\u7247\u7533\u8bf7\u8fdb\u5ea6\u4e86\u89e3\u8be6\u60c5");
                // Dismissing the success dialog returns RESULT_OK to the caller and closes this
                // screen.
                messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }

            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                dismissLoadingDialog();
                showShortToast(e.errorMessage);
            }
        });
    }


    /**
     * 确认用积分支付
     */
    private void confirmIntegralPayment() {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTitle("\u7533\u8bf7\u5361\u7247");
        messageDialog.setContent("\u60a8\u5c06\u652f\u4ed8"+diySetting.getPoints_number()+"\u79ef\u5206\uff0c\u662f\u5426\u7533\u8bf7\uff1f");
        messageDialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // A negative value means the points were never loaded, so the user is told to
                // retry and a refetch starts.
                if (userIntegral < 0) {
                    showShortToast("\u83b7\u53d6\u79ef\u5206\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                    loadData();
                    return;
                }

                // Example: userIntegral 50 and points "80" gives 50 < 80, so the flow stops at the
                // insufficient-points dialog and never reaches verifyPassword.
                if (userIntegral < Double.parseDouble(diySetting.getPoints_number())) {
                    MessageDialog messageDialog = new MessageDialog(DiyPayActivity.this);
                    messageDialog.setTitle("\u79ef\u5206\u4e0d\u8db3");
                    messageDialog.setContent("\u5f53\u524d\u79ef\u5206\u4e0d\u8db3\uff0c\u8bf7\u786e\u4fdd\u8d26\u6237\u6709\u8db3\u591f\u7684\u79ef\u5206\u6216\u9009\u62e9\u4f59\u989d\u8d2d\u4e70");
                    return;
                }

                verifyPassword();
            }
        });
    }

    /**
     * 确认用金额支付
     */
    private void confirmMoneyPayment() {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTitle("\u7533\u8bf7\u5361\u7247");
        messageDialog.setContent("\u60a8\u7684\u4f59\u989d\u5c06\u6263\u9664" + diySetting.getPrice_number() + "\u5143\uff0c\u662f\u5426\u7533\u8bf7\uff1f");
        messageDialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // A negative balance means it was never loaded, so the user is told to retry and a
                // refetch starts.
                if (userMoney < 0) {
                    showShortToast("\u83b7\u53d6\u8d26\u6237\u4f59\u989d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                    loadData();
                    return;
                }

                // 检查余额是否不足
                if (userMoney < Double.parseDouble(diySetting.getPrice_number())) {
                    charge();
                } else {
                    verifyPassword();
                }
            }
        });
    }

    /**
     * 账号充值
     */
    private void charge() {
        MessageDialog messageDialog = new MessageDialog(DiyPayActivity.this);
        messageDialog.setTitle("\u8bf7\u5145\u503c");
        messageDialog.setContent("\u60a8\u7684\u4f59\u989d\u4e0d\u8db3\uff0c\u662f\u5426\u524d\u5f80\u5145\u503c");
        messageDialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Only opens the recharge screen. The balance here is refreshed only through
                // loadData, e.g. on bus message id 4.
                AppRouter.openCharge();
            }
        });
    }


    /**
     * 依次上传正反两面图片，成功后创建订单
     */
    private void uploadImages(String payPassword) {
        // The loading dialog stays open through createOrder and is dismissed by its result
        // handlers or by this chain's error handler.
        showLoadingDialogWithMessage(true, "\u4e0a\u4f20\u56fe\u7247\u4e2d...");
        // 用于上传的图片
        List<ImageFile> needUploadImages = new ArrayList<>();

        // Type and file name are set on each image before getPostFileData is called with it.
        rightSideImg.setImage_type("diy-img");
        rightSideImg.setImage_name(rightSideImg.getFile().getName());
        wrongSideImg.setImage_type("diy-img");
        wrongSideImg.setImage_name(wrongSideImg.getFile().getName());

        needUploadImages.add(rightSideImg);
        needUploadImages.add(wrongSideImg);

        // The steps run strictly in sequence: get upload data for the front image, record its
        // image_url, post its file, then do the same for the back image. Only the first map of
        // each returned list is used, and an empty list throws inside the function and fails the
        // chain. Any failing step skips the rest and goes to someThingWrong, so createOrder is
        // never called.
        ZYHttpRequest.getInstance().getPostFileData(rightSideImg).flatMap(new Function<List<LinkedHashMap<String, String>>, Publisher<Response<String>>>() {
            @Override
            public Publisher<Response<String>> apply(List<LinkedHashMap<String, String>> images) {
                rightSideImg.setUrl(images.get(0).get("image_url"));
                return ZYHttpRequest.getInstance().postFile(images.get(0), rightSideImg.getFile());
            }
        }).flatMap(new Function<Response<String>, Publisher<List<LinkedHashMap<String, String>>>>() {
            @Override
            public Publisher<List<LinkedHashMap<String, String>>> apply(Response<String> responseBodyResponse) {
                // The first post's response body is ignored; the chain only needs it to have
                // succeeded.
                return ZYHttpRequest.getInstance().getPostFileData(wrongSideImg);
            }
        }).flatMap(new Function<List<LinkedHashMap<String, String>>, Publisher<Response<String>>>() {
            @Override
            public Publisher<Response<String>> apply(List<LinkedHashMap<String, String>> images) {
                wrongSideImg.setUrl(images.get(0).get("image_url"));
                return ZYHttpRequest.getInstance().postFile(images.get(0), wrongSideImg.getFile());
            }
        }).subscribe(new HttpSubscriber<Response<String>>() {
            @Override
            public void onSuccess(Response<String> stringResponse) {
                // Both urls are set by now, which createOrder relies on.
                createOrder(payPassword);
            }

            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                // The order is not created. The toast shows the error and the dialog is closed, so
                // the user can confirm again.
                showShortToast(e.errorMessage);
                dismissLoadingDialog();
            }
        });
    }
}
