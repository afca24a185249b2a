/*
 * Nine String fields and no methods; every value, including any number, is kept as text.
 */
package com.peltabex.stores.bean;

public class WaterGoodBean {

    public String cid;
    public String cityid;
    public String unit;
    public String name;
    public String price;
    public String ocm_bh;
    public String level;
    public String id;
    public String time;


}
