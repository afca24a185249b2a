/*
 * Four public String fields and no methods; callers set and read them directly.
 */
package com.peltabex.stores.bean;

public class StoreMoneyListBean {

    public String money;
    public String type;
    public String time;
    public String note;
}
