// Stand-in for the Baidu Map SDK's BaiduMap (com.baidu.mapapi.map): keeps what is drawn instead of rendering it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    // the callers also draw from worker threads
    private final List<Overlay> overlays = new CopyOnWriteArrayList<>();
    private final List<InfoWindow> infoWindows = new CopyOnWriteArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    // the SDK opens on Beijing at zoom level 12
    private volatile MapStatus mapStatus = new MapStatus(new LatLng(39.914935, 116.403119), 12.0f);

    BaiduMap() {
    }

    /** Draws the overlay; a MarkerOptions gives a Marker, a CircleOptions a Circle, a PolylineOptions a Polyline. */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    /** Removes every overlay and info window. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        infoWindows.clear();
    }

    /** Shows the windows alongside those already shown; a window shown already is not added twice. */
    public void showInfoWindows(List<InfoWindow> windows) {
        for (InfoWindow window : windows) {
            if (!infoWindows.contains(window)) {
                infoWindows.add(window);
            }
        }
    }

    public List<InfoWindow> getAllInfoWindows() {
        return new ArrayList<>(infoWindows);
    }

    /** Stand-in getter: everything drawn with addOverlay and not removed since, in order. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    /** The stand-in has no animation: the new status applies at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.applyTo(mapStatus);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Nothing is rendered, so the map type is not kept. */
    public void setMapType(int mapType) {
    }

    /** Nothing is rendered, so the location layer is not kept. */
    public void setMyLocationEnabled(boolean enabled) {
    }
}
