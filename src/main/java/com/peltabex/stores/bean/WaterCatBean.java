/*
 * Eleven String fields and no methods; it implements Serializable, and since String is
 * serializable, instances can go through Java serialization as a whole.
 */
package com.peltabex.stores.bean;

import java.io.Serializable;

public class WaterCatBean implements Serializable{

    public String time;
    public String num;
    public String cp_price;
    public String name;
    public String goodsname;
    public String goodsid;
    public String id;
    public String goodsunit;
    public String ocm_bh;
    public String goodsprice;
    public String online;


}
