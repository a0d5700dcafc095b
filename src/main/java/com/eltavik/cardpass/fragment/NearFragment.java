/*
 * Shows nearby points of interest from an AMap POI search in a list, with a grid of category
 * chips, a text search box and a range popup to choose what is searched. Every search goes through
 * getNearByShop, which fills in the query inherited from PoiSearchFragment and calls queryPOI. The
 * results come back to onPoiSearchedSuccess, onPoiSearchedError or onPoiSearchNoMore, and these
 * update the shared nears list and stop the refresh animations. The state shared between the
 * handlers is way (1 for category, 2 for text), the highlighted chip select_id,
 * select_range_position and query's page number. onLoading advances that page number and the error
 * callback rolls it back.
 */
package com.eltavik.cardpass.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.scu.miomin.shswiperefresh.core.SHSwipeRefreshLayout;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.NearByTypeBean;
import com.eltavik.cardpass.bean.SeekRangeBean;
import com.eltavik.cardpass.common.CommonAdapter;
import com.eltavik.cardpass.common.CommonViewHolder;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.location.AMapHelper;
import com.eltavik.cardpass.location.PoiSearchFragment;
import com.eltavik.cardpass.popup.SearchRangePopUp;

import java.util.ArrayList;
import java.util.List;

public class NearFragment extends PoiSearchFragment implements PoiSearch.OnPoiSearchListener,
                                                         SHSwipeRefreshLayout.SHSOnRefreshListener {
  /**
   * The inflated root view, returned from onCreateView.
   */
  View view;
  @BindView(R.id.recyclerview) RecyclerView recyclerview;
  CommonAdapter adapter;
  @BindView(R.id.swipeRefreshLayout) SHSwipeRefreshLayout refresh;
  @BindView(R.id.empty_view) LinearLayout empty_view;
  @BindView(R.id.error_text) TextView error_text;
  List<PoiItem> nears = new ArrayList<>();//附近的店铺的搜索结果列表
  @BindView(R.id.type_recycler) RecyclerView type_recycler;
  CommonAdapter type_adapter;
  List<NearByTypeBean> types = new ArrayList<>();
  /**
   * Read as an index into types when the old highlight is cleared; it starts at 0, the first chip.
   */
  int select_id = 0;
  @BindView(R.id.range) TextView range_tx;
  @BindView(R.id.edit_search) EditText edit_search;
  @BindView(R.id.delete) ImageView delete;
  int way = 1;//搜索方式//1代表按照分类搜索2代表按照文本搜索
  int select_range_position = 0;//当前选中的范围位置

  /**
   * ButterKnife.bind has to run before initView, because initView uses the bound fields right
   * away.
   */
  @Nullable
  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                     @Nullable Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.frangment_nearby, container, false);
    ButterKnife.bind(this, view);
    initView();
    return view;
  }

  public void initView() {
    // The first load is a way-1 (category) search for the default type string, starting at page 0.
    getNearByShop("红山一卡通营业网点", 0);
    // The adapter wraps the nears list itself, so the search callbacks only change nears and call
    // notifyDataSetChanged.
    adapter = new CommonAdapter<PoiItem>(context, R.layout.item_nearby, nears) {
      @Override public void convert(CommonViewHolder holder, final PoiItem poiItem) {
        // Shows the first photo if the POI has any, and a fixed remote placeholder image
        // otherwise.
        if (poiItem.getPhotos().size() > 0) {//如果有图片显示图片
          holder.setImage(R.id.image, poiItem.getPhotos().get(0).getUrl());
        } else {
          holder.setImage(R.id.image,
              "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1494887152501&di=9aa9a92cc4d94de8b00b6f47e00e8d94&imgtype=0&src=http%3A%2F%2Fres2.esf.leju.com%2Fesf_www%2Fstatics%2Fimages%2Fdefault-img%2Fdetail.png");
        }
        holder.setText(R.id.name, poiItem.getTitle());
        // Appending "" turns the numeric distance into the String that setText expects.
        holder.setText(R.id.diatance, poiItem.getDistance() + "");
        SimpleRatingBar bar = (SimpleRatingBar) holder.getView(R.id.star_bar);
        bar.setIndicator(false);
        // An empty rating string shows zero stars; otherwise the string is parsed as a float.
        if (!TextUtils.isEmpty(poiItem.getPoiExtension().getmRating())) {
          bar.setRating(Float.parseFloat(poiItem.getPoiExtension().getmRating()));
        } else {
          bar.setRating((float) 0.0);
        }
        holder.setText(R.id.bussiness_area, poiItem.getBusinessArea());
        // A tap only opens a confirmation dialog, and AMap navigation to the item's latitude and
        // longitude starts only when the user submits it.
        holder.getView(R.id.parent).setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            new TipsDialog(NearFragment.this.context).setTitle("打开地图").setContent("是否打开地图导航")
                .setOnSubLintener(new TipsDialog.OnSubListener() {
                  @Override public void OnSumbit() {
                    AMapHelper.openAMapNav(NearFragment.this.context, poiItem.getLatLonPoint().getLatitude(),
                        poiItem.getLatLonPoint().getLongitude());
                  }
                });
          }
        });
      }
    };
    recyclerview.setLayoutManager(new LinearLayoutManager(context));
    recyclerview.setAdapter(adapter);
    // types is replaced before type_adapter is built, so the adapter and the click handlers work
    // on the same list.
    types = NearByTypeBean.getAllType();//获取所有类型
    type_adapter = new CommonAdapter<NearByTypeBean>(context, R.layout.item_search_type, types) {
      @Override public void convert(CommonViewHolder holder, NearByTypeBean nearByTypeBean) {
        //设置选中非选中文本属性
        if (nearByTypeBean.isSelect()) {
          holder.setTextColor(R.id.type_name_tx, getResources().getColor(R.color.white));
          holder.setBackGround(R.id.type_name_tx, R.drawable.border_raduis_coner_hasborder_red);
        } else {
          holder.setTextColor(R.id.type_name_tx, getResources().getColor(R.color.text_62));
          holder.setBackGround(R.id.type_name_tx, R.drawable.border_raduis_coner_hasborder);
        }
        holder.setText(R.id.type_name_tx, nearByTypeBean.getTypename());
      }

      // The click listener is attached per bind so it captures this row's position.
      @Override public void onBindViewHolder(CommonViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.getView(R.id.type_name_tx).setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // Clearing the box also fires the TextWatcher, which hides the delete icon.
            edit_search.setText("");//重置搜索关键字
            // Each chip decides whether its poiname is searched as a category (1) or as text (2).
            way = types.get(position).getSearch_way();//获取选中的方式
            types.get(select_id).setSelect(false);
            // setSelect returns the bean, so the chained getId call records the new highlight. For
            // example, with select_id 0 and a tap on position 2, types[0] is unselected, types[2]
            // is selected and select_id becomes types[2].getId().
            select_id = types.get(position).setSelect(true).getId();
            notifyDataSetChanged();
            getNearByShop(types.get(position).getPoiname(), 0);
          }
        });
      }
    };
    // Lays the category chips out in four columns.
    type_recycler.setLayoutManager(new GridLayoutManager(context, 4));
    type_recycler.setAdapter(type_adapter);
    refresh.setOnRefreshListener(this);
    // Hides the keyboard on any editor action. Only non-blank trimmed text switches to text
    // search, clears the chip highlight and searches page 0. Returning false lets the default
    // action handling continue.
    edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
            Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
        if (!TextUtils.isEmpty(edit_search.getText().toString().trim())) {
          way = 2;
          types.get(select_id).setSelect(false);
          type_adapter.notifyDataSetChanged();
          getNearByShop(edit_search.getText().toString().trim(), 0);
        }
        return false;
      }
    });
    edit_search.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      // The delete icon is visible only while the box holds text.
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
          delete.setVisibility(View.VISIBLE);
        } else {
          delete.setVisibility(View.GONE);
        }
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });
  }

  @OnClick({ R.id.delete, R.id.range }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.delete:
        edit_search.setText("");
        break;
      case R.id.range:
        //弹出一个范围选择
        new SearchRangePopUp(getActivity(), select_range_position, new SearchRangePopUp.OnSelectChangedListener() {
          @Override public void onChanged(SeekRangeBean range, int select_position) {
            select_range_position = select_position;
            setQueryRange(range.getRangeNum());
            range_tx.setText(range.getRangeStr());
            getNearByShop(way == 1 ? query.getCategory() : query.getQueryString(), 0);
          }
        }).showAsDown(range_tx, 0, 10);
        break;
    }
  }

  /**
   * 搜索附近店铺
   */
  private void getNearByShop(String name, int page) {
    // A category search clears any previous text first. A text search sets only the text and
    // leaves the earlier type in the query.
    if (way == 1) {
      setQueryText("");
      setQueryType(name);
    } else {
      setQueryText(name);
    }
    setQueryPageSize(20);//设置每页最多返回多少条poiitem
    setQueryPage(page);//设置查询页码
    queryPOI();
  }

  /**
   * Page 0 replaces the list and later pages append to it. For example, page 0 with 20 results
   * gives 20 rows, and a following page 1 with 20 more gives 40.
   */
  @Override public void onPoiSearchedSuccess(PoiResult poiResult, int rCode) {
    empty_view.setVisibility(View.GONE);
    refresh.finishRefresh();
    refresh.finishLoadmore();
    if (query.getPageNum() == 0) {
      nears.clear();
    }
    nears.addAll(poiResult.getPois());
    adapter.notifyDataSetChanged();
  }

  @Override public void onPoiSearchedError(PoiResult poiResult, int rCode) {
    empty_view.setVisibility(View.VISIBLE);
    error_text.setText("搜索失败了，重试看看");
    refresh.finishRefresh();
    refresh.finishLoadmore();
    // Rolls the page back so the next onLoading asks for the failed page again. For example, if
    // page 2 fails, pageNum drops to 1 and the next load requests 2.
    if (query.getPageNum() > 0) {
      query.setPageNum(query.getPageNum() - 1);
    }
  }

  //没有更多数据
  @Override protected void onPoiSearchNoMore() {
    // The "nothing nearby" message and the clearing of the list apply only to a first-page result,
    // so earlier pages stay on screen when a later page is empty.
    if (query.getPageNum() == 0) {
      empty_view.setVisibility(View.VISIBLE);
      error_text.setText("附近没有您想找的，扩大范围试试？");
    }
    refresh.finishRefresh();
    refresh.finishLoadmore();
    super.onPoiSearchNoMore();
    if (query.getPageNum() == 0) {
      nears.clear();
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * A pull to refresh reruns the current search from page 0.
   */
  @Override public void onRefresh() {
    //刷新时默认更新数据
    getNearByShop(way == 1 ? query.getCategory() : query.getQueryString(), 0);
  }

  /**
   * Pull-state progress is not used, so both callbacks stay empty.
   */
  @Override public void onLoadmorePullStateChange(float v, int i) {

  }

  @Override public void onRefreshPulStateChange(float v, int i) {

  }

  /**
   * The page number is raised before the search, so getNearByShop receives the new page; if that
   * page fails, onPoiSearchedError lowers it again.
   */
  @Override public void onLoading() {
    //加载时默认每次多加载一页
    query.setPageNum(query.getPageNum() + 1);
    getNearByShop(way == 1 ? query.getCategory() : query.getQueryString(), query.getPageNum());
  }
}
