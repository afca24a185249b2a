// Stand-in for the Baidu SDK's PoiSearch: a nearby search over the stand-in's place list. It answers on the
// main thread with the places within the radius whose name or kind holds one of the keywords, nearest first.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.Places;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Searches only a fixed local place list by plain substring of name or kind, with no network
 * request, unlike the Baidu SDK's PoiSearch, which queries Baidu's online service.
 */
public class PoiSearch {
    private static final int PAGE_SIZE = 10;
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        Places.check();
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        final LatLng c = option.location;
        if (c == null) {
            return false;
        }
        List<Places.Place> found = new ArrayList<>();
        for (Places.Place p : Places.ALL) {
            if (Places.distance(c.latitude, c.longitude, p.lat, p.lng) <= option.radius && matches(p, option.keyword)) {
                found.add(p);
            }
        }
        Collections.sort(found, new Comparator<Places.Place>() {
            @Override
            public int compare(Places.Place a, Places.Place b) {
                return Double.compare(Places.distance(c.latitude, c.longitude, a.lat, a.lng),
                        Places.distance(c.latitude, c.longitude, b.lat, b.lng));
            }
        });
        final List<PoiInfo> page = new ArrayList<>();
        for (int i = option.pageNum * PAGE_SIZE; i < found.size() && page.size() < PAGE_SIZE; i++) {
            PoiInfo info = new PoiInfo();
            info.name = found.get(i).name;
            info.address = found.get(i).address;
            info.location = new LatLng(found.get(i).lat, found.get(i).lng);
            page.add(info);
        }
        Places.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(new PoiResult(page));
                }
            }
        });
        return true;
    }

    private static boolean matches(Places.Place p, String keywords) {
        if (keywords == null || keywords.trim().isEmpty()) {
            return true;
        }
        for (String k : keywords.split("\\$")) {
            if (!k.isEmpty() && (p.name.contains(k) || p.kind.contains(k))) {
                return true;
            }
        }
        return false;
    }
}
