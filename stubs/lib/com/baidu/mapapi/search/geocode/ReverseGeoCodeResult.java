// Stand-in for the Baidu Map SDK's ReverseGeoCodeResult (com.baidu.mapapi.search.geocode): coordinates -> address.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/** The app's listeners take it but ask nothing of it, and it never asks for reverse geocoding: none is made. */
public class ReverseGeoCodeResult extends SearchResult {
}
