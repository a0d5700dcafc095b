/*
 * Account record that can also act as a list wrapper: total and data sit beside the single-account
 * fields. Each item in data is another BankAccountBean with its own account fields.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 银行账户
 */
public class BankAccountBean extends BaseBean implements Serializable {
    private String account;
    private int id;
    private int uid;
    private int zhaccountType;
    /**
     * Package-private, unlike the fields above. data has no initializer, so getData returns null
     * until setData is called.
     */
    int total;
    List<BankAccountBean> data;

    public String getAccount() {
        return account;
    }

    public List<BankAccountBean> getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public int getTotal() {
        return total;
    }

    public int getUid() {
        return uid;
    }

    public int getZhaccountType() {
        return zhaccountType;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setData(List<BankAccountBean> data) {
        this.data = data;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setZhaccountType(int zhaccountType) {
        this.zhaccountType = zhaccountType;
    }
}
