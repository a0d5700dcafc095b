/*
 * Shows the user's own card application record and offers a phone-dial shortcut. loadData requests
 * the user's application orders, decodes them as a list, and fills the name, ID number, phone,
 * card type and validity views from the first entry. The class returns false for both needLogin
 * and needNetwork. The dial row opens the system dialer with a fixed number.
 */
package com.eltavik.cardpass.page.culture;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.CultureApplyOrderBean;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.culture.CultureHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;
import com.eltavik.cardpass.http.result.culture.CultureResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请领卡信息
 */
@Route(path = "/activity/culturecardapplyinfo")
public class ApplyInfoActivity extends BaseActivity {


    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.id_num)
    TextView id_num;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.card_type)
    TextView card_type;
    @BindView(R.id.valid)
    TextView valid;
    @BindView(R.id.call_phone_lin)
    LinearLayout call_phone_lin;


    @Override
    protected boolean needLogin() {
        return false;
    }


    @Override
    protected boolean needNetwork() {
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_info;
    }


    /**
     * Holds the first order from the last successful load, and stays null until one arrives.
     */
    CultureApplyOrderBean applyOrder;

    @Override
    protected void initBinding() {
        super.initBinding();
        activityHelper.setTitleText(getString(R.string.activity_title_culture_apply_info));
        activityHelper.setRootBackgroundColor(getResources().getColor(R.color.white_text));
    }

    @Override
    protected void loadData() {
        super.loadData();

        CultureHttpRequest.getInstance().checkHasCultureApplyOrder().subscribe(new HttpSubscriber<CultureResult>() {
            @Override
            public void someThingWrong(ResponseErrorExcept error) {
                showShortToast(error.errorMessage);
            }

            @Override
            public void onSuccess(CultureResult transResult) {
                // The views are filled only when errorId is "0". Other codes leave the page blank
                // with no message, and only transport errors show a toast.
                if (transResult.getErrorId().equals("0")) {
                    List<CultureApplyOrderBean> orderBeans = new ArrayList<>();

                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds CultureApplyOrderBean objects instead of plain maps.
                    Type type = new TypeToken<List<CultureApplyOrderBean>>() {
                    }.getType();
                    orderBeans = new Gson().fromJson(transResult.getData(), type);

                    // A null or empty list leaves every field as laid out. When there are several
                    // orders, only the first is shown.
                    if (orderBeans != null && orderBeans.size() > 0) {
                        applyOrder = orderBeans.get(0);

                        name.setText(applyOrder.getName());
                        id_num.setText(applyOrder.getIdNo());
                        phone.setText(applyOrder.getTelphone());
                        // An accType of "1" shows 实体卡, and any other value, including "2", shows
                        // 虚拟卡.
                        card_type.setText(applyOrder.getAccType().equals("1") ? "实体卡" : "虚拟卡");
                        valid.setText(applyOrder.getValid());
                    }
                }

            }
        });
    }


    @Override
    protected String getTitleText() {
        return "我的申请";
    }


    @Override
    protected void initViews() {
        super.initViews();
        call_phone_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in, so the call is not
                // placed and the CALL_PHONE permission is not needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "01000000000"));
                startActivity(intent);

            }
        });
    }
}
