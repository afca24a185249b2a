/*
 * Profile data whose order counts and times are Strings, with nested contact Info and an
 * AddressBean address.
 */
package com.peltabex.stores.bean;

/**
 * 个人信息
 */
public class AccountBean {
    public String mra_bh;
    public String ordernums;
    public String orderonums;
    public String time;
    public String del_sta;
    public String del_time;
    public Info info;
    public AddressBean address;

    /**
     * Non-static inner class, so creating an Info directly needs an enclosing AccountBean
     * instance.
     */
    public class Info {
        public String mra_tel;//手机号码
        public String mra_acct;//昵称
        public String mra_img;//头像
    }

}
