/*
 * Bank record made of five String fields, with no logic.
 */
package com.peltabex.stores.bean;

/**
 * 开户行
 */
public class BankBean {
    public String id;
    public String obs_cbr;
    public String obs_hdr;
    public String obs_name;
    public String obs_cat;//银行卡首字母
}
