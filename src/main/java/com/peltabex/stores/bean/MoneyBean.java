/*
 * Order income record. All amounts, including incomes, future_price and the ocm_money fields, are
 * Strings and need parsing before they can be summed.
 */
package com.peltabex.stores.bean;

/**
 * 订单收益
 */
public class MoneyBean {
    public String catname;
    public String name;
    public String type;
    public String service_type;//1、普通 2、免费
    public String future_price;
    public String address;
    public String ocm_bh;
    public String incomes;
    public String time;
    public String tel;
    public String pname;
    //门店收益
    public String so_bh;
    public String ocm_money;
    public String socm_money;
    public String socm_bh;
}
