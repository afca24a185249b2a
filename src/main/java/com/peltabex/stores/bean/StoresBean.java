/*
 * A holder with no methods that groups a city String, an UpInfo, a city list and a StoresInfoBean.
 */
package com.peltabex.stores.bean;

import java.util.List;

public class StoresBean {

    public String city;
    public UpInfo upinfo;
    public List<CityJsonBean> citylists;

    public StoresInfoBean info;
}
