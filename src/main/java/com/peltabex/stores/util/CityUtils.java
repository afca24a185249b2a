/*
 * Lookups over the bundled city.json asset. Every method reads the whole file, takes its RECORDS
 * array, and uses Gson to parse it into CityJsonBean records. It then filters by name or upid, or
 * groups by upid. Nothing is cached, so each call reads and parses the file again. On IOException
 * or JSONException the trace is printed and the initial value is returned: a new CityJsonBean, an
 * empty list or an empty map.
 */
package com.peltabex.stores.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peltabex.stores.base.MyApplication;
import com.peltabex.stores.bean.CityJsonBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CityUtils {

    /**
     * Returns the last record whose name contains province as a substring. For example, "Guang"
     * matches both "Guangdong" and "Guangxi", and the one later in the file wins. With no match it
     * returns a new default bean.
     */
    public static CityJsonBean getCityId(Context context, String province) {
        CityJsonBean cityJsonBean = new CityJsonBean();
        Gson gson = new Gson();
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("city.json");
            // No charset is given, so the platform default decodes the file; on Android that is
            // UTF-8.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer stringBuffer = new StringBuffer();
            String temp = "";
            // Lines are joined without separators. JSON treats line breaks between tokens only as
            // whitespace, so parsing is unaffected.
            while ((temp = bufferedReader.readLine()) != null) {
                stringBuffer.append(temp);
            }
            // Closing the reader also closes the asset stream underneath it.
            bufferedReader.close();
            Type listType1 = new TypeToken<LinkedList<CityJsonBean>>() {
            }.getType();
            try {
                // JSONObject pulls out RECORDS and writes it back as text for Gson to parse. A
                // file without RECORDS throws JSONException here.
                LinkedList<CityJsonBean> cities = gson.fromJson(new JSONObject(stringBuffer.toString()).getJSONArray("RECORDS").toString(), listType1);
                for (int i = 0; i < cities.size(); i++) {
                    if (cities.get(i).name.contains(province)) {
                        cityJsonBean = cities.get(i);
                    }
                }
                return cityJsonBean;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return cityJsonBean;
    }


    /**
     * Top-level entries: every record whose upid is "0", in file order.
     */
    public static List<CityJsonBean> getProvince() {
        List<CityJsonBean> mCityJsonBeans = new ArrayList<>();
        Gson gson = new Gson();
        InputStream inputStream = null;
        try {
            inputStream = MyApplication.getAppContext().getAssets().open("city.json");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer stringBuffer = new StringBuffer();
            String temp = "";
            while ((temp = bufferedReader.readLine()) != null) {
                stringBuffer.append(temp);
            }
            bufferedReader.close();
            Type listType1 = new TypeToken<LinkedList<CityJsonBean>>() {
            }.getType();
            try {
                LinkedList<CityJsonBean> cities = gson.fromJson(new JSONObject(stringBuffer.toString()).getJSONArray("RECORDS").toString(), listType1);
                for (int i = 0; i < cities.size(); i++) {
                    if (cities.get(i).upid.equals("0")) {
                        mCityJsonBeans.add(cities.get(i));
                    }
                }
                return mCityJsonBeans;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return mCityJsonBeans;
    }

    /**
     * Returns the records whose upid equals the argument, in file order. An unknown upid gives an
     * empty list.
     */
    public static List<CityJsonBean> getNext(String upid) {
        List<CityJsonBean> mCityJsonBeans = new ArrayList<>();
        Gson gson = new Gson();
        InputStream inputStream = null;
        try {
            inputStream = MyApplication.getAppContext().getAssets().open("city.json");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer stringBuffer = new StringBuffer();
            String temp = "";
            while ((temp = bufferedReader.readLine()) != null) {
                stringBuffer.append(temp);
            }
            bufferedReader.close();
            Type listType1 = new TypeToken<LinkedList<CityJsonBean>>() {
            }.getType();
            try {
                LinkedList<CityJsonBean> cities = gson.fromJson(new JSONObject(stringBuffer.toString()).getJSONArray("RECORDS").toString(), listType1);
                for (int i = 0; i < cities.size(); i++) {
                    if (cities.get(i).upid.equals(upid)) {
                        mCityJsonBeans.add(cities.get(i));
                    }
                }
                return mCityJsonBeans;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return mCityJsonBeans;
    }

    //将整个city 按 upid 分组为 map
    public static Map<String, List<CityJsonBean>> getCity() {
        // Keys are upid values and each list keeps file order. For example, records A(upid 0),
        // B(upid 0) and C(upid 5) give {0=[A, B], 5=[C]}.
        Map<String, List<CityJsonBean>> datas = new HashMap<>();
        Gson gson = new Gson();
        InputStream inputStream;
        try {
            inputStream = MyApplication.getAppContext().getAssets().open("city.json");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer stringBuffer = new StringBuffer();
            String temp = "";
            while ((temp = bufferedReader.readLine()) != null) {
                stringBuffer.append(temp);
            }
            bufferedReader.close();
            Type listType1 = new TypeToken<LinkedList<CityJsonBean>>() {
            }.getType();
            try {
                LinkedList<CityJsonBean> cities = gson.fromJson(new JSONObject(stringBuffer.toString()).getJSONArray("RECORDS").toString(), listType1);
                for (int i = 0; i < cities.size(); i++) {
                    // The first record with a given upid creates that key's list; later records
                    // add to the same list.
                    if (datas.containsKey(cities.get(i).upid)) {
                        List<CityJsonBean> children = datas.get(cities.get(i).upid);
                        children.add(cities.get(i));
                        datas.put(cities.get(i).upid, children);
                    } else {
                        List<CityJsonBean> children = new ArrayList<>();
                        children.add(cities.get(i));
                        datas.put(cities.get(i).upid, children);
                    }
                }
                return datas;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return datas;
    }

}
