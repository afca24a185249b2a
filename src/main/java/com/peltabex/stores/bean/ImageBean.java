/*
 * Single-field holder for one image url String, with no logic.
 */
package com.peltabex.stores.bean;

/**
 * 商品详情轮播图
 */
public class ImageBean {
    public String url;
}
