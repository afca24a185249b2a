/*
 * Serializable order line for one item; num, price and allprice are Strings, so they must be
 * parsed before any arithmetic on totals.
 */
package com.peltabex.stores.bean;

import java.io.Serializable;

/**
 * 商品订单
 */
public class OrderGoodsBean implements Serializable {
    public String id;
    public String goodsid;
    public String name;
    public String cid;
    public String num;
    public String unit;
    public String time;
    public String ocm_bh;
    public String allprice;
    public String price;
    public String status;
    public String mra_bh;
    public String so_bh;
}
