/*
 * Serializable category record; GoodsBean embeds it, and Java serialization of a GoodsBean needs
 * this type to be Serializable as well.
 */
package com.peltabex.stores.bean;

import java.io.Serializable;

/**
 * 分类列表
 */
public class CategoryBean implements Serializable {

    public String id;
    public String pid;
    public String name;
    public String level;
    public String status;
    public String updatetime;
    public String yd_status;
    public String createtime;
    public String weigh;
    public String ocm_bh;
}
