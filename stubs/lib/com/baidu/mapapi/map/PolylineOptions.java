// Stand-in for the Baidu Map SDK's PolylineOptions (com.baidu.mapapi.map).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> points;

    /** The points are copied, so later changes to the caller's list do not change the drawn line. */
    public PolylineOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    /** Nothing is rendered, so the colour is not kept. */
    public PolylineOptions color(int color) {
        return this;
    }

    /** Nothing is rendered, so the width is not kept. */
    public PolylineOptions width(int width) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Polyline(points);
    }
}
