// Stand-in for the Baidu SDK's MapStatus: the area a map shows at one moment.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {
    public final LatLngBounds bound;

    MapStatus(LatLngBounds bound) {
        this.bound = bound;
    }
}
