/*
 * Price and stock entry; price, oprice, stock and start_num are Strings and need parsing for
 * arithmetic.
 */
package com.peltabex.stores.bean;

public class GoodsDetail {
    public String id;
    public String price;
    public String type;
    public String value;
    public String drm_bh;
    public String start_num;
    public String time;
    public String stock;
    public String oprice;
}
