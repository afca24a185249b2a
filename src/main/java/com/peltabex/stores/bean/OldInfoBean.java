package com.peltabex.stores.bean;

import java.io.Serializable;

/**
 * 二手订单详情
 */
public class OldInfoBean implements Serializable {

    /**
     * Serializable so OrderBean.oldinfo can be serialized along with its order.
     */
    public String pid;
    public String mra_bh;
    public String smra_bh;
    public String tel;
    public String address;
    public String time;
    public String so_date;
    public String pname;
    public String charges;
    public String pre_price;
    public String future_price;
    public String ocm_bh;
    public String so_stime;
    public String status;
    /**
     * c_status and s_status are Strings, so compare against the listed codes as text, for example
     * "5", not 5.
     */
    public String c_status;//上架状态  1在售  2预售  3下架  5待审核  6已拒绝
    public String s_status;//出售状态 1待出售 2出售中 3已下单 4方配中 5已交易
    public String c_rate;//佣金比例
    public String so_eva;//评价 0好评
    public String adminname;//供货商
    public String name;
    public String shopname;
    public String shoptel;
    public String shoplogo;
    public String catname;
    public String cityname;
    public String note;//异常原因
    public String cityid;//城市
    public String cid;//分类
    public String so_bh;//订单编号
    public String pay_type;//支付方式
    public String order_type;//新单or返单
    public String ya_bh;

    /**
     * redfee is a double while the other amounts are Strings; it is 0.0 until set.
     */
    public double redfee;

}
