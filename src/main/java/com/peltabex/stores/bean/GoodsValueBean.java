/*
 * Serializable specification entry of a GoodsBean, holding type, value and price as Strings.
 */
package com.peltabex.stores.bean;

import java.io.Serializable;

public class GoodsValueBean implements Serializable {

    public String yg_bh;
    public String type;
    public String value;
    public String price;
}
