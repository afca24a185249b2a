package com.peltabex.stores.bean;

/**
 * A holder with no methods that pairs a ShopInfoBean and an UpInfo with five String values.
 */
public class SurveyBean {

    public ShopInfoBean shopinfo;
    public String orderNum;
    public String fund;
    public String charges;
    public UpInfo upinfo;
    public String waterCoupon;
    public String servicer;


}
