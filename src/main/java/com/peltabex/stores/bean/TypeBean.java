/*
 * Holds a list of CatBean entries plus one separate CatBean, with no behaviour.
 */
package com.peltabex.stores.bean;

import java.util.List;

public class TypeBean {

    public List<CatBean> list;
    public CatBean plist;


}
