/*
 * Login details for a shop: names, phone numbers, address, status fields and detail, all Strings
 * with no logic.
 */
package com.peltabex.stores.bean;

/**
 * 登录
 */
public class LoginInfo {
    public String ocm_bh;
    public String name;
    public String day_tel;
    public String work_tel;
    public String address;
    public String code;
    public String path;
    public String status;
    public String serviceid;
    public String o_status;
    public String detail;
}
