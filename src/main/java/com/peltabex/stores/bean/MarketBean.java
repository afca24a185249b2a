/*
 * Market record; usersCount is a String, so it needs parsing before any numeric use.
 */
package com.peltabex.stores.bean;

public class MarketBean {
    public String yma_bh;
    public String stname;
    public String name;
    public String phone;
    public String level;
    public String wxcode;//微信二维码
    public String usersCount;//绑定门店个数
    public String ymr_bh;//登录id  是否有值来判断  快捷推广页
}
