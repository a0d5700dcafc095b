/*
 * Shows a paged, filterable list of lost-and-found entries with pull-to-refresh and load-more.
 * Every fetch goes through getLosts, which reads shared filter state: page, lost_category_id,
 * search_str, the time flag and the six date fields. It turns each unset filter into null before
 * calling the server. The handlers for refresh, search, clearing, type choice and date choice
 * first adjust that state, usually resetting page to 1, and then call getLosts. A page-1 reply
 * replaces the list while later pages append, and category types are fetched separately into
 * types, which backs the type popup.
 */
package com.eltavik.cardpass.pages.home.lost;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.LostBean;
import com.eltavik.cardpass.bean.LostTypeBean;
import com.eltavik.cardpass.common.CommonAdapter;
import com.eltavik.cardpass.common.CommonViewHolder;
import com.eltavik.cardpass.http.ZYHttp.ZYHttpMethods;
import com.eltavik.cardpass.http.ZYHttp.ZYProgressSubscriber;
import com.eltavik.cardpass.http.ZYHttp.ZYResponseError;
import com.eltavik.cardpass.popup.DatePopUp;
import com.eltavik.cardpass.popup.LostPopUp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LostMainActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.empty_view)
    LinearLayout empty_view;
    /**
     * Next page to request: 1 means the next reply replaces the list, and each non-empty reply
     * advances it by one.
     */
    int page = 1;
    @BindView(R.id.search_lin)
    LinearLayout search_lin;
    @BindView(R.id.search)
    EditText search;
    /**
     * Month fields hold zero-based Calendar.MONTH values; getLosts adds one when formatting them.
     */
    int begin_year_selected;
    int begin_month_selected;
    int begin_day_selected;
    int end_year_selected;
    int end_month_selected;
    int end_day_selected;
    /**
     * While false the date range is not sent at all, whatever the six date fields hold.
     */
    boolean time = false;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.choose_type_lin)
    LinearLayout choose_type_lin;
    @BindView(R.id.choose_date_lin)
    LinearLayout choose_date_lin;
    @BindView(R.id.type_tx)
    TextView type_tx;
    /**
     * -1 stands for the all-types entry and is sent as null, meaning no category filter.
     */
    int lost_category_id = -1;
    /**
     * Empty means no keyword filter; getLosts sends null in that case.
     */
    String search_str = "";
    List<LostTypeBean.ListBean> types = new ArrayList<>();
    /**
     * Backing list of the adapter created in initView; it is cleared or appended to in place, and
     * the adapter is notified afterwards.
     */
    List<LostBean.ListBean> losts = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lost_main);
        ButterKnife.bind(this);
        setTitle("失物招领");
        setRightImg(R.mipmap.search_white);
        initView();
        getTypes();
        getLosts();
        initSearch();
    }

    private void initView() {
        // Both ends of the range start as today, so the date popup opens on the current day; with
        // time false these values are not yet used in requests.
        Calendar calendar = Calendar.getInstance();
        begin_year_selected = calendar.get(Calendar.YEAR);
        begin_month_selected = calendar.get(Calendar.MONTH);
        begin_day_selected = calendar.get(Calendar.DAY_OF_MONTH);
        end_year_selected = calendar.get(Calendar.YEAR);
        end_month_selected = calendar.get(Calendar.MONTH);
        end_day_selected = calendar.get(Calendar.DAY_OF_MONTH);
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(false));
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from page 1, so the reply replaces the list instead of
                // appending to it.
                page = 1;
                getLosts();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps the current page, which getLosts already advanced after the last
                // non-empty reply.
                getLosts();
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is not kept in a field; getLosts reaches it through
        // recyclerview.getAdapter().
        recyclerview.setAdapter(new CommonAdapter<LostBean.ListBean>(this, R.layout.item_lost, losts) {
            @Override
            public void convert(CommonViewHolder holder, final LostBean.ListBean listBean) {
                holder.setImage(R.id.image, listBean.getLost_img());
                holder.setText(R.id.name, listBean.getTitle_text());
                holder.setText(R.id.time, listBean.getCreate_datetime());
                holder.setText(R.id.location, listBean.getLost_location_text());
                holder.setText(R.id.pick_time, listBean.getPickup_datetime());
                // The click sends the entry itself as the "lost" extra that LostDetailActivity
                // reads.
                holder.getView(R.id.parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(LostMainActivity.this, LostDetailActivity.class);
                        intent.putExtra("lost", listBean);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    private void initSearch() {
        // The right title icon only reveals the search bar; the search itself starts from the
        // keyboard action.
        setRightImgOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_lin.setVisibility(View.VISIBLE);
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The keyboard is hidden on every editor action, including ones then ignored
                // because the field is empty.
                InputMethodManager imm = (InputMethodManager) search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // A non-empty search resets every other filter: the type goes back to all, the
                // date filter is turned off and the date fields return to today, so results match
                // the keyword alone. Returning true consumes the action; an empty field returns
                // false and nothing is fetched.
                if (!TextUtils.isEmpty(search.getText().toString())) {
                    page = 1;
                    lost_category_id = -1;
                    type_tx.setText("全部");
                    time = false;
                    Calendar calendar = Calendar.getInstance();
                    begin_year_selected = calendar.get(Calendar.YEAR);
                    begin_month_selected = calendar.get(Calendar.MONTH);
                    begin_day_selected = calendar.get(Calendar.DAY_OF_MONTH);
                    end_year_selected = calendar.get(Calendar.YEAR);
                    end_month_selected = calendar.get(Calendar.MONTH);
                    end_day_selected = calendar.get(Calendar.DAY_OF_MONTH);
                    // Text made only of spaces passes the check above but trims to empty, which
                    // getLosts then treats as no keyword.
                    search_str = search.getText().toString().trim();
                    getLosts();
                    return true;
                }
                return false;
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only when the text has non-space characters; for example,
                // two spaces hide it.
                if (!TextUtils.isEmpty(search.getText().toString())) {
                    if (search.getText().toString().trim().length() > 0) {
                        delete.setVisibility(View.VISIBLE);
                    } else {
                        delete.setVisibility(View.GONE);

                    }
                } else {
                    delete.setVisibility(View.GONE);
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing drops only the keyword; the type and date filters chosen earlier still
                // apply to the refetch.
                search.setText("");
                page = 1;
                search_str = "";
                getLosts();
            }
        });
    }

    @OnClick({R.id.choose_type_lin, R.id.choose_date_lin,R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_date_lin:
                // The popup is seeded with the current range and reports back either a chosen
                // range or select-all.
                new DatePopUp(LostMainActivity.this, begin_year_selected, begin_month_selected,
                        begin_day_selected, end_year_selected, end_month_selected
                        , end_day_selected, new DatePopUp.OnDateSelect() {
                    @Override
                    public void onSelected(int begin_year_selected
                            , int begin_month_selected, int begin_day_selected
                            , int end_year_selected, int end_month_selected, int end_day_selected) {
                        // The explicit LostMainActivity.this is needed because the callback
                        // parameters shadow the fields of the same names.
                        LostMainActivity.this.begin_year_selected = begin_year_selected;
                        LostMainActivity.this.begin_month_selected = begin_month_selected;
                        LostMainActivity.this.begin_day_selected = begin_day_selected;
                        LostMainActivity.this.end_year_selected = end_year_selected;
                        LostMainActivity.this.end_month_selected = end_month_selected;
                        LostMainActivity.this.end_day_selected = end_day_selected;
                        // Turning time on makes getLosts send the range, and page 1 makes the
                        // reply replace the list.
                        time = true;
                        page = 1;
                        getLosts();
                    }

                    @Override
                    public void onSelectAll() {
                        // Select-all only switches the date filter off; the stored dates are kept
                        // and seed the popup the next time it opens.
                        time = false;
                        page = 1;
                        getLosts();
                    }
                }).showPopupWindow(choose_date_lin);
                break;
            case R.id.choose_type_lin:
                // Types may not have loaded yet, or their fetch failed. This starts another fetch
                // and returns without a popup, so the user must tap again after it arrives.
                if (types.size() == 0) {
                    getTypes();
                    return;
                }
                new LostPopUp(LostMainActivity.this, types) {
                    @Override
                    protected void setWidth() {
                        //设置弹出框宽度 当为匹配父控件宽度时 应在这个方法里面设置 若设置ViewGroup
                        // .LayoutParams.WRAP_CONTENT 和 ViewGroup.LayoutParams.MATCH_PARENT直接调用setWidth(int width)传入宽度便可
                        // （必须写在此位置，因为需等待控件加载完毕才能获取控件大小）
                        setWidth(choose_type_lin.getWidth());
                    }

                    @Override
                    public void onTypeSelect(LostTypeBean.ListBean type) {
                        type_tx.setText(type.getName_text());
                        // The all-types entry added in getTypes has id -1, so choosing it removes
                        // the category filter.
                        lost_category_id = type.getId();
                        dismiss();
                        page = 1;
                        getLosts();
                    }
                }.showAsDropDown(choose_type_lin, 0, 1);
                break;
            case R.id.cancel:
                // Closing the search bar also discards the keyword and reloads from page 1,
                // keeping the type and date filters.
                search_lin.setVisibility(View.GONE);
                page = 1;
                search_str = "";
                getLosts();
                break;
        }
    }

    /**
     * Fills types for the type popup. It is called from onCreate and again from the type row while
     * the list is still empty. A failure leaves types unchanged and shows the server's error text.
     */
    private void getTypes() {
        ZYHttpMethods.getInstance().getLostTypes().subscribe(new ZYProgressSubscriber<LostTypeBean>(this) {
            @Override
            public void onSuccess(LostTypeBean lostTypeBean) {
                // Cleared first so repeated fetches do not duplicate entries. "全部" (id -1) is
                // always prepended.
                types.clear();
                types.add(new LostTypeBean.ListBean().setName_text("全部").setId(-1));
                types.addAll(lostTypeBean.getList());
            }

            @Override
            public void onErrorH(ZYResponseError t) {
                showToast(t.getErrorResponse());
            }
        });
    }

    private void getLosts() {
        // Calendar months are zero-based, so 1 is added: month field 11 with day 5 in year Y gives
        // "Y-12-5 00:00:00". Both ends are formatted with 00:00:00.
        String start_date = begin_year_selected + "-" + (begin_month_selected + 1) + "-" + begin_day_selected + " 00:00:00";
        String end_date = end_year_selected + "-" + (end_month_selected + 1) + "-" + end_day_selected + " 00:00:00";
        // Each unset filter becomes null: a category of -1, an empty keyword, and both dates while
        // time is false.
        ZYHttpMethods.getInstance().getLosts(page, lost_category_id == -1 ? null : lost_category_id + ""
                , TextUtils.isEmpty(search_str) ? null : search_str, time ? start_date : null, time ? end_date : null)
                .subscribe(new ZYProgressSubscriber<LostBean>(this) {
                    @Override
                    public void onSuccess(LostBean lostBean) {
                        // Only a first-page reply replaces the list and shows or hides the empty
                        // view, so an empty later page keeps the rows already loaded.
                        if (page == 1) {
                            if (lostBean.getList().size() > 0) {
                                empty_view.setVisibility(View.GONE);
                            } else {
                                empty_view.setVisibility(View.VISIBLE);
                            }
                            losts.clear();
                        }
                        if (lostBean.getList().size() > 0) {
                            for (LostBean.ListBean aw_bean : lostBean.getList()) {
                                losts.add(aw_bean);
                            }
                            // The page advances only after a non-empty reply, so after an empty
                            // one, load-more asks for the same page again.
                            page++;
                        } else {
                            showToast("没有更多数据");
                        }
                        recyclerview.getAdapter().notifyDataSetChanged();
                        // Called on success and on error alike, so neither the refresh indicator
                        // nor the load-more indicator keeps spinning.
                        finishLoad();
                    }

                    @Override
                    public void onErrorH(ZYResponseError t) {
                        // On error the list and page stay unchanged, and a fixed network message
                        // is shown instead of the server's text.
                        showToast("网络连接失败，请稍后再试");
                        finishLoad();
                    }
                });

    }

    /**
     * Stops whichever indicator is currently active and leaves an inactive one alone.
     */
    private void finishLoad() {
        if (smartRefreshLayout.isRefreshing())
            smartRefreshLayout.finishRefresh();
        if (smartRefreshLayout.isLoading())
            smartRefreshLayout.finishLoadmore();
    }
}
