/*
 * Money detail entry with ser_bh, ttr_opemon and ttr_time as Strings.
 */
package com.peltabex.stores.bean;

public class MoneyDetailBean {
    public String ser_bh;
    public String ttr_opemon;
    public String ttr_time;
}
