// Stand-in for the Baidu SDK's ReverseGeoCodeResult: named by the listener only; the app asks no reverse geocoding.
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {
}
