/*
 * A generic holder in which T sets the element type of the paged lists field; the other values are
 * Strings.
 */
package com.peltabex.stores.bean;

public class UserListBean<T> {

    public String compeltecount;
    public String incompeltecount;
    //累计注册人数
    public String allcount;
    public String deletecount;
    public PageBean<T> lists;


}
