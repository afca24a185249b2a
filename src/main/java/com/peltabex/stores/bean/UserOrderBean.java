/*
 * A holder with no methods: ten String fields plus a nested UserInfo as member and an OrderInfo.
 */
package com.peltabex.stores.bean;

public class UserOrderBean {

    public String createtime;
    public String charges;
    public String id;
    public String nickname;
    public String money;
    public UserInfo member;
    public String mra_bh;
    public String username;
    public String so_bh;
    public OrderInfo orderinfo;
    public String mobile;
    public String avatar;

}
