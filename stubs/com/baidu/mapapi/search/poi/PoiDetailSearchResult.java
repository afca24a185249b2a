// Stand-in for the Baidu SDK's PoiDetailSearchResult: a detail/indoor search answer; the place list has no such searches.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
