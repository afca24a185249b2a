/*
 * A holder with no methods for four String values, a MarketBean and a paged list of InviteBean
 * entries.
 */
package com.peltabex.stores.bean;

public class ToUserBean {

    public String compeltecount;
    public MarketBean info;
    public String allcount;
    public String deletecount;
    public String incompeltecount;
    public PageBean<InviteBean> lists;

}
