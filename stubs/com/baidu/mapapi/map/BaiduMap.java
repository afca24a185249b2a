// Stand-in for the Baidu SDK's BaiduMap: keeps the map's centre, zoom and location layer; each status change
// is reported to the OnMapStatusChangeListener on the main thread (start, change, finish), as the real map does.
package com.baidu.mapapi.map;

import com.baidu.mapapi.Places;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class BaiduMap {
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView view;
    // the map opens over the first place of the list
    LatLng target = new LatLng(Places.ALL.get(0).lat, Places.ALL.get(0).lng);
    float zoom = 12;
    boolean myLocationEnabled, destroyed;
    MyLocationData myLocationData;
    private OnMapStatusChangeListener listener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.invalidate();
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.listener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        change(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        change(update);
    }

    private void change(MapStatusUpdate update) {
        final MapStatus from = status();
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = Math.max(4, Math.min(21, update.zoom));
        }
        final MapStatus to = status();
        view.invalidate();
        Places.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null || destroyed) {
                    return;
                }
                listener.onMapStatusChangeStart(from);
                // 3: a change the app asked for, not a gesture
                listener.onMapStatusChangeStart(from, 3);
                listener.onMapStatusChange(to);
                listener.onMapStatusChangeFinish(to);
            }
        });
    }

    /** Metres one screen pixel covers at the centre (Web Mercator, 256 px tiles). */
    double metersPerPixel() {
        return 156543.03392 * Math.cos(Math.toRadians(target.latitude)) / Math.pow(2, zoom);
    }

    private MapStatus status() {
        double halfLat = view.getHeight() / 2.0 * metersPerPixel() / 111320;
        double halfLng = view.getWidth() / 2.0 * metersPerPixel() / (111320 * Math.cos(Math.toRadians(target.latitude)));
        return new MapStatus(new LatLngBounds(
                new LatLng(target.latitude + halfLat, target.longitude + halfLng),
                new LatLng(target.latitude - halfLat, target.longitude - halfLng)));
    }
}
