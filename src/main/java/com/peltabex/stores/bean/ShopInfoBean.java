/*
 * Shop info in which online and status are ints that default to 0, and cids and cityids are String
 * arrays that are null when unset.
 */
package com.peltabex.stores.bean;

public class ShopInfoBean {
    public String mra_bh;
    public String logo;
    public String path;
    public String shopname;
    public String name;
    public String tel;
    public int online;
    public int status;
    public String[] cids;
    public String[] cityids;
    public String time;
    public String idcard;
    public String code;
}
