/*
 * A holder with no methods that combines a UserInfo, an AddressBean and seventeen String fields;
 * every value besides the two nested objects is text, so callers do any parsing themselves.
 */
package com.peltabex.stores.bean;

public class UserBean {

    public UserInfo userinfo;
    public String is_address;
    public String mra_bh;
    public String ag_bh;
    public String operator;
    public String address_time;
    public String del_time;
    public AddressBean address;
    public String id;
    public String is_del;
    public String agentername;
    public String phone;
    public String phone_time;
    public String createtime;
    public String is_phone;
    public String status;
    public String type;
    public String core;
    public String money;



}
