// Stand-in for the Baidu SDK's GeoCoder, over the stand-in's place list: a listed place the address names gives
// its position; another address in a listed city gets the city's centre (coarse); else RESULT_NOT_FOUND.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.Places;
import com.baidu.mapapi.model.LatLng;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        Places.check();
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        String address = option.address == null ? "" : option.address.trim();
        String city = option.city;
        if (address.isEmpty()) {
            return false;
        }
        LatLng found = null;
        double lat = 0, lng = 0;
        int inCity = 0;
        for (Places.Place p : Places.ALL) {
            // an address naming another listed city is looked up there
            if (address.startsWith(p.city.replace("市", ""))) {
                city = p.city;
            }
        }
        for (Places.Place p : Places.ALL) {
            if (!Places.inCity(p, city)) {
                continue;
            }
            if (found == null && (address.contains(p.name) || address.contains(p.address) || p.address.contains(address))) {
                found = new LatLng(p.lat, p.lng);
            }
            lat += p.lat;
            lng += p.lng;
            inCity++;
        }
        boolean knownCity = city != null && !city.trim().isEmpty() && inCity > 0;
        final LatLng location = found != null ? found : knownCity ? new LatLng(lat / inCity, lng / inCity) : null;
        Places.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(new GeoCodeResult(location));
                }
            }
        });
        return true;
    }

    /** Drops the listener: a result still on its way is not delivered. */
    public void destroy() {
        listener = null;
    }
}
