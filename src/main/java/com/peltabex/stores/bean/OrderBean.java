/*
 * Serializable order record that combines order, shop and price fields with a nested OldInfoBean
 * and a list of OrderGoodsBean lines. Both nested types are Serializable, so Java serialization
 * can write the whole object graph.
 */
package com.peltabex.stores.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单
 */
public class OrderBean implements Serializable {
    public String cid;
    public String pid;
    public String name;
    public String tel;
    public String address;
    public String time;
    public String so_date;
    public String pname;
    public String catname;
    public String charges;
    public String pre_price;
    public String future_price;
    public String note;
    public String shopname;
    public String shoptel;
    public String status;
    public String ocm_bh;
    public String so_bh;
    public String cityname;
    public String cityid;//城市id
    public String shoplogo;
    public String so_stime;
    public String service_type;
    public String c_status;
    public String s_status;
    public String order_type;
    public String goods_type;
    public String adminname;
    public OldInfoBean oldinfo;
    public String acceptsname;//接单人
    /**
     * A double, unlike the String price fields, so it reads 0.0 when unset rather than null.
     */
    public double redfee;//管理费
    public String pay_type;//支付方式
    public String c_rate;//佣金
    public String so_eva;//评价,0好评;1中评;2差评
    //收益
    public String incomes;

    /**
     * Null until assigned, so check it before iterating.
     */
    public List<OrderGoodsBean> orderDetail;
}
