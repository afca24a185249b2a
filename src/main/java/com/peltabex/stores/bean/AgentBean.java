/*
 * Agent record whose counters and money amounts, such as fund, withdraw and total, are all
 * Strings, so arithmetic needs parsing first.
 */
package com.peltabex.stores.bean;

public class AgentBean {

    public String ag_bh;
    public String ercode;
    public String username;
    public String mobile;
    public String freeze;
    public String note;
    public String fund;
    public String nickname;
    public String withdraw;
    public String total;
    public String userscount;
    public String unnums;
    public String delnums;

}
