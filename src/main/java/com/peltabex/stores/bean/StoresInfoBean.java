/*
 * Fifteen public String fields and no methods; every value stays as text, so any conversion
 * happens in the code that reads it.
 */
package com.peltabex.stores.bean;

public class StoresInfoBean {

    public String cityid;
    public String code;
    public String lat;
    public String note;
    public String path;
    public String status;
    public String ocm_bh;
    public String detail;
    public String name;
    public String work_tel;
    public String nickname;
    public String address;
    public String time;
    public String day_tel;
    public String lng;
}
