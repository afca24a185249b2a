package com.peltabex.stores.bean;

/**
 * A choice with its id and the name shown for it.
 */
public class IdNameBean {
    public String id;
    public String name;

    public IdNameBean(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
