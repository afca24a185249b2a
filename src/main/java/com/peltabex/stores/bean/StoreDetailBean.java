/*
 * Warehouse item record; prices and stock such as ymod_price and ymod_num are Strings, so a total
 * like price times quantity needs parsing first.
 */
package com.peltabex.stores.bean;

/**
 * 仓库
 */
public class StoreDetailBean {
    public String ymod_bh;
    public String yg_name;
    public String ymo_bh;
    public String yg_logo;
    public String yg_regoods;
    public String goodsnum;//申请售出商品数
    public String ymod_aprice;//售价
    public String ymod_price;//拿货价
    public String ymod_num;//库存量
    public String is_official;//是否官方或门店
    public String ymod_status;
    public String ymod_type;
    public String ymod_unit;

}
