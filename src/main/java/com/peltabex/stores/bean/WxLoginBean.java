/*
 * Six String fields and no methods, including expires_in, which is also kept as text.
 */
package com.peltabex.stores.bean;

public class WxLoginBean {

    public String access_token;
    public String unionid;
    public String openid;
    public String expires_in;
    public String refresh_token;
    public String scope;


}
