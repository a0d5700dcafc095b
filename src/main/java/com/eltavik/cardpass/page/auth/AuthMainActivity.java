/*
 * Real-name centre with three verification cards, for status ids 2, 5 and 3. loadData fetches the
 * auth statuses and, for each matching entry, either applies that card's verified ConstraintSet
 * and fills in name and id number, or makes the card clickable to open its verification page.
 * initBinding builds the three ConstraintSets from separate layouts; these must exist before
 * loadData's results arrive, or applyTo would hit null. initBinding also requests settings group 2
 * and prepares a MessageDialog from entry 14 whose cancel closes the screen. A bus message with id
 * 3 reruns loadData, and a secondary message finishes the activity.
 */
package com.eltavik.cardpass.page.auth;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.AppSettingBean;
import com.eltavik.cardpass.bean.AuthBean;
import com.eltavik.cardpass.bean.AuthStatusBean;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.notype.HoTypeHttpRequest;
import com.eltavik.cardpass.http.http.zhiye.ZYHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

@Route(path = "/activity/auth")
public class AuthMainActivity extends BaseActivity {
    @BindView(R.id.hs_layout)
    ConstraintLayout hs_layout;
    @BindView(R.id.lan_layout)
    ConstraintLayout lan_layout;
    @BindView(R.id.union_layout)
    ConstraintLayout union_layout;

    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.useridnum)
    TextView useridnum;
    @BindView(R.id.lan_username)
    TextView lan_username;
    @BindView(R.id.lan_useridnum)
    TextView lan_useridnum;
    @BindView(R.id.lan_already_auth)
    TextView lan_already_auth;
    @BindView(R.id.union_username)
    TextView union_username;
    @BindView(R.id.union_useridnum)
    TextView union_useridnum;


    /**
     * Each set is cloned from its own layout in initBinding and holds the verified arrangement for
     * one card.
     */
    private ConstraintSet hsConstraints, lanConstraints, unionConstraints;

    @Override
    protected void initBinding() {
        super.initBinding();
        activityHelper.setTitleText(getString(R.string.home_menu_auth));
        activityHelper.setTitleTextColor(getResources().getColor(R.color.text_title));
        activityHelper.setRootBackgroundColor(getResources().getColor(R.color.white));
        activityHelper.build();

        hsConstraints = new ConstraintSet();
        hsConstraints.clone(this, R.layout.constraint_authordoptrue);
        lanConstraints = new ConstraintSet();
        lanConstraints.clone(this, R.layout.constraint_lanscxxpass);
        unionConstraints = new ConstraintSet();
        unionConstraints.clone(this, R.layout.constraint_authorsuccess);

        // The settings response is flattened into its list entries so each one passes through the
        // filter on its own.
        HoTypeHttpRequest.getInstance().getSettings(2).flatMap(new Function<AppSettingBean, org.reactivestreams.Publisher<AppSettingBean.ListBean>>() {
            @Override
            public org.reactivestreams.Publisher<AppSettingBean.ListBean> apply( AppSettingBean appSettingBean) {
                // An empty list emits nothing, so no entry reaches the subscriber; a null list
                // makes fromIterable fail and errors the stream.
                return Flowable.fromIterable(appSettingBean.getList());
            }
        }).filter(new Predicate<AppSettingBean.ListBean>() {
            @Override
            public boolean test( AppSettingBean.ListBean listBean) {
                // Keeps only entries whose id is 14; every matching entry is passed on.
                return listBean.getId()==14;
            }
        }).subscribe(new HttpSubscriber<AppSettingBean.ListBean>() {
            @Override
            public void onSuccess(AppSettingBean.ListBean appSettingBean) {
                // Title and body come from the matching setting entry, and cancelling finishes
                // this activity.
                MessageDialog dialog = new MessageDialog(AuthMainActivity.this);
                dialog.setTitle(appSettingBean.getName_text());
                dialog.setContent(appSettingBean.getContent_text());
                dialog.setConfirmText("我已知晓");
                dialog.setCancelText("取消");
                dialog.setOnCancelListener(new MessageDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        finish();
                    }
                });
            }

            @Override
            public void someThingWrong(ResponseErrorExcept errorException) {
                showShortToast(errorException.errorMessage);
            }
        });
    }


    @Override
    protected void loadData() {
        super.loadData();
        ZYHttpRequest.getInstance().getAuthStatus().subscribe(new HttpSubscriber<AuthBean>() {
            @Override
            public void onSuccess(AuthBean authBean) {
                // Entries whose id is not 2, 5 or 3 fall through the switch untouched; a null
                // auth_list would throw when iteration starts.
                for (AuthStatusBean authStatusBean : authBean.auth_list) {
                    switch (authStatusBean.getId()) {
                        case 2://一卡通
                            if (authStatusBean.isIs_pass()) {
                                // applyTo rearranges hs_layout's children to the verified layout;
                                // the unverified branch reapplies nothing, so it only changes the
                                // click handling.
                                hsConstraints.applyTo(hs_layout);
                                username.setText(authStatusBean.getName_text());
                                useridnum.setText(authStatusBean.getId_num());
                                // Removing the listener stops a verified card from opening the
                                // verification page again.
                                hs_layout.setOnClickListener(null);
                            } else {
                                // An unverified card opens the one-card pass verification page
                                // when tapped.
                                hs_layout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        AppRouter.openHsAuth();
                                    }
                                });
                            }
                            break;
                        case 5:
                            if (authStatusBean.isIs_pass()) {
                                lanConstraints.applyTo(lan_layout);
                                lan_username.setText(authStatusBean.getName_text());
                                lan_useridnum.setText(authStatusBean.getId_num());
                                // Only this card fills an extra auth_text line.
                                lan_already_auth.setText(authStatusBean.getAuth_text());
                                lan_layout.setOnClickListener(null);
                            } else {
                                lan_layout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        AppRouter.openLanAuth();
                                    }
                                });
                            }
                            break;
                        case 3:
                            if (authStatusBean.isIs_pass()) {
                                unionConstraints.applyTo(union_layout);
                                union_username.setText(authStatusBean.getName_text());
                                union_useridnum.setText(authStatusBean.getId_num());
                                // Same pattern as the other two cards: verified cards get no click
                                // listener.
                                union_layout.setOnClickListener(null);
                            } else {
                                union_layout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        AppRouter.openUnionAuth();
                                    }
                                });
                            }
                            break;
                    }
                }
            }

            @Override
            public void someThingWrong(ResponseErrorExcept errorException) {
                showShortToast(errorException.errorMessage);
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "实名中心";
    }

    @Override
    protected boolean needLogin() {
        return false;
    }

    @Override
    protected boolean needNetwork() {
        return true;
    }

    @Override
    protected void onBusMessage(BusMessage message) {
        super.onBusMessage(message);
        // Only id 3 triggers a refresh; any other message is handled by the superclass alone.
        if (message.id == 3) {
            loadData();
        }
    }


    @Override
    protected void onSecondaryMessage() {
        super.onSecondaryMessage();
        // Closes the screen after the superclass has handled the message.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_main;
    }

}
