/*
 * A data holder with no methods that combines a member object, an address object, detail and log
 * lists, and many String fields, so any numeric values stay as text for callers to parse.
 */
package com.peltabex.stores.bean;

import java.util.List;

public class StoreOrderBean {

    public String income;
    public StoreMemberBean member;
    public String mra_bh;
    public StoreAddressBean order_address;
    public List<StoreDetailBean> order_detail;
    public List<LogBean> order_log;
    public String ymo_bh;
    public String ymo_drivefee;
    public String ymo_price;
    public String ymo_redfee;
    public String ymo_refund;
    public String ymo_status;
    public String ymo_time;
    public String ymo_type;

}
