// Stand-in for the Baidu Map SDK's UiSettings (com.baidu.mapapi.map): the map's gesture switches.
package com.baidu.mapapi.map;

public final class UiSettings {

    /** The stand-in map takes no gestures, so the switch is not kept. */
    public void setOverlookingGesturesEnabled(boolean enabled) {
    }
}
