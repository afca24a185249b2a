/*
 * Customer address record; lng and lat are Strings, so they must be parsed before use as
 * coordinates.
 */
package com.peltabex.stores.bean;

/**
 * 客户地址
 */
public class AddressBean {
    public String sa_bh;
    public String mra_bh;
    public String name;
    public String tel;//联系电话
    public String address;//收货地址
    public String choose;
    public String time;
    public String detail;
    public String cityid;
    public String lng;
    public String lat;
}
