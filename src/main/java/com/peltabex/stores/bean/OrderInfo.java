/*
 * Order summary with cname, future_price, charges and c_rate as Strings.
 */
package com.peltabex.stores.bean;

public class OrderInfo {
    public String cname;
    public String future_price;
    public String charges;
    public String c_rate;
}
