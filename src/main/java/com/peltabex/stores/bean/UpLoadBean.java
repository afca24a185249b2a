/*
 * A holder with a single field that carries one String url value and nothing else.
 */
package com.peltabex.stores.bean;

public class UpLoadBean {

    public String url;


}
