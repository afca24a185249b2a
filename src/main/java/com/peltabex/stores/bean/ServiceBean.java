/*
 * Serializable service record with category, price and city fields, all Strings, and no logic.
 */
package com.peltabex.stores.bean;

import java.io.Serializable;

/**
 * 服务
 */
public class ServiceBean implements Serializable {
    public String cid;
    public String id;
    public String cname;
    public String name;
    public String pcname;
    public String level;
    public String price;
    public String unit;//空下架，非空上架
    public String cityid;
    public String time;
    public String shopname;//门店名
    public String ocm_bh;
}
