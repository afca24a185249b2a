// Part of the Baidu SDK stand-in (not a Baidu class): the small place list that the map, location and
// search stand-ins answer from, with the distance and matching helpers they share.
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class Places {
    public static final class Place {
        public final String name, address, city, kind;
        public final double lat, lng;

        Place(String name, String address, String city, String kind, double lat, double lng) {
            this.name = name;
            this.address = address;
            this.city = city;
            this.kind = kind;
            this.lat = lat;
            this.lng = lng;
        }
    }

    public static final List<Place> ALL = new ArrayList<>();

    static {
        add("翠苑一区", "杭州市西湖区文三路400号", "杭州市", "小区", 30.2836, 120.1370);
        add("华星时代广场", "杭州市西湖区文三路478号", "杭州市", "写字楼", 30.2817, 120.1322);
        add("嘉绿苑", "杭州市西湖区文二路391号", "杭州市", "小区", 30.2862, 120.1290);
        add("黄龙体育中心", "杭州市西湖区黄龙路1号", "杭州市", "建筑", 30.2745, 120.1535);
        add("浙大玉泉校区", "杭州市西湖区浙大路38号", "杭州市", "建筑", 30.2700, 120.1290);
        add("世贸丽晶城", "杭州市西湖区古墩路701号", "杭州市", "小区", 30.2960, 120.1050);
        add("武林广场", "杭州市拱墅区武林广场1号", "杭州市", "建筑", 30.2780, 120.1695);
        add("杭州大厦", "杭州市拱墅区武林广场21号", "杭州市", "写字楼", 30.2800, 120.1700);
        add("天一广场", "宁波市海曙区中山东路188号", "宁波市", "建筑", 29.8753, 121.5570);
        add("鼓楼", "宁波市海曙区公园路1号", "宁波市", "建筑", 29.8770, 121.5510);
        add("和义大道购物中心", "宁波市海曙区和义路66号", "宁波市", "建筑", 29.8790, 121.5590);
        add("月湖花园", "宁波市海曙区偃月街25号", "宁波市", "小区", 29.8700, 121.5440);
        add("东方商务中心", "宁波市鄞州区中山东路1083号", "宁波市", "写字楼", 29.8720, 121.5650);
        add("老外滩公寓", "宁波市江北区中马路51号", "宁波市", "小区", 29.8830, 121.5620);
        add("宁波火车站", "宁波市海曙区南站东路1号", "宁波市", "建筑", 29.8630, 121.5500);
    }

    private static void add(String name, String address, String city, String kind, double lat, double lng) {
        ALL.add(new Place(name, address, city, kind, lat, lng));
    }

    /** Metres between two points (haversine). */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static Place nearest(double lat, double lng) {
        Place best = ALL.get(0);
        for (Place p : ALL) {
            if (distance(lat, lng, p.lat, p.lng) < distance(lat, lng, best.lat, best.lng)) {
                best = p;
            }
        }
        return best;
    }

    /** "杭州" and "杭州市" name the same city; a null or empty city matches every place. */
    public static boolean inCity(Place p, String city) {
        if (city == null || city.trim().isEmpty()) {
            return true;
        }
        String c = city.trim().replaceAll("市$", "");
        return p.city.replaceAll("市$", "").equals(c);
    }

    /** Delivers a search answer or map change on the main thread, after the request returned. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Fails when SDKInitializer.initialize was not called. */
    public static void check() {
        SDKInitializer.check();
    }
}
