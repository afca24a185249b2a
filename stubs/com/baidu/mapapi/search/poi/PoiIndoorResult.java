// Stand-in for the Baidu SDK's PoiIndoorResult: named by the listener only; the app asks no such search.
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
