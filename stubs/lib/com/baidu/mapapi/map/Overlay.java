// Stand-in for the Baidu Map SDK's Overlay (com.baidu.mapapi.map): one thing drawn on a BaiduMap.
package com.baidu.mapapi.map;

public class Overlay {
    BaiduMap map;

    /** Takes the overlay off the map it was added to. */
    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }

    /** Nothing is rendered, so visibility is not kept. */
    public void setVisible(boolean visible) {
    }
}
