/*
 * Bus home screen: a three-tab pager plus a search box that hands its query to
 * BusLineStationSearchActivity. onCreate binds the views first, then builds the pager and tab
 * strip, then wires the search box, because both setup steps use fields that ButterKnife fills.
 * The pager is also published through a static field, so other code can reach it while this screen
 * is alive. Clicks on the map icon, the search row and the clear icon are routed through one
 * handler that starts other screens or empties the box.
 */
package com.eltavik.cardpass.pages.home.bus;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.pages.home.bus.activity.BusLineStationSearchActivity;
import com.eltavik.cardpass.pages.home.bus.activity.BusNearByMapActivity;
import com.eltavik.cardpass.pages.home.bus.fragment.CollcetionFragment;
import com.eltavik.cardpass.pages.home.bus.fragment.ExchangeFragment;
import com.eltavik.cardpass.pages.home.bus.fragment.nearby.NearByFragmentTwo;

public class BusMainActivity extends BaseActivity {

    /**
     * Static, so it holds the pager of the most recently created instance, set in initView and
     * cleared when that instance is destroyed.
     */
    public static ViewPager viewPager;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.map)
    ImageView map;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.search_lin)
    LinearLayout search_lin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_main);
        ButterKnife.bind(this);
        initView();
        initSearch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Compares by identity, so a newer instance's pager stays published when an older instance
        // is destroyed after the newer one was created.
        if (viewPager == findViewById(R.id.viewpager)) {
            viewPager = null;
        }
    }

    private void initView() {
        // Tab order fixes page indexes: collection is page 0, nearby is page 1 and exchange is
        // page 2.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(getResources().getString(R.string.bus_collection), CollcetionFragment.class)
                .add(getResources().getString(R.string.bus_nearby), NearByFragmentTwo.class)
                .add(getResources().getString(R.string.bus_exchange), ExchangeFragment.class)
                .create());

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);
        // With three pages and a limit of three, every fragment is kept alive while the user moves
        // between tabs, so none are rebuilt on each swipe.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * 搜索
     */
    private void initSearch() {
        // Runs on the keyboard's editor action: hides the keyboard and, if there is a query, opens
        // the search screen with it.
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(BusMainActivity.this.getCurrentFocus().getWindowToken(), 2);
                // Only non-blank text starts a search; "  bus 5 " is sent as "bus 5", and "   "
                // does nothing apart from closing the keyboard.
                if (!TextUtils.isEmpty(edit_search.getText().toString().trim())){
                    Intent i = new Intent(BusMainActivity.this, BusLineStationSearchActivity.class);
                    i.putExtra("search", edit_search.getText().toString().trim());
                    startActivity(i);
                }
                // Returning false leaves the event unconsumed, so the editor's default action
                // handling still runs.
                return false;
            }
        });
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the box holds text, so clearing it hides the
                // icon again through this same callback.
                if (!TextUtils.isEmpty(s)){
                    delete.setVisibility(View.VISIBLE);
                }else {
                    delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Tapping the search row opens the search screen without a "search" extra, so that screen
     * starts with no query rather than with the typed text.
     */
    @OnClick({R.id.map, R.id.search_lin, R.id.delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.map:
                startActivity(new Intent(this, BusNearByMapActivity.class));
                break;
            case R.id.delete:
                edit_search.setText("");
                break;
            case R.id.search_lin:
                startActivity(new Intent(this, BusLineStationSearchActivity.class));
                break;
        }
    }

}
