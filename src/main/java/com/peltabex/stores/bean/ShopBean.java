/*
 * Shop record with contact numbers, address, lng and lat, and status fields, all Strings, so the
 * coordinates need parsing before map use.
 */
package com.peltabex.stores.bean;

public class ShopBean {
    public String ocm_bh;
    public String name;
    public String serviceid;
    public String day_tel;
    public String work_tel;
    public String path;
    public String status;
    public String level;
    public String lng;
    public String lat;
    public String address;
    public String cityid;
    public String time;
    public String detail;
    public String upid;
    public String code;
    public String o_status;
    public String note;
}
