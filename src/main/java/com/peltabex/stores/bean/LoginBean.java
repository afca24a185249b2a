/*
 * Login result with String flags and the nested LoginInfo details.
 */
package com.peltabex.stores.bean;

/**
 * 登录
 */
public class LoginBean {
    public String level;//3市场、2门店、1接单员
    public String status;
    public String haveshop;//是否拥有店铺
    public LoginInfo info;
}
