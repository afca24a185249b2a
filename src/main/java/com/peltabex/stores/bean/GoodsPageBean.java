/*
 * One page of GoodsBean entries with int paging fields.
 */
package com.peltabex.stores.bean;

import java.util.List;

public class GoodsPageBean {
    public int current_page;
    public List<GoodsBean> data;

    public int per_page;
    public int total;
    public int last_page;

}
