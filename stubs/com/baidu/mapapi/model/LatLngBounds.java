// Stand-in for the Baidu SDK's LatLngBounds: the area a map shows, given by its north-east and south-west corners.
package com.baidu.mapapi.model;

public class LatLngBounds {
    private final LatLng northeast, southwest;

    public LatLngBounds(LatLng northeast, LatLng southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    public LatLng getCenter() {
        return new LatLng((northeast.latitude + southwest.latitude) / 2, (northeast.longitude + southwest.longitude) / 2);
    }
}
