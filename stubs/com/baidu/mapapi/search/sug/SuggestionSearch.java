// Stand-in for the Baidu SDK's SuggestionSearch: suggests the stand-in list's places of the given city whose
// name or address holds the typed text, answering on the main thread.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.Places;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggests only places from a fixed local list, with no network request, unlike the Baidu SDK,
 * which asks Baidu's online service.
 */
public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        Places.check();
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option.keyword == null || option.keyword.trim().isEmpty()) {
            return false;
        }
        String key = option.keyword.trim();
        final List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
        for (Places.Place p : Places.ALL) {
            if (Places.inCity(p, option.city) && (p.name.contains(key) || p.address.contains(key))) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = p.name;
                info.address = p.address;
                info.pt = new LatLng(p.lat, p.lng);
                list.add(info);
            }
        }
        Places.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(new SuggestionResult(list));
                }
            }
        });
        return true;
    }
}
