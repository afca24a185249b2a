package com.peltabex.stores.bean;

/**
 * 城市相关
 */
public class CityJsonBean {
    //城市id/街道id
    public String catid;
    //城市名/街道
    public String name;
    //上级id
    public String upid;
}
