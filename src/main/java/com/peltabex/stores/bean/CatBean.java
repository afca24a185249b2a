/*
 * Category entry with id, pid, name and charges, all Strings.
 */
package com.peltabex.stores.bean;

/**
 * 分类
 */
public class CatBean {
    public String id;
    public String pid;
    public String name;
    public String charges;
}
