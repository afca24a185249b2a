/*
 * Order log entry made of a time String and a msg String.
 */
package com.peltabex.stores.bean;

public class OrderLogBean {
    public String time;
    public String msg;
}
