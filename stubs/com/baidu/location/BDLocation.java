// Stand-in for the Baidu location SDK's BDLocation: one position fix (bd09ll), with its city when asked for.
package com.baidu.location;

public class BDLocation {
    private final double latitude, longitude;
    private final String city;
    private final float radius, direction;

    BDLocation(double latitude, double longitude, String city, float radius, float direction) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.radius = radius;
        this.direction = direction;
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

    public float getDirection() {
        return direction;
    }
}
