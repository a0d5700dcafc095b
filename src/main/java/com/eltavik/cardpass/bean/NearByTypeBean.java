/*
 * Describes one category for a nearby search and supplies the fixed category list. Setters return
 * this for chaining. setTypename also copies the name into poiname, so a poiname that differs from
 * the display name has to be set after setTypename, as getAllType does for its first entry.
 */
package com.eltavik.cardpass.bean;

import java.util.ArrayList;
import java.util.List;

public class NearByTypeBean {
    int id = 0;
    /**
     * Defaults to 1; getAllType sets 2 only on its first entry.
     */
    int search_way = 1;// 搜索方式
    String typename = "";
    String poiname = "";
    boolean isSelect = false;

    public int getId() {
        return id;
    }

    public NearByTypeBean setId(int id) {
        this.id = id;
        return this;
    }

    public String getTypename() {
        return typename;
    }

    public NearByTypeBean setTypename(String typename) {
        this.typename = typename;
        this.poiname = typename;
        return this;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public NearByTypeBean setSelect(boolean select) {
        isSelect = select;
        return this;
    }

    public int getSearch_way() {
        return search_way;
    }

    public NearByTypeBean setSearch_way(int search_way) {
        this.search_way = search_way;
        return this;
    }

    public String getPoiname() {
        return poiname;
    }

    public NearByTypeBean setPoiname(String poiname) {
        this.poiname = poiname;
        return this;
    }

    /**
     * Builds a new list of eight entries on each call, with ids 0 to 7 matching list positions.
     * Only entry 0 starts selected, and because the objects are fresh, selection changes never
     * carry into a later call.
     */
    public static List<NearByTypeBean> getAllType() {
        List<NearByTypeBean> list = new ArrayList<>();
        list.add(new NearByTypeBean()
                .setTypename("红山一卡通营业网点")
                .setPoiname("一卡通")
                .setSearch_way(2)
                .setId(0)
                .setSelect(true));

        list.add(new NearByTypeBean().setTypename("电影院").setId(1));
        list.add(new NearByTypeBean().setTypename("银行").setId(2));
        list.add(new NearByTypeBean().setTypename("加油站").setId(3));
        list.add(new NearByTypeBean().setTypename("洗车").setId(4));
        list.add(new NearByTypeBean().setTypename("超市").setId(5));
        list.add(new NearByTypeBean().setTypename("餐饮").setId(6));
        list.add(new NearByTypeBean().setTypename("警务站").setId(7));
        return list;
    }
}
