/*
 * Person record; area, areas and skill are String arrays that stay null when unset, while counts
 * such as orderNum are Strings.
 */
package com.peltabex.stores.bean;

public class PeopleBean {

    public String mra_bh;
    public String logo;
    public String name;
    public String shopname;
    public String distance;
    public String ocm_bh;
    public String[] area;
    public String[] areas;
    public String status;
    public String tel;
    public String[] skill;
    public String dispatch;
    public String orderNum;
    public String orderWNum;
    public String orderCNum;

}
