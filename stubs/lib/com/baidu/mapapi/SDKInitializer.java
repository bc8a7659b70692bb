// Stand-in for the Baidu Map SDK's SDKInitializer (com.baidu.mapapi), which no registry here serves.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    /** The stand-in map and search classes need no set-up, so nothing is done here. */
    public static void initialize(Context context) {
    }
}
