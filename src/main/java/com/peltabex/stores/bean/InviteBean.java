/*
 * Invite record with five String fields and no logic.
 */
package com.peltabex.stores.bean;

public class InviteBean {
    public String time;
    public String mra_bh;
    public String name;
    public String bindPhone;
    public String bindAddress;
}
