/*
 * Drives the account tab by showing or hiding the balance, phone, verification and bank-entry
 * views according to whether UserSession reports a login, and by fetching user info, balance and
 * bank-account state from three HTTP clients. updateViews sets the static state and wires
 * pull-to-refresh and the WeChat API; onLoadData starts the requests, and their callbacks update
 * views as results arrive. Bus messages re-run parts of this by id, and an AuthBean body toggles
 * the verification badges. Taps on bound views all reach onClick, which routes to AppRouter
 * screens or sends a share request to WeChat.
 */
package com.eltavik.cardpass.page.tab;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseLazyFragment;
import com.eltavik.cardpass.bean.AuthBean;
import com.eltavik.cardpass.bean.AuthStatusBean;
import com.eltavik.cardpass.bean.BankAccountBean;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.UserInfoBean;
import com.eltavik.cardpass.bean.newreadcard.CardCMDResponse;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.http.zhiye.ZYHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

/**
 * Lazy-loading tab fragment whose view fields are filled by MineFragment_ViewBinding from
 * R.layout.fragment_mine and nulled again by its unbind, so they are usable only between those two
 * points.
 */
public class MineFragment extends BaseLazyFragment {
    @BindView(R.id.auth_lin)
    LinearLayout auth_lin;
    @BindView(R.id.text_yuan)
    TextView text_yuan;
    @BindView(R.id.yue_tx)
    TextView yue_tx;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.user_image)
    ImageView user_image;
    @BindView(R.id.hs_auth_img)
    ImageView hs_auth_img;
    @BindView(R.id.union_auth_img)
    ImageView union_auth_img;
    @BindView(R.id.money_num)
    TextView money_num;
    @BindView(R.id.need_login)
    TextView need_login;
    @BindView(R.id.tocharge)
    TextView tocharge;

    @BindView(R.id.lan_auth_img)
    ImageView lan_auth_img;

    @BindView(R.id.photo_auth_img)
    ImageView photo_auth_img;

    @BindView(R.id.bank_view)
    View bank_view;

    @BindView(R.id.open_china_bank_tx)
    TextView open_china_bank_tx;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Rebuilt on every updateViews call; the share case in onClick depends on updateViews having
     * run first, which onResumeView makes sure of.
     */
    private IWXAPI wxApi;

    /**
     * The bank entry is shown only when the request succeeds and hidden on any failure. onLoadData
     * and bus message 16 call this.
     */
    private void loadBankAccount() {
        CardHttpRequest.getInstance().getChinaBankAccount()
                .subscribe(new HttpSubscriber<CardCMDResponse<BankAccountBean>>() {
                    @Override
                    public void someThingWrong(ResponseErrorExcept e) {
                        bank_view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(CardCMDResponse<BankAccountBean> bankAccountBeanCardCMDResponse) {
                        // Shown on any successful reply, before the account list is even looked
                        // at.
                        bank_view.setVisibility(View.VISIBLE);
                        // A total above zero means at least one account exists, so the label reads
                        // as opened; otherwise it invites opening one and a tap goes to the
                        // create-account screen.
                        if (bankAccountBeanCardCMDResponse.getData().getTotal() > 0) {
                            open_china_bank_tx.setText("已开通");
                            // Walks the accounts until the first with type 2; the return ends the
                            // callback there, so at most one listener is attached. If no account
                            // has type 2, the label still changes but no new click listener is
                            // set.
                            for (BankAccountBean bankAccountBean : bankAccountBeanCardCMDResponse.getData().getData()) {
                                if (bankAccountBean.getZhaccountType() == 2) {
                                    bank_view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            AppRouter.openChinaBankAccount();
                                        }
                                    });
                                    return;
                                }
                            }
                        } else {
                            open_china_bank_tx.setText("立即开通");
                            bank_view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    AppRouter.openChinaBankCreateAccount();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Sends two independent requests; only the user-info reply is used, stored through
     * UserSession.updateUserInfo, and a failed request leaves the stored info as it was.
     */
    private void loadUserInfo() {
        HSHttpRequest.getInstance().getUserInfo()
                .subscribe(new HttpSubscriber<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        UserSession.updateUserInfo(userInfoBean);
                    }

                    @Override
                    public void someThingWrong(ResponseErrorExcept e) {

                    }
                });
        ZYHttpRequest.getInstance().getAuthStatus()
                .subscribe(new HttpSubscriber<AuthBean>() {
                    @Override
                    public void onSuccess(AuthBean auth) {
                    }

                    @Override
                    public void someThingWrong(ResponseErrorExcept e) {
                    }
                });
    }

    /**
     * The only request whose callbacks end a pull-to-refresh, so when logged in the refresh
     * spinner waits on the balance reply.
     */
    private void loadUserMoney() {
        HSHttpRequest.getInstance().getUserMoney()
                .subscribe(new HttpSubscriber<Double>() {
                    @Override
                    public void onSuccess(Double aDouble) {
                        text_yuan.setVisibility(View.VISIBLE);
                        yue_tx.setVisibility(View.VISIBLE);
                        money_num.setVisibility(View.VISIBLE);
                        // Concatenation turns the Double into text with Java's default formatting,
                        // e.g. 12.5 shows "12.5" and 10 shows "10.0".
                        money_num.setText("" + aDouble);
                        // Both outcomes call finishRefresh() on refreshLayout.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void someThingWrong(ResponseErrorExcept e) {
                        // INVISIBLE rather than GONE keeps the space reserved, so the layout does
                        // not shift when the balance fails to load.
                        text_yuan.setVisibility(View.INVISIBLE);
                        yue_tx.setVisibility(View.INVISIBLE);
                        money_num.setVisibility(View.INVISIBLE);
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Requests go out only with a login, so logged-out users trigger no network calls; each of the
     * three handles its own result without waiting on the others.
     */
    @Override
    protected void onLoadData() {
        super.onLoadData();

        if (UserSession.isLoggedIn()) {
            loadUserInfo();
            loadUserMoney();
            loadBankAccount();
        }
    }

    /**
     * Resets every login-dependent view from UserSession.isLoggedIn. It runs on each resume and on
     * bus message 1, so it must be repeatable: it re-sets listeners and rebuilds wxApi each time.
     */
    @Override
    protected void updateViews() {
        super.updateViews();

        boolean loggedIn = UserSession.isLoggedIn();

        // Logged-in users see the charge label, logged-out users the due-money label.
        tocharge.setText(getString(loggedIn ? R.string.charge_text : R.string.due_money_text));
        text_yuan.setVisibility(loggedIn ? View.VISIBLE : View.INVISIBLE);
        yue_tx.setVisibility(loggedIn ? View.VISIBLE : View.INVISIBLE);
        money_num.setVisibility(loggedIn ? View.VISIBLE : View.INVISIBLE);
        user_image.setVisibility(loggedIn ? View.VISIBLE : View.INVISIBLE);
        user_image.setOnClickListener(v -> AppRouter.openAccountSafe()); // 账户安全
        phone.setVisibility(loggedIn ? View.VISIBLE : View.INVISIBLE);
        phone.setText(UserSession.getMobile());
        // GONE removes the verification row from the layout entirely, unlike the INVISIBLE views
        // above it.
        auth_lin.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        lan_auth_img.setColorFilter(getResources().getColor(R.color.third_blue));
        need_login.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        // Hidden while logged out; only a successful loadBankAccount shows it.
        if (!loggedIn) bank_view.setVisibility(View.GONE);

        // Pull-to-refresh reuses onLoadData. When logged in, loadUserMoney's callbacks finish the
        // refresh; when logged out no request is sent, so the refresh must be finished at once
        // here or the spinner would stay. The parameter shadows the refreshLayout field.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onLoadData();
                if (!UserSession.isLoggedIn()) refreshLayout.finishRefresh();
            }
        });

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID",
                true);
    }

    /**
     * Ids are tested one by one without else, so one message may trigger several branches, and the
     * AuthBean check runs whatever the id. Id 3 reloads user info, id 1 redoes views then data,
     * ids 4 and 19 reload the balance, id 16 reloads the bank entry.
     */
    @Override
    protected void onBusMessage(BusMessage busMessage) {
        super.onBusMessage(busMessage);
        if (busMessage.id == 3) {
            loadUserInfo();
        }
        if (busMessage.id == 1) {
            // updateViews runs before onLoadData, so the login-dependent visibility is in place
            // before request callbacks change parts of it.
            updateViews();
            onLoadData();
        }

        if (busMessage.id == 4) {
            loadUserMoney();
        }

        if (busMessage.id == 19) {
            loadUserMoney();
        }

        if (busMessage.id == 19) {
            loadUserMoney();
        }

        if (busMessage.id == 16){
            loadBankAccount();
        }

        if (busMessage.body instanceof AuthBean) {
            AuthBean auth = (AuthBean) busMessage.body;
            // Badges change only when auth_status is true; otherwise they keep their last
            // visibility. Each entry's id picks one badge: 5 lan_auth_img, 2 hs_auth_img, 3
            // union_auth_img, 1 photo_auth_img; other ids are ignored, and a later entry with the
            // same id wins.
            if (auth.auth_status) {
                for (AuthStatusBean status : auth.auth_list) {
                    if (status.getId() == 5) {
                        lan_auth_img.setVisibility(status.isIs_pass() ? View.VISIBLE : View.GONE);
                    }

                    if (status.getId() == 2) {
                        hs_auth_img.setVisibility(status.isIs_pass() ? View.VISIBLE : View.GONE);
                    }

                    if (status.getId() == 3) {
                        union_auth_img.setVisibility(status.isIs_pass() ? View.VISIBLE : View.GONE);
                    }

                    if (status.getId() == 1) {
                        photo_auth_img.setVisibility(status.isIs_pass() ? View.VISIBLE : View.GONE);
                    }
                }
            }
        }
    }

    @Override
    protected void onResumeView() {
        // Views are reset before the base resume logic runs, so that logic runs with views already
        // matching the current login state.
        updateViews();
        super.onResumeView();
    }

    /**
     * Single handler for all bound taps, each reaching it through the binder's debouncing
     * listener; ids with no matching case fall through the switch with no effect.
     */
    @OnClick({R.id.need_login, R.id.recharge, R.id.hs_auth_img,
            R.id.union_auth_img, R.id.settings, R.id.help, R.id.navigate_card,
            R.id.open_card, R.id.balance, R.id.record, R.id.scan,
            R.id.query, R.id.auth_lin, R.id.share, R.id.about})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.need_login://立即登录
                AppRouter.openLogin();
                break;
            case R.id.recharge:
                AppRouter.openCharge();
                break;
            case R.id.balance:
                AppRouter.openBalance();
                break;
            case R.id.record:
                AppRouter.openOrder();
                break;
            case R.id.open_card:
                AppRouter.openCardPackage();
                break;
            case R.id.scan:
                AppRouter.openScan();
                break;
            case R.id.query:
                AppRouter.openContactUs();
                break;
            // Builds a web-page message with a title and description and sends it to a WeChat chat
            // session; wxApi must already exist from updateViews.
            case R.id.share://分享
                // 初始化一个WXWebpageObject对象
                WXWebpageObject webpage = new WXWebpageObject();
                // 填写网页的url
                webpage.webpageUrl = "https://download.example/wx/download.html";
                // 用WXWebpageObject对象初始化一个WXMediaMessage对象
                WXMediaMessage msg = new WXMediaMessage(webpage);
                // 填写网页标题、描述
                msg.title = "下载易行卡 红动全城 智惠生活";
                msg.description = "易行卡，您的私人出行助手";
                // 构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;   // 发送到会话
                // 调用api接口发送数据到微信
                wxApi.sendReq(req);
                break;
            case R.id.settings:
                AppRouter.openSetting();
                break;
            case R.id.about:
                AppRouter.openAbout();
                break;

            // These four ids share one target: each opens the verification screen.
            case R.id.hs_auth_img://点击实名认证
            case R.id.auth_lin://点击实名认证
            case R.id.navigate_card:
            case R.id.union_auth_img:
                AppRouter.openAuth();
                break;//打开实名认证
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

}
