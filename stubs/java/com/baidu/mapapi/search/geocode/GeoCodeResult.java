// Stand-in for Baidu map SDK (not served by any registry): a forward geocode result (never produced here).
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
