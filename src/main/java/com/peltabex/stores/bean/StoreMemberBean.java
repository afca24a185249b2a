/*
 * Member entry with mra_img, mra_nc and mra_bh as Strings.
 */
package com.peltabex.stores.bean;

public class StoreMemberBean {
    public String mra_img;
    public String mra_nc;
    public String mra_bh;
}
