/*
 * Home-page data bundle: counts and fund as Strings, a nested ShopInfoBean, and lists of
 * CityJsonBean and IdNameBean entries.
 */
package com.peltabex.stores.bean;

import java.util.List;

/**
 * 商家首页
 */
public class InfoBean {
    public String tel;
    public String orderNum;
    public String todayOrderNum;
    public String fund;
    public String rate;
    public ShopInfoBean shopinfo;
    public List<CityJsonBean> cityLists;
    public List<IdNameBean> catLists;
}
