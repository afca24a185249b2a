/*
 * A holder with no methods: String fields plus a nested list of ChildrenBean entries.
 */
package com.peltabex.stores.bean;

import java.util.List;

public class StoreTypeBean {

    public String yd_status;
    public String id;
    public String level;
    public String status;
    public String name;
    public String pid;
    public List<ChildrenBean> children;


}
