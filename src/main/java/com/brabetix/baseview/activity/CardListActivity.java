/*
 * Displays the user's cloud cards from the HCE backend and passes a chosen card's context on to
 * other screens. onCreate copies the caller's extras into fields, binds a CloudCardAdapter over
 * cardList and calls loadCards. loadCards shows the progress bar and sends a ParameterInfo
 * request, which CardListCallback answers. showCardList and showLoadError then switch the screen
 * between the list and the error panel with its retry button. createH5Bundle repackages the same
 * identity fields with the SDK version, the card's city code and a URL.
 */
package com.brabetix.baseview.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabetix.baseview.R;
import com.brabetix.baseview.common.ActivityStack;
import com.brabetix.baseview.common.HceApiClient;
import com.brabetix.baseview.common.UiUtils;
import com.brabetix.baseview.customviwe.CloudCardAdapter;
import com.brabetix.baseview.module.CloudCardListsInfo;
import com.brabetix.baseview.galnelin.ParameterInfo;
import com.brabetix.baseview.galnelin.GalnelinHceApiFactory;
import com.galnelin.hce.sdk.galnelin.HceSdkFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * @title 卡片列表
 */
public class CardListActivity extends Activity {
    /**
     * These ids, the token, the phone and the user id come only from the launching intent's extras
     * in onCreate. Each stays null when its extra is absent, and loadCards and createH5Bundle pass
     * them on unchanged.
     */
    String accountInstId;
    String accountMchntId;
    String accountToken;
    String phone;
    String userId;
    String hceInstId;
    String hceMchntId;

    String cityName;
    String cityCode;
    ListView listView;
    CloudCardAdapter adapter;
    private TextView titleText;
    private ActivityStack activityManager;
    String tag = getClass().getSimpleName();
    /**
     * The adapter is built on this same list instance, so changes to its contents appear after
     * notifyDataSetChanged. Assigning a new list to the field would leave the adapter on the old
     * one.
     */
    List<CloudCardListsInfo> cardList = new ArrayList<>();
    LinearLayout errorLayout;
    ProgressBar loadingBar;

    /**
     * Uses the same extra keys that onCreate reads, plus SDKversion, the selected card's citycode
     * and the target url. cardInfo must not be null.
     */
    Bundle createH5Bundle(String url, CloudCardListsInfo cardInfo) {
        String sdkVersion = GalnelinHceApiFactory.getInstance(this).getVersion(this);
        Bundle bundle = new Bundle();
        bundle.putString("INSTID_HCE", hceInstId);
        bundle.putString("MCHNTID_HCE", hceMchntId);
        bundle.putString("INSTID_Account", accountInstId);
        bundle.putString("MCHNTID_Account", accountMchntId);
        bundle.putString("locationCitycode", cityCode);
        bundle.putString("locationCityname", cityName);
        bundle.putString("phone", phone);
        bundle.putString("userid", userId);
        bundle.putString("accountToken", accountToken);
        bundle.putString("SDKversion", sdkVersion);
        bundle.putString("citycode", cardInfo.getCitycode());
        bundle.putString("url", url);
        return bundle;
    }

    /**
     * The progress bar is shown before the request and is hidden again only by showCardList or
     * showLoadError. The request sends the phone as the user name, the located city and the HCE
     * ids, with a fixed version "1.0" and an empty attach.
     */
    void loadCards() {
        loadingBar.setVisibility(View.VISIBLE);
        ParameterInfo parameterInfo = new ParameterInfo();
        parameterInfo.setMch_userid(userId);
        parameterInfo.setMch_username(phone);
        parameterInfo.setLocatecity(cityCode);
        parameterInfo.setInstid(hceInstId);
        parameterInfo.setMchntid(hceMchntId);
        parameterInfo.setVersion("1.0");
        parameterInfo.setAttach("");
        HceApiClient apiClient = new HceApiClient(CardListActivity.this);
        apiClient.getCardList(parameterInfo, new CardListCallback(CardListActivity.this, this));
    }

    /**
     * Hides the loader and the error panel, refreshes the adapter from cardList and sets a new
     * item click listener on each call.
     */
    void showCardList() {
        loadingBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new CardItemClickListener(this));
    }

    /**
     * The retry button's listener is attached here, each time the error panel is shown.
     */
    void showLoadError() {
        loadingBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        UiUtils.applyButtonBackground(this, (Button) findViewById(R.id.card_ListView_error_retry));
        findViewById(R.id.card_ListView_error_retry).setOnClickListener(new CardListRefreshClickListener(this));
    }

    /**
     * Created in a field initialiser with a reference to this activity, so the handler exists
     * before onCreate runs.
     */
    Handler handler = new CardListHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_card_list);
        activityManager = ActivityStack.getInstance();
        activityManager.push(this);
        UiUtils.setStatusBarDark(this);
        listView = (ListView) findViewById(R.id.card_ListView);
        titleText = (TextView) findViewById(R.id.layout_title_title);
        errorLayout = (LinearLayout) findViewById(R.id.card_ListView_error);
        loadingBar = (ProgressBar) findViewById(R.id.card_list_loading_wait);
        loadingBar.setIndeterminateDrawable((getResources().getDrawable(R.drawable.progressbar_gray)));
        titleText.setText("选择卡片");
        HceSdkFactory.getInstance(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                hceInstId = bundle.getString("INSTID_HCE");
                hceMchntId = bundle.getString("MCHNTID_HCE");
                accountInstId = bundle.getString("INSTID_Account");
                accountMchntId = bundle.getString("MCHNTID_Account");
                cityCode = bundle.getString("locationCitycode");
                cityName = bundle.getString("locationCityname");
                phone = bundle.getString("phone");
                userId = bundle.getString("userid");
                accountToken = bundle.getString("accountToken");
            }
        }
        // The adapter must be attached before loadCards, because showCardList calls
        // notifyDataSetChanged on it. loadCards also needs loadingBar and the extras read above.
        adapter = new CloudCardAdapter(cardList, this);
        listView.setAdapter(adapter);
        loadCards();

        findViewById(R.id.layout_title_back).setOnClickListener(new CardListBackClickListener(this));
    }

}
