/*
 * App version record; versionCode and status are ints, and the rest are Strings.
 */
package com.peltabex.stores.bean;

public class AppBean {

    public int versionCode;
    public String versionName;
    public int status;
    public String url;
    public String content;
    public String appName;

}
