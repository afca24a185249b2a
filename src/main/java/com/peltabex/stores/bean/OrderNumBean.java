/*
 * Two int order counters, each 0 when unset.
 */
package com.peltabex.stores.bean;

public class OrderNumBean {

    public int serviceNums;
    public int othertNums;

}
