/*
 * Withdrawal account record: six public String fields and no logic, with createtime kept as text.
 */
package com.peltabex.stores.bean;

/**
 * 提现账号
 */
public class AccontBean {
    public String ocm_bh;
    public String yma_bh;
    public String name;
    public String phone;
    public String password;
    public String createtime;
}
