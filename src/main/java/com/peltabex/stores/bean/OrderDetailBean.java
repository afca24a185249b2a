/*
 * Order detail response: an OrderBean plus a city list and two category lists.
 */
package com.peltabex.stores.bean;

import java.util.List;

public class OrderDetailBean {
    public OrderBean info;
    public List<CityJsonBean> citylist;
    public List<CatBean> catlist;
    public List<CatBean> pcatlist;
}
