/*
 * Generic page: data holds one page of T, and current_page, per_page, total and last_page are
 * ints.
 */
package com.peltabex.stores.bean;

import java.util.List;

/**
 * 基础分页bean
 */
public class PageBean<T> {
    public int current_page;
    public List<T> data;

    public int per_page;
    public int total;
    public int last_page;

}
