// Stand-in for the Baidu location SDK's BDLocation: one position fix (bd09ll), with its city when asked for.
package com.baidu.location;

public class BDLocation {
    private final double latitude, longitude;
    private final String city;
    private final float radius;

    BDLocation(double latitude, double longitude, String city, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.radius = radius;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    /** No compass: always 0. */
    public float getDirection() {
        return 0;
    }
}
