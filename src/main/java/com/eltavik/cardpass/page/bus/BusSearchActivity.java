/*
 * Bus search screen. The user types a keyword and presses the keyboard's search action, which
 * stores the trimmed text and calls searchRoutes. searchRoutes shows a loading dialog and requests
 * matching stations and routes through CardHttpRequest.searchBus. On success it replaces the list
 * with stations followed by routes; on error it closes the dialog and toasts the server message.
 * initViews must run before any search, because it creates resultAdapter.
 */
package com.eltavik.cardpass.page.bus;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.DividerItemDecoration;
import com.eltavik.cardpass.adapter.itemview.realtimebus.BusRouteItemView;
import com.eltavik.cardpass.adapter.itemview.realtimebus.BusStationItemView;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.bus.BusRouteBean;
import com.eltavik.cardpass.bean.bus.BusSearchResult;
import com.eltavik.cardpass.bean.bus.BusStationBean;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;

@Route(path = "/activity/bussearch")
public class BusSearchActivity extends BaseActivity {
  @BindView(R.id.search_edit)
  EditText search_edit;
  @BindView(R.id.no_result)
  TextView no_result;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;
  /**
   * Maps BusStationBean and BusRouteBean to their own item views, so one list can hold both kinds
   * of result.
   */
  RecyclerMultiAdapter resultAdapter;
  /**
   * Last submitted search text, already trimmed; searchRoutes reads this rather than the edit
   * field.
   */
  String keyword;

  @Override
  protected void loadData() {
    super.loadData();
  }

  @Override
  protected void initViews() {
    super.initViews();
    // Focus is requested at start so typing can begin without tapping the field.
    search_edit.setFocusable(true);
    search_edit.setFocusableInTouchMode(true);
    search_edit.requestFocus();
    search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        // Only the search action is consumed; other actions return false so their default handling
        // still applies. The keyboard is hidden even for a blank query, which sends no request and
        // leaves the old results in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          hideKeyboard(search_edit);
          if (!TextUtils.isEmpty(search_edit.getText().toString().trim())) {
            keyword = search_edit.getText().toString().trim();
            searchRoutes();
          }
          return true;
        } else {
          return false;
        }
      }
    });
    recyclerview.setLayoutManager(new LinearLayoutManager(this));
    recyclerview.addItemDecoration(new DividerItemDecoration(this, 1, dp2px(10.0F), getResources().getColor(R.color.divider_grey)));
    io.nlopez.smartadapters.SmartAdapter.MultiAdaptersCreator adapterBuilder = io.nlopez.smartadapters.SmartAdapter.empty();
    adapterBuilder.map(BusStationBean.class,
        BusStationItemView.class);
    adapterBuilder.map(BusRouteBean.class, BusRouteItemView.class);
    resultAdapter = adapterBuilder.into(recyclerview);
  }

  @Override
  protected String getTitleText() {
    return "公交搜索";
  }

  @Override
  protected boolean needLogin() {
    return false;
  }

  @Override
  protected boolean needNetwork() {
    return false;
  }

  /**
   * Uses the view's window token, so the view must be attached to a window for the keyboard to
   * close.
   */
  public void hideKeyboard(View view) {
    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_bus_search;
  }

  private void searchRoutes() {
    showLoadingDialog();
    CardHttpRequest.getInstance().searchBus(keyword).subscribe(new HttpSubscriber<BusSearchResult>() {
      @Override
      public void onSuccess(BusSearchResult result) {
        // The no-result notice depends only on whether both lists are empty, and a null list
        // counts as empty. Example: zero stations and two routes hide the notice.
        if ((result.getBusRoutes() == null || result.getBusRoutes().size() == 0) && (result.getBusStations() == null || result.getBusStations().size() == 0)) {
          no_result.setVisibility(View.VISIBLE);
        } else {
          no_result.setVisibility(View.GONE);
        }
        // Old results are cleared before adding, so stations always come before routes in the
        // list.
        resultAdapter.clearItems();
        if (result.getBusStations() != null) resultAdapter.addItems(result.getBusStations());
        if (result.getBusRoutes() != null) resultAdapter.addItems(result.getBusRoutes());
        // The dialog is closed only after the list is updated.
        dismissLoadingDialog();
      }

      @Override
      public void someThingWrong(ResponseErrorExcept except) {
        dismissLoadingDialog();
        showShortToast(except.errorMessage);
      }
    });
  }
}
