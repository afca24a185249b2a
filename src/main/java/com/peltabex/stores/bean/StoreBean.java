/*
 * Store record; the fee and time fields are Strings, so parse them before calculations.
 */
package com.peltabex.stores.bean;

public class StoreBean {

    public String ym_etime;
    public String ocm_bh;
    public String yd_status;
    public String ym_status;
    public String ym_stime;
    public String ym_logo;
    public String ym_drivefee;
    public String ym_startfee;

}
