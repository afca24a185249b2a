// Stand-in for the Baidu location SDK's LocationClient: the position is the system property "stores.location"
// ("lat,lng"), else the first listed place; the city (if asked) is the nearest place's. Fixes come on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.Places;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            } else {
                started = false;
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(fix);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }

    private BDLocation locate() {
        double lat = Places.ALL.get(0).lat, lng = Places.ALL.get(0).lng;
        String given = System.getProperty("stores.location");
        if (given != null && given.contains(",")) {
            String[] parts = given.split(",");
            lat = Double.parseDouble(parts[0].trim());
            lng = Double.parseDouble(parts[1].trim());
        }
        String city = option.needAddress ? Places.nearest(lat, lng).city : null;
        // accuracy: 30 m for a GPS fix, 100 m for a network fix
        return new BDLocation(lat, lng, city, option.openGps ? 30 : 100);
    }
}
