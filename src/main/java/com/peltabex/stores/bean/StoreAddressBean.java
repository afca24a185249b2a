/*
 * Store address with name, tel, address and ymo_bh as Strings.
 */
package com.peltabex.stores.bean;

public class StoreAddressBean {
    public String name;
    public String tel;
    public String address;
    public String ymo_bh;
}
