/*
 * Three String fields and no methods; UserBean, UserOrderBean and WaterBean embed it.
 */
package com.peltabex.stores.bean;

public class UserInfo {

    public String mra_acct;
    public String mra_img;
    public String mra_tel;

}
