/*
 * Eight String fields with no methods; sex is text too, so callers compare it as a String.
 */
package com.peltabex.stores.bean;

public class WxUserInfoBean {

    public String openid;
    public String nickname;
    public String sex;
    public String city;
    public String province;
    public String country;
    public String headimgurl;
    public String unionid;

}
