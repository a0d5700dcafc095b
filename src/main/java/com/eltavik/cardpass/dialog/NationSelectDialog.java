/*
 * A list dialog for picking an ethnic-group entry. It builds a fixed table of code and name pairs
 * and shows them in a vertical RecyclerView. When a row's name is tapped, it hands that entry to
 * the listener given at construction and closes. The list is rebuilt for each new dialog, and
 * nothing is cached between instances.
 */
package com.eltavik.cardpass.dialog;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.BaseRecyclerAdapter;
import com.eltavik.cardpass.adapter.CommonViewHolder;
import com.eltavik.cardpass.bean.NationBean;

import java.util.ArrayList;
import java.util.List;

public class NationSelectDialog extends BaseDialog {
    private Activity activity;
    private RecyclerView recyclerView;
    private List<NationBean> nations;
    /**
     * Must be non-null, because the row click calls it without a check.
     */
    private OnNationSelectListener listener;

    public NationSelectDialog(Activity activity, OnNationSelectListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        // Called only after activity and listener are stored, because setupNations passes activity
        // to the layout manager and the adapter.
        initViews();
    }

    /**
     * Fills the list with 58 entries in display order: codes 01 through 56 in sequence, then 97
     * and 98 as the last two. Codes are strings, so the leading zero in values such as 01 is kept.
     */
    private void setupNations() {
        nations = new ArrayList<>();
        nations.add(new NationBean("01", "汉族"));
        nations.add(new NationBean("02", "蒙古族"));
        nations.add(new NationBean("03", "回族"));
        nations.add(new NationBean("04", "藏族"));
        nations.add(new NationBean("05", "维吾尔族"));
        nations.add(new NationBean("06", "苗族"));
        nations.add(new NationBean("07", "彝族"));
        nations.add(new NationBean("08", "壮族"));
        nations.add(new NationBean("09", "布依族"));
        nations.add(new NationBean("10", "朝鲜族"));
        nations.add(new NationBean("11", "满族"));
        nations.add(new NationBean("12", "侗族"));
        nations.add(new NationBean("13", "瑶族"));
        nations.add(new NationBean("14", "白族"));
        nations.add(new NationBean("15", "土家族"));
        nations.add(new NationBean("16", "哈尼族"));
        nations.add(new NationBean("17", "哈萨克族"));
        nations.add(new NationBean("18", "傣族"));
        nations.add(new NationBean("19", "黎族"));
        nations.add(new NationBean("20", "傈僳族"));
        nations.add(new NationBean("21", "佤族"));
        nations.add(new NationBean("22", "畲族"));
        nations.add(new NationBean("23", "高山族"));
        nations.add(new NationBean("24", "拉祜族"));
        nations.add(new NationBean("25", "水族"));
        nations.add(new NationBean("26", "东乡族"));
        nations.add(new NationBean("27", "纳西族"));
        nations.add(new NationBean("28", "景颇族"));
        nations.add(new NationBean("29", "柯尔克孜族 "));
        nations.add(new NationBean("30", "土族"));
        nations.add(new NationBean("31", "达斡尔族"));
        nations.add(new NationBean("32", "仫佬族"));
        nations.add(new NationBean("33", "羌族"));
        nations.add(new NationBean("34", "布朗族"));
        nations.add(new NationBean("35", "撒拉族"));
        nations.add(new NationBean("36", "毛难族"));
        nations.add(new NationBean("37", "仡佬族"));
        nations.add(new NationBean("38", "锡伯族"));
        nations.add(new NationBean("39", "阿昌族"));
        nations.add(new NationBean("40", "普米族"));
        nations.add(new NationBean("41", "塔吉克族"));
        nations.add(new NationBean("42", "怒族"));
        nations.add(new NationBean("43", "乌孜别克族"));
        nations.add(new NationBean("44", "俄罗斯族"));
        nations.add(new NationBean("45", "鄂温克族"));
        nations.add(new NationBean("46", "崩龙族"));
        nations.add(new NationBean("47", "保安族"));
        nations.add(new NationBean("48", "裕固族"));
        nations.add(new NationBean("49", "京族"));
        nations.add(new NationBean("50", "塔塔尔族"));
        nations.add(new NationBean("51", "独龙族"));
        nations.add(new NationBean("52", "鄂伦春族"));
        nations.add(new NationBean("53", "赫哲族"));
        nations.add(new NationBean("54", "门巴族"));
        nations.add(new NationBean("55", "珞巴族"));
        nations.add(new NationBean("56", "基诺族"));
        nations.add(new NationBean("97", "其他"));
        nations.add(new NationBean("98", "外国血统中国籍人士"));
        // A LinearLayoutManager gives a single vertical column, one row per entry in the order
        // added.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The anonymous adapter's convert binds one entry per row. It shows only the name; the
        // code stays on the bean for the listener.
        recyclerView.setAdapter(new BaseRecyclerAdapter<NationBean>(activity, R.layout.item_nation, nations) {
            @Override
            public void convert(CommonViewHolder holder, NationBean nation) {
                holder.setText2(R.id.nation, nation.getNationName());
                // The listener is called before dismiss, so it receives the bean while the dialog
                // is still open.
                holder.getView(R.id.nation).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSelect(nation);
                        dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_select_nation;
    }

    @Override
    protected boolean cancelAble() {
        return true;
    }

    /**
     * Looks up the RecyclerView before setupNations, which configures it.
     */
    protected void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        setupNations();
    }

    /**
     * Callback for the chosen entry. It receives the same NationBean object that was shown in the
     * row.
     */
    public interface OnNationSelectListener {
        void onSelect(NationBean nationBean);
    }
}
