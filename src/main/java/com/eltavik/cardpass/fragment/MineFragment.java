/*
 * Profile screen. It shows login state, the user's mobile number, an auth-status label and a
 * points balance, and sends taps to other screens depending on login and auth state. initView
 * refreshes the displayed state and starts a points request. It runs on creation, on swipe refresh
 * and for many bus messages. Points requests are added to `disposables`, which is cleared in
 * onDestroyView.
 */
package com.eltavik.cardpass.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltavik.cardpass.MyApplication;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.pages.home.card.CardPackageActivity;
import com.eltavik.cardpass.pages.mine.about.AboutActivity;
import com.eltavik.cardpass.pages.mine.account.auth.AuthMainActivity;
import com.eltavik.cardpass.pages.mine.card.CardOrderMainActivity;
import com.eltavik.cardpass.pages.mine.diy.DIYMainActivity;
import com.eltavik.cardpass.pages.mine.report.ReportActivity;
import com.eltavik.cardpass.pages.mine.setting.MineSettingMainActivity;
import com.eltavik.cardpass.pages.mine.wallet.MineIntegralActivity;
import com.eltavik.cardpass.pages.mine.wallet.MineOrderActivity;
import com.eltavik.cardpass.pages.mine.wallet.MineWalletActivity;
import com.eltavik.cardpass.popup.SharePopUp;
import com.eltavik.cardpass.tools.ShareTools;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.user_info_lin)
    LinearLayout user_info_lin;

    @BindView(R.id.mine_setting)
    LinearLayout mine_setting;

    @BindView(R.id.mine_order)
    LinearLayout mine_order;

    @BindView(R.id.mine_diy)
    LinearLayout mine_diy;

    @BindView(R.id.mine_wallet)
    LinearLayout mine_wallet;

    @BindView(R.id.mine_share)
    LinearLayout mine_share;

    @BindView(R.id.about)
    LinearLayout about;

    @BindView(R.id.id_swipe_ly)
    SwipeRefreshLayout id_swipe_ly;

    View view;

    /**
     * Holds the points subscriptions. clear() is used rather than dispose(), so the container
     * still works when the view is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    @BindView(R.id.login_lin)
    LinearLayout login_lin;

    @BindView(R.id.user_name_lin)
    LinearLayout user_name_lin;

    @BindView(R.id.mine_integral)
    TextView mine_integral;

    @BindView(R.id.mine_card_manage)
    LinearLayout mine_card_manage;

    @BindView(R.id.mine_wallet_manage)
    LinearLayout mine_wallet_manage;

    @BindView(R.id.username)
    TextView username;

    @BindView(R.id.user_image)
    CircleImageView user_image;

    @BindView(R.id.check_permission)
    TextView check_permission;

    @BindView(R.id.mine_auth)
    LinearLayout mine_auth;



    @BindView(R.id.mine_jubao)
    LinearLayout mine_jubao;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, view);

        initView();
        // initView already starts a points request, so this call makes a second one when the view
        // is created.
        getUserIntergral();

        return view;
    }

    /**
     * When not logged in, shows the login row and sets points to "0". When logged in, shows the
     * mobile number as the user name. In both cases it sets the auth label and then fetches
     * points.
     */
    private void initView() {
        if (!MyApplication.isLogin()) {
            login_lin.setVisibility(View.VISIBLE);
            user_name_lin.setVisibility(View.GONE);
            mine_integral.setText("0");
        } else {
            login_lin.setVisibility(View.GONE);
            user_name_lin.setVisibility(View.VISIBLE);

            // Reads MyApplication.user, so when isLogin() is true the user and its inner user must
            // be present.
            username.setText(MyApplication.user.getUser().getMobile());
        }

        // The auth label is updated whether or not the user is logged in.
        check_permission.setText(MyApplication.getAuthString());

        getUserIntergral();

        id_swipe_ly.setOnRefreshListener(this);
        id_swipe_ly.setColorSchemeResources(R.color.app_color, R.color.type_red, R.color.mine_image_border_red);
    }

    /**
     * Runs on the io scheduler and delivers to the main thread. onNext shows the map's "Integral"
     * value as text: 120.0 shows as "120.0", and a missing key shows as "null" because
     * String.valueOf(Object) is chosen. onError and onComplete both stop the swipe spinner, so a
     * refresh ends on either result.
     */
    private void getUserIntergral() {
        disposables.add(HttpMethods.getInstance().getUserIntergral().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResourceSubscriber<Map<String, Double>>() {
            @Override
            public void onNext(Map<String, Double> stringDoubleMap) {
                mine_integral.setText("" + String.valueOf(stringDoubleMap.get("Integral")));
            }

            @Override
            public void onError(Throwable t) {
                id_swipe_ly.setRefreshing(false);
            }

            @Override
            public void onComplete() {
                id_swipe_ly.setRefreshing(false);
            }
        }));
    }

    /**
     * These views need login only. Without it they open the login screen. user_info_lin is bound
     * here but has no case, so tapping it while logged in does nothing.
     */
    @OnClick({R.id.user_info_lin,R.id.mine_setting,R.id.mine_share,R.id.check_permission,R.id.mine_auth})
    public void onClickIfLogin(View view){
        if (!MyApplication.isLogin())       startLoginActivity();
        else {
            switch (view.getId()){
                case R.id.mine_setting:
                    startActivity(new Intent(context,MineSettingMainActivity.class));
                    break;
                case R.id.mine_share:
                    new SharePopUp(getActivity(), new SharePopUp.ShareTo() {
                        @Override
                        public void share(String to) {
                            shareTo(to);
                        }
                    }).showPopupWindow(user_info_lin);

                    break;
                case R.id.mine_auth:
                    context.startActivity(new Intent(context, AuthMainActivity.class));
                    break;

                case R.id.check_permission:
                    // The return value of isAuthActivity is not used here.
                    MyApplication.isAuthActivity(context);
                    break;

            }
        }
    }

    /**
     * These views need login and also isAuthActivity(context) to return true. If it returns false,
     * no screen is opened from here.
     */
    @OnClick({R.id.mine_card_manage,R.id.mine_wallet_manage,R.id.mine_order,R.id.mine_wallet,R.id.mine_diy,R.id.mine_jubao,R.id.mine_card_package})
    public void onClickIsLoginAndIdenfiy(View view){
        if (!MyApplication.isLogin())       startLoginActivity();
        else {
            if (MyApplication.isAuthActivity(context)) {
                switch (view.getId()) {
                    case R.id.mine_card_manage:
                        startActivity(new Intent(context, CardOrderMainActivity.class));
                        break;
                    case R.id.mine_wallet_manage:
                        startActivity(new Intent(context, MineIntegralActivity.class));
                        break;
                    case R.id.mine_order:
                        startActivity(new Intent(context, MineOrderActivity.class));
                        break;
                    case R.id.mine_wallet:
                        startActivity(new Intent(context, MineWalletActivity.class));
                        break;
                    case R.id.mine_diy:
                        startActivity(new Intent(context, DIYMainActivity.class));
                        break;
                    case R.id.mine_jubao:
                        startActivity(new Intent(context, ReportActivity.class));
                        break;
                    case R.id.mine_card_package:
                        startActivity(new Intent(context, CardPackageActivity.class));
                        break;
                }
            }

        }
    }

    @OnClick(R.id.about)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.about:
                startActivity(new Intent(context,AboutActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Disposes the pending points requests before the bound views go away.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Messages that change login, card or identity state reload the view through initView.
     * "auth_no" calls isIdenFiySet instead, and any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusMessage message) {
        switch (message.getMessage()) {
            case "login_success":
            case "login_out":
            case "charge":
            case "addcard":
            case "delete_card":
            case "lost_card":
            case "idenfiy_success":
            case "inter_success":

            case "creat_diy":
            case "isidenfiycardvalid":
                initView();
                break;
            case "auth_no":
                MyApplication.isIdenFiySet(context);
                break;
            default:
                break;
        }
    }

    /**
     * Reloads the view, which starts a new points request whose completion or error stops the
     * spinner, and then calls isIdenFiySet.
     */
    @Override
    public void onRefresh() {
        initView();
        MyApplication.isIdenFiySet(context);
    }



    /**
     * "wx_timeline" passes false and "wx_session" passes true to shareToWx. Any other target does
     * nothing.
     */
    private void shareTo(String to){
        switch (to){
            case "wx_timeline":
                ShareTools.shareToWx(context,false);
                break;
            case "wx_session":
                ShareTools.shareToWx(context,true);
                break;

        }
    }
}
