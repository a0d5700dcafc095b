/*
 * Builds the key lists for an on-screen character keyboard: one list of single Chinese characters
 * (from getCarProvinces) and one of digits, Latin letters and three suffix characters (from
 * getCarNumbers). Each key holds a numeric id, a displayed key, the value it enters and whether it
 * can be pressed. In both factory lists, character keys get id 0 and the two trailing control keys
 * get negative ids, -2 for 清 and -1 for 删. The id is the only field besides the label that sets
 * those two keys apart from character keys. Every call builds fresh objects, so changing one list
 * never affects another.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KeyBoardItem extends BaseBean implements  Serializable{

    /**
     * 0 for ordinary keys; the factories use -2 and -1 only on the two control keys.
     */
    public int id;
    public String key;
    public String value;
    /**
     * Defaults to true, but every constructor assigns it again, so the initializer alone never
     * decides the value.
     */
    public boolean selectable=true;

    public static List<KeyBoardItem> getCarNumbers(boolean otherDisable) {
        List<KeyBoardItem>  items = new ArrayList<KeyBoardItem>();
        items.add(new KeyBoardItem("0", "0", otherDisable));
        items.add(new KeyBoardItem("1", "1", otherDisable));
        items.add(new KeyBoardItem("2", "2", otherDisable));
        items.add(new KeyBoardItem("3", "3", otherDisable));
        items.add(new KeyBoardItem("4", "4", otherDisable));
        items.add(new KeyBoardItem("5", "5", otherDisable));
        items.add(new KeyBoardItem("6", "6", otherDisable));
        items.add(new KeyBoardItem("7", "7", otherDisable));
        items.add(new KeyBoardItem("8", "8", otherDisable));
        items.add(new KeyBoardItem("9", "9", otherDisable));
        // Letters other than O, the suffix characters and the control keys use constructors that
        // set selectable to true, so the flag never affects them.
        items.add(new KeyBoardItem("A", "A"));
        items.add(new KeyBoardItem("B", "B"));
        items.add(new KeyBoardItem("C", "C"));
        items.add(new KeyBoardItem("D", "D"));
        items.add(new KeyBoardItem("E", "E"));
        items.add(new KeyBoardItem("F", "F"));
        items.add(new KeyBoardItem("G", "G"));
        items.add(new KeyBoardItem("H", "H"));
        items.add(new KeyBoardItem("J", "J"));
        items.add(new KeyBoardItem("K", "K"));
        items.add(new KeyBoardItem("L", "L"));
        items.add(new KeyBoardItem("M", "M"));
        items.add(new KeyBoardItem("N", "N"));
        // O receives the inverse of the flag, so exactly one of O and the digit group is
        // selectable for any call.
        items.add(new KeyBoardItem("O", "O", !otherDisable));
        items.add(new KeyBoardItem("P", "P"));
        items.add(new KeyBoardItem("Q", "Q"));
        items.add(new KeyBoardItem("R", "R"));
        items.add(new KeyBoardItem("S", "S"));
        items.add(new KeyBoardItem("T", "T"));
        items.add(new KeyBoardItem("U", "U"));
        items.add(new KeyBoardItem("V", "V"));
        items.add(new KeyBoardItem("W", "W"));
        items.add(new KeyBoardItem("X", "X"));
        items.add(new KeyBoardItem("Y", "Y"));
        items.add(new KeyBoardItem("Z", "Z"));
        items.add(new KeyBoardItem("学", "学"));
        items.add(new KeyBoardItem("澳", "澳"));
        items.add(new KeyBoardItem("港", "港"));
        // Control keys go last with ids -2 and -1, so their positions are the final two indexes,
        // 38 and 39.
        items.add(new KeyBoardItem(-2, "清", "清"));
        items.add(new KeyBoardItem(-1, "删", "删"));
        return items;
    }

    /**
     * Returns a new 40-item list: 38 character keys, all selectable with id 0, followed by the
     * same two control keys at indexes 38 and 39 as in getCarNumbers. It takes no flag, so no key
     * here is ever disabled.
     */
    public static List<KeyBoardItem> getCarProvinces() {
        List<KeyBoardItem>  items = new ArrayList<KeyBoardItem>();
        items.add(new KeyBoardItem("京", "京"));
        items.add(new KeyBoardItem("津", "津"));
        items.add(new KeyBoardItem("冀", "冀"));
        items.add(new KeyBoardItem("晋", "晋"));
        items.add(new KeyBoardItem("蒙", "蒙"));
        items.add(new KeyBoardItem("辽", "辽"));
        items.add(new KeyBoardItem("吉", "吉"));
        items.add(new KeyBoardItem("鲁", "鲁"));
        items.add(new KeyBoardItem("豫", "豫"));
        items.add(new KeyBoardItem("粤", "粤"));
        items.add(new KeyBoardItem("黑", "黑"));
        items.add(new KeyBoardItem("沪", "沪"));
        items.add(new KeyBoardItem("苏", "苏"));
        items.add(new KeyBoardItem("浙", "浙"));
        items.add(new KeyBoardItem("皖", "皖"));
        items.add(new KeyBoardItem("闽", "闽"));
        items.add(new KeyBoardItem("赣", "赣"));
        items.add(new KeyBoardItem("鄂", "鄂"));
        items.add(new KeyBoardItem("湘", "湘"));
        items.add(new KeyBoardItem("桂", "桂"));
        items.add(new KeyBoardItem("渝", "渝"));
        items.add(new KeyBoardItem("川", "川"));
        items.add(new KeyBoardItem("贵", "贵"));
        items.add(new KeyBoardItem("云", "云"));
        items.add(new KeyBoardItem("藏", "藏"));
        items.add(new KeyBoardItem("陕", "陕"));
        items.add(new KeyBoardItem("甘", "甘"));
        items.add(new KeyBoardItem("琼", "琼"));
        items.add(new KeyBoardItem("青", "青"));
        items.add(new KeyBoardItem("宁", "宁"));
        items.add(new KeyBoardItem("新", "新"));
        items.add(new KeyBoardItem("使", "使"));
        items.add(new KeyBoardItem("领", "领"));
        items.add(new KeyBoardItem("警", "警"));
        items.add(new KeyBoardItem("学", "学"));
        items.add(new KeyBoardItem("港", "港"));
        items.add(new KeyBoardItem("澳", "澳"));
        items.add(new KeyBoardItem("台", "台"));
        items.add(new KeyBoardItem(-2, "清", "清"));
        items.add(new KeyBoardItem(-1, "删", "删"));
        return items;
    }

    /**
     * This is the full form. The other three constructors fill in id 0, selectable true, or both.
     */
    public KeyBoardItem(int id, String key, String value, boolean selectable ) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.selectable=selectable;
    }

    public KeyBoardItem(String key, String value, boolean selectable) {
        this.id = 0;
        this.key = key;
        this.value = value;
        this.selectable=selectable;
    }

    public KeyBoardItem(int id, String key, String value) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.selectable=true;
    }

    public KeyBoardItem(String key, String value) {
        this.id = 0;
        this.key = key;
        this.value = value;
        this.selectable=true;
    }
}
