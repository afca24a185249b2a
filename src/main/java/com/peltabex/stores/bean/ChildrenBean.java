/*
 * Child category record with six String fields and no logic.
 */
package com.peltabex.stores.bean;

public class ChildrenBean {

    public String id;
    public String pid;
    public String yd_status;
    public String name;
    public String level;
    public String status;

}
