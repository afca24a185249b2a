/*
 * Seven String fields and one int code; with no methods, the values are set and read directly.
 */
package com.peltabex.stores.bean;

public class WXPayBean {

    public String appid;
    public String sign;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public int code;
    public String msg;


}
