/*
 * Daily income entry: a status code and an income amount, both Strings.
 */
package com.peltabex.stores.bean;

public class StoreMoneyBean {
    public String status;//1今 2昨
    public String income;
}
