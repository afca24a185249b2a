/*
 * Serializable goods record with a nested CategoryBean and a list of GoodsValueBean
 * specifications. Both nested types are Serializable, as Java serialization of this object
 * requires.
 */
package com.peltabex.stores.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsBean implements Serializable {
    public String id;
    public String yg_bh;
    public String cid;
    public String yg_name;
    public String yg_type;
    public String yg_note;
    public String yg_online;
    public String yg_logo;//logo
    public String yg_sn;
    public String yg_time;
    public String yg_specs;
    public String yg_regoods;//已领取
    public String name;
    public String yg_content;//图文详情
    public String ocm_bh;
    public String yd_status;
    public String score;//积分
    public CategoryBean category;//父级分类
    /**
     * Null until assigned, so check it before iterating.
     */
    public List<GoodsValueBean> goods_value;//商品规格
}
