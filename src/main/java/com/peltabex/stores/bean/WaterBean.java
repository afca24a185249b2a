/*
 * Thirteen String fields and a nested UserInfo, with no methods; because every scalar here is a
 * String, callers convert any value before doing arithmetic.
 */
package com.peltabex.stores.bean;

public class WaterBean {

    public String renums;
    public String cpid;
    public String goodsname;
    public String nums;
    public String goodsprice;
    public String time;
    public String name;
    public String goodsid;
    public String goodsunit;
    public String ocm_bh;
    public String mra_bh;
    public String id;
    public String cp_price;
    public UserInfo userinfo;


}
