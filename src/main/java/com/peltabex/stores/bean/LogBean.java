/*
 * Log entry holding ymo_bh, note and time as Strings.
 */
package com.peltabex.stores.bean;

public class LogBean {
    public String ymo_bh;
    public String note;
    public String time;
}
