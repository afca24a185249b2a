/*
 * Two String fields and no methods; StoresBean and SurveyBean embed it as upinfo.
 */
package com.peltabex.stores.bean;

public class UpInfo {

    public String name;
    public String path;

}
