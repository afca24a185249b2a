// Stand-in for the Baidu SDK's ReverseGeoCodeResult: named by OnGetGeoCoderResultListener; the app asks no
// reverse geocoding, so it carries nothing.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}
