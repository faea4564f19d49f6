// Stand-in for Baidu map SDK (not served by any registry): a result type of the listener (never produced here).
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
