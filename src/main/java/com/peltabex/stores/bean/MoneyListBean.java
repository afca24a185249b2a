/*
 * Page of MoneyDetailBean entries with int paging counters, the same shape as PageBean.
 */
package com.peltabex.stores.bean;

import java.util.List;

public class MoneyListBean {
    public int current_page;
    public List<MoneyDetailBean> data;

    public int per_page;
    public int total;
    public int last_page;

}
