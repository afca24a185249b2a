/*
 * Pairs a fund String with a PageBean of OutputMoneyBean withdrawal entries.
 */
package com.peltabex.stores.bean;

/**
 * 线下收益
 */
public class OutputMoneyListBean {
    public String fund;
    public PageBean<OutputMoneyBean> lists;
}
